/*
 * Builds the fixed menu of seven image-adjustment entries held by an ItemMapList. Each entry is a
 * map from string keys to values, filled in the constructor and appended with addItem. List order
 * is the order written here, which by asset name is brightness, contrast, saturation, exposure,
 * temperature, sharpen and vignette.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.resource.items.ItemMapList;

public class AdjustItemList extends ItemMapList {

    public AdjustItemList(Context context) {
        super(context);
        // Every entry carries the same five keys (image, text, textColor, imageSelAssetFile and
        // id) and nothing else, so a new entry should carry all five.
        Map<String, Object> itemBrightness = new HashMap<String, Object>();
        // The unselected icon is decoded into a bitmap right away, so building the list reads
        // seven asset files on the calling thread. The selected icon under imageSelAssetFile is
        // stored only as a path.
        itemBrightness.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_brightness1.png"));
        itemBrightness.put("text", context.getResources().getString(2131689535));
        // All seven entries share this one color resource; only the text, images and id differ
        // between them.
        itemBrightness.put("textColor", context.getResources().getColor(2131100259));
        itemBrightness.put("imageSelAssetFile", "adjust/adjust_brightness2.png");
        // Ids are stored as boxed Integers. The first six run from 65281 to 65286 in order, but
        // the last entry uses 65300, so an id does not equal its list position.
        itemBrightness.put("id", 65281);
        // addItem appends, so this entry takes position 0 and each later addItem takes the next
        // index.
        this.addItem(itemBrightness);

        Map<String, Object> itemContrast = new HashMap<String, Object>();
        itemContrast.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_contrast1.png"));
        itemContrast.put("text", context.getResources().getString(2131689536));
        itemContrast.put("textColor", context.getResources().getColor(2131100259));
        itemContrast.put("imageSelAssetFile", "adjust/adjust_contrast2.png");
        itemContrast.put("id", 65282);
        this.addItem(itemContrast);

        Map<String, Object> itemSaturation = new HashMap<String, Object>();
        itemSaturation.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_saturation1.png"));
        itemSaturation.put("text", context.getResources().getString(2131689538));
        itemSaturation.put("textColor", context.getResources().getColor(2131100259));
        itemSaturation.put("imageSelAssetFile", "adjust/adjust_saturation2.png");
        itemSaturation.put("id", 65283);
        this.addItem(itemSaturation);

        Map<String, Object> itemHighlight = new HashMap<String, Object>();
        itemHighlight.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_exposure1.png"));
        itemHighlight.put("text", context.getResources().getString(2131689537));
        itemHighlight.put("textColor", context.getResources().getColor(2131100259));
        itemHighlight.put("imageSelAssetFile", "adjust/adjust_exposure2.png");
        itemHighlight.put("id", 65284);
        this.addItem(itemHighlight);

        Map<String, Object> itemWarmth = new HashMap<String, Object>();
        itemWarmth.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_temperature1.png"));
        itemWarmth.put("text", context.getResources().getString(2131689540));
        itemWarmth.put("textColor", context.getResources().getColor(2131100259));
        itemWarmth.put("imageSelAssetFile", "adjust/adjust_temperature2.png");
        itemWarmth.put("id", 65285);
        this.addItem(itemWarmth);

        Map<String, Object> itemSharpness = new HashMap<String, Object>();
        itemSharpness.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_sharpen1.png"));
        itemSharpness.put("text", context.getResources().getString(2131689539));
        itemSharpness.put("textColor", context.getResources().getColor(2131100259));
        itemSharpness.put("imageSelAssetFile", "adjust/adjust_sharpen2.png");
        itemSharpness.put("id", 65286);
        this.addItem(itemSharpness);

        Map<String, Object> itemVignette = new HashMap<String, Object>();
        itemVignette.put("image", BitmapUtil.getImageFromAsset(context.getResources(), "adjust/adjust_vignette1.png"));
        itemVignette.put("text", context.getResources().getString(2131689541));
        itemVignette.put("textColor", context.getResources().getColor(2131100259));
        itemVignette.put("imageSelAssetFile", "adjust/adjust_vignette2.png");
        itemVignette.put("id", 65300);
        this.addItem(itemVignette);
    }


}
