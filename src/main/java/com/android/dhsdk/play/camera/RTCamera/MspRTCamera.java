/*
 * Represents a live Camera that carries a msppHandle long, with no device serial and channel 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class MspRTCamera extends Camera {

    private long msppHandle;

    public  MspRTCamera() {
        className = "MspRTCamera";
        // msppHandle is still 0 here, so uniqueCode becomes "MspRTCamera-0", and calling
        // setMsppHandle afterwards leaves it unchanged.
        uniqueCode = className + "-" + msppHandle;
    }

    public long getMsppHandle() {
        return msppHandle;
    }

    public void setMsppHandle(long msppHandle) {
        this.msppHandle = msppHandle;
    }

    @Override
    public String getDeviceSN(){
        return null;
    }

    @Override
    public int getChannelId(){
        return 0;
    }

    @Override
    public boolean isPlayback(){
        return false;
    }

}
