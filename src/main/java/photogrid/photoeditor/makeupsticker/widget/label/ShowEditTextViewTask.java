package photogrid.photoeditor.makeupsticker.widget.label;

/**
 * Shows the text editor with the keyboard open.
 */
class ShowEditTextViewTask implements Runnable {
	final InstaTextView2 textView;

	ShowEditTextViewTask(InstaTextView2 textView) {
		this.textView = textView;
	}

	@Override
	public void run() {
		if (textView.editTextView != null) {
			textView.editTextView.showSoftInput();
		}
	}
}
