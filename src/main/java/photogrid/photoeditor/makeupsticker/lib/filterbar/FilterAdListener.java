/*
 * Receives ad SDK callbacks for the filter bar's ad and logs them under the owning view's
 * defaultTag. Only onAdLoaded touches state: it calls unregisterView on the ad currently held in
 * filterAd.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FilterAdListener implements AdListener {
    final SquareUIFilterView view;

    FilterAdListener(SquareUIFilterView squareUIFilterView) {
        this.view = squareUIFilterView;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i(view.defaultTag, "filter_onAdClicked");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Any exception or error from the checks or from unregisterView is caught and printed, so
        // no failure reaches the SDK from this callback.
        try {
            // Loads are ignored when no ad is held or when the loaded ad is not the current
            // filterAd.
            if(view.filterAd == null){
                return;
            }
            if(view.filterAd != ad){
                return;
            }
            view.filterAd.unregisterView();
            Log.i(view.defaultTag, "onAdLoaded");

        } catch (Exception e){
            e.printStackTrace();
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i(view.defaultTag,adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i(view.defaultTag,"filter_onLoggingImpression");

    }
}
