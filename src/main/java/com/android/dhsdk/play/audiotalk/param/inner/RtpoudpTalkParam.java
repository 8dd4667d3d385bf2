/*
 * Holds the settings for a talk call. These are the call type, server, user and local addresses,
 * two ports, call, dialog and tId numbers, and the audio format with a packing type. Its setters
 * store values unchanged and nothing is checked. SIPTalkParam extends it by adding a dpHandle, so
 * every field here is shared by both.
 */
package com.android.dhsdk.play.audiotalk.param.inner;

import java.io.Serializable;

public class RtpoudpTalkParam implements Serializable{
    /**
     * Unset, it is 0, the sip case listed beside it.
     */
    private int callType;//0:sip  ;  1:ipcid
    private String serverIp;
    private String userId;
    private String localIp;
    private int port;
    /**
     * Kept separate from port; its accessors are setVPort and getVPort, with a capital V.
     */
    private int vPort;
    private int callId;
    private int dlgId;
    /**
     * The accessors for this field are named setTId and getTId.
     */
    private int tId;
    private int sampleRate;        // 采样率,单位Hz 说话和放音时的采样率
    private int sampleDepth;        // 说话和放音时的采样精度
    private int encodeType;        // 说话编码格式
    /**
     * No initializer is given, so an unset packType is 0, the TD format. The audio fields above
     * also start at 0, unlike the defaults in DirectTalkParam.
     */
    private int packType;        // 说话打包格式  0 为TD格式, 1 为RTP格式

    public RtpoudpTalkParam() {
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallType() {
        return callType;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setVPort(int vPort) {
        this.vPort = vPort;
    }

    public int getVPort() {
        return vPort;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }

    public void setDlgId(int dlgId) {
        this.dlgId = dlgId;
    }

    public int getDlgId() {
        return dlgId;
    }

    public void setTId(int tId) {
        this.tId = tId;
    }

    public int getTId() {
        return tId;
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

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getPackType() {
        return packType;
    }
}
