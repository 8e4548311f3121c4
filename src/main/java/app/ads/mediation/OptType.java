package app.ads.mediation;

/**
 * Whether the app was in the front when the event happened.
 */
public enum OptType {
    FRONT(1);

    private final int value;

    OptType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
