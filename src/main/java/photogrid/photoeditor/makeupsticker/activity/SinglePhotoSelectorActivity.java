/*
 * Single-photo picker built on a base selector class. onCreate reads which editor to open, wires
 * the back button, may load a banner ad and passes the two hint fade runnables to showHints. When
 * the base class reports a pick, onPhotoSelected sends the uri to the square or makeup editor and
 * closes the picker, and a guard flag stops a second pick from opening another editor.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.photoselect.activity.base.BaseSelectorActivity;
import com.umeng.analytics.MobclickAgent;

import ads.sdk.core.AdRegistry;
import org.galmerix.lib.cache.BitmapPool;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.AdProbability;
import photogrid.photoeditor.makeupsticker.markers.Marker;

public class SinglePhotoSelectorActivity extends BaseSelectorActivity implements Marker {
    /**
     * Set on the first call to onPhotoSelected and never cleared in this class, so only the first
     * pick can launch an editor.
     */
    private boolean isNavigating = false;
    @Override
    protected void onPhotoSelected(Uri uri) {
        if (isNavigating) {
            return;
        }
        isNavigating = true;
        if (uri != null) {
            Intent intent;
            // 0 opens SquareActivity. Any other value opens MakeUpActivity.
            if (functionName == 0) {
                intent = new Intent(SinglePhotoSelectorActivity.this, SquareActivity.class);
            } else {
                intent = new Intent(SinglePhotoSelectorActivity.this, MakeUpActivity.class);
            }
            // The uri goes under both "uri" and "SelectPicturePath2"; the incoming "function_name"
            // string is copied through unchanged, and is null when absent.
            intent.putExtra("uri", uri);
            intent.putExtra("SelectPicturePath2", uri);
            intent.putExtra("function_name", getIntent().getStringExtra("function_name"));
            startActivity(intent);
            SinglePhotoSelectorActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from any launched activity closes the picker.
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launches that send neither "function" nor "Mode" open the plain editor.
        functionName = getIntent().getIntExtra("function", getIntent().getIntExtra("Mode", 0));
        findViewById(R.id.back_container).setOnClickListener(new PhotoSelectorBackListener(this));
        // The banner loads only when AdProbability hits for "ad_banner_show";
        // PhotoSelectorAdListener adds it to the container.
        if (AdProbability.isRandomHit("ad_banner_show"))
            AdRegistry.loadAd(this, "YOUR_BANNER_AD_UNIT_ID", new PhotoSelectorAdListener(this));
        showHints(new PhotoSelectorFadeInFirstRunnable(this), new PhotoSelectorFadeInSecondRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放缓存的图片
        BitmapPool.getInstance().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
