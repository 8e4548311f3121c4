/*
 * Decides whether to show the rate prompt and shows it. showRateIfNeeded checks RateHelper2 values
 * in turn: the show gate, the first-home flag, the request count against an interval, a position
 * code and a user type code. Only when all pass does it call showDialog, which counts the show and
 * displays RateDialogFragment.
 */
package photogrid.photoeditor.makeupsticker.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

public class RateHelper {
    private boolean shareStyle = false;

    public RateHelper(boolean style) {
        this.shareStyle = style;
    }

    /**
     * The shareStyle parameter shadows the field. The show count rises before the null and
     * saved-state check, so it grows even when nothing is shown; showing after state is saved
     * would make the fragment commit throw IllegalStateException.
     */
    public void showDialog(FragmentActivity context, boolean shareStyle) {
        Log.i("samrate", "showDialog shareStyle:" + shareStyle);
        RateHelper2.incrementTotalShow(context);
        RateDialogFragment frg = new RateDialogFragment();
        frg.setShareStyle(shareStyle);
        if (context != null && !context.getSupportFragmentManager().isStateSaved()) {
            frg.show(context.getSupportFragmentManager(), RateDialogFragment.class.getName());
        }
    }

    public void showRateIfNeeded(Context activity) {
        Log.i("samrate", "showRateDialog");
        if (RateHelper2.shouldShowRate(activity)) {
            Log.i("samrate", "isCanShowDialog true");
            boolean isFirstIntoHome = RateHelper2.isFirstIntoHome(activity);
            Log.i("samrate", "isFirstIntoHome:" + isFirstIntoHome);
            boolean isCanShowHomeDialog = false;
            // No dialog on the first arrival home. Otherwise the request count rises, and the
            // dialog shows on count 1 and then every rateAgainTimes+1 requests: with an interval
            // of 2, counts 1, 4 and 7 pass since 4 % 3 == 1, and an interval of 0 shows every
            // time.
            if (!isFirstIntoHome) {
                int currentTimes = RateHelper2.incrementRequestKey(activity);
                if (currentTimes > 1) {
                    int rateAgainTimes = (int) RateHelper2.getRateAgainTimes(activity);
                    Log.i("samrate", "interval:" + rateAgainTimes);
                    if (rateAgainTimes == 0 || currentTimes % (rateAgainTimes + 1) == 1) {
                        isCanShowHomeDialog = true;
                    } else {
                        isCanShowHomeDialog = false;
                    }
                } else {
                    isCanShowHomeDialog = true;
                }
            }
            if (isCanShowHomeDialog) {
                long firebaseRatePosition = RateHelper2.getRatePosition(activity);
                Log.i("samrate", "ratePosition:" + firebaseRatePosition);
                boolean isCanShowPositionDialog = false;
                // Position 0 always passes, and 1 passes through the second test even when
                // shareStyle is set, so shareStyle only adds position 2.
                if (shareStyle && (firebaseRatePosition == 0 || firebaseRatePosition == 2)) {
                    isCanShowPositionDialog = true;
                } else if (firebaseRatePosition == 0 || firebaseRatePosition == 1) {
                    isCanShowPositionDialog = true;
                }
                if (isCanShowPositionDialog) {
                    long firebaseUseType = RateHelper2.getRateUser(activity);
                    Log.i("samrate", "firebaseUseType:" + firebaseUseType);
                    boolean isCanShowUseTypeDialog = false;
                    // User type 0 always passes, 1 only while hasEnteredApp returns false, 2 only
                    // when it returns true; any other value blocks the dialog.
                    if (firebaseUseType == 0) {
                        isCanShowUseTypeDialog = true;
                    } else if (firebaseUseType == 1 && !RateHelper2.hasEnteredApp(activity)) {
                        isCanShowUseTypeDialog = true;
                    } else if (firebaseUseType == 2 && RateHelper2.hasEnteredApp(activity)) {
                        isCanShowUseTypeDialog = true;
                    }
                    if (isCanShowUseTypeDialog) {
                        // activity must be a FragmentActivity or this cast throws
                        // ClassCastException; the dialog gets the inverse of the field's
                        // shareStyle.
                        showDialog((FragmentActivity) activity, !shareStyle);
                    }
                }
            }
        }
    }

    public static void openPlayStore(Context context) {
        try {
            // Opens the store page for this app's own package; when no app handles market URIs a
            // toast appears instead, and other exceptions reach the caller.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
        }
    }
}
