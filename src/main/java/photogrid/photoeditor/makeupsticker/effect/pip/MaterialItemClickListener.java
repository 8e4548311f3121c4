/*
 * Item click handler for materials: logs an event named from the position, such as
 * "pip_material_3" for the fourth item, then records the index on the bar and selects that item.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;
import android.widget.AdapterView;

class MaterialItemClickListener implements AdapterView.OnItemClickListener {
    final PIPOperationBar bar;

    MaterialItemClickListener(PIPOperationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        bar.setUmengDotEvent("pip_material_" + position);
        bar.selectedIndex = position;
        bar.selectItem(position);
    }
}
