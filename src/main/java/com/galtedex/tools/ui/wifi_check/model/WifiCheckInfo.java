/*
 * Plain data holder, extending DataInfo, for one WiFi check result: a connection speed as an int
 * and download and upload speeds as doubles, each with a getter and setter that do no checks or
 * unit conversion.
 */
package com.galtedex.tools.ui.wifi_check.model;

import com.talberel.entitydefine.DataInfo;

/**
 * 获取WiFi检测的信息
 */
public class WifiCheckInfo extends DataInfo {
    /**
     * 连接速度
     */
    private int connSpeed;
    /**
     * 下载速度
     */
    private double downLoadSpeed;
    /**
     * 上传速度
     */
    private double upLoadSpeed;

    public int getConnSpeed() {
        return connSpeed;
    }

    public void setConnSpeed(int connSpeed) {
        this.connSpeed = connSpeed;
    }

    public double getDownLoadSpeed() {
        return downLoadSpeed;
    }

    public void setDownLoadSpeed(double downLoadSpeed) {
        this.downLoadSpeed = downLoadSpeed;
    }

    public double getUpLoadSpeed() {
        return upLoadSpeed;
    }

    public void setUpLoadSpeed(double upLoadSpeed) {
        this.upLoadSpeed = upLoadSpeed;
    }
}
