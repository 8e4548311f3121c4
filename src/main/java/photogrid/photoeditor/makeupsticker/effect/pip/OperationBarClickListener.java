/*
 * Click handler on the operation bar that calls the bar listener's onPanelShown; if no listener is
 * set, the click does nothing.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

class OperationBarClickListener implements View.OnClickListener {

    final PIPOperationBar bar;

    OperationBarClickListener(PIPOperationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (bar.listener != null) {
            bar.listener.onPanelShown();
        }
    }
}
