/*
 * Builds the row of group icons for the background picker, plus a page count for each group that
 * getGroupCount reads back. The counts sit in a static list that every constructor call rebuilds:
 * three built-in groups with fixed counts, then one count for each available online item, derived
 * from its numbered subfolders. Icons and counts are both added only for available items, so index
 * i in each list refers to the same group.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.prinoto.libfreecollage.base.BgSelectionHandler;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.BMWBRes.LocationType;
import org.galmerix.lib.resource.manager.BMWBResList;

public class BgResourceList implements BMWBResList, BgSelectionHandler {

	private List<BMWBRes> resources = new ArrayList<BMWBRes>();
	private Context context;
	private int type;
	/**
	 * Static and shared, so the most recently built instance decides what getGroupCount returns.
	 */
	private static List<Integer> groupCounts = new ArrayList<Integer>();

	public BgResourceList(Context context, int type, List<OnlineStoreItem> onlineList) {
		this.context = context;

		resources.clear();
		groupCounts.clear();

		groupCounts.add(2);
		groupCounts.add(3);
		groupCounts.add(2);

		// the field is never set, so the built-in groups are always listed
		if (this.type == 0) {
			resources.add(createAssetBg(this.context, "gradient",
					"bg/total/gradient.png", "bg/total/grid.png"));
			resources.add(createAssetBg(this.context, "color",
					"bg/total/color.png", "bg/total/color.png"));
			resources.add(createAssetBg(this.context, "dot",
					"bg/total/basic.png", "bg/total/basic.png"));
		}

		if (onlineList != null) {
			for (OnlineStoreItem item : onlineList) {
				addOnlineGroup(item);
				File file = new File(item.getPath());
				// A count is appended for each available item, as its group is; a null listing
				// counts as no entries.
				String[] names = file.list();
				if (item.isAvailable()) {
					int count = 0;
					for (String n : names != null ? names : new String[0]) {
						if (isDigits(n)) {
							count++;
						}
					}
					// one page per ten numbered entries, rounded up
					float temp = count / 10.0F;
					int groupCount = (int) temp;
					if (temp > groupCount) {
						groupCount += 1;
					}
					groupCounts.add(groupCount);
				}
			}
		}
	}

	/**
	 * The group icon file is used for both icon and image, and both are switched from asset to
	 * cache locations after creation.
	 */
	private void addOnlineGroup(OnlineStoreItem item) {
		if (item.isAvailable()) {
			CacheImageRes res = createAssetBg(
					this.context,
					item.getName() + "_group_icon", 
					item.getPath() + "/group_icon.pdata", 
					item.getPath() + "/group_icon.pdata");
			res.setImageType(LocationType.CACHE);
			res.setIconType(LocationType.CACHE);
			resources.add(res);
		}
	}

	private boolean isDigits(String txt) {
		int i = txt.length();
		while (--i >= 0) {
			if (!Character.isDigit(txt.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns 2 for any index past the stored counts, and also before any instance has been built.
	 */
	public static int getGroupCount(int type) {
		if (groupCounts.size() > type) {
			return groupCounts.get(type);
		}
		return 2;
	}

	/**
	 * Sets the icon and the preview as asset paths, using the instance's context.
	 */
	protected CacheImageRes createAssetBg(Context context, String resName,
			String iconName, String previewName) {
		CacheImageRes res = new CacheImageRes();
		res.setContext(this.context);
		res.setName(resName);
		res.setIconFileName(iconName);
		res.setIconType(LocationType.ASSERT);
		res.setImageFileName(previewName);
		res.setImageType(LocationType.ASSERT);
		return res;
	}

	@Override
	public BMWBRes getRes(int position) {
		return resources.get(position);
	}

	@Override
	public int getCount() {
		return resources.size();
	}

}
