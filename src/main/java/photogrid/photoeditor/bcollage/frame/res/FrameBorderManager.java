package photogrid.photoeditor.bcollage.frame.res;

import android.content.Context;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

import photogrid.photoeditor.makeupsticker.widget.BorderResList;

/**
 * The frames offered to a collage of a given kind; the basic collage offers the nine-piece
 * borders of BorderResList.
 */
public class FrameBorderManager implements BMWBResList {

    public enum CollageType {
        BASIC
    }

    private final BorderResList borders;

    public FrameBorderManager(Context context, CollageType type) {
        borders = new BorderResList(context);
    }

    @Override
    public int getCount() {
        return borders.getCount();
    }

    @Override
    public BMWBRes getRes(int index) {
        return borders.getRes(index);
    }
}
