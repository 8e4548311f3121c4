/*
 * FrameLayout showing an animated gift image together with a native ad, inflated from the same
 * layout resource as the interstitial gift view. Each refreshAd, run at construction and on retry,
 * replaces the ad container's contents with a new native ad layout, starts it loading and shows it
 * without looping. A failed load swaps the gift content for the reload view, and the close button
 * only reports to the callback.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.libnativemanager.BMNativeAdManagerInterface;
import org.galmerix.view.BMNativeAdLayout;

import photogrid.photoeditor.makeupsticker.R;

public class viewGiftAdNative extends FrameLayout {
	private Context context;

	BMNativeAdLayout nativeAdView;
	ViewGroup nativeAdContainer;
	View reloadView;
	private ImageView gifImageView;
	View contentView;
	private FrameLayout adContainer;
	private boolean closeable = true;
	
	/**
	 * Read by GiftNativeCloseListener; no call is made while it is null.
	 */
	GiftNativeCallback callback;
	
	public viewGiftAdNative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	
	public viewGiftAdNative(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context)
	{
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(2131427888, this, true);
		contentView = findViewById(R.id.content);
		adContainer = (FrameLayout)findViewById(R.id.gift_container);
		gifImageView = (ImageView)findViewById(R.id.gif_image_view);
		
		// Same sizing as the interstitial view: four fifths of the screen width, with height at
		// 362/540 of that.
		int width = (int)(DisplayUtil.getScreenWidth(context)*4/5f);
		gifImageView.getLayoutParams().width=width;
		gifImageView.getLayoutParams().height=(int)(width*362/540f);
		
		View closeButton = findViewById(R.id.close_button);
		closeButton.setOnClickListener(new GiftNativeCloseListener(this));

		reloadView = findViewById(R.id.reload_view);
		reloadView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		reloadView.setOnClickListener(new GiftNativeRetryListener(this));
		refreshAd();
	}
	
	final void restartAnimation() {
		// The cast below requires an AnimationDrawable background, as set by setGifDrawable, or it
		// throws.
		reloadView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		((AnimationDrawable)gifImageView.getBackground()).start();
		refreshAd();
	}
	
	protected void refreshAd() {
		// On API 14 and below no native ad layout is created and nativeAdView stays null.
		if (Build.VERSION.SDK_INT > 14)
		{
			loadNativeAd();
			nativeAdView.setIsLoop(false);
			nativeAdView.showAd();
		}
	}

	public void loadNativeAd() {
		
		nativeAdContainer = (ViewGroup)findViewById(R.id.ad_container);
		// Each call discards the previous ad layout, so only one native ad sits in the container.
		nativeAdContainer.removeAllViews();
		
		try
		{
			nativeAdView = new BMNativeAdLayout(context);
			nativeAdContainer.addView(nativeAdView);
			// The SAVE state is set before loadAd, just as NativeAdDialog sets BACK before its
			// load.
			nativeAdView.setAdState(BMNativeAdManagerInterface.ADState.SAVE);
			nativeAdView.loadAd();
			nativeAdView.setNativeLayoutListener(new GiftNativeLayoutListener(this));
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void setGifDrawable(int resId)
	{
		// Unlike the interstitial view, this leaves content visibility unchanged and only starts
		// animated drawables.
		if(gifImageView != null)
		{
			gifImageView.setBackgroundResource(resId);
			Drawable drawable = gifImageView.getBackground();
			if(drawable instanceof AnimationDrawable)
			{
				((AnimationDrawable)drawable).start();
			}
			
		}
	}
	
	public interface GiftNativeCallback
	{
		void onCallback();
	}
	
	public void setGiftAdNativeViewCallBack(GiftNativeCallback callback) {
		this.callback = callback;
	}

}
