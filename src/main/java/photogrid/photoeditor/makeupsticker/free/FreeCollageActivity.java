/*
 * Adds ad loading, analytics and saving to the free collage screen. onCreate logs an event and
 * starts loading two ads, and their listeners set backAdReady/backAd and saveAdReady/saveAd.
 * processBitmap shows a progress dialog and then saves at once, or, when the save ad is ready and
 * BackSaveAdHelper allows it, waits 1500 ms in SaveAfterAdTask to show the ad first. Saving writes
 * a JPEG, and ShareSaveCallback then opens the share screen; back shows a dialog whose confirm may
 * show the back ad before finishing.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;

import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;

// 自由拼接页
public class FreeCollageActivity extends TemplateFreeCollageActivityNew {

    /**
     * Each event is sent under one event id with a single key/value pair and a count of 1.
     */
    private static void reportSaveEvent(Context context, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, "pointEventSaveBackRadio", map, 1);
    }


    void saveBitmap(final Bitmap bitmap) {
        // 保存结果图
        reportSaveEvent(this, "pointEventSaveBackFree", "save");
        // When there is no window or decor view, the method returns before ImageSaver runs.
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }

        // save 修改过的bitmap
        ImageSaver.saveImage(getWindow().getContext(), bitmap, BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new ShareSaveCallback(this));
    }

    @Override
    public void handleBack() {
        reportSaveEvent(this, "pointEventSaveBackFree", "back");
        BackSaveAdHelper.showBackSaveDialog(this, new FreeCollageExitListener(this));
    }

    boolean backAdReady = false;
    AdInfo backAd;
    public void applyBackground() {
        // Loads the ad shown on exit, not a background; FreeBackAdListener stores the result.
        AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "AD_PLACEMENT_ID", new FreeBackAdListener(this));
    }

    boolean saveAdReady = false;
    AdInfo saveAd;
    protected void initBorderManager() {
        try {
            // Loads the ad shown before saving; if loading throws, the exception is printed and
            // saveAdReady stays false.
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "AD_PLACEMENT_ID", new FreeSaveAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processBitmap(Bitmap bitmap) {
        showProcessDialog();
        if (saveAdReady && BackSaveAdHelper.shouldShowBackSaveAd(this)) {
            handler.postDelayed(new SaveAfterAdTask(this, bitmap), 1500);
        } else {
            saveBitmap(bitmap);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState2) {
        super.onCreate(savedInstanceState2);
        reportSaveEvent(this, "pointEventSaveBackFree", "oncreate");
        applyBackground();
        initBorderManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

}
