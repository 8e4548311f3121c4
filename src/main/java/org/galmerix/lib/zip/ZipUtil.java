package org.galmerix.lib.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded material archives.
 */
public class ZipUtil {

	/**
	 * Unpacks the archive at zipPath into the folder destDir, keeping its folders and replacing
	 * files of the same name. Entries that would land outside destDir are skipped. A failure is
	 * printed and leaves what was unpacked so far.
	 */
	public static void unzip(String zipPath, String destDir) {
		ZipInputStream in = null;
		try {
			File dest = new File(destDir);
			dest.mkdirs();
			String destPath = dest.getCanonicalPath() + File.separator;
			in = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(dest, entry.getName());
				if (!file.getCanonicalPath().startsWith(destPath)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
