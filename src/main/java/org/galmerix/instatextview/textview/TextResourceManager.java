package org.galmerix.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.instatextview.resource.manager.FontManager;

/**
 * Loads the text fonts once, for every text view, before a screen with text stickers opens.
 */
public class TextResourceManager {

	public static void init(Context context) {
		if (BMInstaTextView.getTfList() != null && BMInstaTextView.getTfList().size() > 0) return;
		FontManager fonts = new FontManager(context);
		List<Typeface> list = new ArrayList<Typeface>();
		for (int i = 0; i < fonts.getCount(); i++) {
			Typeface typeface = fonts.getFontRes(i).getTypeface(context);
			if (typeface != null) list.add(typeface);
		}
		BMInstaTextView.setTfList(list);
	}
}
