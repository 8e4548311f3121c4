/*
 * A panel for editing tone curves. It shows the source bitmap in a GPU image view under a
 * ToneCurveFilter, with a touchable curve editor, four channel tabs and a horizontal list of
 * preset thumbnails. Curve edits arrive through CurveTouchCallback and presets through
 * ResourceSelectListener. Both set the filter's control points and then request a render. Apply,
 * cancel and the back key report to the BitmapListener. Children are inflated only when the
 * constructor gets a bitmap that is present and not recycled.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.filter.gpu.GPUImageView;
import org.galmerix.lib.filter.gpu.adjust.ToneCurveFilter;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.square.BitmapListener;

public class CurveAdjustBar extends FrameLayout implements View.OnClickListener {

    /**
     * These package-private fields are read directly by the helper listener classes in this
     * package, so renaming or hiding them affects those classes.
     */
    AdjustCurveTouchView curveView;
    GPUImageView imageView;
    ToneCurveFilter filter;
    Bitmap sourceBitmap;
    private List<PointF[]> curves;
    private ThumbLoader thumbLoader;
    private ThumbAdapter thumbAdapter;
    private RecyclerView thumbList;
    private View rgbTab;
    private View redTab;
    private View greenTab;
    private View blueTab;
    private FrameLayout curveContainer;
    private View curveToggle;
    /**
     * The receiver for apply, cancel and back. While it is null, apply and cancel do nothing and
     * back is still consumed.
     */
    BitmapListener barListener;
    private Context context;
    /**
     * Holds -1 until a preset is picked. After that it holds the picked preset's adapter position,
     * set by ResourceSelectListener.
     */
    int selectedIndex=-1;

    /**
     * Builds four identity curves, each from (0,0) to (1,1). They are in the order setupViews
     * hands them to the filter: RGB composite, red, green, blue. An identity curve maps every
     * input to itself, so the preview starts unchanged.
     */
    private static List<PointF[]> createDefaultCurves() {
        List<PointF[]> curveList = new ArrayList<PointF[]>();
        curveList.add(makeCurvePoints(0.0f, 0.0f, 1.0f, 1.0f));
        curveList.add(makeCurvePoints(0.0f, 0.0f, 1.0f, 1.0f));
        curveList.add(makeCurvePoints(0.0f, 0.0f, 1.0f, 1.0f));
        curveList.add(makeCurvePoints(0.0f, 0.0f, 1.0f, 1.0f));
        return curveList;
    }
    public CurveAdjustBar(Context ctx, Bitmap bitmap) {
        super(ctx);
        context = ctx;
        sourceBitmap = bitmap;
        // When the bitmap is null or recycled, no children are created, and view fields such as
        // imageView and curveView stay null.
        if (bitmap != null && !bitmap.isRecycled()) {
            setupViews();
        }
    }

    /**
     * Expects the preset to hold at least four channels, in composite, red, green, blue order. It
     * moves the tab indicator to RGB because the composite curve is set first.
     */
    final void applyPreset(CurvePresetRes presetRes) {
        setSelect(rgbTab);
        filter.setRgbCompositeControlPoints(presetRes.getChannels().get(0).getCurvePoints());
        filter.setRedControlPoints(presetRes.getChannels().get(1).getCurvePoints());
        filter.setGreenControlPoints(presetRes.getChannels().get(2).getCurvePoints());
        filter.setBlueControlPoints(presetRes.getChannels().get(3).getCurvePoints());
        imageView.requestRender();
    }

    private static PointF[] makeCurvePoints(float x1, float y1, float x2, float y2) {
        PointF[] points = new PointF[2];
        points[0] = new PointF(x1, y1);
        points[1] = new PointF(x2, y2);
        return points;
    }

    /**
     * Feeds the presets built by ThumbLoader into a horizontal RecyclerView. A tap on a thumbnail
     * reaches the bar through ResourceSelectListener.
     */
    private void setupThumbList() {
        thumbList = (RecyclerView) findViewById(R.id.filter_list);
        thumbLoader = new ThumbLoader(context);
        thumbAdapter = new ThumbAdapter(context, thumbLoader.createPresetList(), sourceBitmap);
        thumbList.setAdapter(thumbAdapter);
        thumbList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter.setSelectListener(new ResourceSelectListener(this));
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation has to come first, because every findViewById below looks up children of this
        // layout.
        inflater.inflate(R.layout.curve_adjust_bar, this, true);

        // Focus in touch mode lets this view receive key events, so onKeyDown can catch the back
        // key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();

        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_apply).setOnClickListener(new ApplyClickListener(this));

        setupThumbList();


        curveContainer = (FrameLayout) findViewById(R.id.curve_container);
        imageView = (GPUImageView) findViewById(R.id.pgv);
        imageView.setImage(sourceBitmap);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.color_black_20));
        // The filter starts with the default identity curves and is attached to the image view
        // only after all four channels are set.
        filter = new ToneCurveFilter();
        curves = createDefaultCurves();
        filter.setRgbCompositeControlPoints(curves.get(0));
        filter.setRedControlPoints(curves.get(1));
        filter.setGreenControlPoints(curves.get(2));
        filter.setBlueControlPoints(curves.get(3));

        imageView.setFilter(filter);


        // The curve editor is a square, the screen width minus 40dp on each side, centred in its
        // container.
        int displayWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 40.0f);
        curveView = new AdjustCurveTouchView(context, displayWidth);
        curveView.setBitmap(sourceBitmap);
        curveView.setCurveTouchEventCallBack(new CurveTouchCallback(this));
        curveContainer.addView(curveView, new FrameLayout.LayoutParams(displayWidth, displayWidth, Gravity.CENTER));
        findViewById(R.id.rgb_channel).setOnClickListener(this);
        findViewById(R.id.red_channel).setOnClickListener(this);
        findViewById(R.id.green_channel).setOnClickListener(this);
        findViewById(R.id.blue_channel).setOnClickListener(this);
        rgbTab = findViewById(R.id.rgb_channel_indicator);
        redTab = findViewById(R.id.red_channel_indicator);
        greenTab = findViewById(R.id.green_channel_indicator);
        blueTab = findViewById(R.id.blue_channel_indicator);
        // The toggle starts selected to match the curve view, which starts visible. onClick keeps
        // the two in step afterwards.
        curveToggle = findViewById(R.id.control_point_toggle);
        curveToggle.setOnClickListener(this);
        curveToggle.setSelected(true);
    }

    /**
     * Hides all four indicators and then shows the one passed in, so exactly one tab marker is
     * visible after each call.
     */
    private void setSelect(View view) {
        rgbTab.setVisibility(INVISIBLE);
        redTab.setVisibility(INVISIBLE);
        greenTab.setVisibility(INVISIBLE);
        blueTab.setVisibility(INVISIBLE);
        view.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each channel tab moves the indicator and switches the curve the editor works on. The
        // filter changes only when the user then edits that curve.
        if (id == R.id.rgb_channel) {
            setSelect(rgbTab);
            curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.RGB);
        } else if (id == R.id.red_channel) {
            setSelect(redTab);
            curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.Red);
        } else if (id == R.id.green_channel) {
            setSelect(greenTab);
            curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.Green);
        } else if (id == R.id.blue_channel) {
            setSelect(blueTab);
            curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.Blue);
        } else if (id == R.id.control_point_toggle) {
            // INVISIBLE keeps the curve view's layout space, so hiding it does not shift the
            // preview. The toggle's selected state mirrors the visibility.
            if (curveView.getVisibility() == VISIBLE) {
                curveView.setVisibility(INVISIBLE);
                view.setSelected(false);
            } else {
                curveView.setVisibility(VISIBLE);
                view.setSelected(true);
            }
        }
    }

    /**
     * Consumes back, which is forwarded only when a listener is set; other keys go on to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (barListener != null)) {
            barListener.onCancel();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void setBarViewControlListener(BitmapListener listener) {
        barListener = listener;
    }
}
