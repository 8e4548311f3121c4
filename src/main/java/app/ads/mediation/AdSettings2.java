/*
 * Gives one lazily made settings object whose load options Bundle every caller shares and changes
 * in place.
 */
package app.ads.mediation;

import android.os.Bundle;

/**
 * Process-wide ad settings; the load options go with every receiver load.
 */
public class AdSettings2 {
    private static volatile AdSettings2 instance;

    private final Bundle loadOptions = new Bundle();

    public static AdSettings2 getInstance() {
        if (instance == null) {
            synchronized (AdSettings2.class) {
                // Checked again under the lock, so two threads passing the first check together
                // still make only one instance.
                if (instance == null) {
                    instance = new AdSettings2();
                }
            }
        }
        return instance;
    }

    public Bundle getLoadOptions() {
        return loadOptions;
    }
}
