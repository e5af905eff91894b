package scanning;

/**
 * Settings of a scan session's camera and detector.
 */
public final class ScanSettings {
}
