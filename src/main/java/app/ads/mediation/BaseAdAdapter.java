package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.ads.api.AdReceiver;
import core.ads.api.AdSize;
import core.ads.api.BannerAd;
import core.ads.api.InterstitialAd;
import core.ads.api.NativeAdTemplate;
import core.ads.api.RewardedVideoAd;
import core.ads.api.ThreadRunner;

/**
 * Base of the network adapters: keeps the request of the last load and the ad its receiver
 * delivered, and tells the mediation SDK that loads it how the load went. An adapter is valid
 * while it holds an ad.
 */
public abstract class BaseAdAdapter {

    /**
     * The mediation SDK's side of an adapter: told when the receiver's ad has loaded or failed.
     */
    public interface LoadCallback {
        void onLoaded(BaseAdAdapter adapter);

        void onLoadFailed(BaseAdAdapter adapter);
    }

    private AdRequest adRequest;
    private Object ad;
    private LoadCallback loadCallback;

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public abstract String getSdkName();

    public void load(Context context, String placementId) {
        adRequest = new AdRequest(context, placementId);
        ad = null;
    }

    /**
     * Called by the receiver when its ad has loaded.
     */
    public void onLoaded(Object ad) {
        this.ad = ad;
        Logger.log(getSdkName(), "loaded " + adRequest.getPlacementId());
        loadCallback.onLoaded(this);
    }

    public void onLoadFailed() {
        ad = null;
        Logger.log(getSdkName(), "load failed");
        loadCallback.onLoadFailed(this);
    }

    public Object getAd() {
        return ad;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public boolean isValid() {
        return ad != null;
    }

    public void destroy() {
        ad = null;
    }

    public static class AdRequest {
        private final Context context;
        private final String placementId;

        AdRequest(Context context, String placementId) {
            this.context = context;
            this.placementId = placementId;
        }

        public Context getContext() {
            return context;
        }

        public String getPlacementId() {
            return placementId;
        }
    }

    /**
     * The receiver the factories hand out: it loads a plain ad, a card with the network's name,
     * shows it once and frees it.
     */
    static class Receiver extends AdReceiver {
        final String network;
        final Object adapter;
        private ViewGroup adView;
        private boolean shown;

        Receiver(String network, Object adapter) {
            this.network = network;
            this.adapter = adapter;
        }

        @Override
        public void init(Context context, String placementId, Bundle loadOptions) {
            Logger2.log(network + " ready for " + placementId);
        }

        @Override
        public void loadAd(final Context context, String placementId, Object requester, Bundle loadOptions) {
            ThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    delivered(context, network + " ad");
                }
            });
        }

        /**
         * Makes the ad's view, a card with its title, and hands it to the adapter.
         */
        void delivered(Context context, String text) {
            FrameLayout view = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText(text);
            title.setPadding(16, 16, 16, 16);
            view.addView(title);
            if (adapter instanceof BannerAd && ((BannerAd) adapter).getAdSize() != null) {
                AdSize size = ((BannerAd) adapter).getAdSize();
                view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            }
            adView = view;
            shown = false;
            if (adapter instanceof BaseAdAdapter) {
                ((BaseAdAdapter) adapter).onLoaded(view);
            }
        }

        @Override
        public boolean isValid() {
            return adView != null && !shown;
        }

        @Override
        public void showAd(InterstitialAd ad) {
            show();
        }

        @Override
        public void showAd(RewardedVideoAd ad) {
            show();
        }

        private void show() {
            if (isValid()) {
                shown = true;
                Logger2.log(network + " ad shown");
            }
        }

        @Override
        public ViewGroup getContextView(Context context, NativeAdTemplate template, Object adapter) {
            if (adView == null) {
                return null;
            }
            if (template == null) {
                return adView;
            }
            FrameLayout container = new FrameLayout(context);
            View laidOut = LayoutInflater.from(context).inflate(template.layoutId, container, true);
            View title = laidOut.findViewById(template.titleViewId);
            if (title instanceof TextView) {
                ((TextView) title).setText(network + " ad");
            }
            return container;
        }

        @Override
        public void destroyAd() {
            if (adView != null && adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
    }
}
