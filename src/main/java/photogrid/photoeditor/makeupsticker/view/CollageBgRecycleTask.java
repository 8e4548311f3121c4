package photogrid.photoeditor.makeupsticker.view;

class CollageBgRecycleTask implements Runnable {
    final view_collage_bg_view bgView;

    CollageBgRecycleTask(view_collage_bg_view collageBgView) {
        this.bgView = collageBgView;
    }

    @Override
    public void run() {
        // The image is detached before recycling so the view never draws a recycled bitmap.
        this.bgView.ivCollageBgView.setImageBitmap(null);
        if (this.bgView.bitmap != null && !this.bgView.bitmap.isRecycled()) {
            this.bgView.bitmap.recycle();
            this.bgView.bitmap = null;
        }
    }
}
