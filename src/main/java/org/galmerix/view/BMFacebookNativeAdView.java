package org.galmerix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Date;

import org.galmerix.lib.util.AdReporter;
import org.galmerix.lib.util.AppLogger;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.libnativemanager.BMNativeAdManagerInterface;
import org.galmerix.libnativemanager.NativeAdLoadListener;
import org.galmerix.libnativemanager.R;
import org.galmerix.libnativemanager.cache.CachedNativeAd;
import org.galmerix.libnativemanager.cache.NativeAdCache;

public class BMFacebookNativeAdView extends RelativeLayout implements BMNativeAdManagerInterface {
    private TextView cardName, cardDesc, cardButton; //seting different layout component
    private View cardLabel;
    private ImageView cardIcon, cardImage; //create object of ImageView class
    RelativeLayout bigAdLayout;
    private View mediaViewLayout;
    private MediaView mediaView;// create object of media view from facebook audience network library

    NativeAd nativeAd; //create a object of NativeAd class
    AdChoicesView adChoicesView; //create a object of AdChoicesView class
    Context context;
    BMNativeAdManagerInterface nextButtonAdManager;
    NativeAdLoadListener loadSuccessListener; // notified when the native ad is loaded
    NativeAdLoadListener loadSuccessListener1; // second listener notified when the native ad is loaded
    View lightView; //creation of object of view class
    TranslateAnimation lightAnimation; //creation of a object of TranslatAnimation
    boolean isSuccess = false; //seting native ad is loaded succesfully or not
    private boolean canAllViewClick = false; // whether the whole ad view is clickable, not only the button
    private String PLACEMENT_ID = "YOUR_PLACEMENT_ID"; // placement id of the ad (a placeholder, as the code's other ones; an empty one gets no ad)
    /**
     * initViews runs from the constructors, after this initializer has run, so it always sees
     * HOMETOP. A different layout is only chosen if initViews is called again after adState
     * changes.
     */
    ADState adState = ADState.HOMETOP;//seting the current state of ADS to Top as default
    CachedNativeAd cachedAd = null; //create a object of class CachedNativeAd
    private boolean bigImageLightShow = false; // currently Big Image light is of or not.
    static NativeAdCache adCache; // creating a object of NativeAdCache
    boolean canReload = true; // reload a new ad after one has been shown
    /**
     * The handler is bound to the looper of the thread that built the view, so the delayed
     * requestAd runs there.
     */
    Handler handler = new Handler();

    public BMFacebookNativeAdView(Context context) {
        super(context);
        this.context = context;
        initViews();

    }

    public BMFacebookNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BMFacebookNativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout that belongs to the current ad state
     * (HOMETOP, SHARE, SAVE, BACK, BANNER, CHARGE, EXIT) and looks up its views.
     */
    private void initViews() {
        try {
            LayoutInflater infalInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //if state is HOMETOP  then add view in top state
            int layout = R.layout.bm_view_home_common_native;
            if (adState == ADState.HOMETOP) {
                layout = R.layout.bm_view_home_common_native;
            } else if (adState == ADState.SHARE) {
                layout = R.layout.bm_view_share_common_native;
            } else if (adState == ADState.SAVE) {
               layout = R.layout.bm_view_save_common_native;
            } else if (adState == ADState.BACK) {
                layout = R.layout.bm_view_back_common_native;
            } else if (adState == ADState.BANNER) {
                layout = R.layout.bm_view_banner_common_native;
            } else if (adState == ADState.CHARGE) {
                layout = R.layout.bm_view_charge_common_native;
            } else if (adState == ADState.EXIT) {
                layout = R.layout.bm_view_exit_common_native;
            }

            infalInflater.inflate(layout, this, true);

            bigAdLayout = (RelativeLayout)findViewById(R.id.big_ad);
            // The empty listener makes the card clickable, so taps on it are consumed here and do
            // not reach views behind it.
            bigAdLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                }
            });

            cardName = (TextView)findViewById(R.id.card_name);
            cardIcon = (ImageView)findViewById(R.id.card_icon);
            cardDesc = (TextView)findViewById(R.id.card__des);
            cardImage = (ImageView)findViewById(R.id.card_image);
            cardButton = (TextView)findViewById(R.id.card_btn);
            cardLabel = (ImageView)findViewById(R.id.card_label);
            mediaView = (MediaView)findViewById(R.id.fb_ad);
            mediaViewLayout = findViewById(R.id.ly_mediaview);

        } catch (Exception e) {
            // If inflation or a lookup fails, the card fields may stay null, and the later calls
            // to inflateAd and destroyAd use them without checks.
            AppLogger.error("FaceBookAdActivity", e.toString());
        } catch (Throwable e) {
            AppLogger.error("FaceBookAdActivity", e.toString());
        }
        // One cache is shared by all instances and keyed by placement id. It is created here once,
        // when the first view is built.
        if (adCache == null) {
            adCache = new NativeAdCache(); // when cach will be null so create a new Native Ad
        }
    }

    public static NativeAdCache getAdCache() {
        if (adCache == null) {
            adCache = new NativeAdCache(); //when the adcache will be null
        }
        return adCache;
    }

    /**
     * Unlike getAdCache, this does not create the cache and returns null until a view has been
     * constructed or getAdCache has been called.
     */
    public static  NativeAdCache getADCache() {
        return adCache;
    }

    /**
     * Fills the card views from the native ad and registers the clickable view.
     */
    public void inflateAd(NativeAd nativeAd, View clickFeaView, Context mContext) {
        AppLogger.debug("FaceBookAdActivity", "inflateAd");
        ImageView imageIcon = cardIcon;
        TextView textTitle = cardName;
        TextView textBody  = cardDesc;

        // addition of Mediaview of FaceBook
        MediaView nativeAdMedia = mediaView;
        if (mediaViewLayout !=  null) {
            mediaViewLayout.setVisibility(View.VISIBLE);
        }
        nativeAdMedia.setVisibility(View.VISIBLE);
        // Setting of MediaView from facebookinterface
        nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
        // Set auto play properties for mobile network.
        nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());

        //her we add the text title ,body and action buytton
        //like install, buy ,
        //download.
        TextView btn = cardButton;
        btn.setText(nativeAd.getAdCallToAction());
        btn.setVisibility(View.VISIBLE);//set the view visible on screen
        textTitle.setText(nativeAd.getAdTitle());
        textBody.setText(nativeAd.getAdBody());

        // Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, imageIcon);//download and display on the screen

        // Size the media view from the cover image's aspect ratio.
        NativeAd.Image cover_image = nativeAd.getAdCoverImage();
        int w = cover_image.getWidth();
        int h = cover_image.getHeight();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Before the first layout pass the view's width is 0, so the display width is used
        // instead.
        if (clickFeaView.getWidth() > 0) {
            screenWidth = clickFeaView.getWidth();
        }

        // Banner layouts skip sizing and binding the media view.
        if (adState != ADState.BANNER) {
            // The media height follows the cover's aspect ratio. For example, width 1080 and cover
            // 1200x628 give 1080 / 1200 * 628 = 565.2, which becomes 565. It is then capped at a
            // third of the screen height, e.g. 1920 / 3 = 640. A zero cover width gives Infinity,
            // which casts to Integer.MAX_VALUE and is then capped. A zero width and height give
            // NaN, which casts to 0.
            int sH = (int)((double)screenWidth / (double)w * (double)h);
            int maxH = dm.heightPixels / 3;
            sH = Math.min(sH, maxH);
            // Set the Media View size.
            nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth, sH)
                    );
            // Retrieve the ad's MediaView from the native ad.
            nativeAdMedia.setNativeAd(nativeAd);
        }

        // Only the button is clickable unless all views may be clicked
        View clickView = clickFeaView;
        // By default only the call-to-action button starts the ad's click handling. With
        // setIsCanAllViewClick(true), the whole passed view does.
        if (!canAllViewClick) {
            clickView = btn;
        }

        //RegisterViews
        nativeAd.registerViewForInteraction(clickView);

        // Listener for the shown native ad
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Ad's media file has been downloaded
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                AppLogger.debug("FaceBookAdActivity", "onError" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                AppLogger.debug("FaceBookAdActivity", "onAdClicked");
            }
        });
    }

    // Reports the shown ad for its state and reloads if allowed
    public void reportAdShown(String entryScene, ADState adState) {
        if (context != null) {
            if (adState == ADState.HOMETOP) {
                AdReporter.reportHomeTop(context);
            } else if (adState == ADState.SHARE) {
                AdReporter.reportShare(context);
            } else if (adState == ADState.EXIT) {
                AdReporter.reportExit(context);
            } else if (adState == ADState.CHARGE) {
                AdReporter.reportCharge(context);
            } else {
                AdReporter.reportOther(context);
            }
        }
        if (canReload) {
            //freeing the NativeAd
            releaseCachedAd();
            // releaseCachedAd has emptied the entry, so the delayed requestAd always loads a fresh
            // ad instead of reusing the one just shown.
            scheduleReloadAfterDelay();
        }
    }

    //freeing the Native Ad and Release of all references from objects
    @Override
    public void destroyAd() {
        // The cached entry is not touched here; only this view's reference is destroyed and
        // cleared.
        handler.removeCallbacksAndMessages(null);
        cardIcon.setImageBitmap(null);

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public void releaseCachedAd() {
        if (adCache != null) {
            try {
                cachedAd = adCache.get(PLACEMENT_ID);

                if (cachedAd != null) {
                    NativeAd nav = cachedAd.getNativeAd(); // releasing  reference from in Memory
                    // The entry is cleared and written back before the ad is destroyed, so the
                    // cache never hands out a destroyed ad. The entry keeps its load date.
                    cachedAd.setNativeAd((NativeAd)null);
                    adCache.put(PLACEMENT_ID, cachedAd);
                    if (nav != null) {
                        nav.destroy(); 

                    }
                    cachedAd = null;
                }
            } catch (Exception e) {
                AppLogger.error("FaceBookAdActivity", e.toString());
            } catch (Throwable e) {
                AppLogger.error("FaceBookAdActivity", e.toString());
            }

        }
    }

    public void requestAd() {
        Date curDate  = new Date();

        if (adCache == null) {
            adCache = new NativeAdCache(); // If Cach is null create a new CachedNative ad

        }

        cachedAd = adCache.get(PLACEMENT_ID);
        boolean shouldLoadAd = true;

        // a loaded cached ad is reused for up to 30 minutes
        if (cachedAd != null && cachedAd.getNativeAd() != null && cachedAd.getNativeAd().isAdLoaded()
                && curDate.getTime() - cachedAd.getLoadDate().getTime() < 30 * 60 * 1000
                && !cachedAd.isUsed()) {
            shouldLoadAd = false;
        }

        //when cachedAd is not null add ads visible
        if (!shouldLoadAd) {
            try {
                AppLogger.debug("FaceBookAdActivity", "cache_loaded");
                nativeAd = cachedAd.getNativeAd();

                // The cache is static and shared by every instance, so a cached ad may still be
                // registered with another view. Unregister it before inflateAd registers it here.
                nativeAd.unregisterView();
                inflateAd(nativeAd, bigAdLayout, context);//load the native ad

                //use to set addedchoice on right side of Ad
                removeAdChoicesView();
                if (adChoicesView == null) {

                    adChoicesView = new AdChoicesView(context, nativeAd, true);
                    RelativeLayout adChoices = null;
                    try {
                        if (findViewById(R.id.ly_adchoices) != null) {
                            adChoices = (RelativeLayout)findViewById(R.id.ly_adchoices);
                        }

                        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // These params are used only when falling back to bigAdLayout; the
                        // ly_adchoices container gets the view at index 0 with default params.
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        if (adChoices != null ) {
                            adChoices.addView(adChoicesView, 0);

                        } else {
                            bigAdLayout.addView(adChoicesView, params);
                        }
                    } catch (Exception e) {
                        // If the lookup or cast fails, the AdChoices view still goes into the
                        // card, first in child order and with default params.
                        bigAdLayout.addView(adChoicesView, 0);
                    } catch (Throwable e) {
                        bigAdLayout.addView(adChoicesView, 0);
                    }
                }
                // Returning false leaves touch events unconsumed, so normal click handling still
                // runs.
                nativeAd.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                        AppLogger.debug("FaceBookAdActivity", "onLoggingImpression");

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        AppLogger.debug("FaceBookAdActivity", "onMediaDownloaded");
                    }
                });

                // A cached ad reports success synchronously, inside requestAd. A fresh load
                // reports it later from onAdLoaded.
                isSuccess = true;
                if (loadSuccessListener != null) {
                    loadSuccessListener.onSuccess();
                }

                if (loadSuccessListener1 != null) {
                    loadSuccessListener1.onSuccess();
                }
                startLightAnimations();
            } catch (Exception e) {
                AppLogger.error("FaceBookAdActivity", e.toString());
            } catch (Throwable e) {
                AppLogger.error("FaceBookAdActivity", e.toString());
            }

            return;
        }

        //load a new NativeAd
        AppLogger.debug("FaceBookAdActivity", "load");
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this.context, PLACEMENT_ID);
        // The entry is stored before loading finishes and is stamped with the request time. Until
        // the ad reports isAdLoaded, another requestAd loads again and overwrites this entry.
        cachedAd = new CachedNativeAd(); //adding Cached Ad to the PlacementId and Date of ad and cachedAd
        cachedAd.setNativeAd(nativeAd);
        cachedAd.setLoadDate(curDate);
        adCache.put(PLACEMENT_ID, cachedAd);

        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                AppLogger.debug("FaceBookAdActivity", "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                AppLogger.error("FaceBookAdActivity", "Error: " + error.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                AppLogger.debug("FaceBookAdActivity", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AppLogger.debug("FaceBookAdActivity", "onLoggingImpression");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A later requestAd may have replaced nativeAd with a newer request. Callbacks
                // from an ad this view no longer holds are ignored.
                if (nativeAd != ad) {
                    return;
                }
                AppLogger.debug("FaceBookAdActivity", "onAdLoaded");

                isSuccess = true;
                // A failure while filling the card is only logged. isSuccess is already true and
                // the listeners are still notified.
                try {
                    inflateAd(nativeAd, bigAdLayout, context);
                    startLightAnimations();
                } catch (Exception ex) {
                    AppLogger.debug("FaceBookAdActivity", "onAdLoaded inflateAd");
                } catch (Throwable ex) {
                    AppLogger.debug("FaceBookAdActivity", "onAdLoaded inflateAd");
                }

                if (loadSuccessListener != null) {
                    loadSuccessListener.onSuccess();
                }

                if (loadSuccessListener1 != null) {
                    loadSuccessListener1.onSuccess();

                }

                RelativeLayout adChoices = null;
                removeAdChoicesView();
                if (adChoicesView == null ) {

                    adChoicesView = new AdChoicesView(context, nativeAd, true);
                    try {
                        if (findViewById(R.id.ly_adchoices) != null) {
                            adChoices = (RelativeLayout)findViewById(R.id.ly_adchoices);
                        }
                        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        if (adChoices != null) {
                            adChoices.addView(adChoicesView, 0);
                        } else {
                            bigAdLayout.addView(adChoicesView, params);
                        }
                    } catch (Exception eee) {
                        bigAdLayout.addView(adChoicesView, 0);
                    } catch (Throwable eee) {
                        bigAdLayout.addView(adChoicesView, 0);
                    }
                }
            }
        });

        // Request an ad
        try {
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        } catch (Exception e) {
            AppLogger.error("FaceBookAdActivity", e.toString());
        } catch (Throwable e) {
            AppLogger.error("FaceBookAdActivity", e.toString());
        }
    }

    // Requests a new ad after a short delay
    public void scheduleReloadAfterDelay() {
        // requestAd runs again after 300 ms. Each call to reportAdShown with reload enabled posts
        // another request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        }, 300);
    }

    // Removes the AdChoices view of the previous ad so the current ad gets its own
    private void removeAdChoicesView() {
        if (adChoicesView != null && adChoicesView.getParent() instanceof ViewGroup) {
            ((ViewGroup)adChoicesView.getParent()).removeView(adChoicesView);
        }
        adChoicesView = null;
    }

    //This function is used to create light effects
    public void startLightAnimations() {

        if (adState == ADState.SAVE || adState == ADState.SHARE || adState == ADState.EXIT) {
            lightView = findViewById(R.id.img_light);

            // Returning here also skips the big-image light below.
            if (lightView == null) {
                return;
            }
            lightView.setVisibility(View.VISIBLE);
            int screenWidth = DisplayUtil.getScreenWidth(context);
            // The light moves along X from -100 to this offset over 1400 ms and is hidden when it
            // ends.
            int offset = DisplayUtil.dip2px(context, screenWidth - 12);
            lightAnimation = new TranslateAnimation(-100, offset, 0, 0);
            lightAnimation.setDuration(1400);
            lightAnimation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    lightView.setVisibility(View.GONE);
                }
            });

            lightView.startAnimation(lightAnimation);
        }

        // This runs in any state, after the state-based light. Both lights then share the
        // lightAnimation field, which holds the last one started.
        if (bigImageLightShow) {
            // This final local hides the field of the same name, so the end listener hides this
            // view and not the state light.
            final View lightView = findViewById(R.id.img_bigimage_light);

            if (lightView == null) {
                return;
            }
            lightView.setVisibility(View.VISIBLE);
            int screenWidth = DisplayUtil.getScreenWidth(context);
            int offset = DisplayUtil.dip2px(context, screenWidth - 12);
            lightAnimation = new TranslateAnimation(-100, offset, 0, 0);

            lightAnimation.setDuration(1400);
            lightAnimation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    lightView.setVisibility(View.GONE);
                }
            });

            lightView.startAnimation(lightAnimation);
        }
    }

    public boolean getBigImageLightShow() {
        return bigImageLightShow;
    }

    @Override
    public void hideAd() {
        // Hide the whole ad view
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadAd() {
        try {
            requestAd();

        } catch (Exception e) {
            AppLogger.error("FaceBookAdActivity", e.toString());
        } catch (Throwable e) {
            AppLogger.error("FaceBookAdActivity", e.toString());
        }

    }

    @Override
    public boolean getIsShow() {
        // Only this view's own visibility is checked, not whether its parents are shown.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean getIsSuccess() {
        return isSuccess;
    }

    public TextView getBtnView() {
        return cardButton;
    }

    @Override
    public String getClassName() {
        // This is a fixed identifier string, not taken from the runtime class name.
        return "view_fb_native_view";
    }

    public void setIsCanAllViewClick(boolean canAllViewClick) {
        this.canAllViewClick = canAllViewClick;
    }

    public void setPLACEMENT_ID(String placementId) {
        this.PLACEMENT_ID = placementId;
    }

    @Override
    public void showAd() {
        setVisibility(View.VISIBLE);
    }

    public void setIsCanReload(boolean canReload) {
        this.canReload = canReload;
    }

    public void setNativeAdLoadSuccessListener(NativeAdLoadListener loadListener) {
        this.loadSuccessListener = loadListener;

    }

    public void setNativeAdLoadSuccessListener1(NativeAdLoadListener loadListener) {
        this.loadSuccessListener1 = loadListener;
    }

    @Override
    public BMNativeAdManagerInterface getNextButtonAdManager() {
        return nextButtonAdManager;

    }

    @Override
    public void setNextButtonAdManager(BMNativeAdManagerInterface nextButtonAdManager) {
        this.nextButtonAdManager = nextButtonAdManager;
    }

    @Override
    public void setBigImageLightShow(boolean bigImageLightShow) {
        this.bigImageLightShow = bigImageLightShow;
    }

}
