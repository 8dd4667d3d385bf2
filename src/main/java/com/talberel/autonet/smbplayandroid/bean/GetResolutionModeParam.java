/*
 * Names the device and channel whose resolution mode is asked for.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetResolutionModeParam implements Serializable {
    public String deviceId;
    public String channelId;

}
