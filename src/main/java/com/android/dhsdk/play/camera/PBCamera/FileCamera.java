/*
 * Wraps a FileCameraParam as a playback Camera identified by its file path. It overrides Camera's
 * methods to report playback, channel 0 and a null device serial.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class FileCamera extends Camera{

    /**
     * Used both as className and as the prefix of uniqueCode.
     */
    public static final String CLASS_NAME =  "FileCamera";

    private FileCameraParam fileCameraParam = new FileCameraParam();

    /**
     * The argument must be non-null, because its file path is read at once. Path "/a.mp4" gives
     * "FileCamera-/a.mp4".
     */
    public FileCamera(FileCameraParam fileCamera) {
        this.className = CLASS_NAME;
        this.fileCameraParam = fileCamera;
        uniqueCode = CLASS_NAME + "-" + fileCameraParam.getFilePath();
    }

    public FileCameraParam getFileCameraParam() {
        return fileCameraParam;
    }

    private boolean isEnableLargePicAdjustment;

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        return null;
    }
}
