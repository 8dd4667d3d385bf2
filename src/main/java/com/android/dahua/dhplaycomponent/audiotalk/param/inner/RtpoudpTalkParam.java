/*
 * Holds the addressing, call identifiers and audio format for an RTP-over-UDP talk session as a
 * serializable bean. Unlike RTSPTalkParam, no field here has a default: every int starts at 0 and
 * every String at null. The caller must therefore set the server and local addresses, both ports,
 * the call, dialog and registration ids and the audio format before passing the object on. Each
 * member is a plain accessor pair with no validation and no check between fields.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import java.io.Serializable;

public class RtpoudpTalkParam implements Serializable{

    /*
    **服务器IP地址
     */
    private String serverIp;

    /*
    **发起者id
     */
    private String userId;

    /*
    **发起者ip
     */
    private String localIp;

    /*
    **接收端口
     */
    private int port;

    /*
    **音频端口
     */
    private int vPort;

    /*
    **呼叫id
     */
    private int callId;

    /*
    **对讲id
     */
    private int dlgId;

    /**
     ** 注册id
     */
    private int tId;

    /**
     **呼叫类型
     */
    private int callType;

    /*
    **对讲采样率
     */
    private  int sampleRate;

    /*
    **对讲位数
     */
    private int sampleDepth ;

    /*
    **对讲编码类型
     */
    private int encodeType;

    /*
    **打包间隔
     */
    private int packType;

    /**
     * Leaves every field at its Java default, and the setters may then be called in any order,
     * since none depends on another.
     */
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

    /**
     * The accessors use the capitalised forms VPort and TId, so bean tools that derive property
     * names from accessors see VPort and TId rather than the field names vPort and tId.
     */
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

    /**
     * packType is stored as a raw int; nothing here converts it to a time unit or limits its
     * range.
     */
    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getPackType() {
        return packType;
    }

}
