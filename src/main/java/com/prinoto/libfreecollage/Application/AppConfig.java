package com.prinoto.libfreecollage.Application;

/**
 * Settings of the free collage that the app may change: which background a new collage starts
 * with (an index into the background list).
 */
public class AppConfig {

    private static int bgIndex = 0;

    public static int getBgIndex() {
        return bgIndex;
    }
}
