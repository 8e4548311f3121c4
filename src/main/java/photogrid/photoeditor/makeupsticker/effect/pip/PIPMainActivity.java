/*
 * Hosts the picture-in-picture editor. It reads the image Uri from the launching intent, sizes the
 * square EffectPIPView to the screen width capped at 1080, and wires the operation bar, back and
 * save buttons. Effect items chosen on the bar are mapped onto the loaded photo, with mask and
 * overlay bitmaps taken from resources or an online loader. Saving renders the view to a JPEG, and
 * helper listeners and runnables reach into its package-private fields to show ads, share or
 * finish. Analytics pause and resume with the activity.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;

import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.activity.LoadingDialogFragment;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.bitmaputil.AsyncBitmapLoader;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.onlineImage.OnlineImageLoader;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.AdTaskStub;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

public class PIPMainActivity extends HostActivity {
    /**
     * Source image. onCreate finishes when the intent carries none, and an OK result for request
     * code 1 replaces it.
     */
    Uri imageUri;
    /**
     * Loaded photo used for sizing effects. applyEffectItem skips work while it is null or
     * recycled, and onDestroy recycles it.
     */
    Bitmap mainBitmap;
    EffectPIPView pipView;
    PIPOperationBar operationBar;
    /**
     * Side in pixels of the square canvas: the screen width capped at 1080, e.g. 720 on a 720-wide
     * screen and 1080 on a 1440-wide one.
     */
    private int maxSize;
    PIPStickerInfo pipItem;
    /**
     * exitAd is released by PIPMainActivityFinishRunnable and loadAd by
     * PIPMainActivityLoadRunnable, each after dismissing the loading fragment.
     */
    AdInfo exitAd;
    AdInfo loadAd;
    private AdTaskStub interstitialAd;
    NativeAdDialog adLoader;
    LoadingDialogFragment adFragment;
    boolean saving = false;
    Handler handler = new Handler();
    boolean adShown = false;
    private PIPOperationBar.OperationListener operationListener = new OperationBarListener(this);
    /**
     * Uri of the saved image, which PIPMainActivityLoadRunnable passes to shareImage.
     */
    Uri pendingUri;
    boolean resultHandled = false;

    private void initMaxSize() {
        maxSize = Math.min(DisplayUtil.getScreenWidth(getApplicationContext()), 1080);
    }

    private void initAds() {
        initAdSdk();
    }

    private void initViews() {
        pipView = (EffectPIPView) findViewById(R.id.pip_view);

        // The existing layout params are edited in place to a centred maxSize square, so maxSize
        // must be set before this runs.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pipView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = maxSize;
        layoutParams.height = maxSize;

        operationBar = (PIPOperationBar) findViewById(R.id.pip_bar);
        operationBar.setPipOpListener(operationListener);
        // The intent's "index" extra (default 0) picks the starting item. The bar ignores values
        // below 1 or past its item count, and setDefaultPIP then reports whichever index is
        // selected.
        operationBar.setPositionFromIndex(getIntent().getIntExtra("index", 0));
        operationBar.setDefaultPIP();

        findViewById(R.id.top_bar_back_btn).setOnClickListener(new BackClickListener(this));

        findViewById(R.id.tv_top_bar_done_btn).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * The back key lands here through onKeyDown. It shows the native ad dialog when one was
     * created and does nothing else.
     */
    final void handleBack() {
        cancelAdLoading();
    }

    private void cancelAdLoading() {
        if (adLoader != null) {
            adLoader.show();
        }
    }

    void loadBitmapFromUri(Uri uri) {
        // The load is asynchronous and scaled to maxSize. The progress dialog opens right after
        // the request, and BitmapLoadCallback receives the result.
        AsyncBitmapLoader.loadBitmap(this, uri, maxSize, new BitmapLoadCallback(this));
        showProcessDialog();
    }

    void onTextReceived(String receivedText) {
    }

    private void applyEffectBitmaps(PIPStickerInfo pipItem) {
        // Both bitmaps are read from app resources by path. The mask goes first and the texture
        // second to setOverlayBitmaps.
        Bitmap maskBitmap = lib.bitmap.asset.util.ResourceBitmapLoader.load(getApplicationContext().getResources(),
                pipItem.getMaskPath());
        Bitmap textureBitmap = lib.bitmap.asset.util.ResourceBitmapLoader.load(getApplicationContext()
                .getResources(), pipItem.getOverlayPath());
        pipView.setOverlayBitmaps(maskBitmap, textureBitmap);
    }

    void shareImage(Uri resultUri) {
        // With a Uri, ShareActivity opens with request code 272. The interstitial task runs
        // whether or not a Uri was given.
        if (resultUri != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("uri", resultUri.toString());
            startActivityForResult(intent, 272);
        }
        if (interstitialAd != null) {
            interstitialAd.execute();
        }
    }

    private void loadOnlineBitmaps(PIPStickerInfo pipItem) {
        // The view with this id is shown while the two downloads run.
        findViewById(2131297765).setVisibility(View.VISIBLE);

        Bitmap[] downloadedBitmaps = new Bitmap[2];
        OnlineImageLoader downloader = new OnlineImageLoader();
        // Slot 0 holds the mask and slot 1 the overlay, and the same array is handed to both
        // callbacks. This method hides the view and applies the bitmaps only when both calls
        // return a bitmap right away.
        downloadedBitmaps[0] = downloader.loadBitmap(this, pipItem.getMaskPath(), new FirstSourceLoadCallback(this, downloadedBitmaps));
        downloadedBitmaps[1] = downloader.loadBitmap(this, pipItem.getOverlayPath(), new SecondSourceLoadCallback(this, downloadedBitmaps));

        if (downloadedBitmaps[0] != null && downloadedBitmaps[1] != null) {
            findViewById(2131297765).setVisibility(View.GONE);
            if (pipView != null) {
                pipView.setOverlayBitmaps(downloadedBitmaps[0], downloadedBitmaps[1]);
            }
        }
    }

    void applyEffectItem(PIPStickerInfo pipItem) {
        // Nothing happens unless the view, the item and a live photo are all present.
        if (pipView != null && pipItem != null) {
            if (mainBitmap != null && !mainBitmap.isRecycled()) {
                int imageWidth = mainBitmap.getWidth();
                int imageHeight = mainBitmap.getHeight();

                // offsets are given for a 612px reference square
                float leftOffset = pipItem.getLeftOffset() / 612.0F * maxSize;
                float topOffset = pipItem.getTopOffset() / 612.0F * maxSize;
                float rightOffset = pipItem.getRightOffset() / 612.0F * maxSize;
                float bottomOffset = pipItem.getBottomOffset() / 612.0F * maxSize;

                // With maxSize 1080, a left offset of 306 becomes 540, half the canvas. The view
                // also gets the photo's own width and height along with maxSize.
                pipView.setMaskRectFromGallery(leftOffset, topOffset, rightOffset, bottomOffset, imageWidth, imageHeight, maxSize);

                // ASSERT items load synchronously from resources, and ONLINE and CACHE items use
                // the online loader. Any other location type sets the mask rect but loads no
                // bitmaps.
                if (pipItem.getIconType() == BMWBRes.LocationType.ASSERT) {
                    applyEffectBitmaps(pipItem);
                } else if (pipItem.getIconType() == BMWBRes.LocationType.ONLINE || pipItem.getIconType() == BMWBRes.LocationType.CACHE) {
                    loadOnlineBitmaps(pipItem);
                }
            }
        }
    }

    void saveBitmap(boolean allowFinish) {
        // The view is rendered on each call, and a null or recycled result skips saving without
        // notice. allowFinish is passed on to SaveResultListener.
        Bitmap renderedBitmap = pipView.renderToBitmap();

        if (renderedBitmap != null && !renderedBitmap.isRecycled()) {
            ImageSaver.save(this, renderedBitmap, BMSaveDIR.PICTURESAPPDIR,
                    Bitmap.CompressFormat.JPEG, new SaveResultListener(this, allowFinish));
        }
    }

    protected void initAdSdk() {
        // Failures while requesting the ad are only printed, so creation continues without it.
        try {
            AdRegistry.load(PhotoMakerupApplication.getAppContext(),
                    "YOUR_AD_PLACEMENT_ID", new AdLoadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any existing loading fragment is removed in a back-stack transaction and replaced by a new
     * one in mode 0 with the text "Showing ads...". Exceptions are swallowed, so a failure leaves
     * no dialog.
     */
    public void showAdFragment() {
        try {
            if (adFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.remove(adFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
                adFragment = null;
            }
            if (adFragment == null) {
                adFragment = new LoadingDialogFragment();
                adFragment.setMode(0);
                Bundle bundle = new Bundle();
                bundle.putString("text", "Showing ads...");
                adFragment.setArguments(bundle);
            }
            adFragment.show(getSupportFragmentManager(), "Showing ads...");
        } catch (Exception e) {
        }
    }

    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 273 clears back to MainActivityA with "backhome" set. It works for any request
        // code.
        if (resultCode == 273) {
            finish();
            Intent intent = new Intent();
            intent.setClass(this, MainActivityA.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("backhome", true);
            startActivity(intent);
        } else {
            // Only an OK result for request code 1 loads a new image. If the returned Uri is
            // missing, a toast appears and the current image stays.
            if (resultCode == RESULT_OK && requestCode == 1) {
                Uri uri = data.getData();
                if (uri == null) {
                    Toast.makeText(PIPMainActivity.this, "picture load failed", Toast.LENGTH_SHORT).show();
                } else {
                    imageUri = uri;
                    loadBitmapFromUri(imageUri);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pip_main);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUri = getIntent().getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(this, "data error", Toast.LENGTH_SHORT).show();
            finish();
        }

        // maxSize must come before initViews, which sizes the view from it. initAdLoader creates
        // the dialog that handleBack shows.
        initMaxSize();
        initViews();
        initAdLoader();
        initAds();

        if (pipView != null) {
            // The refresh is posted to the view's queue, so it runs after onCreate returns.
            pipView.post(new DelayedRefreshTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared material manager, then the photo and the view's bitmaps.
        PipMaterialManager.getInstance().release();
        recycleBitmap(mainBitmap);
        pipView.releaseBitmaps();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returning true consumes the back key, so the default handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void dismissAdFragment() {
        try {
            if (adFragment != null) {
                // The fragment is dismissed with state loss allowed and also removed in a
                // transaction. Exceptions are swallowed, and the field is cleared so the next
                // showAdFragment builds a fresh one.
                adFragment.dismissAllowingStateLoss();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (adFragment != null && ft != null) {
                    ft.remove(adFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
                adFragment = null;
            }
        } catch (Exception e) {
        }
    }

    protected void initAdLoader() {
        // Loads the interstitial placement and builds the native ad dialog used by handleBack. An
        // exception leaves adLoader null or without its listener.
        try {
            AdRegistry.load(PhotoMakerupApplication.getAppContext(),
                    "YOUR_AD_PLACEMENT_ID", new InterstitialAdListener(this));

            adLoader = new NativeAdDialog(this);
            adLoader.setListener(new AdActionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
