/*
 * Filter item whose thumbnail comes from running a GPU filter over its source bitmap at a set
 * strength. The setters keep the source, filter type and intensity in local fields as well as in
 * the superclass. getAsyncIconBitmap filters on demand and reuses a cached filteredBitmap, and
 * releaseBitmap recycles that cache.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import org.galmerix.instafilter.FilterHelper;
import org.galmerix.lib.async.listener.OnFilterFinishedListener;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.resource.IconBitmapCallback;

public class FilterIconItem extends org.galmerix.instafilter.resource.InstaFilterItem {

    /**
     * The default of 100 applies the filter at factor 1.0.
     */
    private int intensity = 100;
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap sourceBitmap = null;
    Bitmap filteredBitmap = null;


    /**
     * Builds the filter for the type and divides intensity by 100 before filtering srcBitmap, so
     * 75 becomes 0.75; the result is delivered through loadCallback.
     */
    public static void applyFilter(Context context, Bitmap srcBitmap, GPUFilterType mFilterType, int intensity, OnFilterFinishedListener loadCallback){

       GPUImageFilter mgpuFilter = FilterHelper.createFilterForType(context, mFilterType);
        // set intensity
         mgpuFilter.setClampedIntensity(((float)intensity)/100);
        // apply filter
       FilterHelper.filterBitmap(srcBitmap, mgpuFilter, loadCallback);

    }

    public void setIntensity(int val){
        intensity = val;
    }

    @Override
    public void setSourceBitmap(Bitmap bitmap) {
        super.setSourceBitmap(bitmap);
        sourceBitmap = bitmap;

    }
    @Override
    public void setFilterType(GPUFilterType filterType) {
        super.setFilterType(filterType);
        this.filterType = filterType;
    }

    @Override
    public void releaseBitmap() {
        super.releaseBitmap();
        // Recycling frees the pixel memory, and nulling the field makes the next
        // getAsyncIconBitmap call filter again.
        if(filteredBitmap != null && !filteredBitmap.isRecycled()) filteredBitmap.recycle();
        filteredBitmap = null;
    }

    @Override
    public GPUFilterType getFilterType() {
        super.getFilterType();
        return filterType;
    }


    @Override
    public void getAsyncIconBitmap(final IconBitmapCallback callbacl) {
        // if filtered succeed before ,just pass to Callback
        if(filteredBitmap != null && !filteredBitmap.isRecycled()) {

            callbacl.onBitmapReady(filteredBitmap);
            return;
        }
        // otherwise filter the source bitmap and hand the result to the callback
        try {
            // If sourceBitmap is null this lock throws; the catch logs it, and because the
            // fallback also needs a live source bitmap the callback is then not called.
            synchronized (sourceBitmap) {
                applyFilter(context, sourceBitmap, filterType, intensity, new BitmapLoadCallback(this, callbacl));
            }

        } catch (Throwable e) {
            Log.e("FilterIconItem", "icon filtering failed", e);
            // fall back to the unfiltered source so the icon still loads
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                callbacl.onBitmapReady(sourceBitmap);
            }
        }
    }
}
