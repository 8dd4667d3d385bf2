// Stand-in for Preview of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames, so no preview frame
// reaches the surface provider.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Supplies the surface preview frames are drawn on (PreviewView). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
