// Stand-in for CameraInfo of CameraX (androidx.camera), a plain stand-in:
// a camera is a device, and this host has none that gives frames.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();

    boolean isFocusMeteringSupported(FocusMeteringAction action);
}
