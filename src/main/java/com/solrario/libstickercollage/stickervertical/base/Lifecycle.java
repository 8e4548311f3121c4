package com.solrario.libstickercollage.stickervertical.base;

/**
 * Marks the sticker store's screens and views that follow an activity's life (created,
 * resumed, destroyed) and release what they hold with it.
 */
public interface Lifecycle {
}
