package detection;

/**
 * Finds card details on camera frames.
 */
public interface Detector {
}
