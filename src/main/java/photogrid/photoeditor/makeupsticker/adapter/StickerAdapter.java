/*
 * Shows theme resources as square thumbnails, each with a lock badge. Asset-bundled items decode
 * their thumbnail directly from the app's assets. Other items load their image URL with Glide and
 * show the lock unless MagResourceStore reports them cached. The constructor reads once from the
 * host's intent whether it was opened from the theme screen, and ItemClickListener uses that to
 * decide where a tap goes.
 */
package photogrid.photoeditor.makeupsticker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.markers.Tag;
import photogrid.photoeditor.makeupsticker.mag.MagResourceStore;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Tag {

    List<MagRes> items;
    Context context;
    MagResourceStore unlockChecker;
    boolean fromThemeActivity;

    /**
     * The context must be an Activity, because it is cast to read the theme_activity extra. The
     * extra defaults to false when absent.
     */
    public StickerAdapter(Context context) {
        this.context = context;
        unlockChecker = new MagResourceStore(context);
        fromThemeActivity = ((Activity) this.context).getIntent().getBooleanExtra("theme_activity", false);
    }

    public void setItems(List<MagRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Until setItems is called the list is null, and the grid shows nothing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MagRes res = items.get(position);

        if (res.getResType() == BMWBRes.LocationType.ASSERT) {
            // Cancels any Glide load still pending on this recycled view, so a late network image
            // cannot replace the asset thumbnail.
            Glide.with(context).clear(((ThumbViewHolder) holder).thumbView);
            InputStream is = null;
            try {
                is = context.getResources().getAssets().open(res.getResAddr() + "thumbnail.post");
                ((ThumbViewHolder) holder).thumbView.setImageBitmap(BitmapFactory.decodeStream(is));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            ((ThumbViewHolder)holder).lockView.setVisibility(View.GONE);
            return;
        }

        String imgUrl = res.getImage();

        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(2131232353)
                )
                .into(((ThumbViewHolder) holder).thumbView);

        // Lock visibility is set on every path because holders are recycled. A lock left over from
        // another item would otherwise stay on screen.
        if (!unlockChecker.isCached(res)) {
            ((ThumbViewHolder) holder).lockView.setVisibility(View.VISIBLE);
            ((ThumbViewHolder) holder).lockView.setImageResource(2131231846);
            return;
        }



        ((ThumbViewHolder)holder).lockView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(LayoutInflater.from(context).inflate(2131427895, parent, false));
    }


    class ThumbViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView;
        private ImageView lockView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(2131297205);
            lockView = (ImageView) itemView.findViewById(2131297607);
            // Each cell is a square whose side is half the display width, e.g. 540×540 on a 1080
            // px display.
            itemView.getLayoutParams().width = (int)(DisplayUtil.getDisplayWidth(context) / 2f);
            itemView.getLayoutParams().height = (int)(DisplayUtil.getDisplayWidth(context) / 2f);
            itemView.setOnClickListener(new ItemClickListener(this, StickerAdapter.this));
        }
    }
}
