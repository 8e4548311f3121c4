/*
 * Home page category block that shows a colored title above a two-column grid of material items
 * for one HomeGroup. The constructor inflates the layout and wires the grid to a
 * HomeMaterialAdapter. setDataSourceGroup then fills the title and loads the group's items from
 * HomeGroupManager, and setListener attaches the item and title-area click handlers. The adapter
 * shows the first item in a large layout once there are at least five items, and marks each item
 * added or not from its sticker download state.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;
import photogrid.photoeditor.makeupsticker.material.b.home.HomeGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;

public class HomeMaterialA extends RelativeLayout {
  HomeMaterialAdapter adapter;
  private Context context;
  private ColorTextView titleView;
  private View clickArea;
  private RecyclerView recyclerView;

  public HomeMaterialA(Context context) {
    this(context, null);
  }

  public HomeMaterialA(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeMaterialA(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // The layout is attached to this view first, because initViews looks up its children with
    // findViewById.
    View.inflate(getContext(), R.layout.view_home_category_a, this);
    initViews();
  }

  private void initViews() {
    titleView = (ColorTextView) findViewById(R.id.category_title);
    // The title stripe color is taken from the shared ColorPalette once, at construction.
    titleView.setColor(ColorPalette.getInstance().nextColor());
    clickArea = findViewById(R.id.title_area);

    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    // Two spans, vertical, not reversed. Both the layout manager and the span lookup receive this
    // view.
    GridLayoutManager grid = new NonScrollGridLayoutManager(
        HomeMaterialA.this, getContext(), 2, GridLayoutManager.VERTICAL, false
    );
    grid.setSpanSizeLookup(new HomeSpanSizeLookup(HomeMaterialA.this));
    recyclerView.setLayoutManager(grid);

    // The adapter starts with no items and a count of zero until setDataSourceGroup supplies them.
    adapter = new HomeMaterialAdapter(context);
    recyclerView.setAdapter(adapter);

  }

  /**
   * templateGroup must be non-null. The title uses its English title.
   */
  public void setDataSourceGroup(HomeGroup templateGroup) {

    titleView.setText(templateGroup.getTitle_en());
    List<HomeMaterialItem> items = HomeGroupManager.getInstance().getMaterials(templateGroup);
    adapter.setItems(items);
  }

  /**
   * The item listener goes to the adapter and the plain click listener to the title area. Both
   * replace any earlier ones.
   */
  public void setListener(HomeMaterialAdapter.OnItemClickListener listener,
                          OnClickListener onClickListener) {
    adapter.setOnItemClickListener(listener);
    clickArea.setOnClickListener(onClickListener);
  }

  public static class HomeMaterialAdapter extends RecyclerView.Adapter {
    public final int typeSmall = 0;
    public final int typeLarge = 1;
    private Context context;
    List<HomeMaterialItem> items;
    // the first item is shown large once there are at least five items
    private boolean largeLayout = false;
    OnItemClickListener listener;

    public HomeMaterialAdapter(Context context) {
      this.context = context;
    }

    /**
     * Loads the large image with 6 dp rounded corners. It shows the done icon instead of the add
     * icon only when the group id resolves and StickerManager reports that group downloaded; an
     * unresolved id shows the add icon.
     */
    private void bindLargeItem(HomeMaterialItem item, LargeViewHolder holder) {
      RequestOptions requestOptions =
          RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(holder.itemView.getContext(), 6)));

      Glide.with(context)
          .load(item.getLargeImage())
          .placeholder(2131232351)
          .apply(requestOptions)
          .into(holder.imageView);
      holder.titleText.setText(item.getTitle());

      StickerGroup group = StickerDataManager.getInstance().findGroupById(item.getGroupId());
      if (group != null && new StickerManager(context).isGroupDownloaded(group)) {
        holder.addIcon.setVisibility(View.GONE);
        holder.doneIcon.setVisibility(View.VISIBLE);
      } else {
        holder.addIcon.setVisibility(View.VISIBLE);
        holder.doneIcon.setVisibility(View.GONE);
      }
    }

    /**
     * Same as bindLargeItem, but loads the small image and uses the small placeholder.
     */
    private void bindSmallItem(HomeMaterialItem item, SmallViewHolder holder) {
      RequestOptions requestOptions =
          RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(holder.itemView.getContext(), 6)));

      Glide.with(context)
          .load(item.getSmallImage())
          .placeholder(2131232353)
          .apply(requestOptions)
          .into(holder.imageView);
      holder.titleText.setText(item.getTitle());
      StickerGroup group = StickerDataManager.getInstance().findGroupById(item.getGroupId());
      if (group != null && new StickerManager(context).isGroupDownloaded(group)) {
        holder.addIcon.setVisibility(View.GONE);
        holder.doneIcon.setVisibility(View.VISIBLE);
      } else {
        holder.addIcon.setVisibility(View.VISIBLE);
        holder.doneIcon.setVisibility(View.GONE);
      }
    }

    public void setItems(List<HomeMaterialItem> items) {
      this.items = items;
      // For example, five or six items give true, four give false, and a null list gives false.
      largeLayout = this.items != null && this.items.size() >= 5;
      // A full refresh is needed because position 0 may switch between the large and small view
      // types.
      notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
      this.listener = listener;
    }


    @Override
    public int getItemCount() {
      if (items == null)
        return 0;
      return this.items.size();
    }

    /**
     * With six items, position 0 is typeLarge and 1 to 5 are typeSmall; with four items, every
     * position is typeSmall.
     */
    @Override public int getItemViewType(int position) {

      if (largeLayout && position == 0) {
        return typeLarge;
      } else {
        return typeSmall;
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      // Out-of-range positions are ignored. A null entry returns early, so a recycled holder keeps
      // showing what it last bound.
      if (0 <= position && position < getItemCount()) {
        HomeMaterialItem item = items.get(position);
        if (item == null)
          return;

        // Dispatches on the holder class, which onCreateViewHolder chose from the view type.
        if (holder instanceof LargeViewHolder) {
          bindLargeItem(item, (LargeViewHolder) holder);
        } else if (holder instanceof SmallViewHolder) {
          bindSmallItem(item, (SmallViewHolder) holder);

        }
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Any view type other than typeLarge gets the small layout.
      if (viewType == typeLarge)
        return new LargeViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.viewitem_home_category_a_group_b, parent, false));
      else
        return new SmallViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.viewitem_home_category_a_group, parent, false));
    }

    public interface OnItemClickListener {
      void onItemClick(int pos, HomeMaterialItem item);
    }

    class SmallViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private TextView titleText;
      private TextView addIcon;
      private TextView doneIcon;

      public SmallViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.thumbnail);
        titleText = itemView.findViewById(R.id.title);
        addIcon = itemView.findViewById(R.id.add_icon);
        doneIcon = itemView.findViewById(R.id.done_icon);

        // Small cells hand clicks to a SecondaryItemClickListener built from this holder and the
        // enclosing adapter.
        itemView.setOnClickListener(new SecondaryItemClickListener(
            this
            , HomeMaterialAdapter.this));

      }
    }

    class LargeViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private TextView titleText;
      private TextView addIcon;
      private TextView doneIcon;

      public LargeViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.thumbnail);
        titleText = view.findViewById(R.id.title);
        addIcon = view.findViewById(R.id.add_icon);
        doneIcon = view.findViewById(R.id.done_icon);
        // The large cell hands clicks to an ItemClickListener instead, built from this holder and
        // the adapter.
        view.setOnClickListener(new ItemClickListener(
            this
            , HomeMaterialAdapter.this));

      }
    }
  }
}
