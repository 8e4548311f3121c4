/*
 * A three-page label picker: a ViewPager of label pages with three tab buttons, a back button and
 * a text button, all inflated into one root view. Tabs and pages stay in step both ways: tab
 * listeners move the pager, and LabelPageListener reselects the tab after a swipe. Indices 0, 1
 * and 2 map to the new-year, love and label pages. The insta text view, sticker view and edit view
 * are injected through setters and may be null. Showing or hiding the list through setVisibility
 * also notifies the pager adapter and the text view.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.galmerix.instatextview.labelview.BMEditLabelView;
import org.galmerix.instatextview.labelview.BMListLabelView;
import org.galmerix.instatextview.labelview.LabelPagerAdapter;
import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.text.BMTextDrawer;
import org.syneno.bcollage.R;

/**
 * 文本标签列表，包括新年、爱情和标签三页
 */

public class ISListLabelView extends BMListLabelView {

    /**
     * Set by setInstaTextView and read by this package's click listeners. It stays null until set,
     * and those listeners check for that before using it.
     */
    protected BMInstaTextView instaTextView;
    /**
     * showEditLabel uses this without a null check, so it must be set before an edit label is
     * shown.
     */
    protected BMShowTextStickerView showTextStickerView;
    protected BMEditLabelView editLabelView;

    /**
     * The tab buttons and the pager are package-private so the listener classes can change the
     * selection and switch pages.
     */
    View labelButton;
    View loveButton;
    View newYearButton;
    protected View rootView;
    ViewPager viewPager;
    private LabelPagerAdapter pagerAdapter;

    public ISListLabelView(Context context) {
        super(context);
        initViews();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Reads rootView, so initView must already have inflated the layout before this runs;
     * otherwise findViewById throws a NullPointerException.
     */
    private void initViews(){

        rootView.findViewById(R.id.btn_label_text).setOnClickListener(new TextButtonClickListener(this));

        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        double screenWidth = (double) DisplayUtil.getScreenWidth(getContext());
        // The content area is sized from screen width alone: a 1080 px wide screen gives 1080 /
        // 2.3 ≈ 469.6, truncated to 469 px.
        layoutParams.height = (int) ((screenWidth / 2.3));
    }

    /**
     * Clears all three tabs so the caller can then select exactly one.
     */
    final void resetTabSelection() {
        newYearButton.setSelected(false);
        loveButton.setSelected(false);
        labelButton.setSelected(false);
    }

    @Override
    public void initView() {
        // Inflated with a null parent and attached later with addView, so layout_ attributes on
        // the XML root are not applied from a parent.
        rootView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.c_list_label_view, null);

        viewPager = (ViewPager) rootView.findViewById(R.id.label_view_pager);
        pagerAdapter = new LabelPagerAdapter(ISListLabelView.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new LabelPageListener(ISListLabelView.this));

        rootView.findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));

        newYearButton = rootView.findViewById(R.id.btn_label_new_year);
        newYearButton.setOnClickListener(new NewYearClickListener(this));

        loveButton = rootView.findViewById(R.id.btn_label_love);
        loveButton.setOnClickListener(new LoveClickListener(this));

        labelButton = rootView.findViewById(R.id.btn_label_label);
        labelButton.setOnClickListener(new LabelClickListener(this));

        // The new-year tab starts selected to match the pager's first page, index 0.
        newYearButton.setSelected(true);

        addView(rootView);
    }

    // 隐藏列表，交给编辑视图处理选中的文字
    @Override
    public void showEditLabel(BMTextDrawer drawer) {
        // Does nothing without an edit view or a drawer, and the list stays on screen.
        if ((this.editLabelView == null) || (drawer == null)) {
            return;
        }
        this.showTextStickerView.setSurfaceVisibility(View.INVISIBLE);
        // Hiding through the overridden setVisibility also fires the adapter's onHide and the text
        // view's onListLabelHidden before the drawer is passed on.
        setVisibility(View.INVISIBLE);

        editLabelView.setTextDrawer(drawer);
    }

    @Override
    public BMEditLabelView getEditLabelView() {
        return editLabelView;
    }

    @Override
    public BMInstaTextView getInstaTextView() {
        return instaTextView;
    }

    @Override
    public BMShowTextStickerView getShowTextStickerView() {
        return showTextStickerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always reports the touch as consumed, whatever the superclass returns, so touches do not
        // fall through to views behind the list.
        super.onTouchEvent(event);

        return true;
    }

    @Override
    public void setEditLabelView(BMEditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public void setInstaTextView(BMInstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public void setShowTextStickerView(BMShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The adapter is null until initView runs, so early calls skip it; GONE calls neither
        // onShow nor onHide.
        if (pagerAdapter != null) {
            if (visibility == View.VISIBLE) {
                pagerAdapter.onShow();
            } else if (visibility == View.INVISIBLE) {
                pagerAdapter.onHide();
            }
        }
        // Only INVISIBLE counts as hidden for the text view; GONE does not call onListLabelHidden.
        if ((instaTextView != null) && (visibility == View.INVISIBLE))
            instaTextView.onListLabelHidden();
    }

}
