/*
 * FrameLayout showing an animated gift image while an interstitial ad is preloaded, then showing
 * that ad on request. Construction inflates the layout, sizes the image, wires the close and
 * reload helpers and calls loadAd, whose listener stores the ad and sets adLoaded. showAd either
 * posts a 500 ms delayed show of the stored ad or, with nothing loaded, loads and shows on
 * arrival. Both paths hide the gift content and call the callback, and closing a shown ad starts a
 * new preload.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.libnativemanager.BMNativeAdManagerInterface;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.R;

public class viewGiftAdInterisist extends FrameLayout {
	private Context context;

	private ImageView gifImageView;
	private View reloadView;

	/**
	 * Created with the view, so it posts to the looper of the thread that builds the view.
	 */
	private Handler handler = new Handler();

	private FrameLayout adContainer;
	View contentView;
	private boolean closeable = true;
	/**
	 * Set and cleared by loadAd and the two ad listeners; showGiftAd reads it to pick a path.
	 */
	boolean adLoaded = false;

	BMNativeAdManagerInterface nativeAdManager;
	AdInfo loadedAd;
	GiftInterstitialCallback listener;

	public viewGiftAdInterisist(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public viewGiftAdInterisist(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public viewGiftAdInterisist(Context context, boolean closeable) {
		super(context);
		this.closeable = closeable;
		initView(context);
	}

	// 界面初始化
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(2131427888, this, true);
		contentView = findViewById(R.id.content);
		adContainer = (FrameLayout) findViewById(R.id.gift_container);
		// 礼物图片大小根据屏幕适配
		gifImageView = (ImageView) findViewById(R.id.gif_image_view);
		// The image takes four fifths of the screen width at a 540 by 362 ratio: a 1080-pixel
		// screen gives 864 by 579.
		int width = (int) (DisplayUtil.getScreenWidth(context) * 4 / 5f);
		gifImageView.getLayoutParams().width = width;
		gifImageView.getLayoutParams().height = (int) (width * 362 / 540f);
		// 关闭按钮单机事件
		View closeButton = findViewById(R.id.close_button);
		closeButton.setOnClickListener(new GiftInterstitialCloseListener(this));
		// 点击重新加载广告
		reloadView = findViewById(R.id.reload_view);
		reloadView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		reloadView.setOnClickListener(new GiftInterstitialRetryListener(this));
		// Preloading starts as soon as the view is built.
		loadAd();
	}

	// 重新显示加载动画并刷新广告
	final void restartAnimation() {
		// The cast below assumes an AnimationDrawable background, as set through setGifDrawable;
		// anything else throws ClassCastException.
		reloadView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		((AnimationDrawable) gifImageView.getBackground()).start();
		refreshAd();
	}

	// 广告的刷新
	protected void refreshAd() {
		if (Build.VERSION.SDK_INT > 14) {
			showAd();
		}
	}

	//加载广告
	public void loadAd() {
		Log.i("lucaad", "loadGiftInAd");
		try {
			// Cleared before the request so a show during loading takes the load-and-show path.
			adLoaded = false;
			AdRegistry.loadAd(getContext(), "AD_PLACEMENT_ID", new GiftInterstitialLoadListener(this));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void showAd() {
		showGiftAd();
	}

	//展示广告
	public void showGiftAd() {
		try {
			Log.i("lucaad", "showGiftInAd  mInAdIsLoad:" + adLoaded);
			// A preloaded ad is shown after 500 ms on this view's handler; otherwise a fresh load
			// shows the ad when it arrives.
			if (adLoaded)
				handler.postDelayed(new GiftInterstitialShowRunnable(this), 500);
			else {
				AdRegistry.loadAd(getContext(), "AD_PLACEMENT_ID", new GiftInterstitialShowListener(this));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	//设置礼物的GIF显示图
	public void setGifDrawable(int resId) {
		if (gifImageView != null) {
			gifImageView.setBackgroundResource(resId);
			contentView.setVisibility(View.VISIBLE);
			Drawable drawable = gifImageView.getBackground();
			// Only animated drawables are started, so a plain image is also accepted here.
			if ((drawable instanceof AnimationDrawable)) {
				((AnimationDrawable) drawable).start();
			}
		}
	}

	public interface GiftInterstitialCallback {
		void onCallback();
	}

	public void setGiftAdNativeViewCallBack(GiftInterstitialCallback callback) {
		// Called on close and after either show path hides the gift content.
		this.listener = callback;
	}
}
