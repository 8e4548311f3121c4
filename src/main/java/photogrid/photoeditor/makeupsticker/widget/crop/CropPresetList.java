/*
 * Fills the crop-ratio list with eight entries, one map per option passed to addItem in turn:
 * original, free, golden, then 1:1, 4:3, 3:4, 16:9 and 9:16. Every map carries an unselected icon
 * loaded from assets under image, a label under text, a numeric id, and under imageSelAssetFile
 * the asset path of the selected icon, stored as a path rather than loaded.
 */
package photogrid.photoeditor.makeupsticker.widget.crop;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.galmerix.lib.resource.manager.ResourceListManager;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.util.AssetLoader;

/**
 * 类描述:裁剪宽高比列表,根据需要自行填写内容
 */
public class CropPresetList extends ResourceListManager {

    public CropPresetList(Context context) {
        super(context);
        // AssetLoader is initialised with the context before any loadAsset call below.
        AssetLoader.init(context);

        String text;
        Map<String, Object> map;
        // Only the first three labels come from string resources and follow the device language;
        // the ratio labels are fixed text.
        text = context.getResources().getString(R.string.crop_ratio_original);
        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_ori_1.png"));
        map.put("text", text);
        map.put("id", 1);
        map.put("imageSelAssetFile", "crop/crop_ori_2.png");
        addItem(map);

        text = context.getResources().getString(R.string.crop_ratio_free);
        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_free_1.png"));
        map.put("text", text);
        map.put("id", 2);
        map.put("imageSelAssetFile", "crop/crop_free_2.png");
        addItem(map);

        text = context.getResources().getString(R.string.crop_ratio_golden);
        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_gold_1.png"));
        map.put("text", text);
        // Ids do not follow the order of addition: the golden entry is added third but gets id 8,
        // while 1:1 to 9:16 take ids 3 to 7.
        map.put("id", 8);
        map.put("imageSelAssetFile", "crop/crop_gold_2.png");
        addItem(map);

        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_11_1.png"));
        map.put("text", "1:1");
        map.put("id", 3);
        map.put("imageSelAssetFile", "crop/crop_11_2.png");
        addItem(map);

        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_43_1.png"));
        map.put("text", "4:3");
        map.put("id", 4);
        map.put("imageSelAssetFile", "crop/crop_43_2.png");
        addItem(map);

        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_34_1.png"));
        map.put("text", "3:4");
        map.put("id", 5);
        map.put("imageSelAssetFile", "crop/crop_34_2.png");
        addItem(map);

        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_169_1.png"));
        map.put("text", "16:9");
        map.put("id", 6);
        map.put("imageSelAssetFile", "crop/crop_169_2.png");
        addItem(map);

        map = new HashMap<String, Object>();
        map.put("image", AssetLoader.loadAsset("crop/crop_916_1.png"));
        map.put("text", "9:16");
        map.put("id", 7);
        map.put("imageSelAssetFile", "crop/crop_916_2.png");
        addItem(map);

    }
}
