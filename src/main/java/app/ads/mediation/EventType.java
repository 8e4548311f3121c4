package app.ads.mediation;

/**
 * The type code of an event to upload.
 */
public class EventType {
    private final int value;

    public EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
