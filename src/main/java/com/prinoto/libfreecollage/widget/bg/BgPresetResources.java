/*
 * Builds the list of background resources for one group once, in the constructor, and then serves
 * them by position through getRes and getCount. Gradient, color and bundled-image items are made
 * by the create helpers from color ids and asset paths. For online groups, the numbered subfolders
 * of the item's folder become cache image items in ascending number order. Nothing changes the
 * list after construction.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.prinoto.libfreecollage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.BMWBRes.LocationType;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * Items of one background group: type 0 holds gradients, 1 solid colors and 2 bundled images,
 * while types from 3 hold items from online store entry type - 3.
 */
public class BgPresetResources implements BMWBResList {

	/**
	 * Filled only by the constructor; the index in this list is the position getRes serves.
	 */
	private List<BMWBRes> resources = new ArrayList<BMWBRes>();
	/**
	 * Used to resolve color ids and set on each resource created.
	 */
	private Context context;
	private int type;

	/**
	 * typeGroup picks the branch that fills the list. onlineList is read only for types from 3 up
	 * and may be null, which leaves the list empty.
	 */
	public BgPresetResources(Context context, int typeGroup, List<OnlineStoreItem> onlineList) {
		this.context = context;

		resources.clear();
		type = typeGroup;
		// Type 0 holds twenty-two gradients, each with a preview icon asset, two color ids, an
		// orientation and a gradient type value that is 1 only for items 5, 10 and 15.
		if (type == 0) {
			resources.add(createGradientRes("gradient1", "gradient/1.png",
					R.color.bg_gradient_1_1, R.color.bg_gradient_1_2,
					GradientDrawable.Orientation.TOP_BOTTOM,
					0));
			resources.add(createGradientRes("gradient2", "gradient/2.png",
					R.color.bg_gradient_2_1, R.color.bg_gradient_2_2,
					GradientDrawable.Orientation.LEFT_RIGHT,
					0));
			// Some entries pass their second color id first, e.g. gradient3 gives bg_gradient_3_2
			// before bg_gradient_3_1, which reverses the stored color order.
			resources.add(createGradientRes("gradient3", "gradient/3.png",
					R.color.bg_gradient_3_2, R.color.bg_gradient_3_1,
					GradientDrawable.Orientation.TR_BL,
					0));
			resources.add(createGradientRes("gradient4", "gradient/4.png",
					R.color.bg_gradient_4_1, R.color.bg_gradient_4_2,
					GradientDrawable.Orientation.TL_BR,
					0));
			resources.add(createGradientRes("gradient5", "gradient/5.png",
					R.color.bg_gradient_5_2, R.color.bg_gradient_5_1,
					GradientDrawable.Orientation.TOP_BOTTOM,
					1));
			resources.add(createGradientRes("gradient6", "gradient/6.png",
					R.color.bg_gradient_6_1, R.color.bg_gradient_6_2,
					GradientDrawable.Orientation.TOP_BOTTOM,
					0));
			resources.add(createGradientRes("gradient7", "gradient/7.png",
					R.color.bg_gradient_7_1, R.color.bg_gradient_7_2,
					GradientDrawable.Orientation.LEFT_RIGHT,
					0));
			resources.add(createGradientRes("gradient8", "gradient/8.png",
					R.color.bg_gradient_8_2, R.color.bg_gradient_8_1,
					GradientDrawable.Orientation.TR_BL,
					0));
			resources.add(createGradientRes("gradient9", "gradient/9.png",
					R.color.bg_gradient_9_1, R.color.bg_gradient_9_2,
					GradientDrawable.Orientation.TL_BR,
					0));
			resources.add(createGradientRes("gradient10", "gradient/10.png",
					R.color.bg_gradient_10_2, R.color.bg_gradient_10_1,
					GradientDrawable.Orientation.TOP_BOTTOM,
					1));
			resources.add(createGradientRes("gradient11", "gradient/11.png",
					R.color.bg_gradient_11_1, R.color.bg_gradient_11_2,
					GradientDrawable.Orientation.TOP_BOTTOM,
					0));
			resources.add(createGradientRes("gradient12", "gradient/12.png",
					R.color.bg_gradient_12_1, R.color.bg_gradient_12_2,
					GradientDrawable.Orientation.LEFT_RIGHT,
					0));
			resources.add(createGradientRes("gradient13", "gradient/13.png",
					R.color.bg_gradient_13_2, R.color.bg_gradient_13_1,
					GradientDrawable.Orientation.TR_BL,
					0));
			resources.add(createGradientRes("gradient14", "gradient/14.png",
					R.color.bg_gradient_14_1, R.color.bg_gradient_14_2,
					GradientDrawable.Orientation.TL_BR,
					0));
			resources.add(createGradientRes("gradient15", "gradient/15.png",
					R.color.bg_gradient_15_2, R.color.bg_gradient_15_1,
					GradientDrawable.Orientation.TOP_BOTTOM,
					1));
			resources.add(createGradientRes("gradient16", "gradient/16.png",
					R.color.bg_gradient_16_1, R.color.bg_gradient_16_2,
					GradientDrawable.Orientation.LEFT_RIGHT,
					0));
			resources.add(createGradientRes("gradient17", "gradient/17.png",
					R.color.bg_gradient_17_1, R.color.bg_gradient_17_2,
					GradientDrawable.Orientation.TOP_BOTTOM,
					0));
			resources.add(createGradientRes("gradient18", "gradient/18.png",
					R.color.bg_gradient_18_1, R.color.bg_gradient_18_2,
					GradientDrawable.Orientation.BL_TR,
					0));
			resources.add(createGradientRes("gradient19", "gradient/19.png",
					R.color.bg_gradient_19_1, R.color.bg_gradient_19_2,
					GradientDrawable.Orientation.TL_BR,
					0));
			resources.add(createGradientRes("gradient20", "gradient/20.png",
					R.color.bg_gradient_20_1, R.color.bg_gradient_20_2,
					GradientDrawable.Orientation.LEFT_RIGHT,
					0));
			resources.add(createGradientRes("gradient21", "gradient/21.png",
					R.color.bg_gradient_21_1, R.color.bg_gradient_21_2,
					GradientDrawable.Orientation.TOP_BOTTOM,
					0));
			resources.add(createGradientRes("gradient22", "gradient/22.png",
					R.color.bg_gradient_22_1, R.color.bg_gradient_22_2,
					GradientDrawable.Orientation.BL_TR,
					0));
		} else if (type == 1) {
			// Type 1 holds thirty solid colors, white and black first, each resolved from its id
			// as it is built.
			resources.add(createColorRes("bg_fresh0",
						R.color.white));
			resources.add(createColorRes("bg_fresh30",
						R.color.black));
			resources.add(createColorRes("bg_fresh1",
						R.color.bg_fresh1));
				resources.add(createColorRes("bg_fresh2",
						R.color.bg_fresh2));
				resources.add(createColorRes("bg_fresh3",
						R.color.bg_fresh3));
				resources.add(createColorRes("bg_fresh4",
						R.color.bg_fresh4));
				resources.add(createColorRes("bg_fresh5",
						R.color.bg_fresh5));
				resources.add(createColorRes("bg_fresh6",
						R.color.bg_fresh6));
				resources.add(createColorRes("bg_fresh7",
						R.color.bg_fresh7));
				resources.add(createColorRes("bg_fresh8",
						R.color.bg_fresh8));
				resources.add(createColorRes("bg_fresh9",
						R.color.bg_fresh9));
				resources.add(createColorRes("bg_fresh10",
						R.color.bg_fresh10));
				resources.add(createColorRes("bg_fresh11",
						R.color.bg_fresh11));
				resources.add(createColorRes("bg_fresh12",
						R.color.bg_fresh12));
				resources.add(createColorRes("bg_fresh13",
						R.color.bg_fresh13));
				resources.add(createColorRes("bg_fresh14",
						R.color.bg_fresh14));
				resources.add(createColorRes("bg_fresh15",
						R.color.bg_fresh15));
				resources.add(createColorRes("bg_fresh16",
						R.color.bg_fresh16));
				resources.add(createColorRes("bg_fresh17",
						R.color.bg_fresh17));
				resources.add(createColorRes("bg_fresh18",
						R.color.bg_fresh18));
				resources.add(createColorRes("bg_fresh19",
						R.color.bg_fresh19));
				resources.add(createColorRes("bg_fresh20",
						R.color.bg_fresh20));
				resources.add(createColorRes("bg_fresh21",
						R.color.bg_fresh21));
				resources.add(createColorRes("bg_fresh22",
						R.color.bg_fresh22));
				resources.add(createColorRes("bg_fresh23",
						R.color.bg_fresh23));
				resources.add(createColorRes("bg_fresh24",
						R.color.bg_fresh24));
				resources.add(createColorRes("bg_fresh25",
						R.color.bg_fresh25));
				resources.add(createColorRes("bg_fresh27",
						R.color.bg_fresh27));
				resources.add(createColorRes("bg_fresh28",
						R.color.bg_fresh28));
				resources.add(createColorRes("bg_fresh29",
						R.color.bg_fresh29));
		} else if (type == 2) {
			// Type 2 holds twenty images, all with fit type TITLE, each with a separate icon and
			// main asset.
			resources.add(createImageRes("basic_main_1",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_1.png",
					"bg/basic/basic_main_1.png"));
			resources.add(createImageRes("basic_main_2",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_2.png",
					"bg/basic/basic_main_2.png"));
			resources.add(createImageRes("basic_main_3",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_3.png",
					"bg/basic/basic_main_3.png"));
			resources.add(createImageRes("basic_main_4",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_4.png",
					"bg/basic/basic_main_4.png"));
			resources.add(createImageRes("basic_main_5",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_5.png",
					"bg/basic/basic_main_5.png"));
			resources.add(createImageRes("basic_main_6",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_6.png",
					"bg/basic/basic_main_6.png"));
			resources.add(createImageRes("basic_main_7",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_7.png",
					"bg/basic/basic_main_7.png"));
			resources.add(createImageRes("basic_main_8",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_8.png",
					"bg/basic/basic_main_8.png"));
			resources.add(createImageRes("basic_main_9",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_9.png",
					"bg/basic/basic_main_9.png"));
			resources.add(createImageRes("basic_main_10",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_10.png",
					"bg/basic/basic_main_10.png"));
			resources.add(createImageRes("basic_main_11",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_11.png",
					"bg/basic/basic_main_11.png"));
			resources.add(createImageRes("basic_main_12",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_12.png",
					"bg/basic/basic_main_12.png"));
			resources.add(createImageRes("basic_main_13",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_13.png",
					"bg/basic/basic_main_13.png"));
			resources.add(createImageRes("basic_main_14",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_14.png",
					"bg/basic/basic_main_14.png"));
			resources.add(createImageRes("basic_main_15",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_15.png",
					"bg/basic/basic_main_15.png"));
			resources.add(createImageRes("basic_main_16",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_16.png",
					"bg/basic/basic_main_16.png"));
			resources.add(createImageRes("basic_main_17",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_17.png",
					"bg/basic/basic_main_17.png"));
			resources.add(createImageRes("basic_main_18",
					BMWBImageRes.FitType.TITLE, "bg/basic/basic_icon_18.png",
					"bg/basic/basic_main_18.png"));
			// The last two entries use the same asset file for the icon and the main image.
			resources.add(createImageRes("basic_main_19",
					BMWBImageRes.FitType.TITLE, "bg/test/fb11.png",
					"bg/test/fb11.png"));
			resources.add(createImageRes("basic_main_20",
					BMWBImageRes.FitType.TITLE, "bg/test/fb45.png",
					"bg/test/fb45.png"));
		} else {
			// groups after the three built-in ones come from the online store
			if (onlineList != null 
					&& type < onlineList.size() + 3) {
				// Type 3 maps to online entry 0. The size check keeps type - 3 inside the list:
				// with two entries, types 3 and 4 are filled and type 5 stays empty.
				OnlineStoreItem item = onlineList.get(type - 3);
				addOnlineItems(item);
			}
		}
	}

	/**
	 * An unavailable item or a folder that cannot be listed adds nothing. Otherwise only all-digit
	 * child names are kept, as numbers, and sorted numerically, so folders 10, 2 and 1 become
	 * items 1, 2 and 10.
	 */
	private void addOnlineItems(OnlineStoreItem item) {
		if (item.isAvailable()) {
			File file = new File(item.getPath());
			String[] names = file.list();
			List<Integer> list = new ArrayList<Integer>();
			if (names != null) {
				for (String name : names) {
					if (isDigits(name)) {
						list.add(Integer.valueOf(name));
					}
				}
				Collections.sort(list);

				for (int n : list) {

					// Fit type defaults to SCALE. Only a first param equal to the digit string "1"
					// gives TITLE; "0", any other string, a non-string or no param keeps SCALE.
					// The result depends only on the item, so every entry of one item gets the
					// same fit type.
					BMWBImageRes.FitType fitType = BMWBImageRes.FitType.SCALE;
					Object[] param = item.getParams();
					if (param != null && param.length > 0) {
						if (param[0] != null && param[0] instanceof String && !((String) param[0]).isEmpty()) {
							if (isDigits((String) param[0])
									&& Integer.valueOf((String) param[0]) == 0) {
								fitType = BMWBImageRes.FitType.SCALE;
							} else if (isDigits((String) param[0])
									&& Integer.valueOf((String) param[0]) == 1) {
								fitType = BMWBImageRes.FitType.TITLE;
							}
						}
					}
					
					// The name is the item name, then "_name_", then the folder number. The icon
					// and the main image are files inside that numbered folder, e.g.
					// <path>/7/icon.pdata and <path>/7/main.jdata.
					CacheImageRes res = createImageRes(
							item.getName() + "_name_" + n, 
							fitType, 
							item.getPath() + "/" + n + "/icon.pdata", 
							item.getPath() + "/" + n + "/main.jdata");
					// createImageRes marks both files as assets, so both are switched to cache
					// locations because they lie in the item's folder.
					res.setImageType(LocationType.CACHE);
					res.setIconType(LocationType.CACHE);
					resources.add(res);
				}
			}
		}
	}

	/**
	 * Scans from the last character and fails on the first non-digit; an empty string passes
	 * because the loop body never runs.
	 */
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
	 * Sets both the icon and the main image as asset paths. Callers whose files lie elsewhere must
	 * change the location types afterwards, as addOnlineItems does.
	 */
	protected CacheImageRes createImageRes(String name,
			BMWBImageRes.FitType fitType, String icon, String mainIcon) {
		CacheImageRes res = new CacheImageRes();
		res.setContext(this.context);
		res.setName(name);
		res.setIconFileName(icon);
		res.setIconType(LocationType.ASSERT);
		res.setImageFileName(mainIcon);
		res.setImageType(LocationType.ASSERT);

		res.setFitType(fitType);
		return res;
	}

	/**
	 * Resolves both color ids to color values when the item is built and stores them as a
	 * two-element array in the order given. Only an icon file is set, not a main image file.
	 */
	protected GradientImageRes createGradientRes(String name, String icon,
			int firstColor, int secondColor,
			GradientDrawable.Orientation orientation, int type) {
		int fColor = context.getResources().getColor(firstColor);
		int sColor = context.getResources().getColor(secondColor);
		GradientImageRes res = new GradientImageRes();
		res.setContext(this.context);
		res.setName(name);

		int[] colors = { fColor, sColor };
		res.setIconFileName(icon);
		res.setIconType(LocationType.ASSERT);

		res.setColors(colors);
		res.setOrientation(orientation);
		res.setGradientType(type);
		return res;
	}

	/**
	 * position must lie in 0..getCount()-1, or the list throws IndexOutOfBoundsException.
	 */
	@Override
	public BMWBRes getRes(int position) {
		return resources.get(position);
	}

	/**
	 * The color id is resolved at once, so the resource holds the color value rather than the id.
	 */
	protected ColorBgRes createColorRes(String name, int newColor) {
		ColorBgRes res = new ColorBgRes();
		res.setContext(this.context);
		res.setName(name);
		res.setColor(context.getResources().getColor(newColor));

		return res;
	}

	/**
	 * Zero for an online type with no matching entry, an unavailable item or a folder with no
	 * numbered entries.
	 */
	@Override
	public int getCount() {
		return resources.size();
	}

}
