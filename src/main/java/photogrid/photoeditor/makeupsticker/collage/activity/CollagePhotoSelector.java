/*
 * Photo picker screen for collages. It passes 9 to setMaxCount, shows the left or right panel
 * depending on the API level, and may load a banner ad. When onPhotosChanged is called, every
 * chosen photo URI goes as a string list under "uris" to CollageActivity or FreeCollageActivity.
 * The target is picked by the intent's "action" extra, and then this screen finishes.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.AdRegistry;
import org.galmerix.lib.service.BMImageMediaItem;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.AdProbability;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.free.FreeCollageActivity;
import photogrid.photoeditor.makeupsticker.photoselect.PhotoSelectActivity;

public class CollagePhotoSelector extends PhotoSelectActivity {
    RelativeLayout leftPanel;
    RelativeLayout rightPanel;
    FrameLayout adContainer;

    /**
     * The container is cleared each time, and a banner is requested only when
     * AdProbability.isRandomHit passes for "ad_banner_show", so some openings show none.
     */
    private void loadBannerAd() {
        this.adContainer.removeAllViews();
        if (AdProbability.isRandomHit("ad_banner_show"))
            AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_BANNER_AD_UNIT_ID", new PhotoSelectorAdListener(this));
    }

    @Override
    public void onPhotosChanged(List<Uri> photosUris, List<BMImageMediaItem> photos) {
        Intent intent;
        ArrayList<String> uriStrings = new ArrayList<>();
        String action = getIntent().getStringExtra("action");

        // The hash switch plus the equals checks keep action as "collage" or "freecollage" only on
        // an exact match. Anything else becomes "unUse", which the next switch sends to
        // CollageActivity just like "collage".
        switch (action.hashCode()) {
            case 949441171:
                if (!action.equals("collage")) {
                    action = "unUse";
                }

                break;
            case -817796441:
                if (!action.equals("freecollage")) {
                    action = "unUse";
                }
                break;
            default:
                action = "unUse";
                break;
        }

        switch (action) {
            case "collage":
                intent = new Intent(this, CollageActivity.class);
                break;
            case "freecollage":
                intent = new Intent(this, FreeCollageActivity.class);
                break;
            default:
                intent = new Intent(this, CollageActivity.class);
                break;
        }
        // URIs are passed as strings, in the order of the selection list.
        for (int k = 0; k < photosUris.size(); k++) {
            uriStrings.add(photosUris.get(k).toString());
        }

        intent.putStringArrayListExtra("uris", uriStrings);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this comes before
        // super.onCreate.
        getWindow().requestFeature(12);
        super.onCreate(savedInstanceState);
        setMaxCount(9);
        leftPanel = (RelativeLayout) findViewById(R.id.select_photo_left);
        leftPanel.setVisibility(View.VISIBLE);
        rightPanel = (RelativeLayout) findViewById(R.id.select_photo_right);
        rightPanel.setVisibility(View.GONE);
        // On API 21 and later the left panel shows first and PhotoSelectorFadeRunnable runs after
        // 500 ms; older versions swap straight to the right panel.
        if (Build.VERSION.SDK_INT >= 21) {
            new Handler().postDelayed(new PhotoSelectorFadeRunnable(this), 500L);
        } else {
            rightPanel.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.GONE);
        }
        adContainer = (FrameLayout) findViewById(R.id.ad_container_2);
        loadBannerAd();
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
