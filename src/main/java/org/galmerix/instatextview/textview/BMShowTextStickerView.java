package org.galmerix.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.galmerix.lib.sticker.drawonview.BMSticker;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;
import org.galmerix.lib.sticker.drawonview.BitmapSticker;
import org.galmerix.lib.text.BMTextDrawer;
import org.galmerix.lib.text.sticker.TextSticker;

/**
 * The text view's link to a sticker canvas: puts text and image stickers on it, inside the area
 * where the picture is shown, and opens the text editor when a text sticker is double tapped.
 */
public class BMShowTextStickerView extends View implements BMStickerCanvasView.StickerCallBack {
	protected BMStickerCanvasView stickerCanvasView;
	/** The selected text sticker, or null. */
	protected TextSticker textSticker;
	protected BMInstaTextView instaTextView;
	private final RectF showRect = new RectF();

	public BMShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInstaTextView(BMInstaTextView instaTextView) {
		this.instaTextView = instaTextView;
	}

	public void setStickerCanvasView(BMStickerCanvasView canvasView) {
		this.stickerCanvasView = canvasView;
		if (canvasView != null) canvasView.setStickerCallBack(this);
	}

	public void setSurfaceVisibility(int visibility) {
		if (stickerCanvasView != null) stickerCanvasView.setVisibility(visibility);
	}

	/** The area, in the canvas's coordinates, where new stickers are placed. */
	public void setShowSize(RectF rect) {
		showRect.set(rect);
	}

	/** The area the text is laid out in: new text is placed there as well. */
	public void setTextSize(RectF rect) {
		showRect.set(rect);
	}

	public void addSticker(Bitmap bitmap) {
		if (bitmap != null) addToCanvas(new BitmapSticker(bitmap));
	}

	/** Adds the text as a new sticker; refreshes instead when the canvas shows it or it is empty. */
	public void addTextSticker(BMTextDrawer drawer) {
		if (drawer == null) return;
		if (findTextSticker(drawer) != null || drawer.getText().trim().length() == 0) {
			refreshTextSticker();
		} else {
			addToCanvas(new TextSticker(drawer));
		}
	}

	private void addToCanvas(BMSticker sticker) {
		if (stickerCanvasView == null) return;
		stickerCanvasView.setVisibility(VISIBLE);
		stickerCanvasView.addSticker(sticker, showRect);
	}

	private TextSticker findTextSticker(BMTextDrawer drawer) {
		if (stickerCanvasView == null) return null;
		for (BMSticker sticker : stickerCanvasView.getStickers()) {
			if (sticker instanceof TextSticker && ((TextSticker) sticker).getTextDrawer() == drawer) {
				return (TextSticker) sticker;
			}
		}
		return null;
	}

	/** Redraws the text stickers after their text or look changed; empty texts are removed. */
	public void refreshTextSticker() {
		if (stickerCanvasView == null) return;
		for (BMSticker sticker : stickerCanvasView.getStickers()) {
			if (sticker instanceof TextSticker && ((TextSticker) sticker).getTextDrawer().getText().trim().length() == 0) {
				stickerCanvasView.removeSticker(sticker);
			}
		}
		stickerCanvasView.refresh();
	}

	public int getStickerCount() {
		return stickerCanvasView == null ? 0 : stickerCanvasView.getStickersCount();
	}

	public Bitmap getResultBitmap() {
		return stickerCanvasView == null ? null : stickerCanvasView.getResultBitmap();
	}

	@Override
	public void onStickerSelected(BMSticker sticker) {
		textSticker = sticker instanceof TextSticker ? (TextSticker) sticker : null;
	}

	@Override
	public void onStickerDoubleClick(BMSticker sticker) {
		if (sticker instanceof TextSticker && instaTextView != null) {
			instaTextView.onTextStickerDoubleClick(((TextSticker) sticker).getTextDrawer());
		}
	}

	@Override
	public void onStickerDeleted(BMSticker sticker) {
		if (sticker == textSticker) textSticker = null;
	}

	/** Removes every sticker from the canvas. */
	public void dispose() {
		if (stickerCanvasView != null) stickerCanvasView.prepare();
		textSticker = null;
	}

	public void release() {
		dispose();
	}
}
