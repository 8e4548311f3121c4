package app.ads.mediation;

/**
 * Where the event uploads go. The settings ads.upload.url, ads.upload.key and ads.encode.key
 * (system properties) override the defaults; the default url is this machine.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getUploadUrl() {
        return System.getProperty("ads.upload.url", "http://localhost:8080/upload");
    }

    public String getUploadKey() {
        return System.getProperty("ads.upload.key", "");
    }

    public String getEncodeKey() {
        return System.getProperty("ads.encode.key", "");
    }
}
