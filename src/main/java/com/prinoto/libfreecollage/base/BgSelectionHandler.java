package com.prinoto.libfreecollage.base;

/**
 * Marks the free collage's background and layout panels, lists and adapters, the parts that
 * take part in choosing a background.
 */
public interface BgSelectionHandler {
}
