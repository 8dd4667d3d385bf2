/*
 * Holds only an encryption type code for local play, which defaults to 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

public class LocalRTCameraParam {
    private int encryptType = 0;

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }
}
