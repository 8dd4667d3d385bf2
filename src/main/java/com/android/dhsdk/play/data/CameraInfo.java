/*
 * One window's entry: a fixed window index, a replaceable camera and an optional brother camera.
 * The same object is shared between the proxy's lookup map and its list.
 */
package com.android.dhsdk.play.data;

import com.android.dhsdk.play.camera.inner.Camera;

public class CameraInfo {
    /**
     * Final, so the window index stays with the entry through moves and swaps.
     */
    private final int winIndex;
    private Camera camera;
    private Camera brotherCamera;

    public CameraInfo(int winIndex, Camera camera) {
        this.winIndex = winIndex;
        this.camera = camera;
    }

    public CameraInfo(int winIndex) {
        this.winIndex = winIndex;
    }

    public int getWinIndex() {
        return winIndex;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getBrotherCamera() {
        return brotherCamera;
    }

    public void setBrotherCamera(Camera brotherCamera) {
        this.brotherCamera = brotherCamera;
    }

    /**
     * Called before a new camera is set, so the old brother camera is not left paired with it.
     */
    public void reset() {
        camera = null;
        brotherCamera = null;
    }
}
