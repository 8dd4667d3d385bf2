/*
 * Serializable holder for a cloud record stream request: a playlist URL, a slice prefix, start
 * time, timeout, protocol type, speed and request id. Each setter stores its argument unchanged
 * and each getter returns it. No field has an initializer, so the ints start at 0 and the strings
 * at null.
 */
package com.android.dhsdk.play.camera.inner;

import java.io.Serializable;

/**
 * No field is transient, so everything set here, including the URL and request id, is written by
 * Java serialization.
 */
public class CloudCameraParam implements Serializable {
    private String m3uUrl;
    private int startTime;
    private int timeout;
    private int iProtoType;
    private int speed;
    private String slicePrefix;
    private String requestId;

    public void setM3uUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    public String getM3uUrl() {
        return m3uUrl;
    }

    public void setSlicePrefix(String slicePrefix) {
        this.slicePrefix = slicePrefix;
    }

    public String getSlicePrefix() {
        return slicePrefix;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * The accessors use a capital I ("IProtoType") while the field is iProtoType; both refer to
     * the same value.
     */
    public void setIProtoType(int iProtoType) {
        this.iProtoType = iProtoType;
    }

    public int getIProtoType() {
        return iProtoType;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
