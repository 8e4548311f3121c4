/*
 * Connects JsonCache results to HomeGroupManager: successful content goes straight to
 * parseHomeGroups with the Context given at construction, and a failure does nothing, so the
 * current groups stay as they are.
 */
package photogrid.photoeditor.makeupsticker.material.b.home;

import android.content.Context;

import photogrid.photoeditor.makeupsticker.material.data.JsonCache;

/**
 * CacheListener that forwards loaded JSON content to HomeGroupManager.parseHomeGroups().
 */
class HomeLoadCallback implements JsonCache.CacheListener {

    private final HomeGroupManager manager;

    private final Context context;

    HomeLoadCallback(HomeGroupManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(String content) {
        manager.parseHomeGroups(content, context);
    }

    @Override
    public void onFailure() {

    }
}
