// Stand-in for MeteringPoint of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames: a point of the
// camera sensor, normalised to 0..1.
package androidx.camera.core;

public class MeteringPoint {
    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
