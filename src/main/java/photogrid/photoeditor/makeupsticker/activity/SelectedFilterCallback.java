/*
 * Completion callback passed when a filter is chosen from the toolbar. Success and failure are
 * both ignored.
 */
package photogrid.photoeditor.makeupsticker.activity;

import photogrid.photoeditor.makeupsticker.view.CompletionCallback;

class SelectedFilterCallback implements CompletionCallback {
    final FilterBarListener owner;

    SelectedFilterCallback(FilterBarListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onFailed(String msg) {

    }
}
