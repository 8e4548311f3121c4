package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.R;

/**
 * The three tabs: frames (the PIP list alone), presets (filters of the PIP photo) and blend
 * (filters of the background).
 */
class TabClickListener implements View.OnClickListener {
	final PIPOperationBar bar;

	TabClickListener(PIPOperationBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (v == bar.tabFilters) {
			bar.resetTabs();
			bar.tabFilters.setSelected(true);
			bar.filterContainer.removeAllViews();
		} else if (v.getId() == R.id.effect_preset_tab) {
			bar.showPresetPanel();
		} else if (v.getId() == R.id.effect_blend_tab) {
			bar.showBlendPanel();
		}
	}
}
