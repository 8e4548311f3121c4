/*
 * Finds material description files under the app's files directory. listMaterials resolves the
 * root folder, or one material subfolder when a name is given, and scanJsonInfo walks it
 * recursively to collect the absolute paths of matching files, which are then logged.
 * cacheMaterials stores the list that listMaterials returns in a static map keyed by category.
 */
package photogrid.photoeditor.makeupsticker.background;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;

import photogrid.photoeditor.makeupsticker.markers.Host;

public class MaterialLoader implements Host {
	/**
	 * Created lazily by the first cacheMaterials call and null until then.
	 */
	private static Map<String, List<OnlineStoreItem>> materialCache;

	public static List<OnlineStoreItem> listMaterials(Context context,
			String materialName) {
		List<String> materialList = new ArrayList<String>();
		List<OnlineStoreItem> materials = new ArrayList<OnlineStoreItem>();
		String path;
		File filesDir = context.getFilesDir();
		// When getFilesDir gives null, a relative directory named after the package with dots
		// turned into underscores is used instead, for example x.y.z becomes x_y_z/, and it is
		// created if absent.
		if (filesDir == null) {
			filesDir = new File(context.getPackageName()
					.replace('.', '_') + "/");
			if (!filesDir.exists()) {
				filesDir.mkdirs();
			}
		}
		path = filesDir.getAbsolutePath();
		try {
			scanJsonInfo(materialName == "" || materialName == null ? path
					+ "/material" : path + "/material/" + materialName,
					materialList);
			for (String name : materialList) {
				Log.i("SquareMaker", "pathName:" + name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return materials;
	}

	private static void scanJsonInfo(final String dir, List<String> aimList) {
		if (aimList == null) {
			return;
		}
		try {
			File rootFile = new File(dir);
			File[] files = rootFile.listFiles();
			// listFiles returns null when the path is not a directory, so a missing folder adds
			// nothing.
			if (files != null && files.length > 0) {
				for (File f : files) {
					if (f.isDirectory()) {
						// Depth-first: each subdirectory is scanned completely before its later
						// siblings, all appending to the same list.
						scanJsonInfo(f.getAbsolutePath(), aimList);
					} else {
						String fileName = f.getName();
						// This is a substring match, so any file name containing JSONInfo.txt is
						// collected.
						if (fileName.contains("JSONInfo.txt")) {
							aimList.add(f.getAbsolutePath());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cacheMaterials(Context context, String category) {
		if (materialCache == null) {
			materialCache = new HashMap<String, List<OnlineStoreItem>>();
		}
		List<OnlineStoreItem> materials = MaterialLoader.listMaterials(context,
				category);
		// A later call for the same category replaces the earlier entry.
		materialCache.put(category, materials);
	}
}
