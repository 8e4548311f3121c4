package app.ads.mediation;

/**
 * What the user did; its value is the event type sent when none is given.
 */
public enum ActionType {
    CLICK(1);

    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
