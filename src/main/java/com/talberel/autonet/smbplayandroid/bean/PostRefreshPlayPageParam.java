/*
 * Holds a device id list and a page number and size, all public fields that also have plain
 * getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class PostRefreshPlayPageParam implements Serializable {
    /**
     * Raw List: the compiler fixes no element type, so any objects can be stored here.
     */
    public List deviceIds;
    public int pageNum;
    public int pageSize;

    public List getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List deviceIds) {
        this.deviceIds = deviceIds;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
