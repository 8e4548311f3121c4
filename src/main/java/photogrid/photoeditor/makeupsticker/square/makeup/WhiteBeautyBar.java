/*
 * A white-beauty filter strip: it inflates its layout, sets the title and wires close, apply and
 * three filter buttons to listener classes that read the package-private listener field at click
 * time. The filter buttons build an InstaFilterItem on every click and pass it to
 * onFilterSelected. BeautyFunBarListener implements its listener to preview and commit filters on
 * BeautyFunView. The cancel button reports onClose rather than a cancel.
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

public class WhiteBeautyBar extends FrameLayout {
    /**
     * Package-private so the click listener classes can reach it; when it is null, every button
     * does nothing.
     */
    WhiteBeautyBarListener listener;

    private Context context;

    public WhiteBeautyBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }//构造函数

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.white_beauty_function_bar_layout, this, true);

        View cancel = this.findViewById(R.id.makeup_function_cancel_button);
        cancel.setOnClickListener(new WhiteCloseClickListener(this));

        View apply = this.findViewById(R.id.makeup_function_apply_button);
        apply.setOnClickListener(new WhiteApplyClickListener(this));

        TextView text = (TextView) this.findViewById(R.id.makeup_function_bar_name_text);
        text.setText(R.string.beauty_function_color_white);

        View filter = this.findViewById(R.id.makeup_fun_bar_original_btn);
        filter.setOnClickListener(new WhiteOriginalClickListener(this));

        filter = this.findViewById(R.id.makeup_fun_bar_romance_btn);
        filter.setOnClickListener(new WhiteRomanceClickListener(this));

        filter = this.findViewById(R.id.makeup_fun_bar_ice_btn);
        filter.setOnClickListener(new WhiteIceClickListener(this));
    }//InitView

    /**
     * Builds an item with an asset icon and shown text equal to name. It also stores cameraname as
     * the manager name; a non-empty value makes BeautyFunBarListener build a GPU filter from it
     * instead of using the filter type.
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
    }

    /**
     * Leaves the manager name unset, so BeautyFunBarListener uses the filter type instead.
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
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnMakeupBeautyLevelListenner(WhiteBeautyBarListener listener) {
        this.listener = listener;
    }

    /**
     * onClose is reported by the cancel button; BeautyFunBarListener treats it as discarding the
     * preview.
     */
    public interface WhiteBeautyBarListener {
        void onApply();
        void onFilterSelected(BMWBRes resource);
        void onClose();
    }
}//!WhiteBeautyBar
