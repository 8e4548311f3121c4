/*
 * Extends the library's online text sticker view, adding disposal that requests garbage collection
 * after the parent cleans up, and a sticker count read from the inherited canvas view.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.online.BM_OnlineShowTextBMStickerView;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;
import org.galmerix.lib.text.sticker.TextSticker;

public class ISShowTextStickerView extends BM_OnlineShowTextBMStickerView
{

	public ISShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	private int getRandomNum()
	{
		int i = (int)(Math.random() * 10) + 1;

		if (i>=9)
			i = 9;

		if (i<=1)
			i = 3;

		return i;
	}

	@Override
	public void dispose()
	{
		super.dispose();

		TextSticker tmpTextSticker = textSticker;
		System.gc();
	}

	@Override
	public int getStickerCount()
	{
		BMStickerCanvasView canvasView = stickerCanvasView;
		// Returns 0 when no canvas view is set rather than throwing.
		return canvasView != null ? canvasView.getStickersCount() : 0;
	}


}
