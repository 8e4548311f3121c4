/*
 * Runs on BitmapEffectProcessor's worker thread and builds the processed picture in stages on the
 * processor's fields: a filter, then an effect, then a border frame. Each stage recycles the
 * intermediate it replaces, but never the source. Completion is posted to the processor's handler
 * through NotifyRunnable. If any stage throws, the callback gets the source bitmap directly on
 * this worker thread instead.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.galmerix.instafilter.InstaEffectUtil;
import org.galmerix.instafilter.InstaFilterUtil;
import org.galmerix.instafilter.filters.InstaEffectItem;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;

import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.square.border.BorderComposer;
import photogrid.photoeditor.makeupsticker.square.border.BorderRenderer;
import photogrid.photoeditor.makeupsticker.square.border.TBorderRes;

class ImageFilterTask implements Runnable {
    final BitmapEffectProcessor processor;

    ImageFilterTask(final BitmapEffectProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        try {
            // Starts as the source, so stages without a resource pass it through unchanged; a null
            // source skips straight to notification.
            processor.resultBitmap = processor.sourceBitmap;

            if (processor.sourceBitmap != null) {
                if (processor.filterRes != null) {
                    InstaFilterItem item = (InstaFilterItem) processor.filterRes;
                    // A non-empty manager name selects a named GPU filter; otherwise the item's
                    // filter type is applied.
                    if (item.getManagerName() != null && item.getManagerName().length() > 0) {
                        processor.resultBitmap = InstaFilterUtil.applyGpuFilter(processor.sourceBitmap, GPUFilterFactory.createFilterForName(
                                PhotoMakerupApplication.getAppContext(), item.getManagerName()));
                    } else
                        processor.resultBitmap = InstaFilterUtil.applyFilterType(processor.context, processor.sourceBitmap, item.getFilterType());
                }

                if (processor.effectRes != null) {
                    InstaEffectItem effectItem = (InstaEffectItem) processor.effectRes;
                    Bitmap effectResult = InstaEffectUtil.applyEffect(processor.context, processor.resultBitmap, effectItem.getEffectType());

                    // Only intermediates are recycled, and the comparison with effectResult keeps
                    // a bitmap alive when the effect hands back the same object.
                    if (processor.resultBitmap != processor.sourceBitmap) {
                        if (processor.resultBitmap != effectResult) {
                            processor.resultBitmap.recycle();
                        }
                    }

                    processor.resultBitmap = effectResult;
                }

                if (processor.borderRes != null) {
                    TBorderRes res = (TBorderRes) processor.borderRes;

                    // Any border except the one named "b00" is drawn; "b00" leaves the result as
                    // it is.
                    if (!"b00".equals(res.getName())) {
                        BorderRenderer renderer = BorderComposer.buildBorderResult(processor.context,
                                processor.sourceBitmap.getWidth(), processor.sourceBitmap.getHeight(), res);

                        renderer.drawLeft();
                        renderer.drawRight();
                        renderer.drawTop();
                        renderer.drawBottom();

                        Rect specifiedRect = new Rect(0, 0, processor.sourceBitmap.getWidth(), processor.sourceBitmap.getHeight());

                        Bitmap borderBitmap = renderer.getResultBitmap();

                        // Only width is compared; for example, a frame 1200 wide over an 800x600
                        // source is scaled to exactly 800x600.
                        if (borderBitmap.getWidth() > processor.sourceBitmap.getWidth()) {
                            Bitmap scaledResult = Bitmap.createScaledBitmap(borderBitmap,
                                    processor.sourceBitmap.getWidth(), processor.sourceBitmap.getHeight(), false);
                            borderBitmap.recycle();
                            borderBitmap = scaledResult;
                        }

                        // The picture is stretched into a source-sized rect on the frame, using
                        // the processor's DST_ATOP paint.
                        Canvas canvas = new Canvas(borderBitmap);
                        canvas.drawBitmap(processor.resultBitmap, null, specifiedRect, processor.paint);

                        if (processor.resultBitmap != processor.sourceBitmap) {
                            processor.resultBitmap.recycle();
                        }

                        processor.resultBitmap = borderBitmap;
                    }
                }
            }

            // Posted to the processor's handler, so NotifyRunnable runs on the thread that created
            // the processor.
            processor.handler.post(new NotifyRunnable(this));
        } catch (Exception e) {
            // On this error path the callback runs here on the worker thread, not through the
            // handler.
            if (processor.callback != null) {
                processor.callback.onBitmapReady(processor.sourceBitmap);
            }
        }
    }
}
