/*
 * Holds the settings for a talk session identified by a dpHandle and a camera ID. It also keeps
 * the direction, transport, sample rate and depth, encoding and packing format. Every accessor
 * stores or returns its field directly with no checks, so unset ints stay 0.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import java.io.Serializable;

public class DPSTalkParam implements Serializable{
    private String dpHandle;
    private String cameraID;
    /**
     * An unset talkType is 0, which is outside the three listed modes, so callers need to set it.
     */
    private int talkType;        // 1、录音，2、放音 3、双向
    private int transMode;        // 1:udp; 0tcp
    private int sampleRate;        // 采样率,单位Hz 说话和放音时的采样率
    private int sampleDepth;        // 说话和放音时的采样精度
    private int encodeType;        // 说话编码格式
    /**
     * No initializer is given, so an unset packType is 0, the TD format; set it to 1 to get RTP
     * packing.
     */
    private int packType;        // 说话打包格式  0 为TD格式, 1 为RTP格式

    public DPSTalkParam() {
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public String getDpHandle() {
        return dpHandle;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }

    public int getTransMode() {
        return transMode;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }
}
