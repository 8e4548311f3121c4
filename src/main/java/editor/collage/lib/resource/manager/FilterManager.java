package editor.collage.lib.resource.manager;

import android.content.Context;

import com.prinoto.libfreecollage.filter.resource.FilterResourceProvider;

/**
 * The filters of the collage editor: the original, then every built-in look, each shown by its
 * name.
 */
public class FilterManager extends FilterResourceProvider {

    public FilterManager(Context context) {
        super(context);
    }
}
