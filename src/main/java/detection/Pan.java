package detection;

/**
 * Seen so far: the card's number.
 */
public final class Pan extends InterimState {
    public static final Pan INSTANCE = new Pan();

    private Pan() {
    }
}
