/*
 * Holds one app event for upload. Setters fill it, and EntityEncoder reads each non-static
 * declared field by reflection, naming the JSON key after the field, so renaming, adding or
 * removing a field changes what is sent. String fields left null are dropped from the JSON, since
 * org.json removes a key put with null, while unset int fields are sent as 0. createDate is the
 * only field with a getter.
 */
package app.ads.mediation;

/**
 * Event 90-1: an app event (what the user did, when and for how long), with the device facts.
 * EntityEncoder sends its fields as they are named here.
 */
public class NinetyOneEntity {
    private int serviceVersion;
    private int dataVersion;
    /**
     * CacheDatabase compares create dates as text, so this should sort like the date it stands
     * for, as yyyy-MM-dd does.
     */
    private String createDate;
    private String logTime;
    private String appKey;
    private String channel;
    private String androidId;
    private String googleId;
    private String country;
    private String language;
    /**
     * osVersionCode goes out as a JSON number, while the product and SDK version codes below are
     * strings and go out quoted.
     */
    private int osVersionCode;
    private String osVersionName;
    private String productVersionCode;
    private String productVersionName;
    private String sdkVersionCode;
    private String sdkVersionName;
    /**
     * A JSON text such as DynamicInfo's is sent as an escaped string value, not as a nested
     * object.
     */
    private String dynamicInfo;
    /**
     * An int code, such as an EventType's value or ActionType.CLICK's 1.
     */
    private int eventType;
    private String remark;
    private String optType;
    private String entryTime;
    private String departureTime;
    /**
     * An int here while NinetyOneParams carries keepAliveTime as a String, so it is converted
     * wherever the entity is filled; left unset it is sent as 0.
     */
    private int keepAliveTime;
    private String survivalId;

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
    public void setRemark(String remark) { this.remark = remark; }
    public void setOptType(String optType) { this.optType = optType; }
    public void setEntryTime(String entryTime) { this.entryTime = entryTime; }
    public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
    public void setKeepAliveTime(int keepAliveTime) { this.keepAliveTime = keepAliveTime; }
    public void setSurvivalId(String survivalId) { this.survivalId = survivalId; }
}
