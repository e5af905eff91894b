package detection;

/**
 * Seen so far: a card.
 */
public final class Found extends InterimState {
    public static final Found INSTANCE = new Found();

    private Found() {
    }
}
