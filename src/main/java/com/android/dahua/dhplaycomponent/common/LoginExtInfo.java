/*
 * Mutable holder for the extra details a login needs: DDNS flag and serial, IP, port, device type,
 * relay flag, login type and open-platform user info. Callers fill it through the setters and read
 * it back through the getters. No value is checked or converted, and fields that are never set
 * keep the Java defaults of false, 0 or null.
 */
package com.android.dahua.dhplaycomponent.common;

/*
 * 名称 : 登陆时使用的辅助信息
 * 说明 : 结构字段根据播放时使用的最新结构体做增加
 */
public class LoginExtInfo {

    /*
     * 设置是否为DDNS登录，true表示是DDNS登录，false不是DDNS登录
     */
    private boolean isDDNS;
    
    /*
     * DDNS登录时的设备序列号
     */
    private String deviceSN;
    
    /*
     *  设备端口
     */
    private int port;
    
    /*
     * 设备类型 
     * 0:设备，1:智能分析盒， 2:智能分析盒仅转发，3:Android手机
     */
    private int deviceType;
    
    /*
     * 设备IP
     */
    private String IP;
    
    /**
     * 是否为TCP中转连接
     */
    private boolean isTcpRelay;

    /**
     * 登陆类型
     */
    private int loginType;

    /**
     * 开放平台用户信息
     */
    private OpenUserInfo openUserInfo;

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
     * This setter and setTcpRelay both write the same isTcpRelay field, so either name has the
     * same effect, and isTcpRelay reads the value back.
     */
    public void setIsTcpRelay(boolean tcpRelay) { isTcpRelay = tcpRelay; }

    public boolean isTcpRelay() { return isTcpRelay; }

    public void setLoginType(int LoginType) {
        loginType = LoginType;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * The getter returns the stored reference itself, so changes made through the returned object
     * are visible through this holder too.
     */
    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    public void setTcpRelay(boolean tcpRelay) {
        isTcpRelay = tcpRelay;
    }
}
