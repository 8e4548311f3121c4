/*
 * Toggles the favorite state of the filter at the view's savedIndex. Favorites are kept in the
 * preference file "FilterLike" under key "IsFilterLike" as one comma-joined string of name, group
 * key and icon-path triples. Each click updates the item, the button's selected state and the
 * list.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

class PIPFilterLikeListener implements View.OnClickListener {
    final PIPFilterView filterView;

    PIPFilterLikeListener(PIPFilterView view) {
        filterView = view;
    }

    @Override
    public void onClick(View view) {
        InstaFilterItem item = filterView.filterList.getItem(filterView.savedIndex);
        String filterName = item.getName();
        String groupName = item.getKey().toString();
        String filterPath = item.getIconFileName();

        // The stored string is read before the null checks, so a missing name or group ends the
        // click after this read and before any write.
        String likedFilters = PrefsHelper.getString(filterView.context, "FilterLike",
                "IsFilterLike");
        if (filterName == null || groupName == null) {
            return;
        }
        // When no favorites are stored yet, the triple is written with no leading comma.
        if (likedFilters == null || "".equals(likedFilters)) {
            PrefsHelper.putString(filterView.context, "FilterLike", "IsFilterLike", filterName + "," + groupName + "," + filterPath);
            item.setFavorite(true);
            view.setSelected(true);
        } else {
            if (likedFilters.contains(filterName + "," + groupName + "," + filterPath)) {
                // Three replacements cover a triple followed by a comma, one preceded by a comma,
                // and a sole entry. For example "a,G,p,b,H,q" minus "a,G,p" becomes "b,H,q" on the
                // first pass.
                likedFilters = likedFilters.replace(filterName + "," + groupName + "," + filterPath + ",", "");
                likedFilters = likedFilters.replace("," + filterName + "," + groupName + "," + filterPath, "");
                likedFilters = likedFilters.replace(filterName + "," + groupName + "," + filterPath, "");
                PrefsHelper.putString(filterView.context, "FilterLike", "IsFilterLike", likedFilters);
                item.setFavorite(false);
                view.setSelected(false);
            } else {
                PrefsHelper.putString(filterView.context, "FilterLike", "IsFilterLike", likedFilters + "," + filterName + "," + groupName + "," + filterPath);
                item.setFavorite(true);
                view.setSelected(true);
            }
        }
        // The adapter is refreshed on every path that gets past the null check.
        filterView.filterBarAdapter.notifyDataSetChanged();
    }
}
