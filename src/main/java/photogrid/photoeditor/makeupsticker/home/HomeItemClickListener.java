/*
 * Opens StickerMaterialDetail for an item tapped in a home material grid, passing the item's group
 * id. Before launching, it looks the group up in StickerDataManager and logs a group event only if
 * that group is already downloaded. The check goes through StickerManager for stickers and
 * MakeupStickerManager for makeup. Makeup items also carry a "from" extra, and items of any other
 * type are ignored.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.Intent;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.util.EventLogger;

/**
 * Opens the material detail for a clicked home item.
 */
class HomeItemClickListener
    implements HomeMaterial.MaterialAdapter.OnItemClickListener {
  final MainActivity activity;

  HomeItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(int col, HomeMaterialItem item) {
    Intent intent;
    if (item.getType().equals("sticker")) {
      // The null check below covers ids that the data manager cannot resolve. The detail screen is
      // still opened in that case; only the logging is skipped.
      StickerGroup group = StickerDataManager.getInstance().findGroupById(item.getGroupId());
      if(group != null && new StickerManager(activity).isGroupDownloaded(group))
        EventLogger.logGroupEvent(activity, group.getName());
      intent = new Intent(activity,
              StickerMaterialDetail.class);
      intent.putExtra("sticker_id", item.getGroupId());
    } else if (item.getType().equals("makeup")) {
      StickerGroup group = StickerDataManager.getInstance().findGroupById(item.getGroupId());
      if(group != null && new MakeupStickerManager(activity).isDownloaded(group))
        EventLogger.logGroupEvent(activity, group.getName());
      intent = new Intent(activity,
              StickerMaterialDetail.class);
      intent.putExtra("sticker_id", item.getGroupId());
      intent.putExtra("from", "makeup");
    } else {
      return;
    }
    activity.startActivity(intent);
  }


}
