/*
 * Builds count background entries from fixed asset paths. First it lists the free_bg/fg asset
 * folder once, so that each entry gets a foreground path only when a matching fg_N.png is present.
 * The list is filled in the constructor and then handed out by getResList.
 */
package com.prinoto.libfreecollage.res.resource.background.mg;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.prinoto.libfreecollage.background.BgImageRes;

import org.galmerix.lib.resource.BMWBRes;

/**
 * The built-in free-collage backgrounds: count images in the assets, free_bg/bg_N.jpg (N from 1),
 * each with its icon free_bg/icon/bg_N.png and, where it ships one, its foreground
 * free_bg/fg/fg_N.png.
 */
public class Bg_Free_Manager {

    private final List<BgImageRes> resList = new ArrayList<>();

    public Bg_Free_Manager(Context context, int count) {
        // The folder names are read once up front, so the loop below checks for each foreground
        // with a list lookup instead of opening assets.
        List<String> foregrounds = new ArrayList<>();
        try {
            String[] names = context.getAssets().list("free_bg/fg");
            if (names != null) {
                for (String name : names) {
                    foregrounds.add(name);
                }
            }
        } catch (Exception e) {
            // A failed listing is only logged. The name list stays empty, so every background is
            // built without a foreground.
            e.printStackTrace();
        }
        for (int i = 1; i <= count; i++) {
            BgImageRes res = new BgImageRes();
            res.setContext(context);
            res.setName("bg_" + i);
            res.setIconFileName("free_bg/icon/bg_" + i + ".png");
            res.setIconType(BMWBRes.LocationType.ASSERT);
            res.setImageFileName("free_bg/bg_" + i + ".jpg");
            res.setImageType(BMWBRes.LocationType.ASSERT);
            // This is an exact name match: for i = 3 only "fg_3.png" counts, and a file named
            // "fg_03.png" would not.
            if (foregrounds.contains("fg_" + i + ".png")) {
                res.setForegroundPath("free_bg/fg/fg_" + i + ".png");
            }
            resList.add(res);
        }
    }

    public List<BgImageRes> getResList() {
        // Returns the list field itself, not a copy, so anything the caller changes shows up here
        // too.
        return resList;
    }
}
