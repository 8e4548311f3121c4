/*
 * Runs a color-splash editing screen around one picked picture. onCreate reads the picture Uri
 * from the intent, measures its longer side, clamps that to a load size and starts an asynchronous
 * load, then builds the layout and shows a progress dialog. setSourceBitmap, when given the loaded
 * bitmap, dismisses that dialog and passes the bitmap to the splash view. setupLayout wires the
 * top, paint, style and mode controls, restores three palette colors from preferences, and sizes
 * the square view and ad banner cell from the screen. Listener classes such as the back and
 * start-over handlers keep this activity and call back into its package-private fields and
 * methods.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.bitmap.output.save.SaveDoneListener;
import org.galmerix.lib.bitmaputil.AsyncBitmapLoader;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.media.BMMediaItemRes;
import org.galmerix.lib.service.BMImageMediaItem;
import org.syneno.libcolorphoto.R;

import photogrid.photoeditor.makeupsticker.application.ColorPhotoApplication;
import photogrid.photoeditor.makeupsticker.colorgallery.ColorGalleryPalette;
import photogrid.photoeditor.makeupsticker.colorsplash.ColorSplashView;
import photogrid.photoeditor.makeupsticker.colorsplash.PaintColorBarView;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.widget.NoRecycleImageView;

/**
 * Color splash editor: loads the picked picture within a size limit and sets up the brush, paint and mode controls.
 */
public class ColorSplashActivity extends HostActivity{

    /**
     * Three palette colors restored from the LocalColor preferences in initColorPalette; each one
     * is -11 when its key has never been stored.
     */
    int[] savedColors = {0, 0, 0};
    /**
     * Set by setupLayout from the height left under the square view: true only on a wide screen
     * with more than 25dp to spare, false otherwise.
     */
    boolean adBannerShown = true;
    /**
     * Cleared at the end of setupLayout, when the width seekbar container is made visible.
     */
    boolean seekBarHidden = true;
    /**
     * bindPaintStyles sets this to 0 before the style-4 click, and setupLayout sets it to 4 once
     * all controls are bound.
     */
    int paintStyle = 0;
    private Uri imageUri;
    Bitmap sourceBitmap = null;
    Bitmap previewBitmap = null;
    Uri selectedUri = null;
    /**
     * Replaced by the first saved palette color in initColorPalette, so this starting value holds
     * only until setup runs.
     */
    int paintColor = 0xFEFEFF;
    PaintColorBarView colorBar = null;
    FrameLayout bottomBar;
    ColorSplashView colorSplashView;
    boolean controlEnabled = false;
    boolean splashModeActive = true;
    /**
     * Kept in step with the splash view through setMoveMode; resetBottomSelection clears both.
     */
    boolean moveMode = false;
    int splashMode = 1;
    boolean saved = false;
    private void bindTopButtons() {
        // Both listeners keep this activity; the back one calls onBackAction.
        this.findViewById(R.id.color_splash_ok_container).setOnClickListener(new ShareClickListener(this));
        this.findViewById(R.id.color_splash_back_container).setOnClickListener(new BackClickListener(this));
    }

    private void bindPaintButtons() {
        this.findViewById(R.id.color_splash_undu_paint_container).setOnClickListener(new ColorSplashFirstActionListener(this));
        this.findViewById(R.id.color_splash_redu_paint_container).setOnClickListener(new ColorSplashSecondActionListener(this));
        this.findViewById(R.id.color_splash_reset_container).setOnClickListener(new UndoClickListener(this));
        this.findViewById(R.id.color_splash_position_reset_container).setOnClickListener(new ColorSplashThirdActionListener(this));
        // All four actions start disabled, both the clickable container and its inner icon view,
        // so neither a tap nor the icon state shows them as available.
        this.findViewById(R.id.color_splash_undu_paint_container).setEnabled(false);
        this.findViewById(R.id.color_splash_redu_paint_container).setEnabled(false);
        this.findViewById(R.id.color_splash_reset_container).setEnabled(false);
        this.findViewById(R.id.color_splash_position_reset_container).setEnabled(false);
        this.findViewById(R.id.color_splash_undo_paint).setEnabled(false);
        this.findViewById(R.id.color_splash_redu_paint).setEnabled(false);
        this.findViewById(R.id.color_splash_reset).setEnabled(false);
        this.findViewById(R.id.color_splash_position_reset).setEnabled(false);
    }

    private void bindPaintStyles() {
        this.findViewById(R.id.color_splash_paint_style1_container).setOnClickListener(new PaintStyle1Listener(this));
        this.findViewById(R.id.color_splash_paint_style2_container).setOnClickListener(new PaintStyle2Listener(this));
        this.findViewById(R.id.color_splash_paint_style3_container).setOnClickListener(new PaintStyle3Listener(this));
        this.findViewById(R.id.color_splash_paint_style4_container).setOnClickListener(new PaintStyle4Listener(this));
        // performClick runs PaintStyle4Listener at once, so style 4 is selected through the same
        // path as a user tap.
        paintStyle = 0;
        this.findViewById(R.id.color_splash_paint_style4_container).performClick();

        SeekBar seekBar = (SeekBar) this.findViewById(R.id.color_splash_seekbrushWidth);
        // The maximum brush width is 90dp in pixels, and the start is two thirds of it; if 90dp is
        // 270 px, the bar starts at 180 px.
        int maxStrokeWidth = DisplayUtil.dip2px(this, 90);
        seekBar.setMax(maxStrokeWidth);
        // The listener is registered before setProgress, so it also receives the starting value.
        seekBar.setOnSeekBarChangeListener(new StrokeWidthSeekListener(this));
        seekBar.setProgress(maxStrokeWidth * 2 / 3);
        // colorSplashView is set only by initColorSplashView; setupLayout calls that first, which
        // makes the guard pass there.
        if (colorSplashView != null) colorSplashView.hidePointer();
    }

    private void initColorPalette() {
        // The stored colors are copied into the static ColorGalleryPalette.colors and saved, so
        // the palette and this screen start from the same three values.
        SharedPreferences preferences = this.getSharedPreferences("LocalColor", Context.MODE_PRIVATE);
        savedColors[0] = preferences.getInt("color1", -11);
        savedColors[1] = preferences.getInt("color2", -11);
        savedColors[2] = preferences.getInt("color3", -11);
        paintColor = savedColors[0];
        ColorGalleryPalette.colors[0] = savedColors[0];
        ColorGalleryPalette.colors[1] = savedColors[1];
        ColorGalleryPalette.colors[2] = savedColors[2];
        ColorGalleryPalette.saveColors();
        // The splash color is taken from the palette after the copy, so it matches the first saved
        // color.
        if (colorSplashView != null) colorSplashView.setColorSplashColor(ColorGalleryPalette.getColor(0));
        int shown = preferences.getInt("isShowPrompt", 0);
        // The prompt shows only once: the flag is written as 1 before the image appears, so later
        // launches skip this block.
        if (shown == 0) {
            SharedPreferences.Editor editor = this.getSharedPreferences("LocalColor", Context.MODE_PRIVATE).edit();
            editor.putInt("isShowPrompt", 1);
            editor.commit();
            NoRecycleImageView promptImage = (NoRecycleImageView) findViewById(R.id.prompt_imageview);
            promptImage.setBackgroundResource(R.drawable.color_splash_prompt);
            promptImage.setVisibility(View.VISIBLE);
            // The prompt is square, with each side the screen width minus 60dp; on a 1080 px wide
            // screen where 60dp is 180 px, each side is 900 px.
            promptImage.getLayoutParams().width = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 60.0f);
            promptImage.getLayoutParams().height = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 60.0f);
            promptImage.setOnClickListener(new ClearImageClickListener(this, promptImage));
        }
        colorBar = new PaintColorBarView(this);
        colorBar.setOnPaintColorChangListener(new PaintColorBarListener(this));
        colorBar.setOnClickListener(new NoOpClickListener(this));
    }

    private void initColorSplashView() {
        colorSplashView = (ColorSplashView) findViewById(R.id.color_splash_view);
        // The splash view is made square at the full screen width.
        colorSplashView.getLayoutParams().width = DisplayUtil.getScreenWidth(this);
        colorSplashView.getLayoutParams().height = DisplayUtil.getScreenWidth(this);
        // Brush style 4 matches the style-4 click that bindPaintStyles performs.
        colorSplashView.setPaintBrushStyle(4);
        colorSplashView.setControlEnableListener(new ColorSplashStateListener(this));
    }

    private void initBottomBar() {
        bottomBar = (FrameLayout) findViewById(R.id.color_splash_bottom_bar);
        // Original mode starts selected; resetBottomSelection clears all four selections along
        // with move mode.
        findViewById(R.id.color_splash_original_linear).setSelected(true);
        findViewById(R.id.color_splash_original_linear).setOnClickListener(new OriginalModeClickListener(this));
        findViewById(R.id.color_splash_gray_Linear).setOnClickListener(new GrayModeClickListener(this));
        findViewById(R.id.color_splash_recolor_linear).setOnClickListener(new RecolorModeClickListener(this));
        findViewById(R.id.color_splash_moveControl_linear).setOnClickListener(new MoveModeClickListener(this));
    }

    private void setupLayout() {
        // The splash view is found first because bindPaintStyles and initColorPalette call into it
        // only when it is non-null.
        this.initColorSplashView();
        this.initBottomBar();
        this.bindTopButtons();
        this.bindPaintButtons();
        this.bindPaintStyles();
        this.initColorPalette();

        if (ScreenUtils.isWideScreen(this)) {
            colorSplashView.getLayoutParams().width = DisplayUtil.getScreenWidth(this);
            int remaining;
            // remaining is the height left after the square view and 230dp of other controls. For
            // a 1080x2160 screen where 1dp is 3 px: 2160 - 1080 - 690 = 390 px, which is above
            // both the 10dp and 25dp thresholds, so the banner gets a 5dp top margin, the view a
            // 20dp bottom margin, and adBannerShown is true.
            remaining = DisplayUtil.getScreenHeight(this) - DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 230.0f);
            if (remaining > 0) {
                if (remaining > DisplayUtil.dip2px(this, 10.0f)) {
                    ((LinearLayout.LayoutParams) findViewById(R.id.color_splash_ad_banner).getLayoutParams()).topMargin = DisplayUtil.dip2px(this, 5.0f);
                }
                if (remaining > DisplayUtil.dip2px(this, 25.0f)) {
                    ((FrameLayout.LayoutParams) colorSplashView.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, 20.0f);
                    adBannerShown = true;
                } else {
                    adBannerShown = false;
                }
            } else {
                adBannerShown = false;
            }
            LinearLayout adBannerCell = (LinearLayout) findViewById(R.id.color_splash_ad_banner);
            canShowAdBanner(adBannerCell);
        } else {
            // On a screen that is not wide, the banner cell is hidden outright and no margins
            // change.
            adBannerShown = false;
            findViewById(R.id.color_splash_ad_banner).setVisibility(View.GONE);
        }

        // Brush style 4 is active and the width seekbar is visible.
        paintStyle = 4;
        seekBarHidden = false;
        findViewById(R.id.color_splash_seekbar_container).setVisibility(View.VISIBLE);
    }

    /**
     * Returns the longer side of the image in pixels, or -1 if the image cannot be read.
     */
    private int decodeImageSize(Uri uri) {
        String path = null;
        // A file Uri gives its path directly. A content Uri is looked up in MediaStore by its
        // trailing id. A null Uri, a null scheme or any other scheme falls through to -1.
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (scheme.equalsIgnoreCase("file")) {
                    path = uri.getPath();
                } else if (scheme.equalsIgnoreCase("content")) {
                    String uriString = uri.toString();
                    int lastSlash = -1;
                    int start = 0;
                    int idx;
                    // Finds the last '/' so the final segment can be read as a MediaStore id. A
                    // non-numeric segment throws, is caught here, and the size is then read from the stream.
                    while ((idx = uriString.indexOf('/', start)) >= 0) {
                        lastSlash = idx;
                        start = idx + 1;
                    }
                    if (lastSlash != -1) {
                        String imageId = uriString.substring(lastSlash + 1);
                        try {
                            BMMediaItemRes item = queryImageById(Integer.parseInt(imageId));
                            if (item != null) {
                                path = item.getPath();
                            }
                        } catch (Exception e) {
                            Log.e("ColorPhoto", "parseInt failed" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    // When no file path is found, the size is taken from the stream bounds and
                    // returned early, so this case never reaches the file decode below.
                    if (path == null) {
                        BitmapFactory.Options bounds = BitmapUtil.readBounds(this, uri);
                        return Math.max(bounds.outWidth, bounds.outHeight);
                    }
                }
            }
        }

        if (path != null) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, and
            // decodeFile then returns null, which recycleBitmap accepts. If the file cannot be
            // decoded, both sizes are -1 and the method returns -1.
            decodeOptions.inJustDecodeBounds = true;
            Bitmap tempBitmap = BitmapFactory.decodeFile(path, decodeOptions);
            decodeOptions.inJustDecodeBounds = false;
            int width = decodeOptions.outWidth;
            int height = decodeOptions.outHeight;
            recycleBitmap(tempBitmap);
            return width > height ? width : height;
        }
        return -1;
    }

    private void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so this can be called on whatever the
        // field holds.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    protected void onBeforeInit() {
    }

    void resetBottomSelection() {
        findViewById(R.id.color_splash_original_linear).setSelected(false);
        findViewById(R.id.color_splash_gray_Linear).setSelected(false);
        findViewById(R.id.color_splash_recolor_linear).setSelected(false);
        findViewById(R.id.color_splash_moveControl_linear).setSelected(false);
        // Move mode is turned off on the flag and on the view together, so the two never disagree
        // after a mode change.
        moveMode = false;
        colorSplashView.setMoveMode(moveMode);
    }

    void resetPaintStyleSelection() {
        findViewById(R.id.color_splash_paint_style1).setSelected(false);
        findViewById(R.id.color_splash_paint_style2).setSelected(false);
        findViewById(R.id.color_splash_paint_style3).setSelected(false);
        findViewById(R.id.color_splash_paint_style4).setSelected(false);
    }

    public boolean canShowAdBanner(LinearLayout adBannerCell) {
        return true;
    }

    void setSourceBitmap(Bitmap bitmap) {
        // The dialog shown at the end of onCreate is dismissed even when the bitmap is null or
        // recycled; the view gets only a live bitmap, and only once it exists.
        dismissProcessDialog();
        sourceBitmap = bitmap;
        if (sourceBitmap != null && !sourceBitmap.isRecycled() && colorSplashView != null)
            colorSplashView.setSrcBitmap(sourceBitmap);
    }

    /**
     * OK hands the result here: it is saved and opens in the share screen, as the other editors'
     * results do.
     */
    public void onBitmapLoaded(Bitmap bitmap) {
        // The bitmap is saved as JPEG into the app's pictures folder; the saved content Uri then
        // goes to ShareActivity as a string under the "uri" extra.
        ImageSaver.save(this, bitmap, BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
            @Override
            public void onSaveDone(String path, Uri uri) {
                startActivity(new Intent(ColorSplashActivity.this, ShareActivity.class).putExtra("uri", uri.toString()));
            }
        });
    }

    /**
     * Returns the matching MediaStore row as a media item, or null when no row matches or any step
     * throws, a null cursor included; the cursor is closed in every case.
     */
    public BMImageMediaItem queryImageById(int imageId) {
        BMImageMediaItem mediaItem = null;
        Cursor cursor = null;

        try {
            ContentResolver resolver = getContentResolver();
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.ORIENTATION,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_MODIFIED
            };
            StringBuffer where = new StringBuffer()
                    .append("(").append(MediaStore.Images.Media._ID).append(" = ").append(imageId + "").append(")");
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where.toString(), null, null);

            if (cursor.moveToFirst()) {
                int idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                // The bucket columns use getColumnIndex, which gives -1 instead of throwing; the
                // other four columns must exist, or the exception ends in the catch with a null
                // result.
                int bucketCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int dateAddedCol = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED);
                int orientCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

                mediaItem = new BMImageMediaItem();
                mediaItem.setId(cursor.getString(idCol));
                mediaItem.setBucketId(cursor.getString(bucketCol));
                mediaItem.setBucketDisplayName(cursor.getString(bucketNameCol));
                mediaItem.setPath(cursor.getString(dataCol));
                mediaItem.setDateAdded(cursor.getLong(dateAddedCol));
                mediaItem.setOrientation(cursor.getInt(orientCol));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ColorPhoto", "Read images db failed" + e.getMessage());
            mediaItem = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mediaItem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 273 makes this screen run its back button and then close with the slide-out
        // animation; any other result is ignored.
        if (resultCode == 273) {
            findViewById(R.id.color_splash_back_container).performClick();
            overridePendingTransition(R.anim.activity_move_in_left, R.anim.activity_move_out_right);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cp_lib_activity_color_splash);

        imageUri = (Uri) getIntent().getParcelableExtra("SelectPicturePath");
        if (imageUri != null) {
            int imgSize = decodeImageSize(imageUri);
            if (imgSize != -1) {
                // The load size is clamped to 200 to 1200 px, or 200 to 960 px on devices not
                // flagged as high memory. On such a device a 4000 px photo loads at 960, a 150 px
                // one at 200, and an 800 px one unchanged.
                if (imgSize > 1200) {
                    if (ColorPhotoApplication.highMemoryDevice) {
                        imgSize = 1200;
                    } else {
                        imgSize = 960;
                    }
                } else if (imgSize < 200) {
                    imgSize = 200;
                }
                AsyncBitmapLoader.loadBitmap(this, imageUri, imgSize, new BitmapCallback(this));
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
                // finish does not stop onCreate, so the layout below is still built and the dialog
                // still shown.
                finish();
            }
        }

        // onBeforeInit is empty here and runs before setupLayout, so an override runs before any
        // view is wired.
        onBeforeInit();
        this.setupLayout();
        showProcessDialog();
    }

    @Override
    protected void onDestroy() {
        // The view is released before the source bitmap is recycled.
        ColorPhotoApplication.setSharedBitmap(null);
        previewBitmap = null;
        if (colorSplashView != null) {
            colorSplashView.release(true);
        }
        recycleBitmap(sourceBitmap);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overridePendingTransition(R.anim.activity_move_in_left, R.anim.activity_move_out_right);
            onBackAction();
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void hidePaintBar() {
        // The color bar slides down by 110dp over 200 ms, and RemoveViewAnimationListener is told
        // when the animation ends.
        int height = DisplayUtil.dip2px(this, 110.0f);
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) height);
        anim.setDuration(200);
        anim.setAnimationListener(new RemoveViewAnimationListener(this));
        colorBar.startAnimation(anim);
    }

    /**
     * Back, the key or the button, leaves the editor.
     */
    public void onBackAction() {
        finish();
    }
}
