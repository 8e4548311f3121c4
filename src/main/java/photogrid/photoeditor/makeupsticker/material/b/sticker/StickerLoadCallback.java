/*
 * Hands fetched JSON content to StickerGroupManager.parseGroups with the Context given at
 * construction; onFailure does nothing, so the groups already parsed stay in place and no retry
 * starts here.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

import android.content.Context;

import photogrid.photoeditor.makeupsticker.material.data.JsonCache;

/**
 * CacheListener that forwards loaded JSON content to
 * StickerGroupManager.parseGroups().
 */
class StickerLoadCallback implements JsonCache.CacheListener {

    private final StickerGroupManager manager;

    private Context context;

    StickerLoadCallback(StickerGroupManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(String content) {
        manager.parseGroups(content, context);
    }

    @Override
    public void onFailure() {

    }
}
