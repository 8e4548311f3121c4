/*
 * A filter strip: it inflates its layout, sets the title text and wires cancel, apply and three
 * filter buttons to small listener classes. Each of those classes reads the package-private
 * listener field at click time, so the listener may be set after construction. The filter buttons
 * build a new InstaFilterItem through createFilterItem on every click and pass it to
 * onFilterSelected.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;

/**
 * 美容功能中的美妆功能
 */
public class MakeupBeautyBar extends FrameLayout {
    /**
     * Package-private so the click listener classes can reach it; when it is null, every button
     * does nothing.
     */
    MakeupBeautyBarListener listener;

    private Context context;

    public MakeupBeautyBar(Context context) {// 构造函数
        super(context);
        this.context = context;
        initViews();
    }//构造函数

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.makeup_function_bar_layout, this, true);

        View cancel = this.findViewById(R.id.makeup_function_cancel_button);
        cancel.setOnClickListener(new MakeupCancelClickListener(this));

        View apply = this.findViewById(R.id.makeup_function_apply_button);
        apply.setOnClickListener(new MakeupApplyClickListener(this));

        TextView text = (TextView) this.findViewById(R.id.makeup_function_bar_name_text);
        text.setText(R.string.beauty_function_color_white);

        View filter = this.findViewById(R.id.makeup_fun_bar_original_btn);
        filter.setOnClickListener(new MakeupOriginalClickListener(this));

        filter = this.findViewById(R.id.makeup_fun_bar_romance_btn);
        filter.setOnClickListener(new MakeupRomanceClickListener(this));

        filter = this.findViewById(R.id.makeup_fun_bar_ice_btn);
        filter.setOnClickListener(new MakeupIceClickListener(this));
    }//!InitView

    /**
     * Builds an item whose icon is an asset file and whose shown text equals name. Unlike the
     * three-argument version, it also stores cameraname as the item's manager name.
     */
    protected InstaFilterItem createFilterItem(String name, String iconFileName,
                                               String cameraname, GPUFilterType instafilterType) {
        InstaFilterItem item = new InstaFilterItem();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(iconFileName);
        item.setIconType(BMWBRes.LocationType.ASSERT);
        item.setFilterType(instafilterType);
        item.setIsShowText(true);
        item.setShowText(name);
        item.setManagerName(cameraname);
        return item;
    }//!createFilterItem

    /**
     * Leaves the manager name unset, which is how the Original button differs from the .acv-based
     * ones.
     */
    protected InstaFilterItem createFilterItem(String name, String iconFileName, GPUFilterType instafilterType) {
        InstaFilterItem item = new InstaFilterItem();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(iconFileName);
        item.setIconType(BMWBRes.LocationType.ASSERT);
        item.setFilterType(instafilterType);
        item.setIsShowText(true);
        item.setShowText(name);
        return item;
    }//!createFilterItem

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnMakeupBeautyLevelListenner(MakeupBeautyBarListener listener) {
        this.listener = listener;
    }//!setOnMakeupBeautyLevelListenner

    public interface MakeupBeautyBarListener {
        void onApply();
        void onFilterSelected(BMWBRes resource);
        void onCancel();
    }//!MakeupBeautyBarListener
}//!MakeupBeautyBar
