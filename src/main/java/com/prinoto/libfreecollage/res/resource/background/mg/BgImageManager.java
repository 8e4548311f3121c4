package com.prinoto.libfreecollage.res.resource.background.mg;

import android.content.Context;

import photogrid.photoeditor.bcollage.resource.background.BackgroundImageManager;

/**
 * The picture backgrounds of one category, under the name the free collage's background panel
 * uses; see BackgroundImageManager.
 */
public class BgImageManager extends BackgroundImageManager {

    public BgImageManager(Context context, int category) {
        super(context, category);
    }
}
