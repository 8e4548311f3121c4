/*
 * A layout that serves as a native-ad slot for collage backgrounds. It inflates the shared
 * background-ad container and adds a full-size image view stretched with FIT_XY, whose touches go
 * to CollageBgTouchListener. The ad-manager methods toggle visibility for show and hide and store
 * the next-button manager. loadAd and setBigImageLightShow do nothing, getIsSuccess always returns
 * true, and releaseAd hands off to CollageBgRecycleTask after a delay.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.galmerix.libnativemanager.BMNativeAdManagerInterface;
import org.galmerix.libnativemanager.NativeAdLoadListener;

import photogrid.photoeditor.makeupsticker.R;

public class CollageBgAdView extends RelativeLayout implements BMNativeAdManagerInterface {
    ImageView imageView;

    Handler handler = new Handler();
    BMNativeAdManagerInterface nextButtonAdManager;

    /**
     * Only ever holds its initial true value here, which getIsSuccess returns.
     */
    private boolean success = true;

    NativeAdLoadListener nativeAdLoadListener;

    /**
     * Not assigned in this class, only declared for other classes in the package.
     */
    Bitmap cachedBitmap;

    public CollageBgAdView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_bg_adview, this, true);

        imageView = new ImageView(context);

        RelativeLayout bgAdLayout = (RelativeLayout) findViewById(R.id.native_bg_layout);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) bgAdLayout.getLayoutParams();
        // Margins from the inflated layout are cleared so the image covers the whole container.
        mLayoutParams.setMargins(0, 0, 0, 0);

        bgAdLayout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setOnTouchListener(new CollageBgTouchListener(this));
    }

    @Override
    public void hideAd() {
        // Hidden but still taking its space.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void releaseAd() {
        // Posted with a 500 ms delay on the handler made when this view was built, so the task
        // runs on that thread.
        handler.postDelayed(new CollageBgRecycleTask(this), 500);
    }

    @Override
    public String getClassName() {
        return "nativebg";
    }

    @Override
    public boolean getIsShow() {
        // Reports shown only for VISIBLE; hideAd's INVISIBLE reads as hidden.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean getIsSuccess() {
        return success;
    }

    @Override
    public BMNativeAdManagerInterface getNextButtonAdManager() {
        return nextButtonAdManager;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void setBigImageLightShow(boolean showLight) {

    }

    public void setNativeAdLoadSuccessListener(NativeAdLoadListener listener) {
        this.nativeAdLoadListener = listener;
    }

    @Override
    public void setNextButtonAdManager(BMNativeAdManagerInterface manager) {
        this.nextButtonAdManager = manager;
    }

    @Override
    public void showAd() {
        setVisibility(View.VISIBLE);
    }
}
