package viewstate;

/**
 * The scan screen's state: A card is being scanned.
 */
public final class Scanning {
    public static final Scanning INSTANCE = new Scanning();

    private Scanning() {
    }
}
