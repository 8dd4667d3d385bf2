// Stand-in for Preview of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames: binding the preview asks its surface
// provider for a surface, and no frame is drawn on it.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Supplies the surface preview frames are drawn on (PreviewView). */
    public interface SurfaceProvider {
        void onSurfaceRequested();
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
