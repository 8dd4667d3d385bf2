/*
 * Serializable paging request for a channel and a device; unset page numbers and sizes are 0.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetCruisePresetsParam implements Serializable {
    public int pageNum;
    public int pageSize;
    public String channelId;
    public String deviceId;
}
