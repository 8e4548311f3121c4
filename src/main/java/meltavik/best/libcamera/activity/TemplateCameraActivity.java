/*
 * The screen builds its whole view tree in code, opens the camera through cameraLoader on resume
 * and draws the preview through a GPU filter chain rebuilt from the chosen look, fisheye lens or
 * mirror shader. A shutter press goes to filterBarListener, and takePicture picks one of three
 * picture callbacks by mode: per cell, timed repeat or burst. savePictureData turns each JPEG byte
 * array upright, crops, filters and writes it, and at the last cell of a multi-cell frame joins
 * the cells through composeCells. mHandler turns the MSG_ codes into preview restarts, save
 * results and the jump to the preview screen. Per-shot state sits in lists indexed by shot number
 * minus one, with stateAt falling back to the live fields when an entry is absent.
 */
package meltavik.best.libcamera.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.Border.FrameBorderLayer;
import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.Border.Resource.FrameBorderRes;
import meltavik.best.libcamera.R;
import meltavik.best.libcamera.camera.CameraFacade;
import meltavik.best.libcamera.camera.CameraLoader;
import meltavik.best.libcamera.thumbnail.FrameBorderAdapter;
import meltavik.best.libcamera.util.CameraSettings;
import meltavik.best.libcamera.view.circleProgress.CircleTimer;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;
import meltavik.best.libcamera.widget.CameraMirrorBottomBar;
import meltavik.best.libcamera.widget.filterbar.FilterBarView;

import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.filter.gpu.core.BaseCameraFilter;
import org.galmerix.lib.filter.gpu.core.GPUImage;
import org.galmerix.lib.filter.gpu.core.GPUImage;
import org.galmerix.lib.filter.gpu.father.GPUFilterGroup;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.util.PreferenceUtil;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

import photogrid.photoeditor.makeupsticker.countdowntimer.view.ShowMessage;
import photogrid.photoeditor.makeupsticker.countdowntimer.view.TakePictureLightView;

/**
 * The live camera screen: a filtered preview with frames, mirror and fisheye looks, white
 * balance, exposure, zoom, flash and scene options, a self-timer, bursts and multi-cell shots.
 * Shots are saved under getPhotoPath() and the last one opens in the preview screen. Subclasses
 * name the selector, settings, share and preview screens.
 */
public abstract class TemplateCameraActivity extends AppCompatActivity {

    /**
     * Restart the preview after a shot.
     */
    static final int MSG_SHOT_TAKEN = 22616;
    /**
     * The last shot of a run is in: save them all.
     */
    static final int MSG_ALL_TAKEN = 22359;
    /**
     * On this code handleCameraMessage frees the screen, re-enables the shutter and shows the
     * save-failed toast.
     */
    static final int MSG_SAVE_FAILED = 24672;
    /**
     * On this code busy and the shot counters are reset and, when lastPicturePath is set, the
     * preview screen opens with that path.
     */
    static final int MSG_SAVED = 25700;
    /**
     * On this code the preview button shows resultBitmap.
     */
    static final int MSG_RESULT_BITMAP = 25443;

    /**
     * Shots per shutter press.
     */
    public enum BurstMode {
        /**
         * The top bar's burst button steps SINGLE, THREE, FIVE and back to SINGLE through (ordinal
         * + 1) % 3, so the declared order is the cycle order.
         */
        SINGLE(1), THREE(3), FIVE(5);

        private final int pictureCount;

        BurstMode(int pictureCount) {
            this.pictureCount = pictureCount;
        }

        /**
         * Returns the position (0, 1 or 2), not the picture count; reordering the constants
         * changes every value it gives.
         */
        public int getMode() {
            return ordinal();
        }

        public int getPictureCount() {
            return pictureCount;
        }
    }

    /**
     * Run when an animation that hides something ends.
     */
    public interface AnimationEndCallback {
        void onAnimationFinished();
    }

    /**
     * The cell layout of the chosen border, sized to the preview.
     */
    public static class BorderLayout extends BorderInfo {
        /**
         * Starts at ONE_SINGLE so getCells before any setup yields one cell covering the whole
         * picture.
         */
        private BorderType type = BorderType.ONE_SINGLE;

        /**
         * configure runs first and type is stored after it, so getCells always follows the type
         * last passed here.
         */
        public void setup(int width, int height, BorderType type) {
            configure(width, height, type);
            this.type = type;
        }

        /**
         * The cells as fractions of the picture, in the order they are shot. A SMALL layout has one
         * big cell, shot first, and small ones at the named side.
         */
        public RectF[] getCells() {
            // grid takes columns then rows, so a HORIZONTAL pair is grid(2, 1): two cells side by
            // side, left then right.
            switch (type) {
                case TWO_HORIZONTAL: case TWO_HORIZONTAL_SQUARE: case TWO_HORIZONTAL_RECTANGLE:
                    return grid(2, 1);
                case TWO_VERTICAL: case TWO_VERTICAL_SQUARE: case TWO_VERTICAL_RECTANGLE:
                    return grid(1, 2);
                case THREE_HORIZONTAL: case THREE_HORIZONTAL_SQUARE: case THREE_HORIZONTAL_RECTANGLE:
                    return grid(3, 1);
                case THREE_VERTICAL: case THREE_VERTICAL_SQUARE: case THREE_VERTICAL_RECTANGLE:
                    return grid(1, 3);
                case FOUR_HORIZONTAL:
                    return grid(4, 1);
                case FOUR_VERTICAL:
                    return grid(1, 4);
                case FOUR_SQUARE:
                    return grid(2, 2);
                case NINE_SQUARE:
                    return grid(3, 3);
                case SIX_HORIZONTAL_SQUARE: case SIX_HORIZONTAL_RECTANGLE:
                    return grid(3, 2);
                case SIX_VERTICAL_SQUARE: case SIX_VERTICAL_RECTANGLE:
                    return grid(2, 3);
                case THREE_LEFT_SQUARE: case THREE_LEFT_RECTANGLE:
                    // The tall left half is shot first, then the top and bottom quarters of the
                    // right half.
                    return new RectF[]{new RectF(0f, 0f, 0.5f, 1f), new RectF(0.5f, 0f, 1f, 0.5f), new RectF(0.5f, 0.5f, 1f, 1f)};
                case THREE_TOP_SQUARE: case THREE_TOP_RECTANGLE:
                    // The wide top half is shot first, then the bottom left and bottom right
                    // quarters.
                    return new RectF[]{new RectF(0f, 0f, 1f, 0.5f), new RectF(0f, 0.5f, 0.5f, 1f), new RectF(0.5f, 0.5f, 1f, 1f)};
                case FOUR_RIGHTTOP_SMALL_SQUARE: case FOUR_RIGHTTOP_SMALL_RECTANGLE:
                    // The big cell is the lower three quarters at full width; the three small
                    // cells split the top quarter into thirds, left to right.
                    return new RectF[]{new RectF(0f, 0.25f, 1f, 1f), new RectF(0f, 0f, 1 / 3f, 0.25f),
                            new RectF(1 / 3f, 0f, 2 / 3f, 0.25f), new RectF(2 / 3f, 0f, 1f, 0.25f)};
                case THREE_LEFTTBOTTOM_SMALL_SQUARE: case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
                    // The big cell is the right three quarters at full height; the two small cells
                    // fill the middle and lower thirds of the left strip, leaving its top third
                    // empty.
                    return new RectF[]{new RectF(0.25f, 0f, 1f, 1f), new RectF(0f, 1 / 3f, 0.25f, 2 / 3f),
                            new RectF(0f, 2 / 3f, 0.25f, 1f)};
                case TWO_BOTTOM_SMALL_SQUARE: case TWO_BOTTOM_SMALL_RECTANGLE:
                    // The big cell is the top two thirds; the single small cell is half the width,
                    // centred, in the bottom third.
                    return new RectF[]{new RectF(0f, 0f, 1f, 2 / 3f), new RectF(0.25f, 2 / 3f, 0.75f, 1f)};
                default:
                    // Any other type, ONE_SINGLE among them, gives one cell over the whole
                    // picture.
                    return grid(1, 1);
            }
        }

        /**
         * Cells run row by row: index i sits in column i % columns and row i / columns. For
         * grid(3, 2), index 4 is column 1, row 1, the rect (1/3, 1/2, 2/3, 1).
         */
        private static RectF[] grid(int columns, int rows) {
            RectF[] cells = new RectF[columns * rows];
            for (int i = 0; i < cells.length; i++) {
                int column = i % columns;
                int row = i / columns;
                cells[i] = new RectF((float) column / columns, (float) row / rows, (float) (column + 1) / columns,
                        (float) (row + 1) / rows);
            }
            return cells;
        }
    }

    /**
     * The borders of one frame shape.
     */
    public static class BorderList extends FrameBorderManager {
        BorderList(FrameShape shape) {
            super(shape);
        }

        /**
         * Never returns null: a null from getBorders becomes an empty list, so callers can addAll
         * it without a check.
         */
        public List<FrameBorderRes> getBorderList() {
            List<FrameBorderRes> borders = getBorders();
            return borders != null ? borders : new ArrayList<FrameBorderRes>();
        }

        /**
         * Gives the same result as getBorderList.
         */
        public List<FrameBorderRes> getResList() {
            return getBorderList();
        }
    }

    /**
     * The filter bar; dispose() frees its list and takes it off the screen.
     */
    public static class CameraFilterBar extends FilterBarView {
        CameraFilterBar(android.content.Context context, Bitmap icon, int position, int height) {
            super(context, icon, position, height);
        }

        /**
         * Clears the selector first, then detaches the bar; a parent that is not a ViewGroup
         * leaves the bar where it is.
         */
        public void dispose() {
            clearSelector();
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }

    /**
     * Hands the shot callbacks the camera that is open now.
     */
    public class CameraProcessor {
        /**
         * Reads the holder on each call, so callbacks see the camera open after a switch, or null
         * after onPause.
         */
        public Camera getCamera() {
            return cameraHolder.camera;
        }
    }

    /**
     * The periodic focus state; the focus result itself is not used.
     */
    public class AutoFocusHolder {
    }

    /**
     * Holds a handler that hides a view again: show() makes it visible, and message 1, sent two
     * seconds after the last show, hides it.
     */
    public class MessageHolder {
        /**
         * Built on the main looper, so the hide runs on the UI thread whichever thread sends
         * message 1.
         */
        public final Handler handler;
        final View view;

        MessageHolder(final View view) {
            this.view = view;
            this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Any other message is swallowed without effect.
                    if (msg.what == 1) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    return true;
                }
            });
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
            // Dropping every pending callback and message restarts the two-second wait, so
            // repeated taps keep the view up until two seconds after the last one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new MessageSenderRunnable(this), 2000);
        }
    }

    /**
     * The hint in the middle of the preview: countdown digits and short fading messages.
     */
    static class HintView extends ShowMessage {
        HintView(android.content.Context context) {
            super(context);
        }

        void setCountText(String text) {
            // Each countdown digit stays 600 ms and then fades over 300 ms.
            showText(text, 600, 300);
        }

        void setFadeText(String text, int duration, int fadeDuration) {
            showText(text, duration, fadeDuration);
        }

        void playHint() {
            start();
        }
    }

    /**
     * The white flash over the preview at the moment of the shutter.
     */
    static class FlashView extends TakePictureLightView {
        FlashView(android.content.Context context) {
            super(context);
            // The white background is what the fading alpha shows.
            setBackgroundColor(Color.WHITE);
        }

        void startFlash() {
            // Alpha goes back to 1 on each flash because the last run ended at 0; the end action
            // leaves the view invisible.
            setAlpha(1f);
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(INVISIBLE);
                }
            });
        }
    }

    // capture state: one entry per shot in each list
    public final List<byte[]> pictureDataList = new ArrayList<>();
    public final List<GPUFilterType> pictureFilterTypeList = new ArrayList<>();
    public final List<Boolean> mirrorStateList = new ArrayList<>();
    public final List<Boolean> frontCameraStateList = new ArrayList<>();
    public final List<Boolean> timeStampStateList = new ArrayList<>();
    public final List<Boolean> soundStateList = new ArrayList<>();
    public final List<Boolean> flashStateList = new ArrayList<>();
    public final List<ImageView> thumbViewList = new ArrayList<>();
    /**
     * Shots taken in the current run; MSG_SAVED puts it back to 0.
     */
    public int takenPictureCount;
    /**
     * The count layoutCells is shown against during a burst; a value of 1 shows no hint.
     */
    public int burstPictureCount = 1;
    public BurstMode burstMode = BurstMode.SINGLE;
    /**
     * Shots done toward totalShots; updateCells, prepareShutter outside a capture and MSG_SAVED
     * each set it to 0.
     */
    public int shotCount;
    /**
     * Shots one frame needs, at least 1, set by updateCells from the border's cell count.
     */
    public int totalShots = 1;
    /**
     * While true, focus, camera switching, the touch shutter and clearing the per-shot lists are
     * all skipped.
     */
    public boolean takingPicture;
    /**
     * Set while paused and while a run's shots are saved; blocks camera switching.
     */
    public boolean busy;
    public boolean countingDown;
    public int countdownSeconds;
    public float shutterDelay;
    public int intervalSeconds;
    public boolean mirrorEnabled;
    public boolean frontCamera;
    public boolean timeStampEnabled;
    public boolean soundEnabled;
    public boolean flashEnabled;
    /**
     * The touch mode: when on, a tap on the preview shoots instead of focusing.
     */
    public boolean modeOn;
    /**
     * Begins as a 1x1 bitmap; showFilterBar takes a width above 1 to mean a real result is
     * present.
     */
    public Bitmap resultBitmap;
    String lastPicturePath;
    /**
     * The sensor orientation in degrees from CameraInfo, or 0 when it cannot be read; the save
     * rotates every picture by it.
     */
    int pictureRotation;

    // camera
    public CameraHolder cameraHolder;
    public CameraProcessor processor;
    CameraLoader cameraLoader;
    public boolean zoomDisabled;
    public int zoomValue;
    public MessageHolder zoomIndicator;
    public Handler focusHandler;
    public Runnable autoFocusRunnable;
    /**
     * Stays true until a camera opens, and onPause sets it again.
     */
    public boolean autoFocusStopped = true;
    final AutoFocusHolder autoFocusHolder = new AutoFocusHolder();
    public Handler mHandler;

    // filters
    public GPUImage gpuView;
    public final List<GPUImageFilter> filterList = new ArrayList<>();
    public GPUFilterGroup filterGroup;
    public BaseCameraFilter baseFilter;
    public GPUImageFilter currentFilter;
    public String currentFilterName;
    /**
     * The tone curve file (in the assets) of the filter picked in the bar; null for none.
     */
    public String currentFilterFile;
    /**
     * NOFILTER means no look; savePictureData then falls back on currentFilterFile.
     */
    public GPUFilterType currentFilterType = GPUFilterType.NOFILTER;
    public int filterPosition;
    public GPUImageFilter extraFilter;
    public boolean extraFilterEnabled;
    public GPUImageFilter overlayFilter;
    public GPUImageFilter fisheyeFilter;
    public GPUImageFilter mirrorFilter;
    /**
     * mirrorFilter's fragment shader, from which the save draws the mirror with a copy of it.
     */
    public String mirrorShader;
    public GPUImageFilter shapeFilter;
    /**
     * A plain pass-through filter; applyCurrentFilter and applyFisheyeStyle put back a new one in
     * place of any chosen style.
     */
    public GPUImageFilter styleFilter = new GPUImageFilter();
    public GPUFilterType styleFilterType = GPUFilterType.NOFILTER;
    public CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.NONE;
    public boolean thinMirror;
    public CameraFilterBar filterBarView;
    /**
     * With filterBarEndOffset, the translationY range of the bar's slide; showFilterBar sets 0 and
     * the bar's height.
     */
    public float filterBarStartOffset;
    public float filterBarEndOffset;
    /**
     * Guards animateFilterBar and showFilterBar so no second animation or bar starts while one
     * runs.
     */
    public boolean animating;
    public AnimationEndCallback animationEndCallback;
    FilterBarListener filterBarListener;

    // frames
    public FrameBorderManager.FrameShape frameShape = FrameBorderManager.FrameShape.RECTANGLE;
    public BorderList borderManager;
    public BorderList rectangleBorderManager;
    /**
     * The list the frame grid shows and the one composeCells searches for the art of borderType.
     */
    public List<FrameBorderRes> frameBorderList = new ArrayList<>();
    /**
     * The same list and adapter as frameBorderList and frameBorderAdapter.
     */
    public List<FrameBorderRes> borderItems = frameBorderList;
    public FrameBorderAdapter frameBorderAdapter;
    /**
     * Holds the same object as frameBorderAdapter, set in onCreate.
     */
    public FrameBorderAdapter borderAdapter;
    public FrameBorderLayer frameBorderLayer;
    public BorderLayout borderLayout = new BorderLayout();
    public BorderInfo.BorderType borderType = BorderInfo.BorderType.ONE_SINGLE;
    /**
     * Width over height of the preview and of saved pictures: 0.75 is 3:4 portrait, 1 is square.
     */
    public float aspectRatio = 0.75f;
    /**
     * Only with this set and totalShots above 1 is each shot saved as one cell of the frame.
     */
    public boolean multiCell;
    public int previewWidth;
    public int previewHeight;

    // views
    FrameLayout root;
    FrameLayout previewFrame;
    GLSurfaceView surfaceView;
    LinearLayout menuContainer;
    public HintView hintTextView;
    public FlashView shutterFlash;
    public CircleTimer circleTimer;
    public ImageView previewImage;
    public ImageView intervalButton;
    public Bitmap interval2sIcon;
    public Bitmap interval4sIcon;
    public Bitmap manualIcon;
    public ImageView modeButton;
    public Bitmap modeOnIcon;
    public Bitmap modeOffIcon;
    public View ratioBar;
    public View shapeSelectLayout;
    GridView frameGrid;
    public View wbAutoView;
    public View wbDaylightView;
    public View wbCloudyView;
    public View wbFluorescentView;
    public View wbIncandescentView;
    LinearLayout wbBar;
    LinearLayout optionBar;
    public String optionTarget;
    public View firstOptionItem;
    public View secondOptionItem;
    public View thirdOptionItem;
    public View fourthOptionItem;
    public View fifthOptionItem;
    public View sixthOptionItem;
    public View seventhOptionItem;
    SeekBar zoomSeekBar;
    public SeekBar adjustSeekBar;
    public TextView adjustLabel;
    public FrameLayout.LayoutParams adjustLabelParams;
    public int adjustBarLeft;
    public int adjustBarWidth;
    public int adjustLabelHalfWidth;
    public int adjustMinValue;
    public int adjustMaxValue;
    /**
     * 50 of 100 is the middle of the adjust bar, where exposure compensation is 0; it is kept
     * between popups.
     */
    public int adjustProgress = 50;
    PopupWindow adjustPopup;

    public abstract Class getPhotoSelectorActivityClass();

    public abstract Class getSettingActivityClass();

    public abstract Class getShareActivityClass();

    public abstract Class getPreviewActivityClass();

    /**
     * The folder the shots are written to before the preview screen saves or shares them.
     */
    public String getPhotoPath() {
        // A subfolder of the app cache; mkdirs runs on every call and its result is not checked,
        // so an existing folder is fine.
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before content is set, which buildViews does
        // further down.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cameraHolder = new CameraHolder(this);
        processor = new CameraProcessor();
        // Every MSG_ code is routed to handleCameraMessage on the main thread, so save threads can
        // report back through this handler.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                handleCameraMessage(msg.what);
                return true;
            }
        });
        focusHandler = new Handler(Looper.getMainLooper());
        autoFocusRunnable = new AutoFocusRepeatRunnable(this);
        filterBarListener = new FilterBarListener(this);
        // A 1x1 placeholder so resultBitmap is never null before the first shot.
        resultBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // the last choices of this process
        currentFilterType = CameraSettings.filterType;
        aspectRatio = CameraSettings.aspectRatio;
        borderType = CameraSettings.borderType;
        intervalSeconds = CameraSettings.captureInterval;
        fisheyeStyle = CameraSettings.fisheyeStyle;
        multiCell = CameraSettings.multiCell;
        // Only the type survives in CameraSettings, so the filter object for it is made anew.
        if (currentFilterType != GPUFilterType.NOFILTER) {
            currentFilter = GPUFilterFactory.createFilterForType(this, currentFilterType);
        }

        rectangleBorderManager = new BorderList(FrameBorderManager.FrameShape.RECTANGLE);
        borderManager = rectangleBorderManager;
        // The list is filled before the adapter is built over it; buildMenus then hands this
        // adapter to the frame grid.
        frameBorderList.addAll(rectangleBorderManager.getResList());
        frameBorderAdapter = new FrameBorderAdapter(this, frameBorderList);
        // the item layout's 64dp, inside the grid's columns of a fifth of the screen
        frameBorderAdapter.setItemSize(64, 64);
        borderAdapter = frameBorderAdapter;
        frameBorderAdapter.setOnFrameSelectedListener(new FrameItemSelectListener(this));

        // buildViews needs frameBorderAdapter for the grid and sets previewWidth and
        // previewHeight, which the border setup below relies on.
        buildViews();
        gpuView = new GPUImage(this);
        // The GPU renderer can only be bound once buildViews has made surfaceView.
        gpuView.setGLSurfaceView(surfaceView);
        cameraLoader = new CameraLoader(this, new CameraFacade(this), gpuView);
        // Sized to the preview just computed; updateCells then makes totalShots the border's cell
        // count.
        borderLayout.setup(previewWidth, previewHeight, borderType);
        updateCells(borderLayout.getCellCount());
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 40 dp at density 2.625 is 105 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A round placeholder icon carrying a short word.
     */
    private Bitmap labelIcon(String text, int color) {
        int size = dp(40);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is a ninth of the size below the centre, so text a third of the size high
        // sits near the middle of the circle.
        canvas.drawText(text, size / 2f, size / 2f + size / 9f, paint);
        return bitmap;
    }

    private TextView textButton(ViewGroup parent, String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        // Zero width with weight 1 makes every button in a row share its width equally.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    private ImageView iconButton(ViewGroup parent, Bitmap icon, View.OnClickListener listener) {
        ImageView button = new ImageView(this);
        button.setImageBitmap(icon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    private void buildViews() {
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        previewWidth = screenWidth;
        // Height follows the width at aspectRatio: a 1080 px screen at 0.75 gives 1440.
        previewHeight = (int) (screenWidth / aspectRatio);

        previewFrame = new FrameLayout(this);
        surfaceView = new GLSurfaceView(this);
        previewFrame.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The touch listener and the click listener are both set; a tap that the touch listener
        // consumes never reaches the click.
        previewFrame.setOnTouchListener(new PreviewTouchListener(this));
        previewFrame.setOnClickListener(new ClearOverlayClickListener(this));
        root.addView(previewFrame, new FrameLayout.LayoutParams(previewWidth, previewHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        circleTimer = new CircleTimer(this);
        circleTimer.setVisibility(View.INVISIBLE);
        circleTimer.setOnTimerFinishListener(new CircleTimerFinishListener(this));
        root.addView(circleTimer, new FrameLayout.LayoutParams(dp(96), dp(96), Gravity.CENTER));
        hintTextView = new HintView(this);
        hintTextView.setVisibility(View.INVISIBLE);
        root.addView(hintTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        shutterFlash = new FlashView(this);
        shutterFlash.setVisibility(View.INVISIBLE);
        root.addView(shutterFlash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // top bar
        LinearLayout topBar = new LinearLayout(this);
        topBar.setBackgroundColor(Color.argb(120, 0, 0, 0));
        textButton(topBar, "Set", v -> startActivity(new Intent(this, getSettingActivityClass())));
        textButton(topBar, "Flip", new CameraButtonClickListener(this));
        textButton(topBar, "Flash", v -> showOptions("flash-mode"));
        textButton(topBar, "Scene", v -> showOptions("scene-mode"));
        textButton(topBar, "WB", v -> showMenu(wbBar));
        textButton(topBar, "Zoom", v -> zoomIndicator.show());
        final TextView burstButton = textButton(topBar, "x1", null);
        burstButton.setOnClickListener(v -> {
            // Cycles through the modes in declared order and shows the new count as x1, x3 or x5.
            burstMode = BurstMode.values()[(burstMode.ordinal() + 1) % BurstMode.values().length];
            burstButton.setText("x" + burstMode.getPictureCount());
        });
        interval2sIcon = labelIcon("2S", Color.rgb(0, 120, 215));
        interval4sIcon = labelIcon("4S", Color.rgb(0, 120, 215));
        manualIcon = labelIcon("M", Color.GRAY);
        // An interval of 2 shows the 2S icon, 4 the 4S icon, and any other value the manual icon.
        intervalButton = iconButton(topBar, intervalSeconds == 2 ? interval2sIcon : intervalSeconds == 4 ? interval4sIcon : manualIcon,
                new TimerIntervalClickListener(this));
        modeOnIcon = labelIcon("ON", Color.rgb(0, 150, 80));
        modeOffIcon = labelIcon("OFF", Color.GRAY);
        modeButton = iconButton(topBar, modeOffIcon, new ModeToggleClickListener(this));
        root.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        zoomSeekBar = new SeekBar(this);
        zoomSeekBar.setMax(100);
        zoomSeekBar.setVisibility(View.INVISIBLE);
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        FrameLayout.LayoutParams zoomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(40), Gravity.TOP);
        // Places the zoom bar 8 dp below the 48 dp top bar.
        zoomParams.topMargin = dp(56);
        root.addView(zoomSeekBar, zoomParams);
        // Each Zoom tap shows the bar again, and it hides itself two seconds after the last tap.
        zoomIndicator = new MessageHolder(zoomSeekBar);

        // bottom: the open menu above the bar
        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        menuContainer = new LinearLayout(this);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        bottom.addView(menuContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        buildMenus();
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.argb(160, 0, 0, 0));
        // The thumbnail of the last shot doubles as the button to the photo selector.
        previewImage = iconButton(bar, null, v -> openSelector());
        textButton(bar, "Filter", v -> showFilterBar());
        textButton(bar, "Frame", v -> showMenu(ratioBar, frameGrid));
        // The id is how endCapture and handleCameraMessage find the shutter to enable or disable
        // it.
        ImageView shutter = iconButton(bar, labelIcon("", Color.rgb(230, 60, 60)), v -> filterBarListener.onShutterClick());
        shutter.setId(R.id.camera_shutter);
        View adjust = textButton(bar, "+/-", v -> showAdjustPopup(v));
        adjust.setId(R.id.camera_adjust_img_ly);
        textButton(bar, "Fisheye", v -> {
            // The shape is set first, which clears any mirror filter, and then the lens is applied
            // for the current style.
            setFrameShape(FrameBorderManager.FrameShape.FISHEYE);
            applyFisheyeStyle(fisheyeStyle);
            onFrameShapeChanged();
            CameraFisheyeBottomBar fisheyeBar = new CameraFisheyeBottomBar(this);
            fisheyeBar.setOnFisheyeStyleListener(new FisheyeStyleListener(this));
            showMenu(fisheyeBar);
        });
        textButton(bar, "Mirror", v -> {
            // Setting the shape clears the fisheye lens; the mirror filter itself only appears
            // once a layout is picked on the bar through switchMirrorLayout.
            setFrameShape(FrameBorderManager.FrameShape.MIRROR);
            onFrameShapeChanged();
            CameraMirrorBottomBar mirrorBar = new CameraMirrorBottomBar(this);
            mirrorBar.setOnMirrorBottomBarListener(new BottomBarBorderListener(this));
            showMenu(mirrorBar);
        });
        bottom.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(72)));
        root.addView(bottom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private void buildMenus() {
        wbBar = new LinearLayout(this);
        wbBar.setBackgroundColor(Color.argb(160, 0, 0, 0));
        wbAutoView = textButton(wbBar, "Auto", new AutoWhiteBalanceClickListener(this));
        wbDaylightView = textButton(wbBar, "Daylight", new DaylightWbClickListener(this));
        wbCloudyView = textButton(wbBar, "Cloudy", new CloudyWbClickListener(this));
        wbFluorescentView = textButton(wbBar, "Fluorescent", new FluorescentWbClickListener(this));
        wbIncandescentView = textButton(wbBar, "Incandescent", new IncandescentWbClickListener(this));
        wbAutoView.setSelected(true);

        optionBar = new LinearLayout(this);
        optionBar.setBackgroundColor(Color.argb(160, 0, 0, 0));
        firstOptionItem = textButton(optionBar, "", null);
        secondOptionItem = textButton(optionBar, "", null);
        thirdOptionItem = textButton(optionBar, "", null);
        fourthOptionItem = textButton(optionBar, "", null);
        fifthOptionItem = textButton(optionBar, "", null);
        sixthOptionItem = textButton(optionBar, "", null);
        seventhOptionItem = textButton(optionBar, "", null);

        LinearLayout ratio = new LinearLayout(this);
        ratio.setBackgroundColor(Color.argb(160, 0, 0, 0));
        View four2three = textButton(ratio, "3:4", new ShapeSelectClickListener(this));
        four2three.setId(R.id.four2three_id_icon);
        four2three.setSelected(true);
        View one2one = textButton(ratio, "1:1", new FrameSquareClickListener(this));
        one2one.setId(R.id.one2one_id_icon);
        ratioBar = ratio;
        shapeSelectLayout = ratio;
        frameGrid = new GridView(this);
        frameGrid.setNumColumns(5);
        frameGrid.setBackgroundColor(Color.argb(160, 0, 0, 0));
        frameGrid.setAdapter(frameBorderAdapter);
        frameGrid.setOnItemClickListener(new FrameListItemClickListener(this));
    }

    /**
     * Shows the given views as the open menu, or closes the menu if they are already shown.
     */
    void showMenu(View... views) {
        // Compares the first shown view by identity, so tapping the same menu button twice closes
        // it and a different button swaps menus.
        boolean open = menuContainer.getChildCount() > 0 && menuContainer.getChildAt(0) == views[0];
        hideMenus();
        if (!open) {
            for (View view : views) {
                // The frame grid gets 150 dp; rows of buttons get 44 dp.
                int height = view instanceof GridView ? dp(150) : dp(44);
                menuContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
        }
    }

    public void hideMenus() {
        menuContainer.removeAllViews();
    }

    /**
     * Fills the option row with the values the camera supports for target (up to seven).
     */
    void showOptions(String target) {
        Camera camera = cameraHolder.camera;
        if (camera == null) {
            return;
        }
        // Camera.Parameters lists supported values under the key with a "-values" suffix,
        // comma-separated; a null or empty list means nothing to offer, and the menu stays as it
        // was.
        String values = camera.getParameters().get(target + "-values");
        if (values == null || values.length() == 0) {
            return;
        }
        optionTarget = target;
        // More than seven values show only the first seven.
        String[] options = values.split(",");
        View[] items = {firstOptionItem, secondOptionItem, thirdOptionItem, fourthOptionItem, fifthOptionItem,
                sixthOptionItem, seventhOptionItem};
        String current = camera.getParameters().get(target);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) items[i];
            // Slots past the last value are hidden so the row holds only real options.
            item.setVisibility(i < options.length ? View.VISIBLE : View.GONE);
            if (i >= options.length) {
                continue;
            }
            String option = options[i];
            item.setText(option);
            // Marks the value the camera currently has.
            item.setSelected(option.equals(current));
            // Each slot gets a new listener bound to its own option, replacing the one from an
            // earlier showOptions.
            switch (i) {
                case 0: item.setOnClickListener(new FirstOptionClickListener(this, option)); break;
                case 1: item.setOnClickListener(new SecondOptionClickListener(this, option)); break;
                case 2: item.setOnClickListener(new ThirdOptionClickListener(this, option)); break;
                case 3: item.setOnClickListener(new FourthOptionClickListener(this, option)); break;
                case 4: item.setOnClickListener(new FifthOptionClickListener(this, option)); break;
                case 5: item.setOnClickListener(new SixthOptionClickListener(this, option)); break;
                default: item.setOnClickListener(new SeventhOptionClickListener(this, option)); break;
            }
        }
        showMenu(optionBar);
    }

    /**
     * Sets one camera parameter; the flash mode also goes to the loader, which keeps it across
     * camera switches.
     */
    public void applyOption(String target, String option) {
        if (target == null || cameraHolder.camera == null) {
            return;
        }
        // The flash mode is handed to the loader alone and not set on the parameters here.
        if ("flash-mode".equals(target)) {
            cameraLoader.setFlashMode(option);
            return;
        }
        // setParameters throws a RuntimeException on a value the camera refuses; it is printed and
        // the camera keeps its earlier settings.
        try {
            Camera.Parameters parameters = cameraHolder.camera.getParameters();
            parameters.set(target, option);
            cameraHolder.camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void selectOptionItem(View item) {
        for (int i = 0; i < optionBar.getChildCount(); i++) {
            optionBar.getChildAt(i).setSelected(optionBar.getChildAt(i) == item);
        }
    }

    public void selectWhiteBalanceView(View view) {
        for (int i = 0; i < wbBar.getChildCount(); i++) {
            wbBar.getChildAt(i).setSelected(wbBar.getChildAt(i) == view);
        }
    }

    public void setWhiteBalance(String whiteBalance) {
        applyOption("whitebalance", whiteBalance);
    }

    /**
     * The exposure bar in a popup over the adjust button; the button comes back when it closes.
     */
    void showAdjustPopup(View anchor) {
        Camera camera = cameraHolder.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The exposure limits in steps; the adjust label and setAdjustRatio both scale from these.
        adjustMinValue = parameters.getMinExposureCompensation();
        adjustMaxValue = parameters.getMaxExposureCompensation();
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.argb(160, 0, 0, 0));
        adjustBarLeft = dp(16);
        // The bar leaves 16 dp on each side of the screen.
        adjustBarWidth = getResources().getDisplayMetrics().widthPixels - adjustBarLeft * 2;
        adjustLabelHalfWidth = dp(20);
        adjustLabel = new TextView(this);
        adjustLabel.setTextColor(Color.WHITE);
        adjustLabel.setGravity(Gravity.CENTER);
        adjustLabelParams = new FrameLayout.LayoutParams(adjustLabelHalfWidth * 2, dp(24));
        content.addView(adjustLabel, adjustLabelParams);
        adjustSeekBar = new SeekBar(this);
        adjustSeekBar.setMax(100);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(adjustBarWidth, dp(40));
        barParams.leftMargin = adjustBarLeft;
        barParams.topMargin = dp(24);
        content.addView(adjustSeekBar, barParams);
        // The thumb offset is the inset the listener subtracts from both ends to line the label up
        // with the thumb.
        adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekBarListener(this, adjustSeekBar.getThumbOffset()));
        // Set after the listener is attached, so a change from the bar's starting 0 runs the
        // listener, which places the label and applies the stored exposure.
        adjustSeekBar.setProgress(adjustProgress);
        // A focusable popup, so a touch outside dismisses it.
        adjustPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, dp(72), true);
        adjustPopup.setOnDismissListener(new AdjustPopupDismissListener(this));
        anchor.setVisibility(View.INVISIBLE);
        adjustPopup.showAtLocation(root, Gravity.BOTTOM, 0, dp(72));
    }

    /**
     * ratio 0.5 is no change; above it goes up to the camera's highest exposure, below it down to
     * the lowest.
     */
    public void setAdjustRatio(float ratio) {
        // With limits of -12 and 12, ratio 0.75 gives round(0.25 * 2 * 12) = 6, ratio 0.25 gives
        // round(0.25 * 2 * -12) = -6, and ratio 0 gives the full -12.
        int value = ratio >= 0.5f ? Math.round((ratio - 0.5f) * 2 * adjustMaxValue)
                : Math.round((0.5f - ratio) * 2 * adjustMinValue);
        applyOption("exposure-compensation", String.valueOf(value));
    }

    // ---- filters ----

    /**
     * Rebuilds the preview's filter chain from the current choices, off the main thread.
     */
    public void applyCurrentFilter() {
        extraFilter = currentFilter;
        // The look only counts when a filter object exists and its type is not NOFILTER.
        extraFilterEnabled = currentFilter != null && currentFilterType != GPUFilterType.NOFILTER;
        // The style filter is reset to a pass-through unless a fisheye shape or a mirror is
        // active.
        if (frameShape != FrameBorderManager.FrameShape.FISHEYE && mirrorFilter == null) {
            styleFilter = new GPUImageFilter();
        }
        // Each call starts a new thread to rebuild the chain.
        new Thread(new FilterChainUpdater(this)).start();
    }

    /**
     * NONE takes the lens off, ROUND is a mild fisheye and BULGE a strong one.
     */
    public void applyFisheyeStyle(CameraFisheyeBottomBar.FisheyeStyle style) {
        // A new lens object for each style change.
        fisheyeFilter = style == CameraFisheyeBottomBar.FisheyeStyle.NONE ? null : lens(style);
        styleFilterType = GPUFilterType.NOFILTER;
        styleFilter = new GPUImageFilter();
        applyCurrentFilter();
    }

    /** A new fisheye lens filter of the given style (not NONE). */
    GPUImageFilter lens(CameraFisheyeBottomBar.FisheyeStyle style) {
        // Both styles use radius 0.6 around the centre; BULGE distorts with scale 0.8, ROUND with
        // 0.4.
        float scale = style == CameraFisheyeBottomBar.FisheyeStyle.BULGE ? 0.8f : 0.4f;
        return new GPUImageFilter(new GPUImageBulgeDistortionFilter(0.6f, scale, new android.graphics.PointF(0.5f, 0.5f))) {
        };
    }

    /**
     * Mirror layouts: 1 left half, 2 right half, 3 top half, 4 bottom half, 5 four ways. A thin
     * mirror takes a narrower slice of the left half.
     */
    public void switchMirrorLayout(int layout) {
        String coord;
        switch (layout) {
            case 2:
                // Coordinates left of the middle are mapped to the right, so the right half shows
                // on both sides.
                coord = "c.x = c.x < 0.5 ? 1.0 - c.x : c.x;";
                break;
            case 3:
                // Keeps y at or below 0.5, so one half of the picture is reflected into the other.
                coord = "c.y = c.y > 0.5 ? 1.0 - c.y : c.y;";
                break;
            case 4:
                coord = "c.y = c.y < 0.5 ? 1.0 - c.y : c.y;";
                break;
            case 5:
                // Folds both axes, so one quarter fills all four.
                coord = "c.x = c.x > 0.5 ? 1.0 - c.x : c.x; c.y = c.y > 0.5 ? 1.0 - c.y : c.y;";
                break;
            default:
                // Layout 1 and any unknown value fold x into 0 to 0.5; thin then maps that to 0.25
                // to 0.5. For example, x = 1 folds to 0 and samples 0.25.
                coord = "c.x = c.x > 0.5 ? 1.0 - c.x : c.x;" + (thinMirror ? " c.x = 0.25 + c.x * 0.5;" : "");
                break;
        }
        // The shader is kept as text so savePictureData can build its own copy of the mirror for
        // the saved picture.
        mirrorShader = "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n"
                + "highp vec2 c = textureCoordinate;\n" + coord + "\ngl_FragColor = texture2D(inputImageTexture, c);\n}";
        // The library's pass-through vertex shader pairs with the folding fragment shader.
        mirrorFilter = new GPUImageFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter.NO_FILTER_VERTEX_SHADER, mirrorShader);
        applyCurrentFilter();
        // The preview is resized and redrawn after the chain rebuild is started.
        refreshPreview();
    }

    /**
     * The mirror bar's "off": back to the plain single frame.
     */
    public void resetBottomBar() {
        // Clears the mirror and its thin option before the shape change, which resizes the preview
        // for the rectangle.
        mirrorFilter = null;
        thinMirror = false;
        borderType = BorderInfo.BorderType.ONE_SINGLE;
        setFrameShape(FrameBorderManager.FrameShape.RECTANGLE);
        onFrameShapeChanged();
    }

    public void showFilterName(String name) {
        // The filter name stays 500 ms and then fades over 1000 ms.
        hintTextView.setTextSize(20f);
        hintTextView.setFadeText(name, 500, 1000);
        hintTextView.playHint();
    }

    void showFilterBar() {
        // One bar at a time and none while an animation runs; any open menu is closed first.
        if (filterBarView != null || animating) {
            return;
        }
        hideMenus();
        int height = dp(200);
        // A real last result is scaled to a 60 dp icon; before any shot a grey circle stands in.
        Bitmap icon = resultBitmap != null && !resultBitmap.isRecycled() && resultBitmap.getWidth() > 1
                ? Bitmap.createScaledBitmap(resultBitmap, dp(60), dp(60), true)
                : labelIcon("", Color.GRAY);
        filterBarView = new CameraFilterBar(this, icon, filterPosition, height);
        filterBarView.setOnFilterBarViewListener(filterBarListener);
        filterBarStartOffset = 0f;
        // The slide covers the bar's full height.
        filterBarEndOffset = height;
        root.addView(filterBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    /**
     * Slides the bar from startOffset to endOffset while scaling it to scale; a bar scaled down to
     * nothing is disposed at the end.
     */
    public void animateFilterBar(final CameraFilterBar bar, float scale, float startOffset, float endOffset) {
        // A call while an animation runs is dropped.
        if (animating) {
            return;
        }
        animating = true;
        // Each call replaces the callback; it disposes the bar it was made for and clears
        // filterBarView only if that bar is still the current one.
        animationEndCallback = new AnimationEndCallback() {
            @Override
            public void onAnimationFinished() {
                bar.dispose();
                if (filterBarView == bar) {
                    filterBarView = null;
                }
            }
        };
        AnimatorSet set = new AnimatorSet();
        // Slides and scales together over 300 ms; the listener gets the starting and target scale.
        set.playTogether(ObjectAnimator.ofFloat(bar, "translationY", startOffset, endOffset),
                ObjectAnimator.ofFloat(bar, "scaleY", bar.getScaleY(), scale));
        set.setDuration(300);
        set.addListener(new ShutterAnimatorListener(this, bar.getScaleY(), scale));
        set.start();
    }

    // ---- frames ----

    public void setFrameShape(FrameBorderManager.FrameShape shape) {
        frameShape = shape;
        // Leaving a shape drops its filter: anything but FISHEYE loses the lens, anything but
        // MIRROR loses the mirror.
        if (shape != FrameBorderManager.FrameShape.FISHEYE) {
            fisheyeFilter = null;
        }
        if (shape != FrameBorderManager.FrameShape.MIRROR) {
            mirrorFilter = null;
        }
    }

    /**
     * Loads the borders of the current shape and lays the preview out for it.
     */
    public void refreshFrameLayout() {
        // A new border list for the current shape, followed by the preview layout for it.
        borderManager = new BorderList(frameShape);
        onFrameShapeChanged();
    }

    /**
     * Square shapes take a 1:1 preview, the others 3:4.
     */
    public void onFrameShapeChanged() {
        // SQUARE and ONETOONE give 1, so a 1080 px width gives a 1080 px preview; every other
        // shape gives 0.75 and 1440 px.
        aspectRatio = frameShape == FrameBorderManager.FrameShape.SQUARE
                || frameShape == FrameBorderManager.FrameShape.ONETOONE ? 1f : 0.75f;
        // Stored so the next screen of this process opens at the same ratio.
        CameraSettings.setAspectRatio(aspectRatio);
        updatePreviewSize();
        applyCurrentFilter();
        refreshPreview();
    }

    /**
     * The preview fills the screen width at aspectRatio (width to height).
     */
    public void updatePreviewSize() {
        previewWidth = getResources().getDisplayMetrics().widthPixels;
        // A ratio of 0 or below falls back to 0.75 so the division always has a positive divisor.
        previewHeight = (int) (previewWidth / (aspectRatio > 0 ? aspectRatio : 0.75f));
    }

    public void refreshPreview() {
        ViewGroup.LayoutParams params = previewFrame.getLayoutParams();
        params.width = previewWidth;
        params.height = previewHeight;
        previewFrame.setLayoutParams(params);
        // The frame is resized first, then the renderer is asked to draw again.
        gpuView.requestRender();
    }

    /**
     * A frame of several cells takes one shot per cell.
     */
    public void updateCells(int cellCount) {
        // A count of 0 or below still means one shot; the shot counter restarts for the new frame.
        totalShots = Math.max(1, cellCount);
        shotCount = 0;
    }

    /**
     * Tells which cell the next shot fills.
     */
    public void layoutCells(int cellCount, int current) {
        // One-cell frames show no hint; otherwise it reads, for example, 2/4.
        if (cellCount > 1) {
            hintTextView.setTextSize(20f);
            hintTextView.setFadeText(current + "/" + cellCount, 500, 500);
            hintTextView.playHint();
        }
    }

    // ---- camera ----

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
        // The camera opens 200 ms after resume through PendingStartRunnable, after busy is
        // cleared.
        busy = false;
        mHandler.postDelayed(new PendingStartRunnable(this), 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        busy = true;
        // The focus loop is stopped before the camera is released, and the holder is cleared so
        // later calls see no camera.
        autoFocusStopped = true;
        focusHandler.removeCallbacks(autoFocusRunnable);
        cameraLoader.release();
        cameraHolder.camera = null;
        surfaceView.onPause();
    }

    /**
     * Opens the camera behind the preview and starts the repeated focus.
     */
    public void startCapture() {
        // Passes previewHeight before previewWidth, the same order switchCamera is given.
        cameraLoader.startPreview(previewHeight, previewWidth);
        onCameraOpened();
    }

    private void onCameraOpened() {
        Camera camera = cameraLoader.camera;
        // The holder is updated even when the open failed, so a null camera is seen everywhere as
        // no camera.
        cameraHolder.camera = camera;
        frontCamera = cameraLoader.isFrontCamera();
        if (camera == null) {
            Toast.makeText(this, R.string.take_pic_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // The orientation for the facing in use, which the save rotates by.
            Camera.getCameraInfo(frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK, info);
            pictureRotation = info.orientation;
        } catch (RuntimeException e) {
            pictureRotation = 0;
        }
        zoomDisabled = !camera.getParameters().isZoomSupported();
        // The chain is rebuilt for the newly opened camera.
        applyCurrentFilter();
        autoFocusStopped = false;
        // Any pending focus run is removed first so only one loop runs; the next starts a second
        // later.
        focusHandler.removeCallbacks(autoFocusRunnable);
        focusHandler.postDelayed(autoFocusRunnable, 1000);
    }

    /**
     * Switches between the back and front cameras.
     */
    public void handleCameraButtonClick() {
        // No switch while a shot is under way or the screen is busy.
        if (takingPicture || busy) {
            return;
        }
        cameraLoader.switchCamera(previewHeight, previewWidth);
        onCameraOpened();
    }

    public void startAutoFocus() {
        Camera camera = cameraHolder.camera;
        // Focus is not started while a picture is being taken.
        if (camera != null && !takingPicture) {
            try {
                camera.autoFocus(new AutoFocusListener(autoFocusHolder));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void finishAutoFocus() {
        Camera camera = cameraHolder.camera;
        if (camera != null && !takingPicture) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With the touch mode on, a tap on the preview shoots; otherwise it focuses.
     */
    public void onPreviewTouched() {
        hideMenus();
        if (modeOn) {
            if (!takingPicture) {
                // In touch mode a tap during a capture does nothing.
                filterBarListener.onShutterClick();
            }
            return;
        }
        Camera camera = cameraHolder.camera;
        if (camera != null && !takingPicture) {
            try {
                camera.autoFocus(new NoopAutoFocusCallback(this));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the settings a shot keeps (sound, front mirror, time stamp, flash) and the timer.
     */
    public void prepareShutter() {
        // Shutter sound and time stamp are on only when the preference reads "open"; front mirror
        // is on unless it reads "close", so an unset preference leaves mirroring on.
        soundEnabled = "open".equals(PreferenceUtil.get(getApplicationContext(), "setting", "shutter_sound"));
        mirrorEnabled = !"close".equals(PreferenceUtil.get(getApplicationContext(), "setting", "frontmirror"));
        timeStampEnabled = "open".equals(PreferenceUtil.get(getApplicationContext(), "setting", "time_stamp"));
        frontCamera = cameraLoader.isFrontCamera();
        // Flash counts as on when a camera is open and the loader's mode is anything but off.
        flashEnabled = cameraHolder.camera != null
                && !Camera.Parameters.FLASH_MODE_OFF.equals(cameraLoader.getFlashMode());
        countdownSeconds = intervalSeconds;
        // The countdown and the shutter delay both come from the interval.
        shutterDelay = intervalSeconds;
        // Outside a capture the per-shot lists and shotCount start over; during one they keep
        // growing.
        if (!takingPicture) {
            thumbViewList.clear();
            frontCameraStateList.clear();
            pictureFilterTypeList.clear();
            timeStampStateList.clear();
            soundStateList.clear();
            flashStateList.clear();
            shotCount = 0;
        }
    }

    public void startCountdown() {
        // A second call during a countdown is dropped; the timer ticks every second for
        // countdownSeconds.
        if (countingDown) {
            return;
        }
        countingDown = true;
        new CaptureCountDownTimer(this, countdownSeconds * 1000L, 1000).start();
    }

    /**
     * Takes one shot: one per cell for a multi-cell frame, else one of the burst (spaced by the
     * timer interval when one is set).
     */
    public void takePicture() {
        Camera camera = cameraHolder.camera;
        if (camera == null) {
            Toast.makeText(this, R.string.take_pic_fail, Toast.LENGTH_SHORT).show();
            endCapture();
            return;
        }
        Camera.PictureCallback callback;
        // A frame with several cells takes the per-cell callback; otherwise an interval picks the
        // repeat callback and no interval the burst callback.
        if (multiCell && totalShots > 1) {
            callback = new PictureTakenCallback(this);
            // Only this path records per-shot state; for the other paths the save falls back on
            // the live fields through stateAt.
            frontCameraStateList.add(frontCamera);
            timeStampStateList.add(timeStampEnabled);
            pictureFilterTypeList.add(currentFilterType);
        } else if (intervalSeconds > 0) {
            callback = new RepeatPictureCallback(this);
        } else {
            callback = new BurstPictureCallback(this);
        }
        try {
            // enableShutterSound needs API 17, so older devices keep the default sound.
            if (Build.VERSION.SDK_INT >= 17) {
                camera.enableShutterSound(soundEnabled);
            }
            // No raw callback is passed; the picture arrives as JPEG in the last callback.
            camera.takePicture(new ShutterFlashCallback(this), null, callback);
        } catch (RuntimeException e) {
            // A failed takePicture ends the capture so the shutter works again.
            e.printStackTrace();
            Toast.makeText(this, R.string.take_pic_fail, Toast.LENGTH_SHORT).show();
            endCapture();
        }
    }

    /**
     * Shows how far the burst is and takes its next shot, after the timer ring when an interval
     * is set.
     */
    public void showBurstProgress(int mode, int current) {
        // Shows the burst progress as current/burstPictureCount.
        layoutCells(burstPictureCount, current);
        if (intervalSeconds > 0) {
            circleTimer.start(intervalSeconds * 1000L);
        } else {
            // With no interval the next burst shot follows 400 ms later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    takePicture();
                }
            }, 400);
        }
    }

    /**
     * Takes the shot for the next cell after a one second ring.
     */
    public static void startNextShot(TemplateCameraActivity activity, Camera camera, int next) {
        // A camera gone between shots ends the run instead of starting the ring.
        if (camera == null) {
            activity.endCapture();
            return;
        }
        // Shows the next cell's number before the one-second ring.
        activity.layoutCells(activity.totalShots, next);
        activity.circleTimer.start(1000);
    }

    void endCapture() {
        takingPicture = false;
        countingDown = false;
        View shutter = findViewById(R.id.camera_shutter);
        // The shutter may be absent, so it is only re-enabled when found.
        if (shutter != null) {
            shutter.setEnabled(true);
        }
    }

    void handleCameraMessage(int what) {
        Camera camera = cameraHolder.camera;
        switch (what) {
            case MSG_SHOT_TAKEN:
                // Camera stops the preview once a picture is taken, so it is started again after
                // each one.
                restartPreview(camera);
                break;
            case MSG_ALL_TAKEN:
                restartPreview(camera);
                // The screen stays busy and the shutter disabled until MSG_SAVED or
                // MSG_SAVE_FAILED arrives.
                busy = true;
                findViewById(R.id.camera_shutter).setEnabled(false);
                new Thread(new CacheCleanupTask(cameraHolder)).start();
                break;
            case MSG_SAVE_FAILED:
                busy = false;
                endCapture();
                Toast.makeText(this, R.string.photo_save_fail, Toast.LENGTH_SHORT).show();
                break;
            case MSG_SAVED:
                busy = false;
                endCapture();
                // Counters start over for the next run.
                shotCount = 0;
                takenPictureCount = 0;
                // Without a saved path the preview screen is not opened.
                if (lastPicturePath != null) {
                    Intent intent = new Intent(this, getPreviewActivityClass());
                    intent.putExtra("bitmapio", lastPicturePath);
                    // The time stamp choice travels as "open" or "close", with the format read
                    // from the settings.
                    intent.putExtra("time_state", timeStampEnabled ? "open" : "close");
                    intent.putExtra("time_format", PreferenceUtil.get(getApplicationContext(), "setting", "time_format"));
                    startActivity(intent);
                }
                break;
            case MSG_RESULT_BITMAP:
                previewImage.setImageBitmap(resultBitmap);
                break;
            default:
                break;
        }
    }

    private void restartPreview(Camera camera) {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    void openSelector() {
        Intent intent = new Intent(this, getPhotoSelectorActivityClass());
        // The preview and share screens are passed as class names so the selector can open them.
        intent.putExtra("PreviewActivity", getPreviewActivityClass().getName());
        intent.putExtra("ShareActivity", getShareActivityClass().getName());
        intent.putExtra("whichActivity", "editor");
        startActivity(intent);
    }

    private static <T> T stateAt(List<T> list, int index, T fallback) {
        // An index outside the list, such as -1 or one past its end, gives the fallback.
        return index >= 0 && index < list.size() ? list.get(index) : fallback;
    }

    /**
     * Saves the oldest queued shot (which data is, taken off the queue here) as JPEG number index
     * under getPhotoPath(): turned upright, mirrored for the front camera when front mirror is on,
     * filtered as at capture, through the Mirror bar's mirror or the Fisheye lens as the preview shows it, and cut to the
     * frame's ratio, or to its cell's in a frame of several cells, whose last shot puts the cells
     * together under the frame (composeCells). Runs off the main thread.
     */
    static boolean savePictureData(TemplateCameraActivity activity, byte[] data, int index) {
        // The head of the queue is removed whether or not it is the data passed in.
        if (!activity.pictureDataList.isEmpty()) {
            activity.pictureDataList.remove(0);
        }
        // index counts from 1; the state lists and cells count from 0.
        int shot = index - 1;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Undecodable data is a failed save.
            if (bitmap == null) {
                return false;
            }
            Matrix matrix = new Matrix();
            // Rotation comes first; the mirror flip after it works on the upright picture.
            matrix.postRotate(activity.pictureRotation);
            boolean front = stateAt(activity.frontCameraStateList, shot, activity.frontCamera);
            if (front && stateAt(activity.mirrorStateList, shot, activity.mirrorEnabled)) {
                matrix.postScale(-1f, 1f);
            }
            // cut to the frame's ratio (or the cell's) around the centre
            boolean cells = activity.multiCell && activity.totalShots > 1;
            RectF cell = cells ? activity.borderLayout.getCells()[shot] : null;
            // A cell's own shape sets the crop: at 0.75 with a cell half wide and full high, 0.75
            // * 0.5 / 1 = 0.375.
            float ratio = cells ? activity.aspectRatio * cell.width() / cell.height() : activity.aspectRatio;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // At 90 or 270 degrees the decoded width becomes the upright height, so the ratio is
            // taken the other way round.
            boolean turned = activity.pictureRotation % 180 != 0;
            float uprightRatio = turned ? (float) height / width : (float) width / height;
            int cropWidth = width;
            int cropHeight = height;
            // For a 4000x3000 picture turned 90 degrees, uprightRatio is 0.75; at ratio 1 it is
            // smaller, so cropWidth becomes 3000 / 1 = 3000 and the upright result is 3000x3000.
            // At ratio 0.375, cropHeight becomes 4000 * 0.375 = 1500 and the result is 1500x4000.
            if (uprightRatio > ratio) {
                if (turned) {
                    cropHeight = (int) (width * ratio);
                } else {
                    cropWidth = (int) (height * ratio);
                }
            } else if (turned) {
                cropWidth = (int) (height / ratio);
            } else {
                cropHeight = (int) (width / ratio);
            }
            // Keeps the crop inside the decoded picture.
            cropWidth = Math.min(width, cropWidth);
            cropHeight = Math.min(height, cropHeight);
            // Crops around the centre and applies the rotation and flip in one step.
            Bitmap upright = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight, matrix, true);
            // createBitmap can hand back the same object when nothing changes; only a distinct
            // source is recycled.
            if (upright != bitmap) {
                bitmap.recycle();
            }
            bitmap = upright;
            // a look by its type, else the tone curve picked in the filter bar (a new copy: the
            // preview's own filter stays with the preview)
            GPUFilterType type = stateAt(activity.pictureFilterTypeList, shot, activity.currentFilterType);
            GPUImageFilter filter = type != null && type != GPUFilterType.NOFILTER ? GPUFilterFactory.createFilterForType(activity, type)
                    : activity.currentFilterFile != null ? GPUFilterFactory.createFilter(activity, activity.currentFilterFile) : null;
            if (activity.mirrorFilter != null || activity.fisheyeFilter != null) {
                // the mirror or the fisheye lens after the look, as the preview's chain has them
                GPUFilterGroup look = new GPUFilterGroup(new ArrayList<GPUImageFilter>());
                look.addFilter(filter);
                look.addFilter(activity.fisheyeFilter != null ? activity.lens(activity.fisheyeStyle)
                        : new GPUImageFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter.NO_FILTER_VERTEX_SHADER, activity.mirrorShader));
                filter = look;
            }
            if (filter != null) {
                // A separate GPUImage renders off screen with this filter.
                GPUImage gpuImage = new GPUImage(activity);
                gpuImage.setFilter(filter);
                Bitmap filtered = gpuImage.getBitmapWithFilterApplied(bitmap);
                // The source is recycled only when a different bitmap came back.
                if (filtered != null && filtered != bitmap) {
                    bitmap.recycle();
                    bitmap = filtered;
                }
            }
            // Shots are written as capture_1.jpg, capture_2.jpg and so on, so composeCells can
            // read them back by number.
            File file = new File(activity.getPhotoPath(), "capture_" + index + ".jpg");
            if (!writeJpeg(bitmap, file)) {
                return false;
            }
            // The last cell's file is written first, then replaced in memory by the joined frame,
            // which is saved as capture_frame.jpg; lastPicturePath then points to the frame.
            if (cells && index == activity.totalShots) {
                bitmap.recycle();
                bitmap = activity.composeCells(index);
                file = new File(activity.getPhotoPath(), "capture_frame.jpg");
                if (!writeJpeg(bitmap, file)) {
                    return false;
                }
            }
            activity.lastPicturePath = file.getAbsolutePath();
            int thumbSize = activity.dp(48);
            // The thumbnail is 48 dp wide and keeps the ratio: at 144 px, a 1500x4000 picture
            // gives 144 * 4000 / 1500 = 384 px high.
            final Bitmap thumb = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize * bitmap.getHeight() / bitmap.getWidth(), true);
            final CameraHolder holder = activity.cameraHolder;
            // This runs off the main thread, so the views are changed on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.activity.previewImage.setImageDrawable(null);
                    new BitmapResultListener(holder).onBitmap(thumb);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The working bitmap is always recycled here; only the separate thumbnail leaves the
            // method.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The stream is closed even when compress throws; an IOException reaches the caller's catch
     * and the save counts as failed.
     */
    private static boolean writeJpeg(Bitmap bitmap, File file) throws java.io.IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 95.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
    }

    /**
     * The saved shots 1 to count of the chosen frame, each drawn into its cell, with the frame's
     * art over them; the picture takes the frame's ratio at the size of the first shot's cell.
     */
    Bitmap composeCells(int count) {
        RectF[] cells = borderLayout.getCells();
        // The first shot sets the size: width is its width divided by its cell's width. A 1500 px
        // shot in a half-wide cell gives 3000, and at 0.75 the height is 4000.
        Bitmap first = BitmapFactory.decodeFile(new File(getPhotoPath(), "capture_1.jpg").getPath());
        int width = Math.round(first.getWidth() / cells[0].width());
        int height = Math.round(width / aspectRatio);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < count; i++) {
            // The first shot is reused; each shot is stretched into its cell's rect and recycled
            // once drawn.
            Bitmap shot = i == 0 ? first : BitmapFactory.decodeFile(new File(getPhotoPath(), "capture_" + (i + 1) + ".jpg").getPath());
            canvas.drawBitmap(shot, null, new RectF(cells[i].left * width, cells[i].top * height,
                    cells[i].right * width, cells[i].bottom * height), paint);
            shot.recycle();
        }
        // Iterates over a copy; the first border of the current type is drawn over the whole
        // picture, and the loop stops there whether or not its art loaded.
        for (FrameBorderRes border : new ArrayList<>(frameBorderList)) {
            if (border.getBorderType() == borderType) {
                border.setContext(this);
                Bitmap art = border.getLocalImageBitmap();
                if (art != null) {
                    canvas.drawBitmap(art, null, new RectF(0, 0, width, height), paint);
                    art.recycle();
                }
                break;
            }
        }
        return picture;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages and focus runs are dropped so none reach the destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        focusHandler.removeCallbacksAndMessages(null);
        if (adjustPopup != null && adjustPopup.isShowing()) {
            adjustPopup.dismiss();
        }
        if (frameBorderAdapter != null) {
            // The adapter's thumbnails are freed with the screen.
            frameBorderAdapter.recycleAll();
        }
    }
}
