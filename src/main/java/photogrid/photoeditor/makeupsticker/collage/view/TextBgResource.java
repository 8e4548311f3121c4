package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.Context;

/**
 * The emojis a text strip can hold: text/emoji/NNN.png in the assets, NNN from 000. In a strip's
 * text an emoji stands as [aurona_NNN_aurona].
 */
public class TextBgResource {

	static final String DIR = "text/emoji";

	private final Context context;
	private int count;

	public TextBgResource(Context context) {
		this.context = context;
		try {
			String[] names = context.getAssets().list(DIR);
			count = names == null ? 0 : names.length;
		} catch (Exception e) {
			count = 0;
		}
	}

	public int getCount() {
		return count;
	}

	public BgFragment getResource(int index) {
		return new BgFragment(context, DIR + "/" + String.format(java.util.Locale.US, "%03d", index) + ".png");
	}

	/**
	 * How emoji index is written into a strip's text.
	 */
	static String token(int index) {
		return "[aurona_" + String.format(java.util.Locale.US, "%03d", index) + "_aurona]";
	}
}
