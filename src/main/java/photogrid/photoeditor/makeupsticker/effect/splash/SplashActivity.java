/*
 * Edits one picture, passed in as the "uri" extra, by laying splash frame and mask bitmaps over it
 * in a SplashEffectView. The splashes are picked from a horizontal list that holds three bundled
 * asset splashes followed by online ones built from a JSON config. The config comes from a
 * preference cache or an async request. The save button renders the view into a bitmap, saves it
 * as a JPEG and opens the share screen. The back key leads into an ad flow. The adapter,
 * selectedIndex, loadingDialog and splashView are shared state that the helper listener classes
 * also drive.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.ads.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.activity.LoadingDialog;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.image.BitmapLoader;
import org.galmerix.lib.callback.ResourceBitmapLoader;
import org.galmerix.lib.http.HttpHelper;
import org.galmerix.lib.io.ImageStorage;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.onlineImage.OnlineImageLoader;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.ad.AdTaskStub;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

/**
 * Acts as the item click listener for the effect list, so a tap on a splash goes straight to
 * selectItem.
 */
public class SplashActivity extends HostActivity implements AdapterView.OnItemClickListener {
    Uri outputUri;
    private FrameLayout toolbar;
    private View leftButton;
    private View rightButton;
    protected LoadingDialog loadingDialog;
    private BMWBHorizontalListView effectList;
    SplashEffectView splashView;
    /**
     * Created with the activity, so setSelectedIndex and selectItem can use it before the list
     * view is inflated.
     */
    private SplashAdapter adapter = new SplashAdapter(this);
    NativeAdDialog interstitialAd;
    AdInfo bannerAd;
    AdInfo rewardAd;
    private AdTaskStub pendingAd;


    private Uri imageUri;
    Bitmap sourceBitmap = null;
    Bitmap snapshotBitmap = null;
    /**
     * Pixel size of the bitmap made by captureSplashView; Bitmap.createBitmap needs both values
     * above zero.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    boolean imageSaved = false;
    /**
     * Must be true, together with BackSaveAdHelper's check, for the back key to take the
     * delayed-exit path in showAdOrFinish.
     */
    boolean adReady = false;
    Handler handler = new Handler();


    /**
     * Starts at 1 (the second bundled splash) and is kept when the intent's "index" extra gives no
     * valid position.
     */
    int selectedIndex = 1;
    boolean loaded = false;
    boolean ready = false;
    boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        if (imageUri == null)
            imageUri = intent.getParcelableExtra("uri");

        // Without an image there is nothing to edit, so the screen closes and returns before any
        // view, list or ad setup runs.
        if (imageUri == null) {
            Toast.makeText(this, "picture load failed", Toast.LENGTH_SHORT).show();
            finish();
            return ;
        }
        // initViews must come before initEffectList, which adds the list to the toolbar found
        // here.
        initViews();
        initSplashView();
        initEffectList();
        loadSourceBitmap();
        initInterstitialAd();
        preloadAds();
        // Bundled splashes must be in the adapter before setSelectedIndex, whose range check uses
        // the adapter count (3 at this point).
        loadLocalSplashes();
        // The extra is 1-based. For example "index"=2 gives position 1, while a missing extra
        // gives 0 - 1 = -1, which is ignored, so the selection stays at 1.
        setSelectedIndex(getIntent().getIntExtra("index", 0) - 1);
        selectItem(selectedIndex);
        // Runs last, so online splashes are appended after the three bundled ones at positions 0
        // to 2.
        loadSplashConfig();
    }

    private void loadSourceBitmap() {
        // The screen width is the target size handed to the loader; BitmapLoadListener receives
        // the result.
        int size = DisplayUtil.getScreenWidth(this);
        if (imageUri != null) {
            // Recycles any earlier source bitmap before the field is cleared for the new load.
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
            sourceBitmap = null;
            // Use a BitmapLoader to load bitmap
            BitmapLoader.loadBitmap(this, imageUri, size, new BitmapLoadListener(this));
        }
    }


    private void loadLocalSplashes() {
        List<SplashEntity> items = new ArrayList<>();
        // Builds asset paths numbered 1 to 3, for example "splash/mask1.png" and
        // "splash/frame1.png"; icon and image share one path.
        for (int i = 1; i <= 3; i++) {
            SplashEntity item = new SplashEntity();
            item.setIconType(BMWBRes.LocationType.ASSERT);
            item.setMask("splash/mask" + i + ".png");
            item.setFrame("splash/frame" + i + ".png");
            item.setIcon("splash/icon/splash0" + i + ".png");
            item.setImage("splash/icon/splash0" + i + ".png");
            items.add(item);
        }
        adapter.addItems(items);
    }


    private void loadSplashConfig() {
        String url ="http://s1.content-host.example/public/editor/getSplash";
        // A cached response is stored per URL; TextUtils.isEmpty treats both null and "" as no
        // cache, which triggers the async request instead.
        String json = PrefsHelper.readCache(this, "BMAsyncImageLoader", url);
        if (TextUtils.isEmpty(json)) {
            HttpHelper.requestAsync(url, new SourceLoadListener(this));
        } else {
            parseSplashJson(json);
        }
    }

    private void initSplashView() {
        if (this.splashView != null) {
            return;
        }
        this.splashView = (SplashEffectView) findViewById(R.id.splash_view);

        // The cast requires the view's parent to be a FrameLayout; the gravity centres the view on
        // both axes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.splashView
                .getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        this.splashView.setLayoutParams(params);
    }


    private void preloadAds() {
        loadFullscreenAd();
    }

    private void initViews() {
        this.toolbar = (FrameLayout) findViewById(R.id.toolbar);
        this.leftButton = findViewById(R.id.titlebar_left_iv);
        this.rightButton = findViewById(R.id.titlebar_record_iv);

        this.leftButton.setOnClickListener(new BackClickListener(this));
        this.rightButton.setOnClickListener(new SaveClickListener(this));
    }


    /**
     * Shows the image stored under "xsplash_ori_img" in black and white with a blur of 20.
     */
    final void applyBlurEffect() {
        if (this.splashView != null) {
            this.splashView.setImageBitmap(loadCachedBitmap());
            this.splashView.setStyleMode(SplashEffectView.StyleMode.B_W);
            this.splashView.setBlurPercent(20);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // This switches on resultCode, not requestCode. 273 closes this screen and returns to
        // MainActivityA with CLEAR_TOP and the "backhome" flag.
        switch (resultCode) {
            case 273:
                finish();
                Intent intent2 = new Intent();
                intent2.setClass(this, MainActivityA.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("backhome", true);
                startActivity(intent2);
                break;
        }
    }

    final void handleBackPress() {
        showAdOrFinish();

    }

    private void showAdOrFinish() {
        // When both checks pass, a loading dialog shows and DelayedExitTask runs 1500 ms later.
        // Otherwise the native ad dialog shows if initInterstitialAd managed to create it.
        if (this.adReady && BackSaveAdHelper.shouldShowBackSaveAd(this)) {
            showAdLoadingDialog();
            DelayedExitTask delayedTask = new DelayedExitTask(this);
            this.handler.postDelayed(delayedTask, 1500L);
        } else {
            NativeAdDialog dlg = this.interstitialAd;
            if (dlg != null) {
                dlg.show();
            }
        }
    }


    /**
     * Both bitmaps are read from assets. Note that applySplash takes the frame before the mask.
     */
    private void applyLocalSplash(int itemIndex, SplashEntity item) {
        Bitmap mask = ResourceBitmapLoader.loadAssetBitmap(getResources(), item.getMask());
        Bitmap frame = ResourceBitmapLoader.loadAssetBitmap(getResources(), item.getFrame());
        if (this.splashView != null) {
            this.splashView.applySplash(itemIndex, frame, mask);
        }
    }


    void openShareScreen(Uri outputUri) {
        if (outputUri != null) {
            // ShareActivity gets the URI as a string under request code 272; the pending ad task
            // runs even when no URI was passed.
            Intent share = new Intent(SplashActivity.this, ShareActivity.class);
            share.putExtra("uri", outputUri.toString());
            startActivityForResult(share, 272);
        }
        AdTaskStub action = pendingAd;
        if (action != null) {
            action.execute();
        }
    }

    void parseSplashJson(String json) {
        try {
            JSONObject jsonObject2 = new JSONObject(json);
            int status = jsonObject2.getInt("status");
            // Only status 1 adds items, and only the first entry of the "splash" array is read.
            if (status == 1) {
                JSONArray data = jsonObject2.getJSONArray("splash");
                JSONObject ob_splash = data.getJSONObject(0);
                String icon = ob_splash.getString("icon");
                String frame = ob_splash.getString("frame");
                String mask = ob_splash.getString("mask");
                int total = ob_splash.getInt("total");
                String ext = ob_splash.getString("ext");
                List<SplashEntity> items = new ArrayList<>();
                // items 1-3 are the bundled asset splashes
                for (int i = 4; i <= total; i++) {
                    SplashEntity splash = new SplashEntity();
                    splash.setFrame(frame + i + "." + ext);
                    splash.setImage(icon + i + "." + ext);
                    splash.setMask(mask + i + "." + ext);
                    splash.setIconType(BMWBRes.LocationType.ONLINE);
                    items.add(splash);
                }
                adapter.addItems(items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading layout while the mask (slot 0) and frame (slot 1) are fetched.
     */
    private void loadOnlineSplash(int _select, SplashEntity item) {
        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        // The array is shared with both listeners so whichever callback fires can fill its slot
        // and check for the other.
        final Bitmap[] splashBitmaps = new Bitmap[2];

        OnlineImageLoader loader = new OnlineImageLoader();

        splashBitmaps[0] = loader.loadImage(this,
                item.getMask(), new FirstImageLoadListener(this, splashBitmaps, _select));

        splashBitmaps[1] = loader.loadImage(this,
                item.getFrame(), new SecondImageLoadListener(this, splashBitmaps, _select));

        // If the loader returns both bitmaps at once, the splash is applied here; otherwise the
        // listeners finish the job for index _select.
        if (splashBitmaps[0] != null && splashBitmaps[1] != null) {
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            if (this.splashView != null) {
                this.splashView.applySplash(_select, splashBitmaps[1], splashBitmaps[0]);
            }
        }


    }


    private void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(position);
    }

    /**
     * Positions below zero or at or past the adapter count leave selectedIndex unchanged.
     */
    private void setSelectedIndex(int pos) {
        if (pos < 0) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        if (pos >= this.adapter.getCount()) {
            return;
        }
        this.selectedIndex = pos;
    }

    /**
     * Online entries are fetched and asset entries are decoded; a null item or any other location
     * type does nothing.
     */
    private void applyItemAt(int index) {
        SplashEntity item = (SplashEntity) this.adapter.getItem(index);
        if (item != null) {
            if (item.getIconType() == BMWBRes.LocationType.ONLINE) {
                loadOnlineSplash(index, item);
            } else if (item.getIconType() == BMWBRes.LocationType.ASSERT) {
                applyLocalSplash(index, item);
            }
        }
    }

    /**
     * Dismisses without state checks, removes the fragment in a back-stacked transaction and
     * clears the field; any exception is ignored.
     */
    public void dismissLoadingDialog() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (this.loadingDialog != null && transaction != null) {
                    transaction.remove(this.loadingDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                this.loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Creates an ARGB_8888 bitmap of viewWidth by viewHeight and lets the splash view draw itself
     * into it.
     */
    public Bitmap captureSplashView() {
        Bitmap snapshot = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        if ((snapshot != null) && (snapshot.isRecycled() == false)) {
            Canvas canvas = new Canvas(snapshot);
            splashView.drawOnCanvas(canvas);
        }
        return snapshot;
    }

    public Bitmap loadCachedBitmap() {
        return ImageStorage.loadBitmap("xsplash_ori_img");
    }


    /**
     * Requests the exit ad with ExitAdListener, then builds the native dialog with RewardCallback.
     * If an exception is thrown, it is printed and interstitialAd can stay null.
     */
    protected void initInterstitialAd() {
        try {
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(),
                    "YOUR_AD_PLACEMENT_ID",
                    new ExitAdListener(this));

            this.interstitialAd = new NativeAdDialog(this);
            this.interstitialAd.setListener(new RewardCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the save ad, whose result is handled by SaveAdListener.
     */
    protected void loadFullscreenAd() {
        try {
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(),
                    "YOUR_AD_PLACEMENT_ID",
                    new SaveAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Empties the toolbar container; initEffectList calls it before adding the list, and onDestroy
     * calls it on teardown.
     */
    public void clearToolbar() {
        FrameLayout root = findViewById(R.id.toolbar);
        root.removeAllViews();
    }

    /**
     * Drops the image, releases the view and nulls the field, so the null-guarded methods skip it
     * afterwards.
     */
    public void releaseSplashView() {
        if (this.splashView != null) {
            this.splashView.setImageBitmap(null);
            this.splashView.release();
            this.splashView = null;
        }

    }

    public void onPlaceholder() {
        // Just a placeholder method.
    }

    /**
     * Removes any existing loading dialog, then shows a new mode-0 one whose "text" argument reads
     * "Loading ad...". The check below is always true after the removal.
     */
    public void showAdLoadingDialog() {
        try {
            if (this.loadingDialog != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.remove(this.loadingDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                this.loadingDialog = null;
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog();
                this.loadingDialog.setMode(0);
                Bundle args = new Bundle();
                String text = "Loading ad...";
                args.putString("text", text);
                this.loadingDialog.setArguments(args);
            }
            this.loadingDialog.show(getSupportFragmentManager(), "Loading...");
        } catch (Exception e) {

        }
    }

    /**
     * Works like showAdLoadingDialog, but with the text and tag "Saving...".
     */
    public void showSavingDialog() {
        try {
            if (this.loadingDialog != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.remove(this.loadingDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                this.loadingDialog = null;
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog();
                this.loadingDialog.setMode(0);
                Bundle args = new Bundle();
                String text = "Saving...";
                args.putString("text", text);
                this.loadingDialog.setArguments(args);
            }
            this.loadingDialog.show(getSupportFragmentManager(), "Saving...");
        } catch (Exception e) {

        }
    }

    /**
     * Recycled or null bitmaps are skipped; otherwise the saving dialog shows and a JPEG is
     * written to the app pictures folder, with SaveResultListener getting the outcome.
     */
    public void saveBitmap(Bitmap bmp) {
        if (bmp != null && bmp.isRecycled() == false) {
            showSavingDialog();
            ImageSaver.saveImage(this,
                    bmp, BMSaveDIR.PICTURESAPPDIR,
                    Bitmap.CompressFormat.JPEG,
                    new SaveResultListener(this));
        }
    }

    /**
     * Highlights the position in the adapter, applies that splash, then records the index.
     */
    public void selectItem(int index) {
        this.adapter.setSelectedPosition(index);
        applyItemAt(index);
        this.selectedIndex = index;
    }

    @Override
    protected void onDestroy() {
        // The splash view drops its image before the snapshot and source bitmaps are recycled.
        clearToolbar();
        releaseSplashView();
        recycleBitmap(snapshotBitmap);
        recycleBitmap(sourceBitmap);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the activity does not finish by default;
            // showAdOrFinish decides what happens.
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Frees the last saved snapshot when the screen comes back into view, for example after
        // the share screen.
        recycleBitmap(snapshotBitmap);
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void dismissProcessDialog() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(this.loadingDialog);
                transaction.addToBackStack(null);
                transaction.commit();
                this.loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showProcessDialog() {

        super.showProcessDialog();
    }

    public void initEffectList() {
        clearToolbar();
        // Inflates the list layout, wiring this activity as click listener and the shared adapter
        // as data source.
        View effectListView = View.inflate(this, R.layout.bm_splash_listview_layout, null);
        this.effectList = (BMWBHorizontalListView) effectListView.findViewById(R.id.effect_list);
        this.effectList.setOnItemClickListener(this);
        this.effectList.setAdapter(this.adapter);

        // Adds the inflated layout unless the list view is already a direct child of the toolbar.
        if (toolbar.indexOfChild(this.effectList) < 0) {
            toolbar.addView(effectListView);
        }
        // Slides the list up from 110 dp below over 200 ms; at density 2, for example, that is 220
        // px.
        float h = DisplayUtil.dip2px(this, 110.0F);
        TranslateAnimation a2 = new TranslateAnimation(0.0F, 0.0F, h, 0.0F);
        a2.setDuration(200L);
        this.effectList.startAnimation(a2);
    }


    /**
     * Recycles the previous snapshot and captures a new one. If the view is gone, the recycled old
     * snapshot is passed on and saveBitmap skips it.
     */
    public void saveCurrentSnapshot() {
        recycleBitmap(snapshotBitmap);
        if (this.splashView != null) {
            snapshotBitmap = captureSplashView();
        }
        saveBitmap(snapshotBitmap);
    }

}
