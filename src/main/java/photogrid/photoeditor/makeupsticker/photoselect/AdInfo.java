package photogrid.photoeditor.makeupsticker.photoselect;

/**
 * One entry of the cached "ad_promote" array, parsed with fastjson in PhotoSelectActivity. Any
 * field missing from the JSON stays null. The fields are public because there are no setters:
 * fastjson fills public fields, and would leave private ones null.
 */
public class AdInfo {
    public String namePrefix;
    public String imageUrl;
    public String description;
    public String adId;
    public String thumbUrl;
    public String bannerUrl;
    public String title;
    public String packageName;
    public String iconUrl;
    public String getBannerUrl() {
        return bannerUrl;
    }
    /**
     * Joins namePrefix and content with "_", the same pattern downloadAdImage uses for file names.
     * A null prefix gives "null_".
     */
    public String buildKey(String content){

        return getNamePrefix()+"_"+content;
    }
    public String getNamePrefix() {
        return namePrefix;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public String getDescription() {
        return description;
    }
    public String getAdId() {
        return adId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }
    public String getIconUrl() {
        return iconUrl;
    }
}
