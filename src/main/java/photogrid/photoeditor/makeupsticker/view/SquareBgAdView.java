/*
 * Full-size image ad panel for the square editor: it inflates its layout, stretches an ImageView
 * over the container and reports each finger lift on that image to the ad listener through
 * SquareBgTouchListener. showAd and hideAd switch between VISIBLE and INVISIBLE, and destroyAd
 * hands bitmap cleanup to SquareBgRecycleTask on the handler.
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

public class SquareBgAdView extends RelativeLayout implements BMNativeAdManagerInterface {

    private boolean success = true;
    Bitmap bitmap;
    /**
     * Created with the constructing thread's looper, so the delayed cleanup runs on that same
     * thread.
     */
    Handler handler = new Handler();
    ImageView imageView;
    BMNativeAdManagerInterface nextButtonAdManager;
    NativeAdLoadListener nativeAdListener;

    public SquareBgAdView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_square_bg_view, this, true);
        this.imageView = new ImageView(context);
        // Found inside the just-inflated layout; its margins are zeroed so the image reaches every
        // edge.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.container);
        ((LayoutParams) relativeLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        // With FIT_XY the image is stretched to fill the container whatever its aspect ratio.
        relativeLayout.addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageView.setOnTouchListener(new SquareBgTouchListener(this));
    }

    /**
     * Returns at once and may be called more than once: a later task finds the bitmap already null
     * and only clears the image again.
     */
    @Override
    public void destroyAd() {
        // 延迟500毫秒后清空图片并回收bitmap
        this.handler.postDelayed(new SquareBgRecycleTask(this), 500);
    }

    @Override
    public boolean getIsShow() {
        // hideAd uses INVISIBLE, which still keeps its layout space.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public BMNativeAdManagerInterface getNextButtonAdManager() {
        return this.nextButtonAdManager;
    }

    /**
     * success is private and never reassigned here, so this always reports true.
     */
    @Override
    public boolean getIsSuccess() {
        return this.success;
    }

    @Override
    public String getClassName() {
        return "nativebg";
    }


    /**
     * Null turns off click reporting; the touch listener reads this field on each event.
     */
    public void setNativeAdLoadSuccessListener(NativeAdLoadListener listener) {
        this.nativeAdListener = listener;
    }

    @Override
    public void setNextButtonAdManager(BMNativeAdManagerInterface nextButtonAdManager) {
        this.nextButtonAdManager = nextButtonAdManager;
    }

    @Override
    public void hideAd() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAd() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void setBigImageLightShow(boolean z) {

    }
}
