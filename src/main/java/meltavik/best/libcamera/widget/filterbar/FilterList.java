/*
 * Builds the fixed list of eleven filter entries, each with an asset icon and the NOFILTER GPU
 * type. The first entry, "Original", has no curve file, and the other ten name an .acv asset as
 * their manager name. The filters list is what getCount and getItem serve to the selector, while
 * originalFilters keeps the starting order as a lookup table for promoteLikeFilter. Promoting a
 * filter inserts it again at the front and leaves the old entry in place, so the list grows by one
 * each time. For example, the liked names "Ice,Love" give Love, Ice, Original, Romance and the
 * rest, for a total of 13 entries.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class FilterList implements BMWBResList {

	private Context context;
	private List<InstaFilterItem> filters;
	private List<InstaFilterItem> originalFilters;

	public FilterList(Context context) {
		filters = new ArrayList<>();
		originalFilters = new ArrayList<>();

		this.context = context;
		filters.clear();

		// 原图
		filters.add(createFilterWithoutManager("Original", "filter/icon/original.png", GPUFilterType.NOFILTER));

		filters.add(createFilter("Romance", "filter/icon/romance.png", "filter/camera_filter/6romance.acv",
				GPUFilterType.NOFILTER));

		filters.add(createFilter("Memory", "filter/icon/memory.png", "filter/camera_filter/1memory.acv",
				GPUFilterType.NOFILTER));

		filters.add(createFilter("Pink", "filter/icon/pink.png", "filter/camera_filter/3pink.acv",
				GPUFilterType.NOFILTER));

		filters.add(createFilter("Chocolate", "filter/icon/chocolate.png", "filter/camera_filter/4chocolate.acv",
				GPUFilterType.NOFILTER));

		filters.add(createFilter("Princess", "filter/icon/princess.png", "filter/camera_filter/8princess.acv",
				GPUFilterType.NOFILTER));

		filters.add(createFilter("Ice", "filter/icon/ice.png", "filter/camera_filter/15ice.acv", GPUFilterType.NOFILTER));

		filters.add(createFilter("Sunshine", "filter/icon/sunshine.png", "filter/camera_filter/17sunshine.acv",
				GPUFilterType.NOFILTER));

		filters.add(createFilter("Baby", "filter/icon/baby.png", "filter/camera_filter/18baby.acv", GPUFilterType.NOFILTER));

		filters.add(createFilter("Love", "filter/icon/love.png", "filter/camera_filter/21love.acv", GPUFilterType.NOFILTER));

		filters.add(createFilter("Angel", "filter/icon/angel.png", "filter/camera_filter/11angel.acv",
				GPUFilterType.NOFILTER));

		// ArrayList.clone copies the list but not its elements, so both lists hold the same item
		// objects, and later insertions into filters leave this snapshot unchanged.
		originalFilters = (List<InstaFilterItem>) (((ArrayList<InstaFilterItem>) (filters)).clone());
	}

	/**
	 * Builds a showable item whose icon comes from assets and whose label text equals its name;
	 * the manager name carries the .acv curve asset path.
	 */
	protected InstaFilterItem createFilter(String name, String iconName, String filterManagerName,
			GPUFilterType type) {
		InstaFilterItem item = new InstaFilterItem();
		item.setContext(context);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(BMWBRes.LocationType.ASSERT);
		item.setFilterType(type);
		item.setIsShowText(true);
		item.setShowText(name);
		item.setManagerName(filterManagerName);
		return item;
	}

	/**
	 * Same as createFilter but without setting a manager name, which is used only for the
	 * unfiltered "Original" entry.
	 */
	protected InstaFilterItem createFilterWithoutManager(String name, String iconName, GPUFilterType type) {
		InstaFilterItem item = new InstaFilterItem();
		item.setContext(context);
		item.setName(name);
		item.setIconFileName(iconName);
		item.setIconType(BMWBRes.LocationType.ASSERT);
		item.setFilterType(type);
		item.setIsShowText(true);
		item.setShowText(name);
		return item;
	}

	@Override
	public int getCount() {
		return filters.size();
	}

	@Override
	public BMWBRes getItem(int index) {
		return filters.get(index);
	}

	// 将某个滤镜提升到第一个位置
	public void promoteLikeFilter(String filterName) {
		// Linear search by exact name in the starting order; the first match stops the loop.
		int i = 0;
		for (; i < originalFilters.size(); i++) {
			if (originalFilters.get(i).getName().equals(filterName)) {
				break;
			}
		}
		// The found item goes to index 0 and pushes everything else down one place, so the same
		// item object then appears twice in filters.
		filters.add(0, originalFilters.get(i));
	}

}
