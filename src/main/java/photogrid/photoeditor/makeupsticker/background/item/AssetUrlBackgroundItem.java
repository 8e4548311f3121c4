package photogrid.photoeditor.makeupsticker.background.item;

/**
 * An asset background given by its file:///android_asset/ URL.
 */
public class AssetUrlBackgroundItem extends AssetBackgroundItem {

	private static final String ASSET_PREFIX = "file:///android_asset/";

	public AssetUrlBackgroundItem(String backgroundUrl, String iconUrl) {
		super(toAssetPath(backgroundUrl), toAssetPath(iconUrl));
	}

	private static String toAssetPath(String url) {
		return url != null && url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : url;
	}
}
