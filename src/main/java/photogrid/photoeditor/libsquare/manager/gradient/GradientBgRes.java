package photogrid.photoeditor.libsquare.manager.gradient;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;

/**
 * A gradient background of the square editor's background list; see BackgroundRes.
 */
public class GradientBgRes extends BackgroundRes {
}
