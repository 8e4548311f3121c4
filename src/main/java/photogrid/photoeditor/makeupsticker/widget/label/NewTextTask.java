/*
 * Runnable that, once InstaTextView2 has an editor, sets addTextFlag to true and gives the editor
 * the drawer. Unlike EditTextTask, it opens no keyboard.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import org.galmerix.lib.text.BMTextDrawer;

/**
 * Loads a new, empty text into the editor.
 */
class NewTextTask implements Runnable {
	final InstaTextView2 textView;
	final BMTextDrawer drawer;

	NewTextTask(InstaTextView2 textView, BMTextDrawer drawer) {
		this.textView = textView;
		this.drawer = drawer;
	}

	@Override
	public void run() {
		if (textView.editTextView != null) {
			textView.addTextFlag = true;
			textView.editTextView.setTextDrawer(drawer);
		}
	}
}
