/*
 * Holds four public String fields and no getters or setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetZoomFocusParam implements Serializable {
    public String deviceId;
    public String channelId;
    public String type;
    public String zoomFocus;

}
