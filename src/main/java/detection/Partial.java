package detection;

/**
 * Seen so far: part of a card's details.
 */
public final class Partial extends InterimState {
    public static final Partial INSTANCE = new Partial();

    private Partial() {
    }
}
