package detection;

/**
 * Seen so far: an expired card.
 */
public final class Expired extends InterimState {
    public static final Expired INSTANCE = new Expired();

    private Expired() {
    }
}
