/*
 * Feeds the emoji grid of the text strip bar and handles its taps. getView shows each emoji as a
 * square icon, decoded once per position and kept twice: in the list, so release can free it, and
 * in the position map, so it can be reused. A tap inserts the emoji's token at the cursor and
 * covers the token with an ImageSpan of the text's line height. The text then holds the token
 * while the picture shows.
 */
package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji grid of the text strip bar; a tap puts the emoji into the text at the cursor, shown
 * as its picture.
 */
public class TextBgGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private final Context context;
	private final EditText editText;
	private final TextBgResource resource;
	private final int size;
	private final List<Bitmap> icons = new ArrayList<>();
	private final SparseArray<Bitmap> iconsByPosition = new SparseArray<>();

	public TextBgGridAdapter(Context context, EditText editText, TextBgResource resource) {
		this.context = context;
		this.editText = editText;
		this.resource = resource;
		// Icon side in pixels is 40 dp, e.g. 80 px at density 2.0.
		this.size = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return resource.getCount();
	}

	@Override
	public Object getItem(int position) {
		return resource.getResource(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setLayoutParams(new AbsListView.LayoutParams(size, size));
		Bitmap icon = iconsByPosition.get(position);
		// An icon recycled by release is decoded again here, so the grid can still be shown after
		// release.
		if (icon == null || icon.isRecycled()) {
			icon = resource.getResource(position).getBitmap(size, size);
			if (icon != null) {
				icons.add(icon);
				iconsByPosition.put(position, icon);
			}
		}
		view.setImageBitmap(icon);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String token = TextBgResource.token(position);
		Editable text = editText.getText();
		// getSelectionStart is -1 when the text has no cursor; clamping puts the emoji at the
		// start then.
		int start = Math.max(0, editText.getSelectionStart());
		text.insert(start, token);
		int lineHeight = editText.getLineHeight();
		Bitmap icon = resource.getResource(position).getBitmap(lineHeight, lineHeight);
		if (icon != null) {
			// The span covers the whole token, e.g. 19 characters for "[aurona_007_aurona]".
			// Exclusive ends keep text typed next to it outside the picture.
			text.setSpan(new ImageSpan(context, icon), start, start + token.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Frees the grid's pictures; those in the text stay with it.
	 */
	public void release() {
		for (Bitmap icon : icons) {
			if (!icon.isRecycled()) {
				icon.recycle();
			}
		}
		icons.clear();
		iconsByPosition.clear();
	}
}
