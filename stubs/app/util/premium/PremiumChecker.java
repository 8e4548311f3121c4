// Stand-in for the purchase check: no billing service here, so it answers unpaid.
package app.util.premium;

import android.content.Context;

/**
 * Stand-in for the purchase check: no billing service is built in, so the app is unpaid. It
 * answers from the "premium" entry of the "premium" preferences, which nothing in the app writes.
 */
public class PremiumChecker {

	public static boolean isPremium(Context context) {
		return context.getSharedPreferences("premium", Context.MODE_PRIVATE).getBoolean("premium", false);
	}
}
