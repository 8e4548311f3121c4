package app.ads.mediation;

/**
 * Counts the ads shown in this process and when the last one was.
 */
public class AdShowTracker {
    private static int showCount;
    private static long lastShowTime;

    public static synchronized void trackShow() {
        showCount++;
        lastShowTime = System.currentTimeMillis();
        Logger.log("AdShowTracker", "show " + showCount + " at " + lastShowTime);
    }
}
