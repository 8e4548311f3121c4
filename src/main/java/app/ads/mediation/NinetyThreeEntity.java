/*
 * Holds one ad event for upload, filled through setters and turned by EntityEncoder into JSON with
 * one key per non-static field, named as the field. Its first eighteen fields match
 * NinetyOneEntity in name, type and order. It adds the event's outcome and the ad's source,
 * placement, business, group, plan and configuration ids. A String left null is dropped from the
 * JSON, because org.json removes a key put with null, while an unset int is sent as 0.
 */
package app.ads.mediation;

/**
 * Event 90-3: an ad event (source, placement, plan and its result), with the device facts.
 * EntityEncoder sends its fields as they are named here.
 */
public class NinetyThreeEntity {
    private int serviceVersion;
    private int dataVersion;
    private String createDate;
    private String logTime;
    private String appKey;
    private String channel;
    private String androidId;
    private String googleId;
    private String country;
    private String language;
    private int osVersionCode;
    private String osVersionName;
    private String productVersionCode;
    private String productVersionName;
    private String sdkVersionCode;
    private String sdkVersionName;
    private String dynamicInfo;
    private int eventType;
    /**
     * An unset result is sent as 0, the same as a result set to 0.
     */
    private int result;
    /**
     * Left null when there is no error, so the key is missing from the JSON, not empty.
     */
    private String errorMsg;
    private String remark;
    /**
     * An int code, so an unset source is sent as 0.
     */
    private int adsSource;
    /**
     * The two placement ids are strings and drop out of the JSON when null.
     */
    private String placementId;
    private String interPlacementId;
    /**
     * The four ids are ints, so an unset one is sent as 0.
     */
    private int businessId;
    private int groupId;
    private int planId;
    private int confId;

    /**
     * The only getter, so the create date can be read without encoding the entity.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setServiceVersion(int serviceVersion) { this.serviceVersion = serviceVersion; }
    public void setDataVersion(int dataVersion) { this.dataVersion = dataVersion; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public void setLogTime(String logTime) { this.logTime = logTime; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public void setGoogleId(String googleId) { this.googleId = googleId; }
    public void setCountry(String country) { this.country = country; }
    public void setLanguage(String language) { this.language = language; }
    public void setOsVersionCode(int osVersionCode) { this.osVersionCode = osVersionCode; }
    public void setOsVersionName(String osVersionName) { this.osVersionName = osVersionName; }
    public void setProductVersionCode(String productVersionCode) { this.productVersionCode = productVersionCode; }
    public void setProductVersionName(String productVersionName) { this.productVersionName = productVersionName; }
    public void setSdkVersionCode(String sdkVersionCode) { this.sdkVersionCode = sdkVersionCode; }
    public void setSdkVersionName(String sdkVersionName) { this.sdkVersionName = sdkVersionName; }
    public void setDynamicInfo(String dynamicInfo) { this.dynamicInfo = dynamicInfo; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public void setResult(int result) { this.result = result; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setAdsSource(int adsSource) { this.adsSource = adsSource; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public void setInterPlacementId(String interPlacementId) { this.interPlacementId = interPlacementId; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public void setPlanId(int planId) { this.planId = planId; }
    public void setConfId(int confId) { this.confId = confId; }
}
