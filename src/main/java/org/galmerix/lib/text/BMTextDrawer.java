package org.galmerix.lib.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * The text of one text sticker and its look: font, colour, size and style. It measures and draws
 * the text, one line per line break, with the origin at the top left of its bounds.
 */
public class BMTextDrawer {
	public static final int STYLE_CENTER = 0x01;
	public static final int STYLE_BOLD = 0x02;
	public static final int STYLE_ITALIC = 0x04;
	public static final int STYLE_UNDERLINE = 0x10;
	public static final int STYLE_SHADOW = 0x20;

	/** The colours a text can take, by index. */
	public static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
			0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFEC407A, 0xFF795548, 0xFF9E9E9E};

	private final float density;
	private String text;
	private Typeface typeface = Typeface.DEFAULT;
	private int fontIndex;
	private int textColorIndex;
	private int textColor = COLORS[0];
	private int textSize = 30;
	private int textStyle = STYLE_CENTER | STYLE_SHADOW;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BMTextDrawer(Context context, String text) {
		this.density = context.getResources().getDisplayMetrics().density;
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
	}

	public int getFontIndex() {
		return fontIndex;
	}

	public void setFontIndex(int fontIndex) {
		this.fontIndex = fontIndex;
	}

	public int getTextColorIndex() {
		return textColorIndex;
	}

	public void setTextColorIndex(int index) {
		this.textColorIndex = Math.max(0, index) % COLORS.length;
		this.textColor = COLORS[textColorIndex];
	}

	public int getTextColor() {
		return textColor;
	}

	/** A colour outside the palette; the colour index stays as it was. */
	public void setTextColor(int color) {
		this.textColor = color;
	}

	/** Size in dp. */
	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = Math.max(1, textSize);
	}

	public int getTextStyle() {
		return textStyle;
	}

	/** A combination of the STYLE_ flags. */
	public void setTextStyle(int textStyle) {
		this.textStyle = textStyle;
	}

	public boolean hasStyle(int flag) {
		return (textStyle & flag) != 0;
	}

	private String[] lines() {
		return text.split("\n", -1);
	}

	private Paint preparePaint() {
		int style = (hasStyle(STYLE_BOLD) ? Typeface.BOLD : 0) | (hasStyle(STYLE_ITALIC) ? Typeface.ITALIC : 0);
		paint.setTypeface(style == 0 ? typeface : Typeface.create(typeface, style));
		paint.setTextSize(textSize * density);
		paint.setColor(getTextColor());
		paint.setUnderlineText(hasStyle(STYLE_UNDERLINE));
		int shadowColor = getTextColor() == Color.BLACK ? 0x99FFFFFF : 0x99000000;
		if (hasStyle(STYLE_SHADOW)) {
			paint.setShadowLayer(3 * density, 2 * density, 2 * density, shadowColor);
		} else {
			paint.clearShadowLayer();
		}
		return paint;
	}

	private float padding() {
		return 6 * density;
	}

	/** The size the text takes when drawn, padding and shadow room included. */
	public Rect getBounds() {
		Paint p = preparePaint();
		float width = 0;
		for (String line : lines()) {
			width = Math.max(width, p.measureText(line));
		}
		Paint.FontMetrics fm = p.getFontMetrics();
		float height = (fm.descent - fm.ascent) * lines().length;
		return new Rect(0, 0, (int) Math.ceil(width + 2 * padding()), (int) Math.ceil(height + 2 * padding()));
	}

	/** Draws the text inside getBounds(). */
	public void draw(Canvas canvas) {
		Paint p = preparePaint();
		Rect bounds = getBounds();
		Paint.FontMetrics fm = p.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		float y = padding() - fm.ascent;
		for (String line : lines()) {
			float x = padding();
			if (hasStyle(STYLE_CENTER)) {
				x = (bounds.width() - p.measureText(line)) / 2f;
			}
			canvas.drawText(line, x, y, p);
			y += lineHeight;
		}
	}
}
