/*
 * Handles a tap on a theme thumbnail in StickerAdapter. Items bundled as assets or already cached
 * open at once: they are returned as the result when the adapter sits in the theme screen, and
 * opened in ThemeActivity otherwise. Any other item goes to DownloadActivity. It is started for a
 * result from the theme screen and started plainly otherwise, and the theme_activity extra tells
 * it which case applies.
 */
package photogrid.photoeditor.makeupsticker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.mag.DownloadActivity;
import photogrid.photoeditor.makeupsticker.mag.ThemeActivity;

class ItemClickListener implements View.OnClickListener {
    final StickerAdapter.ThumbViewHolder holder;
    final StickerAdapter adapter;

    ItemClickListener(StickerAdapter.ThumbViewHolder holder, StickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final int pos = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder is not bound to an item right now, so the tap
        // is ignored.
        if (pos == -1) {
            return;
        }
        Intent intent;

        MagRes res = adapter.items.get(pos);

        if (adapter.unlockChecker.isCached(res)||
                res.getResType() == BMWBRes.LocationType.ASSERT) {
            //判断来自哪里
            if (adapter.fromThemeActivity) {
                intent = new Intent();
                intent.putExtra("magres", res);
                ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
                ((Activity) adapter.context).finish();
            } else {
                intent = new Intent(adapter.context, ThemeActivity.class);
                // CLEAR_TOP brings an existing ThemeActivity forward and closes the activities
                // above it, rather than stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("magres", res);
                adapter.context.startActivity(intent);
            }
        } else {
            if (adapter.fromThemeActivity) {
                intent = new Intent(adapter.context, DownloadActivity.class);
                intent.putExtra("magres", res);
                intent.putExtra("theme_activity", true);
                ((Activity) adapter.context).startActivityForResult(intent, 1);
                return;
            }
            intent = new Intent(adapter.context, DownloadActivity.class);
            intent.putExtra("magres", res);
            intent.putExtra("theme_activity", false);
            adapter.context.startActivity(intent);
        }
    }
}
