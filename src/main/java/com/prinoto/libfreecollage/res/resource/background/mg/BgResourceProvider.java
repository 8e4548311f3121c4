package com.prinoto.libfreecollage.res.resource.background.mg;

import photogrid.photoeditor.bcollage.resource.background.ColorBgResourceManager;

/**
 * The plain colour backgrounds, under the name the free collage's colour panel uses; see
 * ColorBgResourceManager.
 */
public class BgResourceProvider extends ColorBgResourceManager {
}
