package viewstate;

/**
 * The scan screen's state: Nothing is being scanned.
 */
public final class Idle {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
    }
}
