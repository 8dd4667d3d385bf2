/*
 * Names the device and channel whose zoom position is asked for.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetZoomFocusParam implements Serializable {
    public String deviceId;
    public String channelId;

}
