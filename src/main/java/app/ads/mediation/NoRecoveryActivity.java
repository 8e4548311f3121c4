package app.ads.mediation;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * An Activity the ad networks that load only with an Activity can use. Requests wait until one is
 * created; while it lives they are answered at once. It is not recreated after the process dies.
 */
public class NoRecoveryActivity extends Activity {
    private static final List<ActivityCallback> pending = new ArrayList<>();
    private static NoRecoveryActivity current;

    public interface ActivityCallback {
        void onActivity(Activity activity);
    }

    public static void requestActivity(ActivityCallback callback) {
        NoRecoveryActivity activity;
        synchronized (pending) {
            activity = current;
            if (activity == null) {
                pending.add(callback);
                return;
            }
        }
        callback.onActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        List<ActivityCallback> callbacks;
        synchronized (pending) {
            current = this;
            callbacks = new ArrayList<>(pending);
            pending.clear();
        }
        for (ActivityCallback callback : callbacks) {
            callback.onActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (pending) {
            if (current == this) {
                current = null;
            }
        }
        super.onDestroy();
    }
}
