/*
 * Holds the singleton list of magazine resources: two built-in asset entries, followed by entries
 * parsed from a JSON feed. refresh either reloads the feed through JsonCache when the cache has
 * expired, or parses the cached text at once. Each time parseResponse gets non-null text, it
 * rebuilds resList and notifies observers, even if parsing fails. requestList runs
 * SortAndLoadRunnable on the shared executor to hand a list to a MagListListener.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Context;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.resource.BMWBRes;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.data.JsonCache;

public class MagResManager extends Observable {
    /**
     * Feed endpoint, also used as the key for JsonCache expiry, state and cached text.
     */
    private static final String MAGAZINE_RES_URL =
            "http://s1.photostudio.example/Material_library/public/V1/StickerPlus/getGroupMagazines?statue=2";

    /**
     * Rebuilt by parseResponse on each call; package-private, so classes in this package can reach
     * it directly.
     */
    List<MagRes> resList = new ArrayList<>();

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile MagResManager instance;
    private MagResManager() {
        // Marks the observable as changed at creation; parseResponse marks it again before each
        // notify.
        setChanged();
    }

    /**
     * A missing key or JSON null gives -1; a present non-numeric value makes getInt throw
     * JSONException.
     */
    private int readInt(JSONObject jobj, String key) throws JSONException {
        if (jobj.isNull(key)) {
            return -1;
        }
        return jobj.getInt(key);
    }

    /**
     * A missing key or JSON null gives an empty string instead of throwing.
     */
    private String readString(JSONObject json, String key) throws JSONException {
        String str = "";
        if (json.isNull(key) == false) {
            str = json.getString(key);
        }

        return str;
    }

    public static MagResManager getInstance() {
        if (instance == null) {
            synchronized (MagResManager.class) {
                if (instance == null) {
                    instance = new MagResManager();
                }
            }
        }

        return instance;
    }

    /**
     * Builds an entry that points into bundled assets and is already marked present, so isCached
     * returns true for it without touching disk.
     */
    final MagRes createMagRes(String photoNum, String resName, String resAddr) {
        MagRes res = new MagRes();
        res.setPhotoNum(photoNum);
        res.setResAddr(resAddr);
        res.setResName(resName);
        res.setIconType(BMWBRes.LocationType.ASSERT);
        res.setResType(BMWBRes.LocationType.ASSERT);
        res.setIsContentExit(true);

        return res;
    }

    void parseResponse(String s, Context context){
        resList.clear();
        // The two built-ins always come first: name "1n" with address "1/1/", then "2n" with
        // "1/2/". They survive a null or unparseable response.
        resList.add(createMagRes("1", String.valueOf(1)+"n", "1/"+String.valueOf(1)+"/"));
        resList.add(createMagRes("1", String.valueOf(2)+"n", "1/"+String.valueOf(2)+"/"));
        // Null text returns before the try, so the finally block does not run and observers are
        // not notified.
        if (s == null) {
            return;
        }

        try {
            JSONObject backObj = new JSONObject(s);
            int status = backObj.getInt("status");
            // Any status other than 1 is skipped silently, which leaves only the built-ins.
            if (status == 1) {

                // Layout: data is an array of groups, each with a conf array, and every conf
                // element becomes one MagRes.
                JSONArray topArr = backObj.getJSONArray("data");
                for (int i=0; i<topArr.length(); i++) {
                    JSONObject jtmp = topArr.getJSONObject(i);
                    JSONArray confArr = jtmp.getJSONArray("conf");
                    for (int j=0; j<confArr.length(); j++) {
                        JSONObject jobj = confArr.getJSONObject(j);
                        MagRes res = new MagRes();
                        res.setResId(readString(jobj, "uniqid"));
                        res.setSort_num(readInt(jobj, "sort_num"));

                        // Only is_paid equal to 1 marks the entry as paid; a missing value reads
                        // as -1 and so counts as free.
                        int isPay = readInt(jobj, "is_paid");
                        if ( isPay == 1 ) {
                            res.setPay(true);
                        } else {
                            res.setPay(false);
                        }

                        res.setMin_version(readString(jobj, "min_version"));
                        res.setMax_version(readString(jobj, "max_version"));

                        // getJSONObject throws if material is absent, which ends the whole parse;
                        // entries added before that stay in resList.
                        JSONObject materObj = jobj.getJSONObject("material");
                        res.setResName(readString(materObj, "name"));
                        res.setIconUrl(readString(materObj, "icon"));


                        res.setImage(readString(materObj,"image"));
                        res.setBanner(readString(materObj,"banner"));
                        res.setDataUrl(readString(materObj, "data_zip"));
                        // A missing data_number becomes the string "-1".
                        res.setPhotoNum(String.valueOf(readInt(materObj, "data_number")));
                        res.setDesc(readString(materObj,"desc"));
                        // is_h_banner is read from the conf entry, not from material.
                        res.setHomeBanner(readInt(jobj, "is_h_banner"));
                        resList.add(res);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed parse asks JsonCache to load again with a zero interval, instead of the
            // 12-hour interval refresh uses.
            new JsonCache(context).load(context,MAGAZINE_RES_URL,0L);
        }catch (Exception e) {
            e.printStackTrace();
            new JsonCache(context).load(context,MAGAZINE_RES_URL,0L);
        }catch (Throwable e) {
            e.printStackTrace();
            new JsonCache(context).load(context,MAGAZINE_RES_URL,0L);
        }finally {

            // setChanged is needed each time because notifyObservers does nothing unless the
            // observable is marked changed, and it clears that mark.
            setChanged();
            notifyObservers();
        }
    }

    public void   refresh(final Context context) {
        // reload when the cached list has expired, otherwise parse the cached json
        JsonCache twinkleCache = new JsonCache(context);
        twinkleCache.setListener(new MaterialCallback(this, context));
        // When expired, the state passed to setState is 1 if isUpdated reports true, otherwise 0;
        // then a load starts with a 12-hour interval.
        if (twinkleCache.isExpired(context, MAGAZINE_RES_URL)) {
            int state = 0;
            if (twinkleCache.isUpdated(context, MAGAZINE_RES_URL)) {
                state = 1;
            }
            twinkleCache.setState(MAGAZINE_RES_URL, state);
            // 12 hours
            twinkleCache.load(context, MAGAZINE_RES_URL,
                    43200000L );
        } else {
            String js = twinkleCache.readCache(MAGAZINE_RES_URL);
            // Parses on the caller's thread, so observers are notified before refresh returns.
            parseResponse(js, context);
        }

    }


    public interface MagListListener {
        void onListLoaded (List<MagRes> result);
    }

    public void requestList(MagListListener listener) {
        // Returns at once; SortAndLoadRunnable gets this manager and the listener and does its
        // work on the shared executor.
        AsyncExecutorProvider.getExecutor().execute(new SortAndLoadRunnable(this, listener));
    }

}
