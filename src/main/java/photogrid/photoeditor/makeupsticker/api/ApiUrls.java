package photogrid.photoeditor.makeupsticker.api;

/**
 * Addresses of the material server's feeds (stickers, makeup, home waterfall). They live beside
 * the magazine feed, so they share its base.
 */
public class ApiUrls {

	public static String baseUrl = "http://s1.photostudio.example/Material_library/public/V1/StickerPlus/";

	/**
	 * The base followed by the feed's path and query, e.g. "getGroupStickers?statue=2".
	 */
	public static String getUrl(String path) {
		return baseUrl + path;
	}
}
