/*
 * Handles a tap on a list row: marks it selected, then launches DownloadActivity for a resource
 * that is neither cached nor of type ASSERT, or else hands the resource to the adapter's listener.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import org.galmerix.lib.resource.BMWBRes;

class ItemClickListener implements View.OnClickListener {
    final MagAdapter.MagViewHolder holder;
    final MagAdapter outer;

    ItemClickListener(MagAdapter.MagViewHolder holder, MagAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int index = holder.getAdapterPosition();
        // NO_POSITION comes back while the holder is detached or its position is pending, so the
        // tap is dropped.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        outer.selected = index;
        // Rebinds every row so the previous selection loses its frame.
        outer.notifyDataSetChanged();
        MagRes magRes = outer.items.get(index);
        boolean cached = outer.downloader.isCached(magRes);
        if (!cached && magRes.getResType() != BMWBRes.LocationType.ASSERT) {
            Intent intent = new Intent(outer.context, DownloadActivity.class);
            intent.putExtra("magres", magRes);
            intent.putExtra("theme_activity", true);
            // The adapter's context must be an Activity for startActivityForResult; the result
            // comes back with request code 1.
            Activity activity = (Activity) outer.context;
            activity.startActivityForResult(intent, 1);
        } else {
            if (outer.listener != null) {
                outer.listener.onItemSelected(magRes);
            }

        }
    }
}
