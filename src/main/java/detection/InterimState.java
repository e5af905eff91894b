package detection;

/**
 * What the detector has seen so far on the frames of a scan.
 */
public abstract class InterimState {
}
