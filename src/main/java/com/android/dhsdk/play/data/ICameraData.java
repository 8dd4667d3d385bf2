/*
 * Camera storage keyed by window index, with observers told of each change. The implementation in
 * this package returns 0 for success from its int methods and -1 for most failures.
 */
package com.android.dhsdk.play.data;

import com.android.dhsdk.play.camera.inner.Camera;

import java.util.List;

public interface ICameraData {
    Camera getCamera(int winIndex);

    int addCamera(Camera camera);

    int addCamera(int winIndex, Camera camera);

    int addCameras(List<Camera> cameras);

    int addCameras(List<Camera> cameras, List<Integer> winIndexList);

    int appendCameras(List<Camera> cameras);

    int appendCameras(List<Camera> cameras, List<Integer> winIndexList);

    int addBrotherCamera(int winIndex, Camera brotherCamera);

    int addBrotherCameras(List<Camera> brotherCameras);

    int removeCamera(int winIndex);

    void removeAllCamera();

    void removeAllCamera(List<CameraInfo> needRemovedList);

    List<Camera> getAllCameras();

    /**
     * desPosition is a place in the display order rather than a window index.
     */
    int moveCamera(int winIndex, int desPosition);

    int swapCamera(int winIndex1, int winIndex2);

    /**
     * Changes the camera without notifying observers.
     */
    int onlyUpdateCameraInfo(int winIndex, Camera camera);
}
