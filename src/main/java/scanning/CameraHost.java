package scanning;

/**
 * What gives a scan session its camera.
 */
public interface CameraHost {
}
