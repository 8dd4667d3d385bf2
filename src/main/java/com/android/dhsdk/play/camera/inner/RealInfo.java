/*
 * Real-time stream settings added on top of BaseCameraParam. They cover a separate number, a track
 * ID, media type, a permission-check flag, a start channel index and a stream type. Each accessor
 * stores or returns its field unchanged, and nothing is validated. Unset fields are 0, false or
 * null.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.camera.RTCamera.BaseCameraParam;

public class RealInfo extends BaseCameraParam {
    /**
     * Held as a String, though other counts in these classes are ints.
     */
    private String separateNum;
    private String trackID;
    private int mediaType;
    private boolean isCheckPermission;
    /**
     * Stored as given; no range check against available channels.
     */
    private int startChannelIndex;
    private int streamType;

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setCheckPermission(boolean checkPermission) {
        isCheckPermission = checkPermission;
    }

    public boolean isCheckPermission() {
        return isCheckPermission;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setStartChannelIndex(int startChannelIndex) {
        this.startChannelIndex = startChannelIndex;
    }

    public int getStartChannelIndex() {
        return startChannelIndex;
    }

    public void setSeparateNum(String separateNum) {
        this.separateNum = separateNum;
    }

    public String getSeparateNum() {
        return separateNum;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }

    public String getTrackID() {
        return trackID;
    }
}
