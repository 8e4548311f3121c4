/*
 * Deferred resize posted by BarrageBarView.setContainerSizes that gives both containers new
 * LinearLayout params in pixels; for example, setContainerSizes(720, 300, 200) makes the grid
 * container 720 by 300 and the preview container 720 by 200.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.widget.LinearLayout;

class LayoutSizeTask implements Runnable {
    final BarrageBarView barrageBar;
    final int height;
    final int secondHeight;
    final int width;

    LayoutSizeTask(BarrageBarView barrageBarView, int width, int height, int secondHeight) {
        this.barrageBar = barrageBarView;
        this.width = width;
        this.height = height;
        this.secondHeight = secondHeight;
    }

    @Override
    public void run() {
        // Fresh params replace the existing ones, so any margins or weight the containers had from
        // the layout are dropped.
        LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(this.width, this.height);
        this.barrageBar.gridContainer.setLayoutParams(gridLayoutParams);
        LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(this.width, this.secondHeight);
        this.barrageBar.previewContainer.setLayoutParams(previewLayoutParams);
    }
}
