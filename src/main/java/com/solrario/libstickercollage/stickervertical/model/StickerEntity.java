package com.solrario.libstickercollage.stickervertical.model;

/**
 * Marks a record of the sticker store: a stored group, or the key that names one.
 */
public interface StickerEntity {
}
