/*
 * Routes a tapped home material item by its type string. For "sticker" and "makeup" it looks the
 * group up by id in StickerDataManager and logs a group event only when that group exists and is
 * already downloaded, then starts StickerMaterialDetail with the item's id. Other types become an
 * online BannerItem carrying the item's material enum and are handed to the activity.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.Intent;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.material.MaterialEnum;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;
import photogrid.photoeditor.makeupsticker.util.EventLogger;

/**
 * Opens the detail screen for "sticker" and "makeup" home items; "blend", "splash" and "pip" items
 * open their effect's selector, as the banners do. Any other type starts nothing.
 */
class HomeItemClickListener
    implements HomeMaterialA.HomeMaterialAdapter.OnItemClickListener
{

    final MainActivityA activity;

    HomeItemClickListener(MainActivityA mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(int i, HomeMaterialItem homematerialitem)
    {
        Intent intent;
        if(homematerialitem.getType().equals("sticker"))
        {
        	StickerGroup stickergroup = StickerDataManager.getInstance().findGroupById(homematerialitem.getId());
            // The download check only decides whether to log; a missing group (null) or one not
            // yet downloaded still opens the detail screen.
            if(stickergroup != null && new StickerManager(activity).isGroupDownloaded(stickergroup))
            {
                EventLogger.logGroupEvent(activity, stickergroup.getName());
            }
            intent = new Intent(activity, StickerMaterialDetail.class);
            intent.putExtra("sticker_id", homematerialitem.getId());
        } else
        if(homematerialitem.getType().equals("makeup"))
        {
        	StickerGroup stickergroup1 = StickerDataManager.getInstance().findGroupById(homematerialitem.getId());
            // Makeup groups use MakeupStickerManager's download check instead of StickerManager's.
            if(stickergroup1 != null && new MakeupStickerManager(activity).isDownloaded(stickergroup1))
            {
                EventLogger.logGroupEvent(activity, stickergroup1.getName());
            }
            intent = new Intent(activity, StickerMaterialDetail.class);
            intent.putExtra("sticker_id", homematerialitem.getId());
            // The "from" extra set to "makeup" is the only thing that separates a makeup detail
            // launch from a sticker one.
            intent.putExtra("from", "makeup");
        } else
        {
            // An item whose type is neither string but whose material is STICKER starts nothing.
            if(homematerialitem.getMaterial() != MaterialEnum.STICKER)
            {
                // The banner item carries only the ONLINE location and the material type, so that
                // is all handleBannerClick receives on this path.
                BannerPagerAdapter.BannerItem effect = new BannerPagerAdapter.BannerItem(BMWBRes.LocationType.ONLINE);
                effect.setType(homematerialitem.getMaterial());
                activity.handleBannerClick(effect);
            }
            return;
        }
        activity.startActivity(intent);
    }
}
