/*
 * Share screen for the image whose uri arrives in the "uri" extra. onCreate checks the extra,
 * initViews wires the buttons and preview, and onResume reports stats to the record directory made
 * in onCreate. BackSaveAdHelper.adShown picks the layout: either a square preview with QQ and
 * Weibo buttons, or a thumbnail with Instagram and Facebook buttons and a tap-to-enlarge photo.
 * The enlarge and shrink animations share fitScale and fitOffset, which fitImageToView computes on
 * first use, and compareActive records which state is shown.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.media.BitmapDecoder;
import org.galmerix.lib.media.share.apps.FacebookShare;
import org.galmerix.lib.media.share.apps.InstagramShare;
import org.galmerix.lib.media.share.apps.IntentShare;
import org.galmerix.lib.media.share.apps.ShareTextProvider;
import org.galmerix.lib.media.share.apps.TwitterShare;
import org.galmerix.lib.media.share.apps.WeiboShare;
import org.galmerix.lib.social.SharePackages;
import org.galmerix.lib.stats.StatsHelper;
import org.galmerix.lib.util.DisplayUtil;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.markers.Marker;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;
import photogrid.photoeditor.makeupsticker.rate.RateHelper;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

public class ShareActivity extends HostActivity implements Marker {
    /**
     * Parsed from the "uri" extra in onCreate and passed to every decode and share call.
     */
    private Uri imageUri;
    /**
     * Size handed to BitmapDecoder. initViews starts it at 2000, and in the ad layout lowers it to
     * the screen width minus 180 dp; fitImageToView also decodes at this size.
     */
    int imageSize;
    int paddingPx;
    private ImageView photoView;
    private ImageView previewView;
    /**
     * Holds whichever bitmap was decoded last: the ad preview, the 160 px thumbnail or the full
     * image from fitImageToView. onDestroy recycles it.
     */
    private Bitmap bitmap;
    private View compareView;
    /**
     * Pivot of both scale animations, in photoView coordinates. It stays null until fitImageToView
     * first runs, and the animate methods test it to compute it lazily.
     */
    private float[] fitOffset;
    private float fitScale;
    private ViewGroup containerLayout;
    /**
     * True while the photo is shown enlarged; the share buttons check it so they can shrink the
     * photo back before sharing.
     */
    boolean compareActive = false;
    boolean isFirstLaunch = true;
    private String recordPath="";

    /**
     * Shrinks the enlarged photo: it hides the compare overlay and the photo, then scales from
     * fitScale back to 1 around fitOffset over 300 ms. No fill-after is set, so the end frame is
     * not held.
     */
    final void animateToFit() {
        compareView.setVisibility(View.GONE);
        photoView.setVisibility(View.INVISIBLE);
        // The first call computes the pivot and scale; this reads photoView's width, so the view
        // must already be laid out.
        if (fitOffset == null) {
            fitImageToView();
        }
        ScaleAnimation anim = new ScaleAnimation(
            fitScale, 1.0f, fitScale, 1.0f, fitOffset[0], fitOffset[1]);
        anim.setDuration(300);
        photoView.setAnimation(anim);
        anim.start();
        compareActive = false;
    }

    /**
     * Enlarges the photo from its layout size to fitScale around fitOffset. setFillAfter(true)
     * holds the enlarged frame after 300 ms, until animateToFit sets a new animation.
     */
    private void animateToOriginal() {
        compareView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (fitOffset == null) {
            fitImageToView();
        }
        ScaleAnimation anim = new ScaleAnimation(
            1.0f, fitScale, 1.0f, fitScale, fitOffset[0], fitOffset[1]);
        anim.setDuration(300);
        anim.setFillAfter(true);
        photoView.setAnimation(anim);
        anim.start();
    }

    // 计算缩放中心，使第一个点缩放后落在第二个点上
    private float[] solveTranslation(float[] target, float[] origin, float scale) {
        float[] rst = new float[2];
        // A scale of 1 cannot move a point, so the zero pivot is returned and no division by zero
        // occurs.
        if (scale != 1.0f) {
            // Scaling by s around pivot p maps x to p + s(x − p), and solving s·target + (1 − s)·p
            // = origin gives this formula. Example: target 0, origin 100 and s 3 give p = 100 / −2
            // = −50, and −50 + 3·50 = 100.
            rst[0] = (origin[0] - target[0] * scale) / (1 - scale);
            rst[1] = (origin[1] - target[1] * scale) / (1 - scale);
        }
        return rst;
    }

    /**
     * Decodes the full image, resizes the photo view to its aspect ratio, then derives fitScale
     * and fitOffset so the enlarged photo is centred on screen. Example: a 1080×1920 screen, view
     * width 540 and a 1000×2000 bitmap give a height of 1080, fitScale min(2, 1.78) = 1.78, and a
     * centred top-left at (60, 0) before the view's screen position is subtracted.
     */
    private void fitImageToView() {
        bitmap = BitmapDecoder.decode(this, imageUri, imageSize);
        // 计算photoView高
        // 设置ImageView为展示的图片大小
        int photoWidth = photoView.getWidth();
        int photoHeight = (int) (bitmap.getHeight() * 1.0f / bitmap.getWidth() * photoWidth);
        ViewGroup.LayoutParams photoViewLp = photoView.getLayoutParams();
        photoViewLp.height = photoHeight;
        photoView.setLayoutParams(photoViewLp);
        photoView.setImageBitmap(bitmap);
        float fitWidth = ScreenUtils.getScreenWidth(this);
        float fitHeight = ScreenUtils.getScreenHeight(this);
        // The local photoHeight is used instead of photoView.getHeight(), because the new layout
        // params apply only after the next layout pass.
        fitScale = Math.min(fitWidth / photoView.getWidth(), fitHeight / photoHeight);
        float targetOffsetX = Math.round((fitWidth - photoView.getWidth() * fitScale) * 0.5f);
        float targetOffsetY = Math.round((fitHeight - photoHeight * fitScale) * 0.5f);
        int[] originLocation = new int[2];
        photoView.getLocationOnScreen(originLocation);
        // ScaleAnimation measures its pivot from the view's own top-left, so the screen offset is
        // converted into view coordinates.
        targetOffsetX -= originLocation[0];
        targetOffsetY -= originLocation[1];
        // Target (0, 0) is the view's top-left corner, so the pivot is the point around which
        // scaling by fitScale carries that corner to the centred position.
        fitOffset = solveTranslation(new float[]{0, 0},
            new float[]{targetOffsetX, targetOffsetY},
            fitScale);
    }

    void logEvent(String tag) {
        EventLogger.logEvent(this, tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share);
        String path = getIntent().getStringExtra("uri");
        // A missing or empty "uri" extra closes the screen, and the return keeps Uri.parse and
        // initViews from running.
        if (imageUri == null && (path == null || path.equals(""))) {
            finish();
            return;
        }
        imageUri = Uri.parse(path);
        initViews();
        new RateHelper(false).showRateIfNeeded(this);

        // File.delete removes only an empty directory, so one with contents survives. mkdirs then
        // makes sure the directory exists, and recordPath is set either way.
        File recordPathFile = new File(Environment.getExternalStorageDirectory().getPath() +"/.photoeditor/rec_native");
        if(recordPathFile.exists()){
            recordPathFile.delete();
        }
        recordPathFile.mkdirs();
        recordPath = recordPathFile.getPath();
    }

    @Override
    protected void onDestroy() {
        // Views are cleared before the bitmap is recycled so that none draws a recycled bitmap.
        // The Throwable catch covers an early finish in onCreate, which leaves previewView and
        // photoView null.
        super.onDestroy();
        try {
            if (BackSaveAdHelper.adShown) {
                ((ImageView) findViewById(R.id.admobNative)).setImageBitmap(null);
            } else {
                previewView.setImageBitmap(null);
                photoView.setImageBitmap(null);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }


    @Override
    protected void onResume() {
        super.onResume();

        StatsHelper.setRecordPath(recordPath);
        StatsHelper.logEvent("android_SquareMaker",this);
        MobclickAgent.onResume(this);
    }

    // 初始化视图
    public void initViews() {
        // The home button starts disabled and ShareEnableButtonRunnable enables it 500 ms later,
        // so taps in the first half second do nothing.
        findViewById(R.id.shareHomeContainer).setEnabled(false);
        findViewById(R.id.backIconContainer).setOnClickListener(new BackClickListener());
        findViewById(R.id.shareHomeContainer).setOnClickListener(new HomeClickListener());
        findViewById(R.id.shareTwitterContainer).setOnClickListener(new ShareTwitterListener());
        findViewById(R.id.shareQQInstagramContainer).setOnClickListener(new ShareQqInstagramListener());
        findViewById(R.id.shareWeiboFacebookContainer).setOnClickListener(new ShareWeiboFacebookListener());
        findViewById(R.id.shareWhatsappContainer).setOnClickListener(new ShareWhatsappListener());
        findViewById(R.id.shareEmailContainer).setOnClickListener(new ShareEmailListener());
        findViewById(R.id.shareMoreContainer).setOnClickListener(new ShareMoreListener());

        new Handler().postDelayed(new ShareEnableButtonRunnable(this), 500);

        imageSize = 2000;
        paddingPx = DisplayUtil.dpToPx(this, 60);
        if (BackSaveAdHelper.adShown) {
            findViewById(R.id.shareContainer).setVisibility(View.GONE);
            findViewById(R.id.admobNative).setVisibility(View.VISIBLE);
            // Example: on a 1080 px wide screen where 180 dp is 540 px, adSize is 540, so the
            // image is decoded at 540 and shown in a 540×540 view.
            int adSize = DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 180);
            if (imageSize > adSize) {
                imageSize = adSize;
            }
            bitmap = BitmapDecoder.decode(this, imageUri, imageSize);
            findViewById(R.id.admobNative).getLayoutParams().height = imageSize;
            findViewById(R.id.admobNative).getLayoutParams().width = imageSize;
            ((ImageView) findViewById(R.id.admobNative)).setImageBitmap(bitmap);
            ((ImageView) findViewById(R.id.shareWeiboIcon)).setImageResource(R.drawable.dm);
            ((ImageView) findViewById(R.id.shareQQIcon)).setImageResource(R.drawable.dn);
            ((TextView) findViewById(R.id.shareWeiboTv)).setText(R.string.share_photo_view_weibo);
            ((TextView) findViewById(R.id.shareQQTv)).setText(R.string.share_photo_view_qqqzone);
        } else {
            // Only a 160 px thumbnail is decoded here; fitImageToView decodes the full image on
            // the first enlarge.
            bitmap = BitmapDecoder.decode(this, imageUri, 160);
            // 显示图片
            findViewById(R.id.shareContainer).setOnClickListener(new ToggleCompareListener());
            // Taps on the container toggle between enlarged and normal, while taps on the photo
            // itself only shrink it.
            photoView = (ImageView) findViewById(R.id.shareImageView);
            photoView.setOnClickListener(new ToggleAnimationListener());
            previewView = ((ImageView) findViewById(R.id.shareArtImageView));
            previewView.setImageBitmap(bitmap);
            DisplayUtil.setFullScreen(this);
        }
        compareView = findViewById(R.id.shareArtCompareLayout);
        compareView.setOnClickListener(new ShareCompareClickListener(this));

        containerLayout = (ViewGroup) findViewById(R.id.rootLayout);
    }

    /**
     * The first tap sets compareActive and enlarges the photo; the next tap calls animateToFit,
     * which clears the flag.
     */
    private class ToggleCompareListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (compareActive) {
                animateToFit();
                return;
            }
            compareActive = true;
            animateToOriginal();
        }
    }

    private class ToggleAnimationListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            animateToFit();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            logEvent("back");
            finish();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing main screen in the task forward and closes the
     * activities above it; this handler does not call finish itself.
     */
    private class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            logEvent("to_home");
            Intent homeIntent = new Intent();
            homeIntent.setClass(ShareActivity.this, MainActivityA.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
    }

    /**
     * Each share handler first shrinks the photo if it is enlarged, then logs a tag and hands
     * imageUri to a share helper.
     */
    private class ShareTwitterListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (compareActive) {
                animateToFit();
            }
            logEvent("share_to_twitter");
            TwitterShare.share(ShareActivity.this, SharePackages.TWITTER, "shareTwitter", ShareTextProvider.text(ShareActivity.this), imageUri);
        }
    }

    private class ShareQqInstagramListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (compareActive) {
                animateToFit();
            }
            // The same button shares to QQ in the ad layout and to Instagram otherwise, matching
            // the label swap in initViews.
            if (BackSaveAdHelper.adShown) {
                logEvent("share_to_qq");
                IntentShare.share(ShareActivity.this, SharePackages.QQ, imageUri);
            } else {
                logEvent("share_to_instagram");
                InstagramShare.share(ShareActivity.this, imageUri, false);
            }
        }
    }

    private class ShareWeiboFacebookListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (compareActive) {
                animateToFit();
            }
            if (BackSaveAdHelper.adShown) {
                logEvent("share_to_weibo");
                WeiboShare.share(ShareActivity.this, imageUri);
            } else {
                logEvent("share_to_facebook");
                FacebookShare.share(ShareActivity.this, imageUri);
            }
        }
    }

    private class ShareWhatsappListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (compareActive) {
                animateToFit();
            }
            logEvent("share_to_whatsapp");
            IntentShare.share(ShareActivity.this, SharePackages.WHATSAPP, imageUri);
        }
    }

    private class ShareMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (compareActive) {
                animateToFit();
            }
            logEvent("share_to_more");
            IntentShare.share(ShareActivity.this, imageUri);
        }
    }

    private class ShareEmailListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (compareActive) {
                animateToFit();
            }
            logEvent("share_to_email");
            // Same call as the More button; only the logged tag differs.
            IntentShare.share(ShareActivity.this, imageUri);
        }
    }
}
