package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import java.io.Serializable;

/**
 * Cloud设备云对讲参数
 */
public class DPSTalkParam implements Serializable {


    /**
     * @method setDpHandle // PaaS登录句柄
     * @param dpHandle
     */
    public void setDpHandle(String dpHandle) {
        // This holds a login handle string, which per the setter's comment belongs to a PaaS
        // login.
        this.dpHandle = dpHandle;
    }
    public String getDpHandle() {
        return dpHandle;
    }
    private String dpHandle;

    /**
     * 视频通道号
     */
    private String cameraID;

    /**
     * @method setCameraID 设置设备ID号
     * @param cameraID
     */
    public void setCameraID(String cameraID) {
        // The field comment calls this a video channel number while the setter's comment calls it
        // a device ID; it is stored as a string either way.
        this.cameraID = cameraID;
    }
    public String getCameraID() {
        return cameraID;
    }
    /**
     * @var talkType 对讲类型
     */
    private int talkType;
    /**
     * @method setTalkType 设置设备对讲类型
     * @param talkType
     */
    public void setTalkType(int talkType) {
        // No value range is set here; the value is stored as given.
        this.talkType = talkType;
    }
    public int getTalkType() {
        return talkType;
    }

    /**
     * @var transMode 传输模式
     */
    private int transMode;
    /**
     * @method setTransMode 设置传输模式
     * @param transMode
     */
    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }
    public int getTransMode() {
        return transMode;
    }

    /**
     * @var sampleRate 采样率
     */
    private int sampleRate;
    /**
     * @method setSampleRate 设置设备采样率
     * @param sampleRate
     */
    public void setSampleRate(int sampleRate) {
        // Sample rate, depth and encode type have no defaults and stay 0 unless set.
        this.sampleRate = sampleRate;
    }
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * @var sampleDepth 采样长度
     */
    private int sampleDepth;
    /**
     * @method setSampleDepth 设置采样长度
     * @param sampleDepth
     */
    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }
    public int getSampleDepth() {
        return sampleDepth;
    }


    /**
     * @var encodeType 编码格式
     */
    private  int encodeType;
    /**
     * @method setEncodeType 设置编码格式
     * @param encodeType setEncodeType
     */
    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }
    public int getEncodeType() {
        return this.encodeType;
    }


    /**
     * 是否判断传输流类型：默认为非0
     */
    private int packType;

    /**
     * The field comment says the default is nonzero, but an unset int field is 0.
     */
    public int getPackType() {
        return packType;
    }

    /**
     * Any int is stored; no range is checked.
     */
    public void setPackType(int packType) {
        this.packType = packType;
    }
}
