/*
 * Runnable that downloads a sticker group's icon to a precomputed local path when run on a
 * background executor. Any exception is printed and swallowed, so a failed download ends the task
 * without reaching the caller.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

class IconSaveTask implements Runnable {

	final StickerManager manager;

	final FileDownloader loader;

	final StickerGroup group;

	final String savePath;

	IconSaveTask(StickerManager manager, FileDownloader loader,
			StickerGroup group, String savePath) {
		this.manager = manager;
		this.loader = loader;
		this.group = group;
		this.savePath = savePath;
	}

	@Override
	public void run() {
		try {
			loader.download(group.getIcon(), savePath,
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
