/*
 * Transcoding target settings added on top of BaseCameraParam. The video side has encode type,
 * resolution type, frame rate and bit rate, and the audio side has encode type and bit rate. Types
 * are free-form strings and rates are ints, all stored without validation. An unset rate reads 0
 * and an unset type reads null.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.camera.RTCamera.BaseCameraParam;

public class TransCodecInfo extends BaseCameraParam {

    /**
     * Kept as plain text; nothing here checks it against a list of supported types.
     */
    private String videoEncodeType;
    private String videoResType;
    private int videoFrameRate;
    /**
     * No unit is enforced; the int is passed on as given.
     */
    private int videoBitRate;
    private String audioEncodeType;
    private int audioBitRate;

    public String getVideoEncodeType() {
        return videoEncodeType;
    }

    public void setVideoEncodeType(String videoEncodeType) {
        this.videoEncodeType = videoEncodeType;
    }

    public String getVideoResType() {
        return videoResType;
    }

    public void setVideoResType(String videoResType) {
        this.videoResType = videoResType;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public String getAudioEncodeType() {
        return audioEncodeType;
    }

    public void setAudioEncodeType(String audioEncodeType) {
        this.audioEncodeType = audioEncodeType;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

}
