/*
 * Opens MaterialLibraryActivity from a home group view, but only when the group's action type is
 * "lib" and its type is "sticker" or "makeup". Both pass the group name as "sticker_name"; makeup
 * groups also add "table" set to "makeup", the only difference between the two launches.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.Intent;
import android.view.View;

import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;

class HomeGroupClickListener
    implements View.OnClickListener
{

    final MainActivityA activity;
    final HomeGroup group;

    HomeGroupClickListener(MainActivityA mainactivity, HomeGroup homegroup)
    {
        activity = mainactivity;
        group = homegroup;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        if(group.getType().equals("sticker"))
        {
            // A sticker group with any other action type returns here without starting anything.
            if(!group.getAction_type().equals("lib"))
                return;
            intent = new Intent(activity, MaterialLibraryActivity.class);
            intent.putExtra("sticker_name", group.getName());
        } else
        if(group.getType().equals("makeup") && group.getAction_type().equals("lib"))
        {
            intent = new Intent(activity, MaterialLibraryActivity.class);
            intent.putExtra("sticker_name", group.getName());
            intent.putExtra("table", "makeup");
        } else
        {
            // Reached for any other group type, and for a makeup group whose action type is not
            // "lib".
            return;
        }
        activity.startActivity(intent);
    }
}
