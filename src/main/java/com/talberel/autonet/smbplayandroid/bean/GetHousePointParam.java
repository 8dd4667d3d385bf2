/*
 * Carries the page and the target of a preset-point query; the only constructor needs all four
 * values, and page number and size are kept as strings.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetHousePointParam implements Serializable {
    public String pageNum;
    public String pageSize;
    public String deviceId;
    public String channelId;

    public GetHousePointParam(String pageNum, String pageSize, String deviceId, String channelId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

}
