/*
 * Builds the ordered filter entries for one group: the unfiltered original always comes first,
 * followed by either favorites parsed from the liked string or a fixed row of filter types. Every
 * entry is a FilterIconItem bound to the same source bitmap. An entry is marked favorite when its
 * name appears as a whole field in the liked string. The three index getters all share one bounds
 * check.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;

/**
 * The filters of one group of the filter bar, each an icon of the source bitmap run through it.
 * Group 0 is the favorites, read from the liked list (name,group,path triples); 2 Classic,
 * 3 Sweet, 4 Lomo, 5 Film, 7 B&W. Each group starts with the unfiltered original.
 */
public class FilterItemList {

	/**
	 * Indexed by group number. Rows 0, 1 and 6 are empty, so they add nothing after the original;
	 * group 0 is filled from the liked string instead.
	 */
	private static final GPUFilterType[][] GROUPS = {
			{},
			{},
			{GPUFilterType.AMARO, GPUFilterType.HUDSON, GPUFilterType.BRANNAN, GPUFilterType.KELVIN,
					GPUFilterType.TOASTER, GPUFilterType.HEFE},
			{GPUFilterType.DAT_LANDIAO, GPUFilterType.ABAO, GPUFilterType.DAT_XIAOZHEN, GPUFilterType.DAT_WEIMEI,
					GPUFilterType.DAT_QINGXIN, GPUFilterType.DAT_FENNEN, GPUFilterType.VIVIEN, GPUFilterType.AUDREY},
			{GPUFilterType.DAT_LOMO, GPUFilterType.RIXI, GPUFilterType.EARLYBIRD, GPUFilterType.Y1970},
			{GPUFilterType.LOFI, GPUFilterType.XPRO2},
			{},
			{GPUFilterType.DAT_HEIBAI, GPUFilterType.CHARMES, GPUFilterType.GINGHAM, GPUFilterType.INKWELL,
					GPUFilterType.CLARENDON, GPUFilterType.DOGPATCH}
	};

	private final List<InstaFilterItem> items = new ArrayList<>();

	public FilterItemList(Context context, int group, String liked, Bitmap source) {
		items.add(createItem(context, GPUFilterType.NOFILTER, source, liked));
		if (group == 0) {
			// Favorites: every liked filter, in the order it was liked.
			if (liked != null && liked.length() > 0) {
				String[] parts = liked.split(",");
				// Steps by three so that only the first field of each triple is read. For
				// "AMARO,2,p,HUDSON,3,q", parts 0 and 3 give AMARO and HUDSON.
				for (int i = 0; i < parts.length; i += 3) {
					GPUFilterType type = typeOf(parts[i]);
					// Unknown names are skipped, and so is NOFILTER, because the original is
					// already first.
					if (type != null && type != GPUFilterType.NOFILTER) {
						items.add(createItem(context, type, source, liked));
					}
				}
			}
		} else if (group > 0 && group < GROUPS.length) {
			for (GPUFilterType type : GROUPS[group]) {
				items.add(createItem(context, type, source, liked));
			}
		}
	}

	private static GPUFilterType typeOf(String name) {
		for (GPUFilterType type : GPUFilterType.values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	private static InstaFilterItem createItem(Context context, GPUFilterType type, Bitmap source, String liked) {
		FilterIconItem item = new FilterIconItem();
		item.setContext(context);
		item.setName(type.name());
		item.setFilterType(type);
		item.setIconType(BMWBRes.LocationType.FILTERED);
		item.setSourceBitmap(source);
		item.setIsShowText(true);
		item.setShowText(type == GPUFilterType.NOFILTER ? "Ori" : type.name());
		// Matches whole fields only: either the name at the very start followed by a comma, or the
		// name between two commas. So HEFE is not marked favorite by a field such as HEFEX.
		item.setFavorite(liked != null && (liked.startsWith(type.name() + ",") || liked.contains("," + type.name() + ",")));
		return item;
	}

	public int getCount() {
		return items.size();
	}

	public InstaFilterItem getItem(int index) {
		// Out-of-range indexes return null instead of throwing.
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public InstaFilterItem getItemAt(int index) {
		return getItem(index);
	}

	public InstaFilterItem getFilterRes(int index) {
		return getItem(index);
	}
}
