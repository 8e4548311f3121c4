/*
 * Runs the home screen. It builds a banner pager, one material section per home group and a
 * horizontal row of built-in PIP items, and routes each entry tap to an editor screen. On API 23
 * and later, entry taps go through checkPermissionsAndOpen, which opens the screen at once when
 * camera and storage access are granted. Otherwise it requests only the missing permissions, using
 * the action constant as the request code so onRequestPermissionsResult can resume the same
 * action. At startup START_ACTION is requested this way, and its grant reloads the sticker and
 * home-group data. The launch intent's "is_from_startpage" extra triggers an update check.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.solvefen.Build;
import com.solvefen.UpdateLib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.galmerix.lib.bitmap.BgFragment;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.MySinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.activity.SinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.ad.viewGiftAdInterisist;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.camera.CameraActivity;
import photogrid.photoeditor.makeupsticker.collage.activity.CollagePhotoSelector;
import photogrid.photoeditor.makeupsticker.effect.pip.PIPStickerInfo;
import photogrid.photoeditor.makeupsticker.effect.pip.PipMaterialManager;
import photogrid.photoeditor.makeupsticker.home.HomeBannerAdapter.BannerItem;
import photogrid.photoeditor.makeupsticker.material.MaterialEnum;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupAscComparator;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.b.sticker.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.rate.RateHelper;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.view.HomeTopViewPagerIndicator;
import photogrid.photoeditor.makeupsticker.widget.MaterialItemImageView;
import photogrid.photoeditor.makeupsticker.widget.WHorizontalScrollView;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener {

    private int layoutMode = 1; // 1 by default, 2 on screens narrower than 720px
    private int screenWidth;
    private int screenHeight;

    private View editView;
    private View collageView;
    private View materialView;
    private View pipView;
    private View cameraView;
    private View makeupView;
    private HomeBannerAdapter pagerAdapter;
    private List<BannerItem> homeItems = new ArrayList<>();

	/*----------------------- app ---------------------------*/
	/* app fields */
	PhotoMakerupApplication app;
	/* data loaded bool */
	boolean dataLoaded = false;
    /* used for permission management */
    public static int EDIT_ACTION = 0;
    public static int COLLAGE_ACTION = 1;
    public static int MAKEUP_ACTION = 2;
    public static int CAMERA_ACTION = 3;
    public static int PIP_ACTION = 4;
    public static int MATERIAL_STORE_ACTION = 5;
    /**
     * START_ACTION matches no branch in checkPermissionsAndOpen. It is handled only in the final
     * else of onRequestPermissionsResult, which reloads data.
     */
    public static int START_ACTION = 9;

    /**
     * All three permissions are checked together, so any missing one holds back every guarded
     * action.
     */
    String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Shared by checkPermissionsAndOpen and onRequestPermissionsResult. Each of them clears it
     * before refilling.
     */
    List<String> deniedPermissions = new ArrayList<>();

    /**
     * Reset in onStop, so after leaving the screen the exit hint shows again before back leaves.
     */
    private boolean exitHintShown = false;

    @Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

    @Override
    protected void onStop() {
        super.onStop();
        exitHintShown = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent does not call setIntent, so getIntent in onResume keeps returning the launch
        // intent.
        super.onNewIntent(intent);
    }

    private boolean resumedOnce = false;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if ((PhotoMakerupApplication) this.getApplication() != null) {
            // The first resume follows onCreate, which already ran the update check. Later resumes
            // repeat the check while the launch intent still says "true".
            if (!resumedOnce) {

            }else {
                String data = getIntent().getStringExtra("is_from_startpage");
                if(data != null && data.equals("true")){
                    checkUpdate();
                }
            }
        }
        resumedOnce = true;

    }

    private void checkUpdate() {
        try {
            // The callbacks receive this activity. Any exception while building or starting the
            // check is ignored, so the home screen keeps running without it.
            Build build = new Build.Builder(MainActivity.this).setEventCallback(new UpdateEventCallback(this))
                    .setCheckListener(new UpdateCheckListener(this)).setLogoLayoutId(2131558410).isTest(false).build();
            UpdateLib.check(build);
        } catch (Exception e) {
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// we need fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// setContentView comes after requestWindowFeature, which the platform requires before any
		// content is added.
		setContentView(R.layout.activity_main);

		screenWidth = DisplayUtil.getScreenWidth(this);
		screenHeight = DisplayUtil.getScreenHeight(this);
		// layoutMode is set to 2 when the screen is narrower than 720px.
		if (screenWidth < 720)
			layoutMode = 2;

        // The permission check runs before the views are built. When a permission is missing the
        // request is asynchronous, and the data reload happens later in
        // onRequestPermissionsResult.
        checkPermissionsAndOpen(START_ACTION,0);
        // initViews reads banner groups and home groups from the data managers, so the sections
        // reflect whatever those managers hold at this point.
        initViews();

        // One gift view is created here and reused by every showGiftAd call.
        giftAd = new viewGiftAdInterisist(this, true);

        app = (PhotoMakerupApplication) this.getApplication();
        if ((PhotoMakerupApplication) this.getApplication() != null) {
            String data = getIntent().getStringExtra("is_from_startpage");
            if (null != data && data.equals("true")) {
                checkUpdate();
            }

        }

        RateHelper helper = new RateHelper(true);
        helper.showRateIfNeeded(MainActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int PermNum = permissions.length;
        // The platform delivers empty result arrays when the request interaction is cancelled, so
        // nothing is opened or reloaded.
        if (grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // The denied list is rebuilt from this result, not from the earlier check.
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        // Only when every requested permission was granted is the action resumed. Any request code
        // outside the six actions, START_ACTION included, reloads sticker data, sticker groups and
        // home groups.
        if (deniedPermissions.size() == 0) {
            if (requestCode == EDIT_ACTION) {
                openEditor();
            } else if (requestCode == COLLAGE_ACTION) {
                openCollage();
            }else if (requestCode == MAKEUP_ACTION) {
                openMakeup();
            }else if (requestCode == CAMERA_ACTION) {
                openCamera();
            }else if(requestCode == PIP_ACTION){
                EventLogger.logEvent(this, "PIP");
                // A resumed PIP request always opens at index 0, because the materialId given to
                // checkPermissionsAndOpen is not carried through the request.
                openSingleEffect(POKE_PIP, 0);
            }else if(requestCode == MATERIAL_STORE_ACTION){
                EventLogger.logEvent(this, "Material Store");
                Intent intent = new Intent(MainActivity.this, MaterialLibraryActivity.class);
                startActivity(intent);
            } else {
                StickerDataManager.getInstance().loadData(this);
                StickerGroupManager.getInstance().loadGroups(this);
                HomeGroupManager.getInstance().loadGroups(this);
            }
        } else {
            showPermissionRationale(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void showPermissionRationale(final String[] permissions,final int requestCode) {
        // Only the first denied permission is consulted. The call returns false once the user has
        // chosen not to be asked again, and then no dialog appears and the action does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            new AlertDialog.Builder(this)
                    .setMessage("Need your permission to use this feature")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The same permissions and request code are reused, so a later grant
                            // resumes the original action.
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    permissions,requestCode);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * materialId is used only by the PIP action. When all permissions are held, the action opens
     * at once. Otherwise only the missing permissions are requested, with the action as the
     * request code.
     */
    void checkPermissionsAndOpen(int action, int materialId){
        deniedPermissions.clear();

        for (int i = 0; i < requiredPermissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, requiredPermissions[i])) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }

        if (deniedPermissions.size() == 0) {
            if(action == EDIT_ACTION){
                openEditor();
            }else if(action == COLLAGE_ACTION){
                openCollage();
            }else if(action == MAKEUP_ACTION){
                openMakeup();
            }else if(action == CAMERA_ACTION){
                openCamera();
            }else if(action == PIP_ACTION){
                EventLogger.logEvent(this, "PIP");
                openSingleEffect(POKE_PIP, materialId);
            }else if(action == MATERIAL_STORE_ACTION){
                EventLogger.logEvent(this, "Material Store");
                Intent intent = new Intent(MainActivity.this, MaterialLibraryActivity.class);
                startActivity(intent);
            }
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]),action);
        }
    }

    @Override
	public void onClick(View v) {
		int id = v.getId();
    	if( id == R.id.bmwb_entry_camera){
    	    // Below API 23 permissions are granted at install, so the screens open directly.
    	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                checkPermissionsAndOpen(CAMERA_ACTION,0);
            }else{
                openCamera();
            }
        }else if (id == R.id.bmwb_entry_edit) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                checkPermissionsAndOpen(EDIT_ACTION, 0);
            }else{
                openEditor();
            }

        }else if(id == R.id.bmwb_entry_collage){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                checkPermissionsAndOpen(COLLAGE_ACTION,0);
            }else{
                openCollage();
            }
        } else if(id == R.id.bmwb_entry_makeup){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                checkPermissionsAndOpen(MAKEUP_ACTION,0);
            }else{
                openMakeup();
            }

        } else if(id == R.id.bmwb_entry_pip){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                checkPermissionsAndOpen(PIP_ACTION,0);
            }else{
                EventLogger.logEvent(this, "PIP");
                openSingleEffect(POKE_PIP, 0);
            }
        } else if(id == R.id.bmwb_entry_material){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                checkPermissionsAndOpen(MATERIAL_STORE_ACTION,0);
            }else{
                EventLogger.logEvent(this, "Material Store");
                Intent intent = new Intent(MainActivity.this, MaterialLibraryActivity.class);
                startActivity(intent);
            }
        }  else if( id == R.id.setting){
            // The settings view shows the gift popup instead of a settings screen.
            showGiftAd();
        }
	}

	void openMakeup(){
		Intent intent = new Intent(MainActivity.this, SinglePhotoSelectorActivity.class);
		// The "Mode" extra of 1 separates makeup from openEditor, which starts the same selector
		// without it.
		intent.putExtra("Mode", 1);
		startActivity(intent);
		EventLogger.logEvent(this, "Makeup");
	}
	
	void initViews() {
		editView =  findViewById(R.id.bmwb_entry_edit);
		editView.setOnClickListener(this);
		collageView = findViewById(R.id.bmwb_entry_collage);
		collageView.setOnClickListener(this);
        cameraView = findViewById(R.id.bmwb_entry_camera);
        cameraView.setOnClickListener(this);
        materialView = findViewById(R.id.bmwb_entry_material);
        materialView.setOnClickListener(this);
        pipView = findViewById(R.id.bmwb_entry_pip);
        pipView.setOnClickListener(this);

        makeupView = findViewById(R.id.bmwb_entry_makeup);
        makeupView.setOnClickListener(this);

        findViewById(R.id.setting).setOnClickListener(this);


        HomeTopViewPagerIndicator indicator = (HomeTopViewPagerIndicator) findViewById(R.id.top_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.top_pager);
		indicator.setSelected(0);
        // Keeps up to three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(this);
        // The banner height is 0.56666666 of the screen width, for example 1080px wide giving
        // 612px high.
        layoutParams.height = (int) (layoutParams.width * 0.56666666F);
        // The items must be built before the adapter is created, because the adapter receives the
        // homeItems list.
        buildHomeItems();
        pagerAdapter = new HomeBannerAdapter(this,homeItems,indicator,new MainBannerItemListener(this));
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new HomePageChangeListener(this, indicator));

        // The gift popup is anchored to this container, so it must be set before showGiftAd runs.
        popupContainer = (FrameLayout) findViewById(R.id.container);

        setupHomeMaterials();

        setupPipItems();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The first back press only shows the hint and consumes the event. The next press,
            // before onStop resets the flag, falls through to the default handling.
            if(keyCode == KeyEvent.KEYCODE_BACK && !exitHintShown){
                Toast.makeText(this, getResources().getString(R.string.exit_hint), Toast.LENGTH_LONG).show();
                exitHintShown = true;
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    viewGiftAdInterisist giftAd;
    PopupWindow giftPopup;
    private FrameLayout popupContainer;
    protected void showGiftAd() {
        // Any earlier popup is dismissed and the container emptied, so at most one gift popup is
        // showing.
        if(this.giftPopup != null){
            this.giftPopup.dismiss();
            this.giftPopup = null;
            this.popupContainer.removeAllViews();
        }

        this.giftPopup = new PopupWindow(this);
        this.giftPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.giftPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.giftPopup.setContentView(giftAd);
        // Translucent black backdrop behind the gift view. With a focusable popup, key events such
        // as back go to the popup first.
        this.giftPopup.setBackgroundDrawable(new ColorDrawable(0x88000000));
        this.giftPopup.setOutsideTouchable(false);
        this.giftPopup.setFocusable(true);
        this.giftPopup.showAtLocation(this.popupContainer, Gravity.CENTER, 0, 0);

        this.giftAd.setGifDrawable(R.drawable.share_gift);
        this.giftAd.setGiftAdNativeViewCallBack(new GiftAdDismissListener(this));
        this.giftAd.showGiftAd();

    }

	void openEditor() {
		Intent intent = new Intent(MainActivity.this,SinglePhotoSelectorActivity.class);
		startActivity(intent);
        EventLogger.logEvent(this, "Edit");
	}

    void openCollage() {
        Intent intent = new Intent(MainActivity.this, CollagePhotoSelector.class);
        startActivity(intent);
        EventLogger.logEvent(this, "Collage");
    }

    void openCamera(){
        Intent intent = new Intent(MainActivity.this, CameraActivity.class);
        intent.putExtra("isTransLate", false);
        startActivity(intent);
        overridePendingTransition(0, 0);
        EventLogger.logEvent(this, "Camera");
    }

    //////////////////////////// Home items //////////

    private static final int POKE_PIP = 3;
    private static final int SPLASH_BLEND = 1;
    private static final int SPLASH = 2;

    /**
     * Adds one HomeMaterial section per home group to material_layout, in HomeGroupAscComparator
     * order. Item taps open the matching effect mode, or the sticker detail screen for a sticker
     * item. The "more" tap opens StoreCategory on that group's tab. Afterwards it downloads icons
     * for recommended sticker groups that are not yet downloaded.
     */
    private void setupHomeMaterials() {
        StickerManager sm = new StickerManager(this);

        Iterator<HomeGroup> itr = HomeGroupManager.getInstance()
                .getGroups().keySet().iterator();

        List<HomeGroup> homeGroups = new ArrayList<>();
        while (itr.hasNext()) {
            homeGroups.add(itr.next());
        }
        // The groups come from the manager map's key set, which has no set order, so sorting fixes
        // the section order.
        Collections.sort(homeGroups,new HomeGroupAscComparator());
        for(int i=0; i<homeGroups.size(); i++){
            // Final so the anonymous "more" listener can capture this group's tab index.
            final HomeGroup homeGroup = homeGroups.get(i);
            HomeMaterial material = new HomeMaterial(this);
            material.setDataSourceGroup(homeGroup);
            LinearLayout pagerLayout = findViewById(R.id.material_layout);
            pagerLayout.addView(material);

            material.setListener(
                    new HomeMaterial.MaterialAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, HomeMaterialItem item) {
                            switch (item.getMaterial()){
                                case PIP: openSingleEffect(POKE_PIP, 0); break;
                                case BLEND: openSingleEffect(SPLASH_BLEND, 0); break;
                                case SPLASH: openSingleEffect(SPLASH,0); break;
                                case STICKER:{
                                    // The group is looked up by the item's id and passed to the
                                    // detail screen as found.
                                    StickerGroup group = StickerDataManager.getInstance().findGroupById(item.getGroupId());
                                    Intent starterIntent = new Intent();
                                    starterIntent.setClass(MainActivity.this, StickerMaterialDetail.class);
                                    starterIntent.putExtra("sticker",group);
                                    startActivity(starterIntent);
                                }break;
                                default:break;
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, StoreCategory.class);
                            intent.putExtra(StoreCategory.EXTRA_INT_TAB,homeGroup.getIntTabIndex());
                            startActivity(intent);
                        }
                    }
            );
        }

        // 推荐贴纸
        try{
            List<StickerGroup> groups = StickerDataManager.getInstance().getRecommendedGroups();
            // Any exception while fetching or downloading is ignored, so the home screen still
            // opens without these icons.
            for (StickerGroup sticker: groups){
                if(!sm.isGroupDownloaded(sticker)){
                    sm.downloadIcon(sticker);
                }
            }
        }catch (Exception e){
        }
    }

    private void setupPipItems(){
        // Two items fill the screen width minus 30dp, for example (1080 − 90) / 2 = 495px each if
        // 30dp is 90px.
        int imageWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 30)) / 2;
        WHorizontalScrollView view = findViewById(R.id.scroll);
        List<PIPStickerInfo> pips = PipMaterialManager.getInstance().getBuiltinPips();
        // With at most one built-in PIP there is no row. The loop shows entries 1 through 4 and
        // never entry 0.
        if(pips.size()<=1){
            return;
        }

       for(int i= 1; i<5;i++){
            // Passing the row as parent without attaching lets the inflater build layout params
            // from the item's XML. The null check is a fallback.
            View item = LayoutInflater.from(this).inflate(R.layout.view_home_pip_item, view.getLinearLayout(), false);

            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(
                        imageWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            layoutParams.width = imageWidth;
            item.setLayoutParams(layoutParams);

            MaterialItemImageView icon = item.findViewById(R.id.icon);
            Bitmap bitmap = BgFragment.loadBitmap(getResources(), pips.get(i).getSecondaryPath());
            icon.setImageBitmap(bitmap);

            TextView title = item.findViewById(R.id.title);
            title.setText(pips.get(i).getName());

            TextView badge = item.findViewById(R.id.badge);
            // Built-in PIPs need no download, so their badge is always green.
            badge.setBackgroundResource(R.drawable.ic_item_green);
            view.addItem(item);
        }

        view.setOnItemClickListener(new ScrollItemSelectListener(this));
    }

    /**
     * The list order becomes the pager order. First comes a local banner resource that opens PIP,
     * then one online banner per home-banner sticker group, holding only that group's banner URL.
     */
    private void buildHomeItems() {
       BannerItem bannerItem = new BannerItem(BMWBRes.LocationType.RES);
        bannerItem.setResId(R.drawable.banner);
        bannerItem.setMaterial(MaterialEnum.PIP);
        homeItems.add(bannerItem);

        List<StickerGroup> groups = StickerDataManager.getInstance().getHomeBannerGroups();

        for(StickerGroup sticker: groups){
            BannerItem item = new BannerItem(BMWBRes.LocationType.ONLINE);
            item.setUrl(sticker.getBanner());
            item.setMaterial(MaterialEnum.STICKER);
            homeItems.add(item);
        }
    }
    /**
     * Sticker banners carry only a URL, so the group is recovered by matching that URL against the
     * current banner groups. The first match opens its detail screen, and no match does nothing.
     */
    void handleHomeItemClick(BannerItem item){
        switch (item.getMaterial()){
            case PIP:openSingleEffect(POKE_PIP,0);break;
            case BLEND: openSingleEffect(SPLASH_BLEND,0);break;
            case SPLASH:openSingleEffect(SPLASH,0);break;
            case STICKER:{
                List<StickerGroup> groups = StickerDataManager.getInstance().getHomeBannerGroups();
                for(StickerGroup sticker: groups){
                    if(item.getUrl().equals(sticker.getBanner())){
                        Intent starterIntent = new Intent();
                        starterIntent.setClass(MainActivity.this, StickerMaterialDetail.class);
                        starterIntent.putExtra("sticker",sticker);
                        startActivity(starterIntent);
                        break;
                    }
                }
            }break;
            default:break;
        }
    }

    /**
     * The mode and the starting index travel together in a bundle under "effect_info".
     */
    private void openSingleEffect(int mode,int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("index", index);
        Intent intent1 = new Intent(this, MySinglePhotoSelectorActivity.class);
        intent1.putExtra("effect_info", bundle);
        startActivity(intent1);
    }

}
