package scanning;

/**
 * The camera frames that a scan session reads.
 */
public interface FrameSource {
}
