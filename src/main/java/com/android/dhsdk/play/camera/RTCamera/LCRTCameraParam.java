/*
 * Adds a single bateMode int to LCBaseCameraParam, and its accessors store and return it
 * unchanged.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.LCBaseCameraParam;

public class LCRTCameraParam extends LCBaseCameraParam {

    private int bateMode;

    public void setBateMode(int bateMode) {
        this.bateMode = bateMode;
    }

    public int getBateMode() {
        return bateMode;
    }


}
