/*
 * Key that identifies a sticker by row, column and name; equals and hashCode both use all three
 * fields, so equal keys give equal hashes.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

import com.solrario.libstickercollage.stickervertical.model.StickerEntity;

public class StickerKey implements StickerEntity {

    private int row;

    private int col;

    private String name;

    public String getName() {
        return name;
    }

    public int getCol(){
        return col;
    }

    public StickerKey(){
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || StickerKey.class != obj.getClass()) {
            return false;
        }

        StickerKey key = (StickerKey) obj;
        if (row != key.row) {
            return false;
        }
        if (col != key.col) {
            return false;
        }
        if (!name.equals(key.name)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode(){
        // Example with name hash h, row 1 and col 2: (31h+1)*31+2 = 961h+33, where int overflow
        // wraps around.
        int result = name.hashCode();
        result = 31 * result + row;
        result = 31 * result + col;
        return result;
    }
}
