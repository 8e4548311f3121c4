/*
 * Declares an empty package-private class with no members.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

class EmptyStickerHolder {
}
