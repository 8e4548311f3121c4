/*
 * Runs the home screen: it fills a banner pager, one material section per home group and an effect
 * strip, then turns taps on the feature entries into activity launches. On Android M and later
 * most entries pass through runWithPermissions, which opens the feature at once or requests the
 * missing camera and storage permissions with the feature's mode number as request code.
 * onRequestPermissionsResult then repeats the same mode dispatch, and the startup request code,
 * which has no feature, loads the sticker and home group data instead. Static flags decide in
 * onResume whether the update check runs, and the back key needs two presses between stops.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.umeng.analytics.MobclickAgent;
import com.solvefen.Build;
import com.solvefen.UpdateLib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.LibColorPhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.activity.MainSettingActivity;
import photogrid.photoeditor.makeupsticker.activity.MySinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.activity.SinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.ad.viewGiftAdInterisist;
import photogrid.photoeditor.makeupsticker.camera.CameraActivity;
import photogrid.photoeditor.makeupsticker.collage.activity.CollagePhotoSelector;
import photogrid.photoeditor.makeupsticker.effect.pip.PIPStickerInfo;
import photogrid.photoeditor.makeupsticker.effect.pip.PipMaterialManager;
import photogrid.photoeditor.makeupsticker.mag.MagMaterialLib;
import photogrid.photoeditor.makeupsticker.material.MaterialEnum;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.b.sticker.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupAscComparator;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.rate.RateHelper;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;
import photogrid.photoeditor.makeupsticker.widget.WHorizontalScrollView;

public class MainActivityA extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Mode numbers are both keys in the open-feature dispatch and permission request codes, so
     * each must stay unique, as 0 to 9 are now.
     */
    public static int EDIT_MODE = 0;
    public static int COLLAGE_MODE = 1;
    public static int MAKEUP_MODE = 2;
    public static int CAMERA_MODE = 3;
    public static int PIP_MODE = 4;
    public static int MATERIAL_MODE = 5;
    /**
     * Used only at startup; it matches no feature branch, so in the result handler it falls
     * through to the data loaders.
     */
    public static int STARTUP_PERMISSION_REQUEST = 9;

    /**
     * Static, so it outlives one activity instance; onCreate resets it and each onResume
     * increments it.
     */
    public static int resumeCount = 0;
    /**
     * Process-wide flags read by onResume; this class writes only updateCheckPending, which it
     * clears once a check starts.
     */
    public static boolean updateCheckPending = true;
    public static boolean adReady = false;
    public static boolean adDisplayed = false;
    public static boolean isReturning = false;

    private FrameLayout adContainer;

    /**
     * This same list object is handed to the banner adapter, so buildBanners must fill it before
     * the adapter is made; onDestroy clears it.
     */
    private List<BannerPagerAdapter.BannerItem> banners = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;

    public static int MAG_MODE = 6;
    public static int FREE_COLLAGE_MODE = 7;
    public static int COLOR_SPLASH_MODE = 8;
    /**
     * Checked one by one at each permission gate, and only the ones not yet granted are requested.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Scratch list rebuilt from empty by both runWithPermissions and onRequestPermissionsResult;
     * it carries nothing from one call to the next.
     */
    List<String> deniedPermissions = new ArrayList<>();

    viewGiftAdInterisist giftAd;
    PopupWindow giftPopup;
    /**
     * Set by the first back press and cleared in onStop.
     */
    private boolean exitHintShown = false;
    private int pendingItemIndex = 0;

    private void checkForUpdate() {
        try {
            // Configures the update check with this activity's event callback and check listener,
            // outside test mode; any exception from building or checking is swallowed so the home
            // screen carries on.
            Build build = new Build.Builder(this).setEventCallback(new UpdateEventCallback(this)).setCheckListener(new UpdateCheckListener(this)).isTest(false).build();
            UpdateLib.check(build);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stacks one HomeMaterialA per home group in the material list container, in ascending
     * comparator order, then starts icon downloads for recommended sticker groups.
     */
    private void populateMaterialSections() {
        StickerManager stickerManager = new StickerManager(this);
        // The groups are the keys of the manager's map, copied into a list so the comparator can
        // set their order.
        Iterator<HomeGroup> iGroup = HomeGroupManager.getInstance().getGroups().keySet().iterator();
        List<HomeGroup> groups = new ArrayList<>();
        while (iGroup.hasNext()) {
            groups.add(iGroup.next());
        }
        Collections.sort(groups, new HomeGroupAscComparator());
        for (int i = 0; i < groups.size(); i++) {
            HomeGroup group = groups.get(i);
            HomeMaterialA homeMaterial = new HomeMaterialA(this);
            homeMaterial.setDataSourceGroup(group);
            LinearLayout listContainer = (LinearLayout) findViewById(R.id.main_material_list_container);
            listContainer.addView(homeMaterial);
            // Each section gets a HomeGroupClickListener bound to its own group and a fresh
            // HomeItemClickListener.
            homeMaterial.setListener(new HomeItemClickListener(this), new HomeGroupClickListener(this, group));
        }
        syncStickerGroups(stickerManager);
    }

    private void setupEffectStrip() {
        final WHorizontalScrollView scrollView = (WHorizontalScrollView) findViewById(R.id.effect_horizontal_scroll);
        List<PIPStickerInfo> effects = PipMaterialManager.getInstance().getBuiltinPips();
        int effectCount = effects.size();
        // With one effect or none the strip stays empty, and the title's palette call below is
        // skipped as well.
        if (effectCount <= 1) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int marginPx = ScreenUtils.dip2px(this, 16);
        // Shows the effects at indexes 1 to 4, leaving out index 0, each with its lock icon
        // visible.
        for (int i = 1; i < 5; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.effect_item_layout, scrollView.getLinearLayout(), false);
            // Each item is half of the screen width minus the 16 dp margin: with a 1080 px screen
            // and a 48 px margin that is (1080 - 48) / 2 = 516 px, so two items fill the width.
            itemView.setLayoutParams(new ViewGroup.LayoutParams((screenWidth - marginPx) / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView effectImage = (ImageView) itemView.findViewById(R.id.effect_picture_view);
            TextView effectName = (TextView) itemView.findViewById(R.id.effect_name_view);
            itemView.findViewById(R.id.effect_lock_view).setVisibility(View.VISIBLE);
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(this, 6)));
            // Icons are read from the app's assets through the android_asset file path, with a
            // placeholder until loaded and 6 dp rounded corners.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(this)
                    .load("file:///android_asset/" + effects.get(i).getIconPath())
                    .placeholder(R.drawable.sticker_default_icon);
            requestBuilder.apply(options).into(effectImage);
            effectName.setText(effects.get(i).getName());
            scrollView.addItem(itemView);
        }
        scrollView.setOnItemClickListener(new ScrollItemClickListener(this));
        ColorTextView nameView = (ColorTextView) findViewById(R.id.catagory_name);
        // Takes one color from the shared palette, which moves on the color that later callers
        // receive.
        nameView.setColor(ColorPalette.getInstance().nextColor());
    }

    /**
     * Appends one online banner per home banner sticker group, with the URL taken from the group,
     * then a fixed PIP banner from a drawable, so the PIP page is always last.
     */
    private void buildBanners() {
        List<StickerGroup> homeBannerGroups = StickerDataManager.getInstance().getHomeBannerGroups();
        for (StickerGroup group : homeBannerGroups) {
            BannerPagerAdapter.BannerItem bannerItem = new BannerPagerAdapter.BannerItem(BMWBRes.LocationType.ONLINE);
            bannerItem.setBannerUrl(group.getBanner());
            bannerItem.setType(MaterialEnum.STICKER);
            banners.add(bannerItem);
        }
        BannerPagerAdapter.BannerItem pipBanner = new BannerPagerAdapter.BannerItem(BMWBRes.LocationType.RES);
        pipBanner.setResId(R.drawable.banner_pip);
        pipBanner.setType(MaterialEnum.PIP);
        banners.add(pipBanner);
    }

    /**
     * Picks an action by the banner's type: blend, splash and PIP open the single-photo selector
     * with modes 1, 2 and 3 at index 0, a sticker banner opens its group's detail, and other types
     * do nothing. The banners built in buildBanners carry only STICKER or PIP.
     */
    void handleBannerClick(BannerPagerAdapter.BannerItem bannerItem) {
        switch (bannerItem.getType()) {
            case BLEND:
                startSinglePhotoSelector(1, 0);
                return;
            case SPLASH:
                startSinglePhotoSelector(2, 0);
                return;
            case STICKER:
                openStickerDetail(bannerItem);
                return;
            case PIP:
                startSinglePhotoSelector(3, 0);
                return;
            default:
                return;
        }
    }

    /**
     * Starts an icon download for each recommended group not yet downloaded; the first exception
     * ends the loop and is dropped, so home setup continues.
     */
    private void syncStickerGroups(StickerManager stickerManager) {
        try {
            List<StickerGroup> recommended = StickerDataManager.getInstance().getRecommendedGroups();
            for (StickerGroup group : recommended) {
                if (!stickerManager.isGroupDownloaded(group)) {
                    stickerManager.downloadIcon(group);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void startSinglePhotoSelector(int mode, int itemIndex) {
        // Mode and index travel inside a nested bundle under the effect_info extra, not as
        // top-level extras.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("index", itemIndex);
        Intent intent = new Intent(this, MySinglePhotoSelectorActivity.class);
        intent.putExtra("effect_info", bundle);
        startActivity(intent);
    }

    private void openStickerDetail(BannerPagerAdapter.BannerItem bannerItem) {
        // The list is fetched again at tap time and matched by banner URL; if the data has changed
        // and no URL matches, the tap does nothing.
        List<StickerGroup> homeBannerGroups = StickerDataManager.getInstance().getHomeBannerGroups();
        for (StickerGroup group : homeBannerGroups) {
            if (bannerItem.getBannerUrl().equals(group.getBanner())) {
                Intent intent = new Intent(this, StickerMaterialDetail.class);
                intent.putExtra("sticker", group);
                startActivity(intent);
                return;
            }
        }
    }

    /**
     * Each open method starts its screen and then logs its event; the two collage entries share
     * CollagePhotoSelector and differ only in the action extra.
     */
    void openFreeCollage() {
        Intent intent = new Intent(this, CollagePhotoSelector.class);
        intent.putExtra("action", "freecollage");
        startActivity(intent);
        EventLogger.logEvent(this, "FreeCollage");
    }

    void openEdit() {
        startActivity(new Intent(this, SinglePhotoSelectorActivity.class));
        EventLogger.logEvent(this, "Edit");
    }

    void openCollage() {
        Intent intent = new Intent(this, CollagePhotoSelector.class);
        intent.putExtra("action", "collage");
        startActivity(intent);
        EventLogger.logEvent(this, "Collage");
    }

    void openMakeup() {
        Intent intent = new Intent(this, SinglePhotoSelectorActivity.class);
        intent.putExtra("Mode", 1);
        startActivity(intent);
        EventLogger.logEvent(this,"Makeup");
    }

    void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("isTransLate", false);
        startActivity(intent);
        // Passing 0, 0 right after startActivity turns off the transition animation.
        overridePendingTransition(0, 0);
        EventLogger.logEvent(this, "Camera");
    }

    void openMag() {
        Intent intent = new Intent(this, MagMaterialLib.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        EventLogger.logEvent(this, "Mag");
    }

    /**
     * deniedPermissions is rebuilt from scratch on each call. With all three permissions granted
     * the feature opens at once. Otherwise only the missing ones are requested, with mode as the
     * request code, and the feature opens later from onRequestPermissionsResult. itemIndex is used
     * only for PIP_MODE and is kept in pendingItemIndex through a request, so after a grant the
     * selector opens at the tapped index. With everything granted, STARTUP_PERMISSION_REQUEST
     * matches no branch and does nothing.
     */
    void runWithPermissions(int mode, final int itemIndex) {
        deniedPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }
        if (deniedPermissions.size() == 0) {
            if (mode == EDIT_MODE) {
                openEdit();
            } else if (mode == COLLAGE_MODE) {
                openCollage();
            } else if (mode == MAKEUP_MODE) {
                openMakeup();
            } else if (mode == CAMERA_MODE) {
                openCamera();
            } else if (mode == PIP_MODE) {
                EventLogger.logEvent(this, "PIP");
                startSinglePhotoSelector(3, itemIndex);
            } else if (mode == MATERIAL_MODE) {
                EventLogger.logEvent(this, "Material Store");
                Intent intent = new Intent(this, MaterialLibraryActivity.class);
                startActivity(intent);
            } else if (mode == MAG_MODE) {
                openMag();
            } else if (mode == FREE_COLLAGE_MODE) {
                openFreeCollage();
            } else if (mode == COLOR_SPLASH_MODE) {
                startActivity(new Intent(this, LibColorPhotoSelectorActivity.class));
            }


        } else {
            pendingItemIndex = itemIndex;
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), mode);
        }
    }

    void showPermissionRationale(String[] permission, final int requestCode) {
        // Only the first denied permission decides whether the dialog appears; when the platform
        // reports that no rationale is needed, for example after the user chose not to be asked
        // again, nothing is shown and the feature stays closed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission[0])) {
            // OK hands the denied permissions and the same request code to
            // PermissionRequestListener; Cancel goes to DismissDialogListener.
            DialogInterface.OnClickListener onclick = new PermissionRequestListener(this, permission, requestCode);
            AlertDialog alertDialog = new AlertDialog.Builder(this).
                    setMessage("Need your permission to use this feature")
                    .setPositiveButton("OK", onclick)
                    .setNegativeButton("Cancel", new DismissDialogListener(this))
                    .create();
            alertDialog.show();
        }
    }

    /**
     * The gift popup, as home/MainActivity shows it: the gift view over a dimmed screen until the
     * gift ad's callback (its interstitial shown, or close pressed) dismisses it.
     */
    void showGiftAd() {
        // The popup is focusable and fills the window; 0x88000000 is black at alpha 0x88, about 53
        // percent, and adContainer serves only as the anchor that supplies the window.
        giftPopup = new PopupWindow(giftAd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        giftPopup.setBackgroundDrawable(new ColorDrawable(0x88000000));
        giftPopup.showAtLocation(adContainer, Gravity.CENTER, 0, 0);
        giftAd.setGifDrawable(R.drawable.share_gift);
        // The callback dismisses the popup through the giftPopup field, which this call has just
        // set.
        giftAd.setGiftAdNativeViewCallBack(new viewGiftAdInterisist.GiftInterstitialCallback() {
            @Override
            public void onCallback() {
                giftPopup.dismiss();
            }
        });
        giftAd.showGiftAd();
    }

    @Override
    public void onClick(final View v) {
        // Set only by branches that launch without a permission gate, and started once after the
        // switch.
        Intent intent = null;
        switch (v.getId()) {

            case R.id.main_makeup_layout:
                // Below Android M, permissions are granted at install, so each entry opens its
                // feature directly; from M on it goes through the permission gate.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(MAKEUP_MODE, 0);
                } else {
                    openMakeup();
                }

                break;

            case R.id.edit_picture_layout:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(EDIT_MODE, 0);
                } else {
                    openEdit();
                }
                break;

            case R.id.collage_layout:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(COLLAGE_MODE, 0);
                } else {
                    openCollage();
                }
                break;
            case R.id.shoot_layout:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(CAMERA_MODE, 0);
                } else {
                    openCamera();
                }
                break;
            case R.id.options_view:
                intent = new Intent(this, MainSettingActivity.class);
                break;
            // The view with id setting shows the gift popup; the settings screen is opened from
            // options_view.
            case R.id.setting:
                showGiftAd();
                break;
            case R.id.color_splash_entry:
                // Goes through the permission gate on every API level, unlike the other entries.
                runWithPermissions(COLOR_SPLASH_MODE, 0);
                break;
            case R.id.effects_layout:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(PIP_MODE, 0);
                } else {
                    EventLogger.logEvent(this, "PIP");
                    startSinglePhotoSelector(3, 0);
                }
                break;
            case R.id.material_layout:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(MATERIAL_MODE, 0);
                } else {
                    EventLogger.logEvent(this, "Material Store");
                    intent = new Intent(this, MaterialLibraryActivity.class);
                }
                break;
            case R.id.menu_edit:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(MAG_MODE, 0);
                } else {
                    openMag();
                }
                break;

            case R.id.menu_freestyle:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    runWithPermissions(FREE_COLLAGE_MODE, 0);
                } else {
                    openFreeCollage();
                }
                break;

            default:
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.b432_activity_main_a);
        // Reset because the static counter survives from an earlier instance, and onResume's
        // first-resume test depends on it.
        resumeCount = 0;
        // Runs before the views are wired. With all permissions already granted it does nothing;
        // otherwise its result arrives after setupListeners has built the sections.
        runWithPermissions(STARTUP_PERMISSION_REQUEST, 0);
        this.setupListeners();
        giftAd = new viewGiftAdInterisist(this, true);
        RateHelper rateHelper = new RateHelper(true);
        rateHelper.showRateIfNeeded(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the palette means the next home instance starts again at its first color.
        banners.clear();
        ColorPalette.getInstance().release();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press only shows the hint and consumes the key; a second one before
            // onStop passes to the default back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && !exitHintShown) {
                Toast.makeText(this, getResources().getString(R.string.hint_press_again), Toast.LENGTH_LONG).show();
                exitHintShown = true;
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent after the platform callback.
        MobclickAgent.onPause(this);
    }

    /**
     * An empty result, which Android delivers when the request is interrupted, opens nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int len = permissions.length;
        if (grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Rebuilt from the returned arrays, which hold only the permissions that were requested,
        // not necessarily all three.
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // Every returned permission must be granted before any branch runs.
        if (deniedPermissions.size() == 0) {
            if (requestCode == EDIT_MODE) {
                openEdit();
            } else if (requestCode == COLLAGE_MODE) {
                openCollage();
            } else if (requestCode == MAKEUP_MODE) {
                openMakeup();
            } else if (requestCode == CAMERA_MODE) {
                openCamera();
            } else if (requestCode == PIP_MODE) {
                EventLogger.logEvent(this, "PIP");
                // Uses the index saved when the request was made, because the result does not
                // carry it.
                startSinglePhotoSelector(3, pendingItemIndex);
            } else if (requestCode == MATERIAL_MODE) {
                EventLogger.logEvent(this, "Material Store");
                Intent intent = new Intent(this, MaterialLibraryActivity.class);
                startActivity(intent);
            } else if (requestCode == MAG_MODE) {
                openMag();
            } else if (requestCode == FREE_COLLAGE_MODE) {
                openFreeCollage();
            } else if (requestCode == COLOR_SPLASH_MODE) {
                startActivity(new Intent(this, LibColorPhotoSelectorActivity.class));
            } else {
                // Reached by STARTUP_PERMISSION_REQUEST, which has no feature of its own.
                StickerDataManager.getInstance().loadData(this);
                StickerGroupManager.getInstance().loadGroups(this);
                HomeGroupManager.getInstance().loadGroups(this);
            }
        } else {
            // Any denial offers the rationale for just the denied subset, under the same request
            // code.
            showPermissionRationale(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;

        // The update check runs only while it is pending (or adReady is set) and adDisplayed is not set
        boolean shouldShowDialog;

        if (isReturning && resumeCount >= 2) {
            // With isReturning set, only from the second resume on
            shouldShowDialog = !adDisplayed && (updateCheckPending || adReady);
        } else if (!isReturning) {
            shouldShowDialog = !adDisplayed && (updateCheckPending || adReady);
        } else {
            // isReturning set, but still the first resume
            shouldShowDialog = false;
        }

        if (shouldShowDialog) {
            // With isReturning unset, the first resume finds updateCheckPending true and runs the
            // check. The flag is cleared here first, so a later resume runs it again only if
            // adReady is set and adDisplayed is not.
            updateCheckPending = false;
            checkForUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing it here means a return to the screen needs two back presses again.
        exitHintShown = false;
    }

    /**
     * Wires every entry to onClick, then sets up the banner pager, the material sections and the
     * effect strip, in that order.
     */
    void setupListeners() {

        findViewById(R.id.edit_picture_layout).setOnClickListener(this);
        findViewById(R.id.collage_layout).setOnClickListener(this);
        findViewById(R.id.shoot_layout).setOnClickListener(this);
        findViewById(R.id.material_layout).setOnClickListener(this);
        findViewById(R.id.effects_layout).setOnClickListener(this);
        findViewById(R.id.main_makeup_layout).setOnClickListener(this);
        findViewById(R.id.menu_freestyle).setOnClickListener(this);
        findViewById(R.id.menu_edit).setOnClickListener(this);
        findViewById(R.id.options_view).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.color_splash_entry).setOnClickListener(this);
        HomeTopViewPagerIndicator indicator = (HomeTopViewPagerIndicator) findViewById(R.id.banner_indicator);
        indicator.setSelected(0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
        // Keeps up to three pages on each side of the current one alive, so nearby banners are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(this);
        // The height is about 0.567 of the width: a 1000 px wide screen gives a 566 px tall pager
        // after truncation.
        layoutParams.height = (int) (layoutParams.width * 0.56666666f);
        ScalePageTransformer scalePageTransformer = new ScalePageTransformer(this);
        viewPager.setPageTransformer(true, scalePageTransformer);
        // Must come before the adapter, whose constructor sizes the indicator from this list.
        buildBanners();
        bannerAdapter = new BannerPagerAdapter(this, banners, indicator, new GroupSelectListener(this));
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this, indicator));
        // The anchor that showGiftAd uses for its popup.
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        populateMaterialSections();
        setupEffectStrip();
    }

}
