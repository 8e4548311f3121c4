/*
 * Hosts the makeup editor for one photo: it turns an incoming image uri into a file path where it
 * can, reads the image size with rotation taken into account, loads a scaled bitmap asynchronously
 * and shows it in the size view. Tool buttons put one tool bar or the sticker panel into the bar
 * container, and clearBars closes the previous one first. Bitmaps come back through onBitmapReady,
 * which rescales the tracked output size. Saving draws the size view's bitmap and the text overlay
 * into currentBitmap and hands it to ImageSaver, with a flag that blocks repeat saves until the
 * activity resumes. The back button and back key log an event and show the native ad dialog.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;

import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.activity.LoadingDialogFragment;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.image.BitmapLoader;
import org.galmerix.lib.image.OrientationUtil;
import org.galmerix.lib.media.BMMediaItemRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.bodyshaper.BodyShaperBar;
import photogrid.photoeditor.makeupsticker.markers.Flag;
import photogrid.photoeditor.makeupsticker.mupstickerui.MupStickerView;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.square.BitmapListener;
import photogrid.photoeditor.makeupsticker.square.makeup.MakeupBeautyBar;
import photogrid.photoeditor.makeupsticker.square.slimbody.SlimBodyBar;
import photogrid.photoeditor.makeupsticker.square.stretch.StretchBar;
import photogrid.photoeditor.makeupsticker.view.CompletionCallback;
import photogrid.photoeditor.makeupsticker.view.SizeViewRename;
import photogrid.photoeditor.makeupsticker.widget.label.InstaTextView2;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * The stretch, slim-body and body-shaper bars are given this activity through
 * setBarViewControlListener, and bitmaps and cancels arrive in onBitmapReady and onCancel.
 */
public class MakeUpActivity extends HostActivity implements BitmapListener, Flag {
    /**
     * Result code that, when it reaches onActivityResult, closes the editor and returns to
     * MainActivityA.
     */
    private static final int RESULT_BACK_HOME = 273;
    /**
     * Request code used when starting ShareActivity; onActivityResult branches on the result code
     * only.
     */
    private static final int REQUEST_SHARE = 272;
    SizeViewRename sizeView;
    private FrameLayout toolsLayout;
    private FrameLayout barContainer;
    private BMStickerCanvasView stickerCanvasView;
    InstaTextView2 textView;

    /**
     * Uri of the photo being edited; resolveDocumentUri may replace it with a file uri before
     * loading.
     */
    private Uri imageUri;
    /**
     * Output size in pixels used by composeResult: first the rotation-corrected size from
     * readImageSize, then reset from the first loaded bitmap and rescaled whenever a bitmap of
     * another size arrives.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Bitmap the tools are built on; each new bitmap from onBitmapReady replaces it and the old
     * one is recycled.
     */
    private Bitmap sourceBitmap;
    /**
     * Composed result from composeResult that saveImage writes; it is recycled before each new
     * composition and in onDestroy.
     */
    Bitmap currentBitmap;
    Uri resultUri;

    private MupStickerView stickerView;
    private StretchBar stretchBar;
    private SlimBodyBar slimBodyBar;
    private BodyShaperBar bodyShaperBar;
    private MakeupBeautyBar makeupBeautyBar;

    FrameLayout toolbarContainer;
    View stretchButton;
    View slimBodyButton;
    View bodyShaperButton;
    View stickerButton;
    View makeupBeautyButton;
    /**
     * Ratio from sizeView.getFullScale(), used in updateLayout to convert between canvas width and
     * height.
     */
    private float fullScale;
    /**
     * Size in pixels that updateLayout gives the size view's height; in the portrait branch it is
     * also the canvas height.
     */
    private int displayWidth = 0;
    Handler  handler = new Handler();
    /**
     * Extra read from the launching intent; runFunctionDelayed acts only when it is non-empty.
     */
    String functionName;
    boolean ready = false;

    BMWBRes whiteBalanceRes;

    boolean paused = false;

    NativeAdDialog adHelper;
    LoadingDialogFragment dialogFragment;

    /**
     * Set by saveImage and cleared only in onResume, so a second save tap before the activity
     * resumes does nothing.
     */
    private boolean saving = false;
    AdInfo interstitialAd;
    AdInfo bannerAd;

    /**
     * The top-bar back button takes the same exit path as the back key when no sticker panel is
     * open.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            exitEditor();
        }
    }

    class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            EventLogger.logEvent(MakeUpActivity.this, "makeup_save");
            // The result is composed first so saveImage writes the current edits together with the
            // text overlay.
            composeResult();
            saveImage(false);
        }
    }

    class StretchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // clearBars removes every bar and nulls its field, so the null check below always
            // passes and each tap builds a fresh StretchBar on the current source bitmap.
            clearBars();

            if (stretchBar == null) {
                stretchBar = new StretchBar(MakeUpActivity.this, sourceBitmap);
                stretchBar.setBarViewControlListener(MakeUpActivity.this);
                barContainer.addView(stretchBar);
                // The bar is sized to the whole screen only after addView, when it has layout
                // params to change.
                stretchBar.getLayoutParams().height = DisplayUtil.getScreenHeight(MakeUpActivity.this);
                stretchBar.getLayoutParams().width = DisplayUtil.getScreenWidth(MakeUpActivity.this);
            }
        }
    }

    class SlimBodyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // As with stretch, the field was just nulled, so a new SlimBodyBar is always created
            // from sourceBitmap.
            clearBars();

            if (slimBodyBar == null) {
                slimBodyBar = new SlimBodyBar(MakeUpActivity.this, sourceBitmap);
                slimBodyBar.setBarViewControlListener(MakeUpActivity.this);
                barContainer.addView(slimBodyBar);
                slimBodyBar.getLayoutParams().height = DisplayUtil.getScreenHeight(MakeUpActivity.this);
                slimBodyBar.getLayoutParams().width = DisplayUtil.getScreenWidth(MakeUpActivity.this);
            }
        }
    }

    class BodyShaperClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The field was just nulled by clearBars, so every tap creates a new BodyShaperBar on
            // the current source bitmap.
            clearBars();

            if (bodyShaperBar == null) {
                bodyShaperBar = new BodyShaperBar(MakeUpActivity.this,
                        sourceBitmap);
                bodyShaperBar.setBarViewControlListener(MakeUpActivity.this);
                barContainer.addView(bodyShaperBar);
                bodyShaperBar.getLayoutParams().height = DisplayUtil.getScreenHeight(MakeUpActivity.this);
                bodyShaperBar.getLayoutParams().width = DisplayUtil.getScreenWidth(MakeUpActivity.this);
            }

        }
    }

    class StickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Passes true as the auto-download flag; showStickerView also closes any open bar.
            showStickerView(true);
        }
    }

    class MakeupBeautyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearBars();

            if (makeupBeautyBar == null) {
                makeupBeautyBar = new MakeupBeautyBar(MakeUpActivity.this);
                // Unlike the body tools, this bar gets no bitmap and no control listener, and its
                // size comes from its default layout params; level changes go to
                // MakeupBeautyLevelListener.
                makeupBeautyBar.setOnMakeupBeautyLevelListenner(new MakeupBeautyLevelListener(MakeUpActivity.this));
                barContainer.addView(makeupBeautyBar);
            }
        }
    }

    private void hideToolsLayer() {
        toolsLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the image to save: a fresh bitmap of imageWidth by imageHeight from the size view,
     * with the text layer drawn over it. If the source check fails only a toast is shown; if the
     * size view returns null, currentBitmap is left null.
     */
    final void composeResult() {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT).show();
            return;
        }

        // The previous composition is recycled before being replaced, so only one result bitmap is
        // held at a time.
        recycleBitmap(currentBitmap);
        currentBitmap = sizeView.getSizeBitmap(imageWidth, imageHeight);
        if (currentBitmap == null) {
            Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT).show();
            return;
        }
        Canvas canvas = new Canvas(currentBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        Bitmap bitmap = textView.getResultBitmap();
        if (bitmap != null) {
            // The text layer is stretched from its own size to the whole result, so a 1080 by 1440
            // overlay on a 2160 by 2880 result is drawn at twice its size.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0.0F, 0.0F, (float) (currentBitmap.getWidth()), currentBitmap.getHeight()), null);
            // The overlay is recycled right after drawing; composeResult fetches it again on each
            // call.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Closes whatever tool is open: removes all views from the bar container, recycles the sticker
     * panel and drops the bar fields so the next tool tap builds a new bar. It runs before opening
     * any tool, after each valid bitmap, on cancel and on back.
     */
    final void clearBars() {
        barContainer.removeAllViews();
        if (stickerView != null) {
            stickerView.recycle();
            stickerView = null;
        }
        if (stretchBar != null) {
            stretchBar = null;
        }

        if (slimBodyBar != null) {
            slimBodyBar = null;
        }

        if (bodyShaperBar != null) {
            bodyShaperBar = null;
        }

        if (makeupBeautyBar != null) {
            makeupBeautyBar = null;
        }
    }

    final void showToolsLayer() {
        toolsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the size view and the sticker canvas to the space left below the toolbars. The
     * reserved height is 64 dp, or 114 dp when the tools layer is visible, plus 50 dp when the
     * toolbar container is visible, plus a further 30 px.
     */
    final void updateLayout() {
        if (sizeView == null) {
            return;
        }

        fullScale = sizeView.getFullScale();

        int screenWidth = DisplayUtil.getScreenWidth(this);
        int imageViewTopToolbarHeight = 64;
        if (findViewById(R.id.tools).getVisibility() == View.VISIBLE) {
            imageViewTopToolbarHeight = 114;
        }
        if (toolbarContainer.getVisibility() == View.VISIBLE) {
            imageViewTopToolbarHeight += 50;
        }

        int screenHeight = DisplayUtil.getScreenHeight(this) - DisplayUtil.dpToPx(this, imageViewTopToolbarHeight) - 30;
        // Portrait: with a 1080 px screen and fullScale 1.5 the target is 1620; if only 1500 px
        // are free, displayWidth becomes 1500 and the canvas is 1500 / 1.5 = 1000 wide by 1500
        // high.
        if (imageHeight > imageWidth) {
            int targetHeight = (int) (screenWidth * this.fullScale);
            if (targetHeight > screenHeight) {
                this.displayWidth = screenHeight;
                findViewById(R.id.sizeView).getLayoutParams().height = this.displayWidth;
            } else {
                this.displayWidth = targetHeight;
                findViewById(R.id.sizeView).getLayoutParams().height = this.displayWidth;
            }
            int topAddHeight = (screenHeight - this.displayWidth) / 2 + 15;
            Log.e("TAG", screenHeight + "  " + this.displayWidth);
            Log.e("TAG", findViewById(R.id.sizeView).getLayoutParams().height + "    " + findViewById(R.id.sizeView).getTop() + "   " + this.displayWidth + topAddHeight);
            findViewById(R.id.sizeView).requestLayout();
            this.stickerCanvasView.getLayoutParams().width = (int) (this.displayWidth / this.fullScale);
            this.stickerCanvasView.getLayoutParams().height = this.displayWidth;
        } else {
            // Landscape or square: the view takes the full screen width and the canvas height is
            // width / fullScale, so 1080 with fullScale 1.5 gives 720.
            int canvasHeight = (int) (screenWidth / this.fullScale);
            this.displayWidth = screenWidth;
            findViewById(R.id.sizeView).getLayoutParams().height = screenWidth;
            int topAddHeight = (screenHeight - canvasHeight) / 2;
            findViewById(R.id.sizeView).requestLayout();
            this.stickerCanvasView.getLayoutParams().width = screenWidth;
            this.stickerCanvasView.getLayoutParams().height = canvasHeight;
        }
        this.stickerCanvasView.invalidate();
    }

    /**
     * Shows the native ad dialog if initAds has created it.
     */
    private void releaseAdHelper() {
        if (adHelper != null) {
            adHelper.show();
        }
    }

    final void runFunctionDelayed() {
        // When the intent named a function, posts StickerTabRefresher after 500 ms on a new
        // Handler bound to the calling thread's looper.
        if (!TextUtils.isEmpty(functionName)) {
            Handler handler = new Handler();
            handler.postDelayed(new StickerTabRefresher(this), 500);
        }
    }

    /**
     * Turns a content or document uri into a file uri by looking up its _data path. Below API 19,
     * or for document uris from other providers, it does nothing. If a lookup returns null, new
     * File(null) throws, the assignment is skipped and the catch in onCreate keeps the original
     * uri.
     */
    private void resolveDocumentUri() {
        String filePath;
        if (Build.VERSION.SDK_INT >= 19) {
            if (DocumentsContract.isDocumentUri(this, imageUri)) {
                String docId = DocumentsContract.getDocumentId(imageUri);
                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    // For a media document the id follows the colon, so a document id of image:42
                    // gives the selection _id=42.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    filePath = queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    this.imageUri = Uri.fromFile(new File(filePath));
                } else {
                    if (!"com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                        return;
                    }
                    // Download document ids are parsed as a long and appended to the public
                    // downloads uri; a non-numeric id throws NumberFormatException.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = queryFilePath(contentUri, null);
                    this.imageUri = Uri.fromFile(new File(filePath));
                }
            } else {
                if (!"content".equalsIgnoreCase(imageUri.getScheme())) {
                    return;
                }
                // Any other content uri is queried directly for its path.
                filePath = queryFilePath(imageUri, null);
                this.imageUri = Uri.fromFile(new File(filePath));
            }
        }

    }

    /**
     * Returns the displayed size of the image, swapping width and height when the photo is turned
     * by 90 or 270 degrees, or -1 by -1 when no size can be read.
     */
    private ImageSize readImageSize(Uri uri) {
        String filePath = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (scheme.equalsIgnoreCase("file")) {
                    filePath = uri.getPath();
                } else if (scheme.equalsIgnoreCase("content")) {
                    // the media id is the last path segment of the content uri
                    String path = uri.toString();
                    int index = -1;
                    int j = 0;
                    while (true) {
                        // The loop leaves index at the last match of the searched character, or -1
                        // when there is none.
                        int k = path.indexOf(47, j);
                        if (k < 0) {
                            break;
                        }
                        index = k;
                        j = k + 1;
                    }

                    if (index != -1) {
                        String id = path.substring(index + 1);

                        try {
                            // A non-numeric last segment fails parseInt. The exception is printed
                            // and filePath stays null, so the size is read from the stream.
                            BMMediaItemRes mediaItemRes = queryImageById(Integer.parseInt(id));
                            if (mediaItemRes != null) {
                                filePath = mediaItemRes.getPath();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (filePath == null) {
                        // Without a file path the bounds come from the stream through
                        // BitmapUtil.readBounds, and no rotation is applied.
                        BitmapFactory.Options bounds = BitmapUtil.readBounds(this, uri);
                        return new ImageSize(bounds.outWidth, bounds.outHeight);
                    }
                }
            }
        }
        if (filePath != null) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set only the dimensions are decoded and decodeFile returns
            // null, which recycleBitmap skips.
            Bitmap bmp = BitmapFactory.decodeFile(filePath, bitmapOptions);
            bitmapOptions.inJustDecodeBounds = false;
            int width = bitmapOptions.outWidth;
            int height = bitmapOptions.outHeight;
            recycleBitmap(bmp);
            // -1 means no orientation was read; exceptions from every lookup are swallowed and
            // leave it at -1, so the size is not swapped.
            int orientation = -1;
            String scheme = uri.getScheme();
            if (scheme != null) {
                int degree;
                ExifInterface exif;
                if (scheme.equalsIgnoreCase("file")) {
                    try {
                        exif = new ExifInterface(uri.getPath());
                        degree = exif.getAttributeInt("Orientation", 1);
                        orientation = OrientationUtil.exifToDegrees(degree);
                    } catch (Exception ex) {
                        ;
                    }
                } else if (scheme.equalsIgnoreCase("content")) {
                    try {
                        // For content uris the media store orientation is tried first, falling
                        // back to the EXIF data at the real path.
                        orientation = OrientationUtil.getOrientationFromMediaStore(this, uri);
                    } catch (Exception ex) {
                        try {
                            String fullPath = OrientationUtil.getRealPath(this, uri);
                            exif = new ExifInterface(fullPath);
                            degree = exif.getAttributeInt("Orientation", 1);
                            orientation = OrientationUtil.exifToDegrees(degree);
                        } catch (Exception ex2) {
                            ;
                        }
                    }
                }
            }

            // rotated by 90 or 270 degrees: width and height swap
            if (orientation == -1 || orientation == 0 || orientation == 180) {
                return new ImageSize(width, height);
            }
            // A 4000 by 3000 photo with orientation 90 is reported as 3000 by 4000.
            return new ImageSize(height, width);
        }
        return new ImageSize(-1, -1);
    }

    /**
     * Reads the size, then loads the bitmap asynchronously with a clamped maximum width; the
     * result is delivered to MakeUpBitmapListener.
     */
    private void loadImage(Uri uri, boolean showMessage) {
        ImageSize size = readImageSize(uri);
        int maxWidth = size.getWidth();
        imageWidth = size.getWidth();
        imageHeight = size.getHeight();
        if (maxWidth != -1) {
            // Clamp examples: a 4000 px wide image is requested at 1200 on a high-memory device
            // and 960 otherwise, a 150 px image at 200, and an 800 px image stays at 800.
            if (maxWidth > 1200) {
                maxWidth = PhotoMakerupApplication.highMemoryDevice ? 1200 : 960;
            } else if (maxWidth < 200) {
                maxWidth = 200;
            }
            BitmapLoader.loadAsync(this, uri, maxWidth, new MakeUpBitmapListener(this));
        } else if (showMessage) {
            Toast.makeText(this, getResources().getString(R.string.unknowpicturepath), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, SinglePhotoSelectorActivity.class);
            intent.putExtra("isShowIndex", false);
            intent.putExtra("Mode", 1);
            startActivity(intent);
            finish();
        }
    }

    void shareImage(Uri uri) {
        if (uri != null) {
            // ShareActivity receives the uri as a string; a null uri starts nothing.
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("uri", uri.toString());
            startActivityForResult(intent, REQUEST_SHARE);
        }
    }

    private void recycleBitmap(Bitmap bmp) {
        // Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap
        // does nothing the second time.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    void showStickerView(boolean autoDownload) {
        // clearBars nulls stickerView, so the else branch always runs: a new sticker panel is
        // added, and the text and tools layers stay hidden until the back key restores them.
        clearBars();

        if (stickerView != null) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            stickerView = new MupStickerView(this, autoDownload);
            textView.setVisibility(View.INVISIBLE);
            hideToolsLayer();
            barContainer.addView(stickerView);
            stickerView.setOnStickerNewChooseListener(new MakeUpListener(this));
        }
    }

    /**
     * Width and height pair; -1 in both means the size is unknown.
     */
    public class ImageSize {
        int width;
        int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Saves currentBitmap as JPEG to the app's pictures directory and passes the share flag to
     * SaveImageListener. Call composeResult first, as SaveClickListener does, or an older
     * composition is saved.
     */
    final void saveImage(boolean share) {
        if (saving) {
            return;
        }
        saving = true;
        ImageSaver.save(this, currentBitmap, BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveImageListener(this, share));
    }

    /**
     * Starts loading an interstitial ad and prepares the native ad dialog, whose close is handled
     * by MakeUpAdCloseListener.
     */
    public void initAds() {
        AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_AD_PLACEMENT_ID", new MakeUpInterstitialListener(this));
        adHelper = new NativeAdDialog(this);
        adHelper.setListener(new MakeUpAdCloseListener(this));
    }

    protected void initTracking() {
        try {
            // Loads a second ad placement with MakeUpRewardListener; any exception is printed and
            // ignored so onCreate carries on.
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_AD_PLACEMENT_ID", new MakeUpRewardListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the back event and shows the native ad dialog; this method itself does not finish the
     * activity.
     */
    public void exitEditor() {
        EventLogger.logEvent(this, "makeup_back");
        releaseAdHelper();
    }

    /**
     * Removes any existing loading dialog, then creates a new one with the text Showing ads... and
     * shows it; exceptions from the fragment manager are swallowed.
     */
    public void showAdDialog() {
        try {
            if (dialogFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.remove(dialogFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                dialogFragment = null;
            }

            if (dialogFragment == null) {
                dialogFragment = new LoadingDialogFragment();
                dialogFragment.setMode(0);
                Bundle args = new Bundle();
                args.putString("text", "Showing ads...");
                dialogFragment.setArguments(args);
            }
            dialogFragment.show(getSupportFragmentManager(), "Showing ads...");
        } catch (Exception ex) {
        }
    }

    /**
     * Dismisses the loading dialog allowing state loss, removes it in a transaction and clears the
     * field; with no dialog it does nothing.
     */
    public void hideAdDialog() {
        try {
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                if (dialogFragment != null && transaction != null) {
                    transaction.remove(dialogFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                dialogFragment = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the _data column of the first row matching where, or null when the query gives no
     * cursor or no rows; a non-null cursor is closed in every case.
     */
    public String queryFilePath(Uri uri, String where) {
        String filePath = null;
        Cursor cursor = getContentResolver().query(uri, null, where, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    @Override
    public void onBitmapReady(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            if (bmp != sourceBitmap) {
                if (sizeView != null) {
                    sizeView.setPictureImageBitmap(bmp, false);
                    sizeView.setCompletionCallback((CompletionCallback) null);
                }

                if (sourceBitmap == null) {
                    sourceBitmap = bmp;
                    imageWidth = sourceBitmap.getWidth();
                    imageHeight = sourceBitmap.getHeight();

                    // Zero or negative sizes are raised to 1 so the output size is never empty.
                    if (imageWidth <= 0) {
                        imageWidth = 1;
                    }
                    if (imageHeight <= 0) {
                        imageHeight = 1;
                    }
                }

                // Example: source 960 by 1280 with output 960 by 1280, and a new bitmap of 480 by
                // 640, gives scale 0.5 and an output of 480 by 640. On the first bitmap both
                // scales are 1.
                float scaleX = (float) bmp.getWidth() / (float) sourceBitmap.getWidth();
                float scaleY = (float) bmp.getHeight() / (float) sourceBitmap.getHeight();
                imageWidth = (int) (imageWidth * scaleX);
                imageHeight = (int) (imageHeight * scaleY);

                if (sourceBitmap != bmp) {
                    recycleBitmap(sourceBitmap);
                }
                sourceBitmap = bmp;
                updateLayout();
            }

            // Any valid bitmap, even the current source again, closes the open tool.
            clearBars();
        } else {
            Toast.makeText(this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    void setBitmap(Bitmap bm) {
        // Sets sourceBitmap directly, leaving imageWidth and imageHeight as they are, and shows it
        // in the size view if it is usable.
        sourceBitmap = bm;
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sizeView.setPictureImageBitmap(sourceBitmap);
        }
    }

    /**
     * Looks up one image row by id, so id 42 gives the selection (_id = 42). Returns null when no
     * row matches or on any error, including a missing required column or a null cursor.
     */
    public BMImageMediaItem queryImageById(int id) {
        Cursor cursor = null;
        BMImageMediaItem mediaItem = null;
        try {
            ContentResolver cr = PhotoMakerupApplication.getAppContext().getContentResolver();
            String[] IMAGE_PROJECTION = {"_id", "_data", "datetaken", "bucket_id", "bucket_display_name", "orientation", "_size", "date_added", "date_modified"};
            StringBuffer queryString = new StringBuffer();
            queryString.append("(").append("_id").append(" = ").append(id + "").append(")");
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, queryString.toString(), null, null);
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int bbId = cursor.getColumnIndex("bucket_id");
                int bbName = cursor.getColumnIndex("bucket_display_name");
                int pathIndex = cursor.getColumnIndexOrThrow("_data");
                int addIndex = cursor.getColumnIndexOrThrow("date_added");
                int oriIndex = cursor.getColumnIndexOrThrow("orientation");
                mediaItem = new BMImageMediaItem();
                mediaItem.setId(cursor.getString(idIndex));
                mediaItem.setBucketId(cursor.getString(bbId));
                mediaItem.setBucketDisplayName(cursor.getString(bbName));
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setDateAdded(cursor.getLong(addIndex));
                mediaItem.setOrientation(cursor.getInt(oriIndex));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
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

        // These two result codes only reload an open sticker panel.
        if (resultCode == 1638 || resultCode == 1641) {
            if (stickerView != null) {
                stickerView.setNormalShow(false);
                stickerView.reload();
            }
        } else {
            // This branch compares the result code with RESULT_BACK_HOME. On a match the editor
            // closes and returns to MainActivityA.
            if (resultCode == RESULT_BACK_HOME) {
                finish();

                Intent intent = new Intent();
                intent.setClass(this, MainActivityA.class);
                // Activities above an existing MainActivityA are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("backhome", true);
                startActivity(intent);
            }
        }
        // super is called for every result, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        // A cancel from a tool closes every open tool.
        clearBars();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_makeup_editor);
        // Views are set up first, since loading and layout use sizeView and the containers.
        initViews();
        initAds();
        initTracking();

        Intent intent = getIntent();
        // The image uri comes from the SelectPicturePath2 extra, then the uri extra, then the
        // intent data; the first non-null wins.
        imageUri = (Uri) intent.getParcelableExtra("SelectPicturePath2");
        if (imageUri == null) {
            imageUri = (Uri) intent.getParcelableExtra("uri");
        }

        if (imageUri == null) {
            imageUri = intent.getData();
        }

        if (imageUri != null) {
            try {
                // Failures during resolution are ignored, leaving imageUri as it came in.
                resolveDocumentUri();
            } catch (Exception ex) {

            }
            // With showMessage true, an unreadable size sends the user back to the photo selector.
            loadImage(imageUri, true);
        }
        // Stored for runFunctionDelayed.
        functionName = intent.getStringExtra("function_name");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the composed result is recycled here.
        recycleBitmap(currentBitmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open sticker panel and restores the text and tools layers; otherwise it
        // takes the exit path. Returning true consumes the key, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stickerView != null) {
                clearBars();
                textView.setVisibility(View.VISIBLE);
                toolsLayout.setVisibility(View.VISIBLE);
            } else {
                exitEditor();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the save guard, for example after returning from ShareActivity, so saving works
        // again.
        saving = false;
    }


    /**
     * Finds and wires the views, so it must run after setContentView.
     */
    void initViews() {
        toolsLayout = (FrameLayout) findViewById(R.id.tools);

        findViewById(R.id.topbar_btn_back).setOnClickListener(new BackClickListener());
        findViewById(R.id.topbar_btn_save).setOnClickListener(new SaveClickListener());

        toolbarContainer = (FrameLayout) findViewById(R.id.barContainer);
        stretchButton = findViewById(R.id.stretchLayout);
        stretchButton.setOnClickListener(new StretchClickListener());
        slimBodyButton = findViewById(R.id.slimBodyLayout);
        slimBodyButton.setOnClickListener(new SlimBodyClickListener());
        bodyShaperButton = findViewById(R.id.bodyShaperLayout);
        bodyShaperButton.setOnClickListener(new BodyShaperClickListener());
        stickerButton = findViewById(R.id.stickerLayout);
        stickerButton.setOnClickListener(new StickerClickListener());
        makeupBeautyButton = findViewById(R.id.makeupBeautyLayout);
        makeupBeautyButton.setOnClickListener(new MakeupBeautyClickListener());
        stickerCanvasView = (BMStickerCanvasView) findViewById(R.id.stickerCanvasView);
        stickerCanvasView.setup();
        textView = (InstaTextView2) findViewById(R.id.StickerTextView);
        sizeView = (SizeViewRename) findViewById(R.id.sizeView);
        // The size view allows rotation and scaling but has touch locked and its background
        // hidden.
        sizeView.setSizeRotationEnable(true);
        sizeView.setSizeScaleEnable(true);
        sizeView.setDefaultBackground();
        sizeView.setLockTouch(true);
        sizeView.setBackGroundVisibility(false);
        if (sizeView != null) {
            // Links the canvas and the text sticker view both ways so each can call the other.
            BMShowTextStickerView isShowTextStickerView = (ISShowTextStickerView) textView.getShowTextView();
            stickerCanvasView.setStickerCallBack(isShowTextStickerView);
            isShowTextStickerView.setStickerCanvasView(stickerCanvasView);
        }
        barContainer = (FrameLayout) findViewById(R.id.customBarContainer);
        // The sticker canvas starts hidden.
        stickerCanvasView.setVisibility(View.INVISIBLE);
    }
}
