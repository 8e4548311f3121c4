/*
 * Runnable that does nothing until InstaTextView2 has an editor. It then clears addTextFlag, the
 * opposite of NewTextTask, hands the editor the drawer and opens the keyboard.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import org.galmerix.lib.text.BMTextDrawer;

/**
 * Loads an existing text sticker into the open editor.
 */
class EditTextTask implements Runnable {
	final InstaTextView2 textView;
	final BMTextDrawer drawer;

	EditTextTask(InstaTextView2 textView, BMTextDrawer drawer) {
		this.textView = textView;
		this.drawer = drawer;
	}

	@Override
	public void run() {
		if (textView.editTextView != null) {
			textView.addTextFlag = false;
			textView.editTextView.setTextDrawer(drawer);
			textView.editTextView.showSoftInput();
		}
	}
}
