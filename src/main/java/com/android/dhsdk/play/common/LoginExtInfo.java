/*
 * Carries the parameters for a device login request as a serializable bean. It holds the serial
 * number, IP and port, device type, relay and DDNS flags, login type and open-user details. Each
 * field has a plain getter and setter with no validation or links to other fields.
 */
package com.android.dhsdk.play.common;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

/**
 * Login请求参数对象
 */
public class LoginExtInfo implements Serializable {
    private String deviceSN;
    private int port;
    private int deviceType;
    private String IP;
    /**
     * The P2P server type starts at -1 until setP2pServerType is called. Every other field starts
     * at Java's default of zero, false or null.
     */
    private int p2pServerType = -1;
    private boolean isTcpRelay;
    private boolean isDDNS;

    public boolean isDDNS() {
        return isDDNS;
    }

    public void setDDNS(boolean DDNS) {
        isDDNS = DDNS;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getIP() {
        return IP;
    }

    /**
     * setIsTcpRelay and setTcpRelay both write the same isTcpRelay field, so whichever is called
     * last wins.
     */
    public void setIsTcpRelay(boolean isTcpRelay) {
        this.isTcpRelay = isTcpRelay;
    }

    public boolean isTcpRelay() {
        return isTcpRelay;
    }

    private int loginType;
    /**
     * This is held by reference. If it is non-null and OpenUserInfo is not Serializable,
     * serializing this object throws NotSerializableException.
     */
    private OpenUserInfo openUserInfo;


    public void setLoginType(int type) {this.loginType = type;}
    public int getLoginType() {return this.loginType;}

    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    public void setTcpRelay(boolean tcpRelay) {
        isTcpRelay = tcpRelay;
    }

    public int getP2pServerType() {
        return p2pServerType;
    }

    public void setP2pServerType(int p2pServerType) {
        this.p2pServerType = p2pServerType;
    }
}
