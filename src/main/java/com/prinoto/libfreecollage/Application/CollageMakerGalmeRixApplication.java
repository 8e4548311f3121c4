package com.prinoto.libfreecollage.Application;

/**
 * Process-wide state of the collage library: the object one screen leaves for the next, and
 * whether the device has little memory to spare.
 */
public class CollageMakerGalmeRixApplication {

    /**
     * Below this much heap the collage renders its blur and output smaller.
     */
    private static final long LOW_MEMORY_BYTES = 96L * 1024 * 1024;

    private static Object sharedObject;

    public static boolean isLowMemory() {
        return Runtime.getRuntime().maxMemory() < LOW_MEMORY_BYTES;
    }

    public static void setSharedObject(Object object) {
        sharedObject = object;
    }
}
