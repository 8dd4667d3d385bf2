// Stand-in for MeteringPointFactory of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames: maps view
// coordinates to MeteringPoints normalised by the view's size.
package androidx.camera.core;

public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
    }
}
