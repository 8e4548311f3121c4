/*
 * Multi-photo picker screen. onCreate sets up a full-screen window, checks the network to decide
 * whether to load a cached promotion, starts the media query and wires the album list, confirm
 * button and choose bar, then shows the banner. Albums appear through showPhotos, chosen photos
 * collect in the choose bar, and the counter is reformatted from selectedFormat after each change.
 * Ad state lives in adEnabled, adType and adInfo, which loadAdConfig settles before showBannerAd
 * reads them.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.service.AsyncMediaLoadTask;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.service.ImageCacheService;
import org.galmerix.lib.service.ImageMediaData;
import org.galmerix.lib.service.MediaStoreLoader;
import org.galmerix.lib.service.MediaStoreQuery;
import org.galmerix.lib.util.PreferencesUtil;
import org.galmerix.lib.view.AlbumListAdapter;
import org.galmerix.lib.view.BMPhotoChooseBarView;
import org.syneno.libadphotoselect.R;

public class PhotoSelectActivity extends HostActivity implements PhotoGridFragment.OnPhotoChooseListener, BMPhotoChooseBarView.OnChooseClickListener {
    ListView photoListView;
    AlbumListAdapter photoAdapter;
    BMPhotoChooseBarView chooseBar;
    PhotoGridFragment photoFragment;
    View backContainer;
    TextView titleText;
    String selectedFormat;
    Button okButton;
    TextView countText;
    private FrameLayout adContainer;
    ViewAdPhotoAd bannerAd;
    AdInfo adInfo;
    /**
     * Upper bound shown in the counter; setMaxCount also passes it to the choose bar.
     */
    int maxCount=9;
    int defaultMode=1;
    /**
     * Only 1 lets showBannerAd display the banner; the failure paths reset it to 1.
     */
    int adType=1;
    int columnCount=3;
    int spacing=2;
    /**
     * Set from the network check in onCreate and cleared whenever no promotion is available.
     */
    private boolean adEnabled=false;

    /**
     * Needs adContainer from onCreate; when ads are off it logs "ad_failed", empties the container
     * and hides it.
     */
    private void showBannerAd() {
        if(adType==1 && adEnabled){
            if(bannerAd!=null){
                logAdEvent("ad_showed");
                adContainer.setVisibility(View.VISIBLE);
                // Adding only to an empty container keeps a repeat call from adding the banner a
                // second time, which would throw since the view already has a parent.
                if(adContainer.getChildCount()<=0){
                    adContainer.addView(bannerAd);
                }
                bannerAd.bindAd();
                adContainer.setOnClickListener(new AdClickListener2(this));
            }else{
                logAdEvent("ad_failed");
            }
        }else{
            logAdEvent("ad_failed");
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a fresh AlbumListAdapter from the grouped items on every call, so a reload replaces
     * the previous list; null data shows a toast instead.
     */
    void showPhotos(ImageMediaData photos) {
        if (photos != null) {
            List<List<BMImageMediaItem>> orderedPhotos = photos.getGroupedItems();
            Log.v("lb", String.valueOf(orderedPhotos.size()));
            photoAdapter = new AlbumListAdapter(this);
            if (photoListView != null)
                photoAdapter.setListView(photoListView);
            photoAdapter.setData(photos, orderedPhotos);
            photoListView.setAdapter(photoAdapter);

        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }
    public void loadAdConfig() {
        if(adType==1){
            bannerAd=new ViewAdPhotoAd(this,PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
        }else{
            bannerAd=new ViewAdPhotoAd(this,PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
        }
        String localAdContent= PreferencesUtil.getString(this,"photo_ad_pref","photo_ad_content_json");
        // A null result turns ads off through the else branch below.
        if(localAdContent!=null){
            try {
                JSONObject localAdJson=new JSONObject(localAdContent);
                JSONArray jsonArray=localAdJson.getJSONArray("ad_promote");
                if(jsonArray.length()>0){
                    // The stored index picks this launch's entry and then advances, so entries
                    // rotate across launches, e.g. length 3 and stored 2: entry 2 is shown, 0 is
                    // stored and entry 0's images are prefetched.
                    int startIndex=getSharedPreferences("photo_ad_pref",0).getInt("photo_ad_current_show_index",0);
                    // A stale index past the end, e.g. 5 with 2 entries, shows nothing this time
                    // but still stores (5+1)%2 = 0.
                    if(startIndex<jsonArray.length()){
                        adInfo= JSON.parseObject(jsonArray.getString(startIndex),AdInfo.class);
                    }
                    SharedPreferences.Editor editor=getSharedPreferences("photo_ad_pref",0).edit();
                    editor.putInt("photo_ad_current_show_index",(startIndex+1)%jsonArray.length());
                    editor.commit();
                    // Rereads the value just committed, so the prefetch targets the entry the next
                    // launch will show.
                    startIndex=getSharedPreferences("photo_ad_pref",0).getInt("photo_ad_current_show_index",0);
                    if(startIndex<jsonArray.length()) {
                        AdInfo info = JSON.parseObject(jsonArray.getString(startIndex), AdInfo.class);
                        if (info != null) {
                            String imageUrl=info.getImageUrl();
                            if(imageUrl!=null && !imageUrl.isEmpty()){
                                // Removing backslashes turns escaped slashes such as \/ into plain
                                // ones before download.
                                imageUrl=imageUrl.replace("\\","");
                                AdManager.getInstance().downloadAdImage(this,imageUrl,info.getNamePrefix());
                            }
                            String thumbUrl=info.getThumbUrl();
                            if(thumbUrl!=null && !thumbUrl.isEmpty()){
                                thumbUrl=thumbUrl.replace("\\","");
                                AdManager.getInstance().downloadAdImage(this,thumbUrl,info.getNamePrefix());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adEnabled=false;
                adType=1;
                onAdUnavailable();
            }
        }else{
            adEnabled=false;
            adType=1;
            onAdUnavailable();
        }
        // Without a parsed entry ads are turned off even if the JSON was read, and showBannerAd
        // later hides the container.
        if(adInfo==null){
            adEnabled=false;
            adType=1;
            onAdUnavailable();
        }
        // Runs after setColumnCount and setSpacing in onCreate, so the banner gets 4 columns and
        // spacing 2 rather than the field defaults.
        bannerAd.setPhotoColumn(columnCount,spacing);
        bannerAd.setPhotoAdContent(adInfo);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multi_photo_selector);

        initViews();
        setColumnCount(4);
        setSpacing(2);
        // Calls the static check through getInstance, which also creates the AdManager singleton
        // here on the main thread.
        if(AdManager.getInstance().isNetworkAvailable(PhotoSelectActivity.this)){
            adEnabled=true;
            loadAdConfig();
            logAdEvent("ad_request");
        }else{
            adEnabled=false;
            adType=1;
            onAdUnavailable();
        }

        MediaStoreQuery mediaQuery=new MediaStoreQuery();
        // Started here and again in onStart; onStop and onDestroy each stop it.
        ImageCacheService.start();;
        adContainer=findViewById(R.id.ad_banner);
        adContainer.setVisibility(View.VISIBLE);
        photoListView= findViewById(R.id.listView1);
        okButton= findViewById(R.id.btOK);
        selectedFormat=getResources().getString(R.string.photo_selected);
        countText= findViewById(R.id.tx_middle);
        // selectedFormat takes the selected count and the maximum, starting at 0 of maxCount.
        String resultText=String.format(selectedFormat, 0,maxCount);
        countText.setText(resultText);
        okButton.setOnClickListener(new ConfirmClickListener2(this));
        int sdk= Build.VERSION.SDK_INT;
        // Below API 11 an AsyncMediaLoadTask loads the media; otherwise MediaStoreLoader is
        // initialised with the query and loads it.
        if(sdk<11){
            AsyncMediaLoadTask photoLoadTask=new AsyncMediaLoadTask(getActivityContext());
            photoLoadTask.setOnMediaLoadListener(new PhotoLoadListener2(this));
            photoLoadTask.execute();
        }else{
            MediaStoreLoader.init(this, mediaQuery);
            MediaStoreLoader loader=MediaStoreLoader.getInstance();
            loader.setOnLoadListener(new ConfirmLoadListener(this));
            loader.load();
        }

        titleText= findViewById(R.id.tx_title);
        backContainer= findViewById(R.id.back_container);
        backContainer.setOnClickListener(new AlbumToggleListener(this));

        chooseBar= findViewById(R.id.photoChooseBarView1);

        chooseBar.setOnChooseClickListener(this);

        photoListView.setOnItemClickListener(new AlbumItemClickListener(this));
        // Runs last because it needs adContainer and the adEnabled and adType values set above.
        showBannerAd();
    }

    public void initViews() {

    }

    public Context getActivityContext() {
        return this;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Stops the cache service, resumes the grid fragment's item views, disposes the album adapter
     * and releases the choose bar before the activity goes.
     */
    @Override
    protected void onDestroy() {
        ImageCacheService.stop();
        if(photoFragment!=null){
            photoFragment.resetAdapter();
            photoFragment=null;
        }
        if(photoAdapter!=null){
            photoAdapter.dispose();
            photoAdapter=null;
        }
        if(chooseBar!=null) {
            chooseBar.release();
        }
        chooseBar=null;
        super.onDestroy();
    }

    @Override
    public void onPhotosChanged(List<Uri> photosUris, List<BMImageMediaItem> photos) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: with the album list showing it closes the screen, otherwise a
        // visible grid fragment is hidden, its item views paused, and the album list and title
        // restored.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoListView.getVisibility() == View.VISIBLE) {
                // Not in Album, exit activity
                closeActivity();
            } else {
                if(!photoFragment.isHidden()){
                    titleText.setText(getResources().getString(R.string.lib_album));
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    photoFragment.releaseAdapter();
                    photoFragment.setContext(this);
                    ft.hide(photoFragment);
                    // commitAllowingStateLoss lets the hide go through even after the activity
                    // state has been saved.
                    ft.commitAllowingStateLoss();
                    photoListView.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPhotoSelected(BMImageMediaItem photoItem) {
        // Reformats the counter from the choose bar's item count, e.g. 2 items with maxCount 9
        // passes (2, 9).
        String resultText=String.format(selectedFormat, chooseBar.getItemCount(),maxCount);
        countText.setText(resultText);
    }

    @Override
    public void onPhotoChosen(BMImageMediaItem dataItem, View itemView) {
        // Adds the chosen item to the choose bar, then refreshes the counter the same way.
        chooseBar.addItem(dataItem);
        String resultText=String.format(selectedFormat, chooseBar.getItemCount(),maxCount);
        countText.setText(resultText);
    }

    @Override
    protected void onStart() {
        ImageCacheService.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        ImageCacheService.stop();
        super.onStop();
    }

    /**
     * Empty here; an override receives each "ad_request", "ad_showed" and "ad_failed" event raised
     * above.
     */
    public void logAdEvent(String event) {
    }

    /**
     * Empty here; called each time ads are turned off, so an override can react to it.
     */
    public void onAdUnavailable() {

    }
    public void setColumnCount(int columnCount){
        this.columnCount=columnCount;
    }
    public void setSpacing(int spacing){
        this.spacing=spacing;
    }
    /**
     * Needs countText and chooseBar from onCreate; resets the shown count to 0 and limits the
     * choose bar to max.
     */
    public void setMaxCount(int max){
        String resultText=String.format(selectedFormat, 0,max);
        countText.setText(resultText);
        chooseBar.setMax(max);
        maxCount=max;
    }

    public void closeActivity() {
        finish();
    }
}
