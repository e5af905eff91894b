package scanning;

import tracking.Marker;

/**
 * Marks the points that the scan flow passes.
 */
public final class Tracker implements Marker {
    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }
}
