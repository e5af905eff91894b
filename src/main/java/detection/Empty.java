package detection;

/**
 * Seen so far: no card.
 */
public final class Empty extends InterimState {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
