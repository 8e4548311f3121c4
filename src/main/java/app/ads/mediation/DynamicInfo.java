package app.ads.mediation;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import org.json.JSONObject;

/**
 * The device state at the time of an event, as JSON: network type, free memory of the VM and
 * free internal storage.
 */
public class DynamicInfo {

    public static String getDynamicInfo(Context context) {
        try {
            JSONObject info = new JSONObject();
            info.put("network", NetworkUtils.getNetworkType(context));
            Runtime runtime = Runtime.getRuntime();
            info.put("free_ram", runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory());
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            info.put("free_rom", stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
            return info.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
