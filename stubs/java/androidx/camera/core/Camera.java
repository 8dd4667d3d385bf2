// Stand-in for Camera of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
