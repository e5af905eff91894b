package scanning;

/**
 * The screen that hosts a scan session.
 */
public interface ScanHost {
}
