package viewstate;

/**
 * The scan screen's state: The scan is over.
 */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
