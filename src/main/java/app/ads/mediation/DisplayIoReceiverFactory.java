/*
 * Reaches a Display.io receiver class by name through reflection. It can either build an
 * interstitial receiver for an adapter or initialise that SDK with a context, a key and a test
 * flag.
 */
package app.ads.mediation;

import android.content.Context;

import java.lang.reflect.Method;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

public class DisplayIoReceiverFactory {

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        try {
            Class clz = Class.forName("b.a.aa.DisplayIoReceiver");
            Method initInterstitialAdReceiver = clz.getDeclaredMethod("initInterstitialAdReceiver", InterstitialAd.class);
            initInterstitialAdReceiver.setAccessible(true);
            return (AdReceiver) initInterstitialAdReceiver.invoke(null, adapter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void initDisplayIo(final Context context, final String displayioKey, final boolean testMode) {
        try {
            Class clz = Class.forName("b.a.aa.DisplayIoReceiver");
            Method m1 = clz.getDeclaredMethod("initDisplayIo", Context.class, String.class, boolean.class);
            m1.setAccessible(true);
            // invoke boxes the boolean and unboxes it to match the primitive parameter. Any
            // exception is then swallowed without a trace, so a failed initialisation leaves no
            // sign here.
            m1.invoke(null, context, displayioKey, testMode);
        } catch (Exception e) {
        }
    }
}
