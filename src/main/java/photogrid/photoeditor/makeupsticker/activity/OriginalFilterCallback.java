/*
 * Completion callback passed when the no-filter item is applied as the filter bar opens. Both
 * outcomes are ignored, so a failure message is dropped.
 */
package photogrid.photoeditor.makeupsticker.activity;

import photogrid.photoeditor.makeupsticker.view.CompletionCallback;

class OriginalFilterCallback implements CompletionCallback {
    final FilterBarListener owner;

    OriginalFilterCallback(FilterBarListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onFailed(String msg) {

    }
}
