/*
 * Holds the device profile in private fields, with one setter per field and no checks or
 * conversion. createDate is the only field with a getter, so the other fields can be written but
 * not read back through this class. Each value keeps the type its setter takes: some codes are
 * ints and some are text.
 */
package app.ads.mediation;

/**
 * Event 90-2: the device's profile (hardware, network, operator, store), with the device facts.
 * EntityEncoder sends its fields as they are named here.
 */
public class NinetyTwoEntity {
    /**
     * The field names are the names the values are sent under, so renaming any field here, even
     * one whose name looks odd, changes what is sent.
     */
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
    /**
     * The OS version code is an int, but the product and SDK version codes below are text, so they
     * take different setters.
     */
    private int osVersionCode;
    private String osVersionName;
    private String productVersionCode;
    private String productVersionName;
    private String sdkVersionCode;
    private String sdkVersionName;
    private String dynamicInfo;
    private String cpu;
    /**
     * ram is kept as text while rom is a long, so the two sizes are not stored in the same way.
     */
    private String ram;
    private long rom;
    private String networkType;
    private String operator;
    private String timeZone;
    private int dpi;
    private String deviceModel;
    /**
     * hasGp is an int rather than a boolean; setHasGp stores any int it is given.
     */
    private int hasGp;
    private String brand;
    private int osType;
    private String pkgName;
    private String abTest;

    /**
     * Returns null until setCreateDate has run, and otherwise exactly the text that was set, with
     * no parsing.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setServiceVersion(int serviceVersion) { this.serviceVersion = serviceVersion; }
    public void setDataVersion(int dataVersion) { this.dataVersion = dataVersion; }
    /**
     * The date is stored as text as given; nothing here checks its format.
     */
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
    public void setCpu(String cpu) { this.cpu = cpu; }
    public void setRam(String ram) { this.ram = ram; }
    public void setRom(long rom) { this.rom = rom; }
    public void setNetworkType(String networkType) { this.networkType = networkType; }
    public void setOperator(String operator) { this.operator = operator; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public void setDpi(int dpi) { this.dpi = dpi; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public void setHasGp(int hasGp) { this.hasGp = hasGp; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setOsType(int osType) { this.osType = osType; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public void setAbTest(String abTest) { this.abTest = abTest; }
}
