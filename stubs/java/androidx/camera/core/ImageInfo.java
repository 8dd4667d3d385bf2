// Stand-in for ImageInfo of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
