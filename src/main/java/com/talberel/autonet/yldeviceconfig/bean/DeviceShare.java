/*
 * Serializable record of one shared device channel: its ids and names, a boxed type and subtype
 * that may be null, and the sharer's telephone.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class DeviceShare implements Serializable {
    public String deviceId;
    public String deviceName;
    public String channelId;
    public String channelName;
    public Integer devType;
    public Integer devSubType;
    public String fromUserTelephone;
}
