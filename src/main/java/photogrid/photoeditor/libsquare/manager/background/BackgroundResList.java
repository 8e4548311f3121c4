/*
 * Builds the fixed list of background choices for a type. Type 0 gives 28 colour swatches, type 1
 * gives white and black swatches, one entry labelled Color and 29 asset images, and any other type
 * leaves the list empty. The constructor adds the entries in display order through createColorRes
 * and createBackgroundRes, which also set each entry's white label text and the shared label
 * background colour. BackgroundAdapter reads the result through getCount and getRes and copies
 * every entry into its own list.
 */
package photogrid.photoeditor.libsquare.manager.background;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes.FitType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.BMWBRes.LocationType;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.syneno.libsquare.R;

public class BackgroundResList implements BMWBResList {

	/**
	 * Filled only in the constructor; an entry's index here is its position in the adapter.
	 */
	private List<BMWBRes> resources = new ArrayList<BMWBRes>();
	private Context context;

	public BackgroundResList(Context context, int type) {
		this.context = context;
		this.resources.clear();

		switch (type) {
			// Colour swatches only; each tag shapes just the label, so tags 2 to 29 give labels C1
			// to C28, e.g. bg_fresh27 with tag 27 is labelled C26.
			case 0:
				resources.add(createColorRes("bg_fresh1",
						R.color.libsquare_bg_fresh1, 2));
				resources.add(createColorRes("bg_fresh2",
						R.color.libsquare_bg_fresh2, 3));
				resources.add(createColorRes("bg_fresh3",
						R.color.libsquare_bg_fresh3, 4));
				resources.add(createColorRes("bg_fresh4",
						R.color.libsquare_bg_fresh4, 5));
				resources.add(createColorRes("bg_fresh5",
						R.color.libsquare_bg_fresh5, 6));
				resources.add(createColorRes("bg_fresh6",
						R.color.libsquare_bg_fresh6, 7));
				resources.add(createColorRes("bg_fresh7",
						R.color.libsquare_bg_fresh7, 8));
				resources.add(createColorRes("bg_fresh8",
						R.color.libsquare_bg_fresh8, 9));
				resources.add(createColorRes("bg_fresh9",
						R.color.libsquare_bg_fresh9, 10));
				resources.add(createColorRes("bg_fresh10",
						R.color.libsquare_bg_fresh10, 11));
				resources.add(createColorRes("bg_fresh11",
						R.color.libsquare_bg_fresh11, 12));
				resources.add(createColorRes("bg_fresh12",
						R.color.libsquare_bg_fresh12, 13));
				resources.add(createColorRes("bg_fresh13",
						R.color.libsquare_bg_fresh13, 14));
				resources.add(createColorRes("bg_fresh14",
						R.color.libsquare_bg_fresh14, 15));
				resources.add(createColorRes("bg_fresh15",
						R.color.libsquare_bg_fresh15, 16));
				resources.add(createColorRes("bg_fresh16",
						R.color.libsquare_bg_fresh16, 17));
				resources.add(createColorRes("bg_fresh17",
						R.color.libsquare_bg_fresh17, 18));
				resources.add(createColorRes("bg_fresh18",
						R.color.libsquare_bg_fresh18, 19));
				resources.add(createColorRes("bg_fresh19",
						R.color.libsquare_bg_fresh19, 20));
				resources.add(createColorRes("bg_fresh20",
						R.color.libsquare_bg_fresh20, 21));
				resources.add(createColorRes("bg_fresh21",
						R.color.libsquare_bg_fresh21, 22));
				resources.add(createColorRes("bg_fresh22",
						R.color.libsquare_bg_fresh22, 23));
				resources.add(createColorRes("bg_fresh23",
						R.color.libsquare_bg_fresh23, 24));
				resources.add(createColorRes("bg_fresh24",
						R.color.libsquare_bg_fresh24, 25));
				resources.add(createColorRes("bg_fresh25",
						R.color.libsquare_bg_fresh25, 26));
				resources.add(createColorRes("bg_fresh27",
						R.color.libsquare_bg_fresh27, 27));
				resources.add(createColorRes("bg_fresh28",
						R.color.libsquare_bg_fresh28, 28));
				resources.add(createColorRes("bg_fresh29",
						R.color.libsquare_bg_fresh29, 29));
				break;
			// White and black swatches labelled C1 and C2 come first, then image entries whose
			// small icon (_i.png) and full picture (.jpg) are both read from assets.
			case 1:
				resources.add(createColorRes("bg_fresh0",
						R.color.white, 2));
				resources.add(createColorRes("bg_fresh30",
						R.color.black, 3));
				// One asset file serves as both icon and image for this entry, and its tag of -1
				// gives it the label Color instead of a P number.
				resources.add(createBackgroundRes("basic_color",
						FitType.TITLE, "common_bg/color_icon.png",
						"common_bg/color_icon.png", -1));
				// Tags 0 to 28 run in list order and give the labels P1 to P29, whatever number
				// the file name carries; e.g. basic_61 with tag 0 is P1.
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_61_i.png",
						"common_bg/basic/basic_61.jpg", 0));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_62_i.png",
						"common_bg/basic/basic_62.jpg", 1));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_7_i.png",
						"common_bg/basic/basic_7.jpg", 2));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_70_i.png",
						"common_bg/basic/basic_70.jpg", 3));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_71_i.png",
						"common_bg/basic/basic_71.jpg", 4));
				// Entries from here on mix FitType.SCALE with FitType.TITLE; the value is only
				// stored on the resource. Many entries share the name basic_01, so code that must
				// tell them apart has to use position or file name.
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_16_i.png",
						"common_bg/basic/basic_16.jpg", 5));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_33_i.png",
						"common_bg/basic/basic_33.jpg", 6));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_32_i.png",
						"common_bg/basic/basic_32.jpg", 7));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_50_i.png",
						"common_bg/basic/basic_50.jpg", 8));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_51_i.png",
						"common_bg/basic/basic_51.jpg", 9));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_52_i.png",
						"common_bg/basic/basic_52.jpg", 10));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_53_i.png",
						"common_bg/basic/basic_53.jpg", 11));
				resources.add(createBackgroundRes("basic_01", FitType.TITLE,
						"common_bg/basic/basic_60_i.png",
						"common_bg/basic/basic_60.jpg", 12));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_20_i.png",
						"common_bg/basic/basic_20.jpg", 13));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_21_i.png",
						"common_bg/basic/basic_21.jpg", 14));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_22_i.png",
						"common_bg/basic/basic_22.jpg", 15));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_23_i.png",
						"common_bg/basic/basic_23.jpg", 16));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_24_i.png",
						"common_bg/basic/basic_24.jpg", 17));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_25_i.png",
						"common_bg/basic/basic_25.jpg", 18));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_26_i.png",
						"common_bg/basic/basic_26.jpg", 19));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_31_i.png",
						"common_bg/basic/basic_31.jpg", 20));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_40_i.png",
						"common_bg/basic/basic_40.jpg", 21));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_41_i.png",
						"common_bg/basic/basic_41.jpg", 22));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_42_i.png",
						"common_bg/basic/basic_42.jpg", 23));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_43_i.png",
						"common_bg/basic/basic_43.jpg", 24));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_44_i.png",
						"common_bg/basic/basic_44.jpg", 25));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_45_i.png",
						"common_bg/basic/basic_45.jpg", 26));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_46_i.png",
						"common_bg/basic/basic_46.jpg", 27));
				resources.add(createBackgroundRes("basic_01", FitType.SCALE,
						"common_bg/basic/basic_30_i.png",
						"common_bg/basic/basic_30.jpg", 28));
				break;
		}
	}

	@Override
	public BMWBRes getRes(int position) {
		// Throws IndexOutOfBoundsException for any position outside 0 to getCount() - 1, which
		// includes every position when an unknown type left the list empty.
		return resources.get(position);
	}

	/**
	 * Builds a colour swatch whose colour is read from the resource id; the label is C followed by
	 * tag minus one, e.g. tag 2 gives C1.
	 */
	protected ColorBgRes createColorRes(String name, int resid, int tag) {
		ColorBgRes res = new ColorBgRes();

		res.setContext(context);
		res.setName(name);
		// The colour resource id is resolved to its colour value.
		res.setColor(context.getResources().getColor(resid));

		res.setShowText("C" + (tag - 1));
		res.setIsShowText(true);
		res.setTextColor(Color.WHITE);
		// Colour and image entries share this label background, with white text on top.
		res.setTextBgColor(context.getResources().getColor(
				R.color.new_text_bg_color));

		return res;
	}

	/**
	 * Builds an image entry whose icon and full image both use LocationType.ASSERT, so
	 * CacheImageRes loads them through its non-cache branches rather than loadSampledBitmap.
	 */
	protected CacheImageRes createBackgroundRes(String name, FitType fitType,
			String assetIconFileName, String fileName, final int tag) {
		CacheImageRes res = new CacheImageRes();
		res.setContext(context);
		res.setName(name);
		res.setIconFileName(assetIconFileName);
		res.setIconType(LocationType.ASSERT);
		res.setImageFileName(fileName);
		res.setImageType(LocationType.ASSERT);
		res.setFitType(fitType);
		// Tag -1 gives the label Color; any other tag n gives P followed by n + 1, e.g. tag 0
		// gives P1 and tag 28 gives P29.
		res.setShowText(tag == -1 ? "Color" : "P" + (tag + 1));
		res.setIsShowText(true);
		res.setTextColor(Color.WHITE);
		res.setTextBgColor(context.getResources().getColor(
				R.color.new_text_bg_color));

		return res;
	}

	@Override
	public int getCount() {
		// 28 for type 0, 32 for type 1 and 0 for any other type.
		return resources.size();
	}
}
