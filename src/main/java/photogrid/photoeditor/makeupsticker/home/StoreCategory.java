package photogrid.photoeditor.makeupsticker.home;

import android.os.Bundle;

import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;

/**
 * The material store opened on one tab: EXTRA_INT_TAB "1" shows makeup, anything else stickers.
 */
public class StoreCategory extends MaterialLibraryActivity {

	public static final String EXTRA_INT_TAB = "int_tab";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if ("1".equals(getIntent().getStringExtra(EXTRA_INT_TAB))) {
			getIntent().putExtra("table", "makeup");
		}
		super.onCreate(savedInstanceState);
	}
}
