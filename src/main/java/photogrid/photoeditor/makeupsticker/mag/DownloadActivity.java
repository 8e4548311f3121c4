/*
 * A full-screen screen for one MagRes, which arrives in the intent under "magres". It shows the
 * resource's title and preview image, and downloads it through a MagResourceStore when the close
 * view is tapped. Download progress comes back through a DownloadProgressListener. A handler and a
 * timer task are created with this activity, and the timer is cancelled in onDestroy.
 * finishWithResult ends the screen: when opened from the theme screen it returns the cached
 * resource as a result, otherwise it opens ThemeActivity with it.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.commonmeg.squaremaker.mag.res.mag.MagRes;
import com.umeng.analytics.MobclickAgent;

import org.galmerix.lib.util.PreferencesUtil;

import java.util.Timer;
import java.util.TimerTask;

import photogrid.photoeditor.makeupsticker.R;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView closeButton;
    CircleProgressView progressView;
    MagRes magRes;
    MagResourceStore downloader;
    boolean downloadDone = false;
    /**
     * Read from the "theme_activity" extra. finishWithResult uses it to decide between returning a
     * result and starting ThemeActivity.
     */
    private boolean fromTheme = false;
    private RelativeLayout downloadingLayout;
    private FrameLayout contentLayout;
    ImageView previewImage;
    private TextView titleView;
    ImageView payIcon;
    ImageView bannerView;

    Handler handler = new DownloadHandler(this);
    int progress = 0;
    Timer timer = new Timer();
    TimerTask timerTask = new ProgressTimerTask(this);

    /**
     * Looks up the purchase flag with the keys "filter_islock" and "filter_inappbilling_lock".
     * Only the exact string "buy_success" counts; null or any other value means not purchased.
     */
    private boolean isPurchased() {
        String buyFlag = PreferencesUtil.get(this, "filter_islock", "filter_inappbilling_lock");
        return 
                (buyFlag != null && buyFlag.equals("buy_success"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_download);
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        ViewGroup containerLayout = (ViewGroup) findViewById(R.id.download_container);
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        progressView = (CircleProgressView) findViewById(R.id.progress);
        progressView.setOnClickListener(this);
        downloadingLayout = (RelativeLayout) findViewById(R.id.downloading_layout);
        previewImage = (ImageView) findViewById(R.id.preview_image);

        contentLayout = (FrameLayout) findViewById(R.id.download_content);
        titleView = (TextView) findViewById(R.id.title);
        payIcon = (ImageView) findViewById(R.id.pay_icon);
        bannerView = (ImageView) findViewById(R.id.banner);
        Intent intent = getIntent();
        // The resource arrives as a Serializable extra. Without it the activity finishes at once
        // and none of the setup below runs.
        this.magRes = (MagRes) intent.getSerializableExtra("magres");
        this.fromTheme = intent.getBooleanExtra("theme_activity", false);
        if (this.magRes == null) {
            finish();
            return;
        }
        // The store is created only when a resource is present.
        this.downloader = new MagResourceStore(this);
        this.titleView.setText(this.magRes.getResName());
        RequestOptions mRequestOptions = new RequestOptions();

        // Glide shows a placeholder while it loads the resource's image, then delivers the image
        // to a DrawableBitmapTarget bound to this activity.
        Glide.with(this).load(this.magRes.getImage()).apply(mRequestOptions.placeholder(R.drawable.universal_placeholder_big)).into(new DrawableBitmapTarget(this));
        if (!this.isPurchased()) {
            this.magRes.isPay();
        }
        this.contentLayout.setVisibility(View.VISIBLE);
        // Taps on the content area go to BackClickListener.
        findViewById(R.id.content).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Both branches need the resource to be cached before they pass it on. Whether it is cached or
     * not, the activity finishes.
     */
    final void finishWithResult() {
        if (this.fromTheme) {
            if (this.downloader.isCached(this.magRes)) {
                Intent intent = new Intent();
                intent.putExtra("magres", this.magRes);
                // If the resource is not cached, no result is set.
                setResult(RESULT_OK, intent);
            }
        } else if (this.downloader.isCached(this.magRes)) {
            Intent intent = new Intent(this, ThemeActivity.class);
            // An existing ThemeActivity is reused and the activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("magres", this.magRes);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.progress:
                // Taps on the progress view do nothing.
                return;
            case R.id.close:
                // Tapping the close view hides it, shows the downloading layout and starts the
                // download.
                this.closeButton.setVisibility(View.GONE);
                this.downloadingLayout.setVisibility(View.VISIBLE);
                // Progress callbacks go to a DownloadProgressListener that holds this activity.
                this.downloader.download(this, this.magRes, new DownloadProgressListener(this));
                return;
            default:
                return;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer discards its scheduled progress task before the activity is torn
        // down.
        timer.cancel();
        super.onDestroy();
    }
}
