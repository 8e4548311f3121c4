/*
 * Feeds a RecyclerView with MagRes items, one thumbnail per row. ASSERT resources read their
 * thumbnail from the app's assets, while others load an image through Glide and show a download
 * badge until MagResourceStore reports them cached. The selected field picks each row's frame
 * background, and each holder's ItemClickListener writes it and rebinds the list, so a click is
 * shown on the next bind.
 */
package photogrid.photoeditor.makeupsticker.mag;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;

public class MagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ItemSelectListener listener;

    MagResourceStore downloader;

    Context context;

    List<MagRes> items;

    /**
     * Adapter position of the chosen row; -1 means none, so every row gets the unselected frame.
     */
    int selected = -1;


    public interface ItemSelectListener {
        void onItemSelected(MagRes mag);
    }

    public MagAdapter(Context context, ItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.downloader = new MagResourceStore(context);

    }

    public void setItems(List<MagRes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items stays null until setItems is called, so the list is empty before then.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MagRes res = items.get(position);
        if (res.getResType() == BMWBRes.LocationType.ASSERT) {
            // Holders are recycled, so a Glide load still pending from a remote item bound earlier
            // is cancelled; otherwise it could finish later and replace the asset thumbnail.
            Glide.with(context).clear(((MagViewHolder) holder).thumbnail);
            try {
                AssetManager asset = context.getResources().getAssets();
                // The file name is appended directly to getResAddr(), so that address must already
                // end with its separator.
                InputStream open = asset.open(res.getResAddr() + "thumbnail.post");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                open.close();
                ((MagViewHolder) holder).thumbnail.setImageBitmap(bitmap);
                MagViewHolder vh = (MagViewHolder) holder;
                vh.downloadIcon.setVisibility(View.GONE);

            } catch (IOException e) {
                // On IOException the recycled holder keeps its previous thumbnail and badge, since
                // neither is set.
                e.printStackTrace();
            }
            if (selected == position) {
                ((MagViewHolder) holder).selectedFrame.setBackgroundResource(2131230871);
            } else {
                MagViewHolder vh = (MagViewHolder) holder;
                vh.selectedFrame.setBackgroundResource(2131230870);
            }
        } else {
            // into() cancels any earlier request on the same view, and the placeholder shows until
            // the image arrives.
            RequestBuilder<Drawable> requestBuild = Glide.with(context).load(res.getImage()).apply(new RequestOptions().placeholder(2131232353));
            requestBuild.into(((MagViewHolder) holder).thumbnail);
            // Uses the same isCached test as ItemClickListener, so a visible badge means a tap
            // opens DownloadActivity.
            if (downloader.isCached(res)) {
                MagViewHolder vh = (MagViewHolder) holder;
                vh.downloadIcon.setVisibility(View.GONE);
            } else {
                MagViewHolder vh = (MagViewHolder) holder;
                vh.downloadIcon.setVisibility(View.VISIBLE);
                vh.downloadIcon.setImageResource(2131230928);
            }
            if (selected == position) {
                MagViewHolder vh = (MagViewHolder) holder;
                vh.selectedFrame.setBackgroundResource(2131230871);
            } else {
                MagViewHolder vh = (MagViewHolder) holder;
                vh.selectedFrame.setBackgroundResource(2131230870);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating against parent with attachToRoot false gives the view layout params without
        // attaching it, and MagViewHolder needs those params when it sets the size.
        View view = layoutInflater.inflate(2131427895, parent, false);
        return new MagViewHolder(view);

    }

    class MagViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;

        private ImageView downloadIcon;

        private View selectedFrame;

        public MagViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            selectedFrame = itemView.findViewById(R.id.selected_frame);

            // With a listener present, both sides are set to what DisplayUtil.dip2px returns for
            // 90.
            if (listener != null) {
                int width = DisplayUtil.dip2px(context, 90);
                itemView.getLayoutParams().width = width;
                int height = DisplayUtil.dip2px(context, 90);
                itemView.getLayoutParams().height = height;
            }
            downloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);
            // The listener reads the position when clicked, so it stays correct after rows move.
            itemView.setOnClickListener(new ItemClickListener(this, MagAdapter.this));
        }

    }
}
