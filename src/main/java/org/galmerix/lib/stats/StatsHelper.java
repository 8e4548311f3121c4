package org.galmerix.lib.stats;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Records events as lines in files under a record folder: one file per event name, one line
 * with the time of each occurrence. Nothing is recorded until the folder is set.
 */
public class StatsHelper {

	private static String recordPath;

	public static void setRecordPath(String path) {
		recordPath = path;
	}

	public static void logEvent(String event, Context context) {
		if (recordPath == null || recordPath.length() == 0 || event == null) {
			return;
		}
		File dir = new File(recordPath);
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(dir, event), true);
			writer.write(System.currentTimeMillis() + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
