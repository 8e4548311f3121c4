/*
 * Creates AdMob receivers for banner, interstitial, native and rewarded ads. Each method loads a
 * receiver class by name at run time and calls one of its static init methods through reflection.
 * It passes its adapter in and casts the returned object to AdReceiver. Any failure, such as the
 * class or method being absent or the cast not fitting, is printed and returned as null, so every
 * caller must check for null.
 */
package app.ads.mediation;

import java.lang.reflect.Method;

import core.ads.api.AdReceiver;
import core.ads.api.BannerAd;
import core.ads.api.InterstitialAd;
import core.ads.api.NativeAd;
import core.ads.api.RewardedVideoAd;

public class AdMobReceiverFactory {

    public static AdReceiver createBannerReceiver(BannerAd adapter) {
        try {
            Class clz = Class.forName("b.a.aa.AdMobReceiver");
            // The lookup matches the exact parameter type, so the target must declare this method
            // with a BannerAd parameter.
            Method m1 = clz.getDeclaredMethod("initBannerReceiver", BannerAd.class);
            // This lets the call go through even when the target method is not public.
            m1.setAccessible(true);
            // Passing null as the target only works because the method is expected to be static.
            return (AdReceiver) m1.invoke(null, adapter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        try {
            Class clz = Class.forName("b.a.aa.AdMobReceiver");
            Method m1 = clz.getDeclaredMethod("initInterstitialAdReceiver", InterstitialAd.class);
            m1.setAccessible(true);
            return (AdReceiver) m1.invoke(null, adapter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AdReceiver createNativeAdReceiver(NativeAd adapter) {
        try {
            Class clz = Class.forName("b.a.aa.AdMobReceiver");
            Method m1 = clz.getDeclaredMethod("initAdvancedNativeAdReceiver", NativeAd.class);
            m1.setAccessible(true);
            return (AdReceiver) m1.invoke(null, adapter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AdReceiver createRewardedReceiver(RewardedVideoAd adapter) {
        try {
            Class clz = Class.forName("b.a.aa.AdMobReceiver");
            Method m1 = clz.getDeclaredMethod("initRewardedVideoAdReceiver", RewardedVideoAd.class);
            m1.setAccessible(true);
            return (AdReceiver) m1.invoke(null, adapter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
