/*
 * Identifies a sticker version by a key plus major and minor numbers, with value equality over
 * those three fields.
 */
package photogrid.photoeditor.makeupsticker.material.bean;

import android.support.annotation.NonNull;

public class StickerVersion {

    private String title;
    private String key;
    /**
     * The -1 defaults are always replaced, because the only constructor assigns both numbers.
     */
    private int major = -1;
    private int minor = -1;

    public StickerVersion(@NonNull String key, int major, int minor) {
        this.key = key;
        this.major = major;
        this.minor = minor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public int getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || StickerVersion.class != obj.getClass()) {
            return false;
        }
        StickerVersion other = (StickerVersion) obj;
        if (major != other.major) {
            return false;
        } else if (minor != other.minor) {
            return false;
        } else if (!key.equals(other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((key.hashCode() * 31 + major) * 31 + minor);
    }
}
