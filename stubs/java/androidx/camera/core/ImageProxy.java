// Stand-in for ImageProxy of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames; the app's
// analyzers take it as a parameter.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
