package org.galmerix.lib.filter.gpu;

/**
 * The built-in colour filters; GPUFilterFactory builds the filter for each.
 */
public enum GPUFilterType {
	NOFILTER, VIVIEN, AUDREY, DAT_LANDIAO, ABAO, DAT_XIAOZHEN, DAT_WEIMEI, DAT_QINGXIN, DAT_FENNEN,
	DAT_LOMO, RIXI, AMARO, HUDSON, BRANNAN, KELVIN, LOFI, Y1970, TOASTER, HEFE, XPRO2, EARLYBIRD,
	CHARMES, GINGHAM, DAT_HEIBAI, INKWELL, CLARENDON, DOGPATCH
}
