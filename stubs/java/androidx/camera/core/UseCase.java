// Stand-in for UseCase of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames.
package androidx.camera.core;

/** What ProcessCameraProvider binds to a camera: Preview, ImageAnalysis. */
public abstract class UseCase {
}
