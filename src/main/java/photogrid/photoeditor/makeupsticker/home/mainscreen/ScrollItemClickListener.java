/*
 * Click listener for the horizontal scroll strip that starts PIP mode through runWithPermissions,
 * turning the 0-based item index into a 1-based number, so item 0 passes 1.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.view.View;

import photogrid.photoeditor.makeupsticker.widget.WHorizontalScrollView;

class ScrollItemClickListener
    implements WHorizontalScrollView.OnItemClickListener
{

    final MainActivityA activity;

    ScrollItemClickListener(MainActivityA mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        activity.runWithPermissions(MainActivityA.PIP_MODE, i + 1);
    }
}
