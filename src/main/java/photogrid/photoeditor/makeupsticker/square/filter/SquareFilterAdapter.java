/*
 * Builds a fixed, ordered list of 25 filter entries in the constructor and serves it through the
 * BMWBResList interface by index and count. Each entry is made by createFilter, which fills an
 * InstaFilterItem with a short name, an icon asset path, the GPU filter type and a caption. The
 * caption comes from getFilterName, which maps a filter type to a string resource through the
 * stored context. The context must be set before any entry is created, so the constructor assigns
 * it first. The list's order is the order the entries appear in the selector, and positions in it
 * act as the filter index elsewhere.
 */
package photogrid.photoeditor.makeupsticker.square.filter;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class SquareFilterAdapter implements BMWBResList {
    /**
     * Holds the label from the most recent getFilterName call. A type with no matching branch
     * returns this earlier value, or null if nothing has been looked up yet.
     */
    private String lastFilterName;
    /**
     * Order matters: getRes(i) and the selector's index both refer to positions here. Positions
     * are not the numbers in the names; for example "V9" sits at index 6 and "V6" at index 21.
     */
    private List<InstaFilterItem> filters = new ArrayList<InstaFilterItem>();
    private Context context;

    public SquareFilterAdapter(Context context) {
        // Must run before the adds below, because createFilter hands the context to each item and
        // getFilterName reads resources through it.
        this.context = context;

        // Index 0 is the no-filter entry, which the selector selects by default. Its icon path has
        // no folder prefix, unlike the rest.
        filters.add(createFilter("V0", "ori.png", GPUFilterType.NOFILTER));
        filters.add(createFilter("V1", "filter/Dat/lan_diao.jpg", GPUFilterType.DAT_LANDIAO));
        filters.add(createFilter("V2", "filter/Dat/a_bao.jpg", GPUFilterType.ABAO));
        filters.add(createFilter("V3", "filter/Dat/xiao_zhen.jpg", GPUFilterType.DAT_XIAOZHEN));
        filters.add(createFilter("V4", "filter/Dat/wei_mei.jpg", GPUFilterType.DAT_WEIMEI));
        filters.add(createFilter("V5", "filter/Dat/qing_xin.jpg", GPUFilterType.DAT_QINGXIN));
        filters.add(createFilter("V9", "filter/Dat/fen_nen.jpg", GPUFilterType.DAT_FENNEN));
        filters.add(createFilter("V7", "filter/Dat/lomo.jpg", GPUFilterType.DAT_LOMO));
        filters.add(createFilter("V8", "filter/Dat/ri_xi.jpg", GPUFilterType.RIXI));

        filters.add(createFilter("V10", "filter/Classic/Gloss.jpg", GPUFilterType.AMARO));
        filters.add(createFilter("V11", "filter/Classic/Icy.jpg", GPUFilterType.HUDSON));
        filters.add(createFilter("V12", "filter/Classic/Drama.jpg", GPUFilterType.BRANNAN));
        filters.add(createFilter("V13", "filter/Classic/Alone.jpg", GPUFilterType.KELVIN));
        filters.add(createFilter("V14", "filter/Film/Agx100.jpg", GPUFilterType.LOFI));
        filters.add(createFilter("V15", "filter/Era/1970.jpg", GPUFilterType.Y1970));
        filters.add(createFilter("Vigour", "filter/Classic/Vigour.jpg", GPUFilterType.TOASTER));
        filters.add(createFilter("Passion", "filter/Classic/Passion.jpg", GPUFilterType.HEFE));
        filters.add(createFilter("Kuc100", "filter/Film/Kuc100.jpg", GPUFilterType.XPRO2));
        filters.add(createFilter("Weson", "filter/Vintage/Weson.jpg", GPUFilterType.EARLYBIRD));
        filters.add(createFilter("Charmes", "filter/BW/charmes.jpg", GPUFilterType.CHARMES));
        filters.add(createFilter("Gingham", "filter/BW/gingham.jpg", GPUFilterType.GINGHAM));
        filters.add(createFilter("V6", "filter/Dat/hei_bai.jpg", GPUFilterType.DAT_HEIBAI));
        filters.add(createFilter("Kopan", "filter/BW/Kopan.jpg", GPUFilterType.INKWELL));
        filters.add(createFilter("Clarendon", "filter/BW/clarendon.jpg", GPUFilterType.CLARENDON));
        filters.add(createFilter("Dogpatch", "filter/BW/dogpatch.jpg", GPUFilterType.DOGPATCH));
    }

    /**
     * Compares by identity in a fixed chain. Each of the 25 types added in the constructor has a
     * branch, so every entry gets its own caption. Each call also overwrites lastFilterName as a
     * side effect.
     */
    public String getFilterName(GPUFilterType type) {
        if (type == GPUFilterType.NOFILTER) {
            lastFilterName = context.getResources().getString(R.string.filter_no);
        } else if (type == GPUFilterType.DAT_LANDIAO) {
            lastFilterName = context.getResources().getString(R.string.filter_landiao);
        } else if (type == GPUFilterType.ABAO) {
            lastFilterName = context.getResources().getString(R.string.filter_abao);
        } else if (type == GPUFilterType.DAT_XIAOZHEN) {
            lastFilterName = context.getResources().getString(R.string.filter_xiaozhen);
        } else if (type == GPUFilterType.DAT_LOMO) {
            lastFilterName = context.getResources().getString(R.string.filter_lomo);
        } else if (type == GPUFilterType.RIXI) {
            lastFilterName = context.getResources().getString(R.string.filter_rixi);
        } else if (type == GPUFilterType.DAT_HEIBAI) {
            lastFilterName = context.getResources().getString(R.string.filter_heibai);
        } else if (type == GPUFilterType.DAT_WEIMEI) {
            lastFilterName = context.getResources().getString(R.string.filter_weimei);
        } else if (type == GPUFilterType.DAT_QINGXIN) {
            lastFilterName = context.getResources().getString(R.string.filter_qingxin);
        } else if (type == GPUFilterType.DAT_FENNEN) {
            lastFilterName = context.getResources().getString(R.string.filter_fennen);
        } else if (type == GPUFilterType.AMARO) {
            lastFilterName = context.getResources().getString(R.string.filter_alamo);
        } else if (type == GPUFilterType.HUDSON) {
            lastFilterName = context.getResources().getString(R.string.filter_hudson);
        } else if (type == GPUFilterType.BRANNAN) {
            lastFilterName = context.getResources().getString(R.string.filter_brannan);
        } else if (type == GPUFilterType.KELVIN) {
            lastFilterName = context.getResources().getString(R.string.filter_kelvin);
        } else if (type == GPUFilterType.LOFI) {
            lastFilterName = context.getResources().getString(R.string.filter_lofi);
        } else if (type == GPUFilterType.Y1970) {
            lastFilterName = context.getResources().getString(R.string.filter_1970);
        } else if (type == GPUFilterType.TOASTER) {
            lastFilterName = context.getResources().getString(R.string.filter_toaster);
        } else if (type == GPUFilterType.HEFE) {
            lastFilterName = context.getResources().getString(R.string.filter_hefe);
        } else if (type == GPUFilterType.XPRO2) {
            lastFilterName = context.getResources().getString(R.string.filter_xpro2);
        } else if (type == GPUFilterType.EARLYBIRD) {
            lastFilterName = context.getResources().getString(R.string.filter_earlybird);
        } else if (type == GPUFilterType.INKWELL) {
            lastFilterName = context.getResources().getString(R.string.filter_inkwell);
        } else if (type == GPUFilterType.CHARMES) {
            lastFilterName = context.getResources().getString(R.string.filter_charmes);
        } else if (type == GPUFilterType.CLARENDON) {
            lastFilterName = context.getResources().getString(R.string.filter_clarendon);
        } else if (type == GPUFilterType.DOGPATCH) {
            lastFilterName = context.getResources().getString(R.string.filter_dogpatch);
        } else if (type == GPUFilterType.GINGHAM) {
            lastFilterName = context.getResources().getString(R.string.filter_gingham);
        }
        // Returns the field rather than a local, so an unmatched type yields whatever label the
        // previous call stored.
        return lastFilterName;
    }

    /**
     * Every item is set to show its caption and to draw as a circle. The caption is resolved now,
     * once, so it uses the context's locale at construction time.
     */
    protected InstaFilterItem createFilter(String name, String filename, GPUFilterType type) {
        InstaFilterItem item = new InstaFilterItem();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(filename);
        item.setIconType(BMWBRes.LocationType.FILTERED);
        item.setFilterType(type);

        item.setIsShowText(true);
        // Calls getFilterName, which also updates lastFilterName.
        item.setShowText(getFilterName(type));

        item.setCircle(true);

        return item;
    }

    @Override
    public BMWBRes getRes(int index) {
        // The index must lie in 0 to getCount()-1, or List.get throws IndexOutOfBoundsException.
        // The stored item itself is returned, so callers that change it, such as setting its
        // bitmap, change the list's entry.
        return filters.get(index);
    }

    @Override
    public int getCount() {
        // Entries are only added in the constructor, so this stays at 25.
        return filters.size();
    }
}
