/*
 * Keeps one shared list of nine built-in pip templates read from assets and a list of online
 * templates built from a JSON response. The built-in list is filled in the private constructor,
 * which is reached only through getInstance. loadOnlinePips parses a response stored in
 * preferences or, when none is stored, requests it with PIPImageLoadCallback. parsePipJson turns
 * the response into templates and hands them to the single listener. loadCachedPips separately
 * rebuilds templates from a JSON string in preferences and reports them through onPipsUpdated.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.http.HttpAsyncRequest;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class PipMaterialManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PipMaterialManager sInstance;

    /**
     * Only one listener is held; setListener replaces any earlier one, and null silences the
     * callbacks.
     */
    private PipListener listener;

    /**
     * Returns the live list rather than a copy, so changes made by a caller reach every user of
     * the singleton.
     */
    public List<PIPStickerInfo> getBuiltinPips() {
        return builtinPips;
    }

    private List<PIPStickerInfo> builtinPips = new ArrayList<>();
    private List<PIPStickerInfo> onlinePips = new ArrayList<>();

    /**
     * Arguments arrive as left, top, right, bottom, and each goes to its matching setter even
     * though the calls run in a different order. Location type ASSERT makes PipAdapter decode the
     * icon from assets.
     */
    private PIPStickerInfo buildPipItem(String name, String iconPath, String overlayPath,
                                        String maskPath, String secondaryOverlayPath,
                                        float left, float top, float right, float bottom) {
        PIPStickerInfo pip = new PIPStickerInfo();
        pip.setName(name);
        pip.setIconPath(iconPath);
        pip.setOverlayPath(overlayPath);
        pip.setMaskPath(maskPath);
        pip.setSecondaryPath(secondaryOverlayPath);
        pip.setLeftOffset(left);
        pip.setRightOffset(right);
        pip.setTopOffset(top);
        pip.setBottomOffset(bottom);
        pip.setIconType(BMWBRes.LocationType.ASSERT);
        return pip;
    }

    private PipMaterialManager() {
        addBuiltinPips();
    }

    /**
     * All offsets share one coordinate space: template 0 spans 0 to 612 on both axes and every
     * other rectangle lies inside it, e.g. Slow down covers 158..612 by 122..456.
     */
    private void addBuiltinPips() {
        // Template 0 - original shape
        builtinPips.add(buildPipItem("shapeOri",
                "pip/ori/pipicon_ori.png",
                "pip/ori/pip_overlayori.png",
                "pip/ori/pip_maskori.png",
                "", 0.0f, 0.0f, 612.0f, 612.0f));

        // Template 1 - "Slow down"
        builtinPips.add(buildPipItem("Slow down",
                "pip/pip5/icon.png",
                "pip/pip5/overlay.png",
                "pip/pip5/mask.png",
                "pip/pip5/img_home.png",
                158.0f, 122.0f, 612.0f, 456.0f));

        // Template 2 - "Love life"
        builtinPips.add(buildPipItem("Love life",
                "pip/pip6/icon.png",
                "pip/pip6/overlay.png",
                "pip/pip6/mask.png",
                "pip/pip6/img_home.png",
                156.0f, 156.0f, 454.0f, 394.0f));

        // Template 3 - "Kiss me"
        builtinPips.add(buildPipItem("Kiss me",
                "pip/pip7/icon.png",
                "pip/pip7/overlay.png",
                "pip/pip7/mask.png",
                "pip/pip7/img_home.png",
                106.0f, 142.0f, 507.0f, 490.0f));

        // Template 4 - "The moment"
        builtinPips.add(buildPipItem("The moment",
                "pip/pip8/icon.png",
                "pip/pip8/overlay.png",
                "pip/pip8/mask.png",
                "pip/pip8/img_home.png",
                76.0f, 46.0f, 536.0f, 506.0f));

        // Template 5 - "Target"
        builtinPips.add(buildPipItem("Target",
                "pip/pip1/icon.png",
                "pip/pip1/overlay.png",
                "pip/pip1/mask.png",
                "pip/pip1/img_home.png",
                65.0f, 115.0f, 570.0f, 499.0f));

        // Template 6 - "Water time"
        builtinPips.add(buildPipItem("Water time",
                "pip/pip3/icon.png",
                "pip/pip3/overlay.png",
                "pip/pip3/mask.png",
                "pip/pip3/img_home.png",
                49.0f, 169.0f, 563.0f, 509.0f));

        // Template 7 - "Remember"
        builtinPips.add(buildPipItem("Remember",
                "pip/pip4/icon.png",
                "pip/pip4/overlay.png",
                "pip/pip4/mask.png",
                "pip/pip4/img_home.png",
                96.0f, 144.0f, 522.0f, 474.0f));

        // Template 8 - "Just you"
        builtinPips.add(buildPipItem("Just you",
                "pip/pip2/icon.png",
                "pip/pip2/overlay.png",
                "pip/pip2/mask.png",
                "pip/pip2/img_home.png",
                101.0f, 85.0f, 515.0f, 499.0f));
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static PipMaterialManager getInstance() {
        if (sInstance == null) {
            synchronized (PipMaterialManager.class) {
                if (sInstance == null) {
                    sInstance = new PipMaterialManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh one with new built-in templates.
     * This instance's lists are null afterwards, so it must not be used again.
     */
    public void release() {
        sInstance = null;
        builtinPips.clear();
        builtinPips = null;
        onlinePips.clear();
        onlinePips = null;
    }

    /**
     * The preference key is the request URL itself. An empty stored value starts an asynchronous
     * request; anything else is parsed right away on the calling thread.
     */
    public void loadOnlinePips(final Context context) {
        String pipUrl = "http://s1.pipsource.example/api/public/stickerPlus/getPip";
        String cached = PrefsHelper.getString(context, "AsyncImageLoader", pipUrl);

        if (TextUtils.isEmpty(cached)) {
            HttpAsyncRequest.get(pipUrl, new PIPImageLoadCallback(this, context));
        } else {
            parsePipJson(cached, context);
        }
    }

    /**
     * Parses a response whose status must be 1; any other status is ignored and the cache is left
     * as it is. Only the first element of the pip array supplies the path bases, the count and the
     * extension.
     */
    final void parsePipJson(String jsonData, Context context) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(jsonData);
            int status = root.getInt("status");
            if (status == 1) {
                JSONArray pipArray = root.getJSONArray("pip");
                JSONObject pipConfig = pipArray.getJSONObject(0);
                String iconBase = pipConfig.getString("icon");
                String frameBase = pipConfig.getString("frame");
                String maskBase = pipConfig.getString("mask");
                int total = pipConfig.getInt("total");
                String ext = pipConfig.getString("ext");

                // Builds templates numbered 4 to total as base + number + . + ext; e.g. total 10
                // gives seven entries, the first using base + "4." + ext. A total under 4 builds
                // none.
                for (int i = 4; i <= total; i++) {
                    PIPStickerInfo pip = new PIPStickerInfo();
                    pip.setOverlayPath(frameBase + i + "." + ext);
                    pip.setIconPath(iconBase + i + "." + ext);
                    pip.setMaskPath(maskBase + i + "." + ext);
                    pip.setIconType(BMWBRes.LocationType.ONLINE);
                    onlinePips.add(pip);
                }

                // coordinate entry i belongs to online pip number i + 1 (the list starts at number 4)
                JSONArray coordArray = root.getJSONArray("coordinate");
                // With total 10 this reads coordinate entries 3 to 9 into list positions 0 to 6;
                // the array needs at least total entries, or getJSONObject throws.
                for (int i = 3; i < total; i++) {
                    JSONObject coords = coordArray.getJSONObject(i);
                    int x1 = coords.getInt("x1");
                    int y1 = coords.getInt("y1");
                    int x2 = coords.getInt("x2");
                    int y2 = coords.getInt("y2");

                    int index = i - 3;
                    if (index < onlinePips.size()) {
                        PIPStickerInfo pip = onlinePips.get(index);
                        if (pip != null) {
                            pip.setLeftOffset(x1);
                            pip.setTopOffset(y1);
                            pip.setRightOffset(x2);
                            pip.setBottomOffset(y2);
                        }
                    }
                }

                // The listener receives onlinePips itself, not a copy.
                if (listener != null) {
                    listener.onPipsLoaded(onlinePips);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing key or a short coordinate array, empties the stored
            // response, so the next loadOnlinePips requests it again instead of parsing the same
            // data.
            PrefsHelper.putString(context, "AsyncImageLoader", "http://s1.pipsource.example/api/public/stickerPlus/getPip", "");
        }
    }

    public void setListener(PipListener listener) {
        this.listener = listener;
    }

    /**
     * Reads a JSON object with a pips array, converts each element with PIPStickerInfo.fromJson
     * and drops null results; the new list goes to onPipsUpdated. Only JSONException is caught,
     * and an empty stored value or a missing listener delivers nothing.
     */
    public void loadCachedPips(Context context) {
        String cached = PrefsHelper.getString(context, "sp_pip", "key_pip_material_path");
        if (!TextUtils.isEmpty(cached)) {
            try {
                JSONArray pipsArray = new JSONObject(cached).getJSONArray("pips");
                List<PIPStickerInfo> pips = new ArrayList<>();
                for (int i = 0; i < pipsArray.length(); i++) {
                    JSONObject pipJson = pipsArray.getJSONObject(i);
                    PIPStickerInfo pip = PIPStickerInfo.fromJson(pipJson.toString());
                    if (pip != null) {
                        pips.add(pip);
                    }
                }
                if (listener != null) {
                    listener.onPipsUpdated(pips);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Package-private callback: onPipsLoaded is called from parsePipJson and onPipsUpdated from
     * loadCachedPips.
     */
    interface PipListener {
        void onPipsLoaded(List<PIPStickerInfo> pips);
        void onPipsUpdated(List<PIPStickerInfo> pips);
    }
}
