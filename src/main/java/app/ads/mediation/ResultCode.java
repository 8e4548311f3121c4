package app.ads.mediation;

/**
 * The result code of an ad event to upload.
 */
public class ResultCode {
    private final int value;

    public ResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
