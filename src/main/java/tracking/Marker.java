package tracking;

/**
 * A point in the scan flow that is tracked.
 */
public interface Marker {
}
