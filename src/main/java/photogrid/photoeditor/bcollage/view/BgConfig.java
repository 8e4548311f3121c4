/*
 * Holds static settings: the URL prefix for background lookups, which setBgUrlPrefix can replace,
 * and the external storage folder for downloaded backgrounds.
 */
package photogrid.photoeditor.bcollage.view;

import android.os.Environment;

public class BgConfig {

	public static String bgUrlPrefix = "http://s1.bgserver.example/public/getBg?bg_name=";
	public static String tmpBgDir = Environment.getExternalStorageDirectory().getPath() + "/.tmp/.bgcollage/bg";

	public static void setBgUrlPrefix(String prefix)
	{
		bgUrlPrefix = prefix;
	}
}
