/*
 * Translates FitView callbacks into calls on the SingleFitOpView listener. Each button callback
 * becomes a fit-state change: reset to FULL, confirm to FIT, cancel to LEFT, dismiss to ORIGINAL,
 * finish to RIGHT. Seek-bar progress is passed through as a tab change. Nothing is sent while no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.view;

class SingleFitOpListener implements FitView.FitViewListener {
    final SingleFitOpView singleFitOp;

    SingleFitOpListener(final SingleFitOpView singleFitOp) {
        this.singleFitOp = singleFitOp;
    }

    @Override
    public void onReset() {
        if (singleFitOp.listener != null)
            singleFitOp.listener.onFitStateChanged(FitView.FitState.FULL);
    }

    @Override
    public void onProgress(int progress) {
        // The progress value goes out unchanged; for example, 60 becomes onTabChanged(60).
        if (singleFitOp.listener != null)
            singleFitOp.listener.onTabChanged(progress);
    }

    @Override
    public void onConfirm() {
        if (singleFitOp.listener != null)
            singleFitOp.listener.onFitStateChanged(FitView.FitState.FIT);
    }

    @Override
    public void onCancel() {
        if (singleFitOp.listener != null)
            singleFitOp.listener.onFitStateChanged(FitView.FitState.LEFT);
    }

    @Override
    public void onDismiss() {
        if (singleFitOp.listener != null)
            singleFitOp.listener.onFitStateChanged(FitView.FitState.ORIGINAL);
    }

    @Override
    public void onFinish() {
        if (singleFitOp.listener != null)
            singleFitOp.listener.onFitStateChanged(FitView.FitState.RIGHT);
    }
}
