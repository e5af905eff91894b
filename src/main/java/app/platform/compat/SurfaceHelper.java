/*
 * Static helpers that each make one platform call. They build SurfaceControl builders,
 * transactions and surfaces, and set a surface's layer and visibility within a caller's
 * transaction. They also create GPU-sampled ImageReaders, turn off status bar contrast enforcement
 * on a window, and build bottom-only insets.
 */
package app.platform.compat;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.Window;

// Thin wrappers around platform APIs from newer Android releases.
public abstract class SurfaceHelper {

    /**
     * Layer 1000 and the visibility setters below take effect only when the caller applies the
     * transaction.
     */
    public static void setSurfaceLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setLayer(surfaceControl, 1000);
    }

    public static void setSurfaceVisible(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, true);
    }

    public static void setSurfaceHidden(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, false);
    }

    public static SurfaceControl.Builder createSurfaceControlBuilder() {
        return new SurfaceControl.Builder();
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static Surface createSurface(SurfaceControl surfaceControl) {
        return new Surface(surfaceControl);
    }

    /**
     * Both private-format readers are sampled by the GPU and differ only in the maximum number of
     * images held at once: 7 here, 4 below.
     */
    public static ImageReader createPrivateImageReaderBuffered(int width, int height) {
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static ImageReader createPrivateImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    /**
     * An RGBA_8888 reader holding up to 3 images, usable both as a GPU texture and as a GPU render
     * target.
     */
    public static ImageReader createRgbaImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Only the bottom edge is non-zero; for example, 48 gives Insets(0, 0, 0, 48).
     */
    public static Insets createBottomInsets(int bottom) {
        return Insets.of(0, 0, 0, bottom);
    }

    public static void noOp() {
    }
}
