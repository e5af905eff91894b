package scanning;

/**
 * What a scan session holds of the latest results.
 */
public final class SessionState {
    public final java.util.List<?> results;
    public final boolean forced;

    public SessionState(java.util.List<?> results, boolean forced) {
        this.results = results;
        this.forced = forced;
    }
}
