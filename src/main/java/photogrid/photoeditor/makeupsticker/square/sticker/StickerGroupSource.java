/*
 * Supplies the sticker bar with a fixed list of six sticker groups through the count-and-index
 * interface that list adapters read. Each group is a resource whose icon and image point at the
 * same asset file. It also keeps a static per-group number table, which every constructor refills
 * and getStickerId reads by position.
 */
package photogrid.photoeditor.makeupsticker.square.sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class StickerGroupSource implements BMWBResList {

    private List<BMWBRes> resources = new ArrayList<BMWBRes>();
    private Context context;
    private int groupType;
    /**
     * Static, so all instances share it; each constructor clears it and adds six values, one per
     * group, in the same order as the groups added below.
     */
    private static List<Integer> iconIds = new ArrayList<Integer>();
    public StickerGroupSource(Context context, int type, List<OnlineStoreItem> root) {
        this.context = context;
        resources.clear();
        iconIds.clear();
        iconIds.add(4);
        iconIds.add(4);
        iconIds.add(2);
        iconIds.add(5);
        iconIds.add(1);
        iconIds.add(1);
        // groupType is never assigned here, so it holds its default 0 and this branch always runs;
        // the type and root arguments are not read.
        if(groupType == 0){
            resources.add(createResource(this.context, "emoji",
                "sticker/emoji/16.png", "sticker/emoji/16.png"));
            resources.add(createResource(this.context, "heart",
                "sticker/heart/1/icon.pdata", "sticker/heart/1/icon.pdata"));
             resources.add(createResource(this.context, "bigbang",
                 "sticker/bigbang/1/icon.png", "sticker/bigbang/1/icon.png"));
            resources.add(createResource(this.context, "style",
                "sticker/style/1/icon.pdata", "sticker/style/1/icon.pdata"));
            resources.add(createResource(this.context, "boy",
                "sticker/boy/1/icon.png", "sticker/boy/1/icon.png"));
            resources.add(createResource(this.context, "dog",
                "sticker/dog/1/icon.png", "sticker/dog/1/icon.png"));
        }
    }
    
    /**
     * Looks the position up in the shared table and falls back to 2 past its end: pos 3 gives 5
     * and pos 6 gives 2. A negative pos passes the size check and makes get throw.
     */
    public static int getStickerId(int pos){
        if(iconIds.size() > pos){
            return iconIds.get(pos);
        }else{
            return 2;
        }
    }
    
    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public BMWBRes getRes(int index) {
        return resources.get(index);
    }
    
    protected StickerImageRes createResource(Context context,String name,String iconFile,String valueArray){
        StickerImageRes res = new StickerImageRes();
        res.setContext(this.context);
        res.setName(name);
        res.setIconFileName(iconFile);
        res.setIconType(BMWBRes.LocationType.ASSERT);
        res.setImageFileName(valueArray);
        res.setImageType(BMWBRes.LocationType.ASSERT);
        return res;
    }
}
