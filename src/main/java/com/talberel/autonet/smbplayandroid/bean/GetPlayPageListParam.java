/*
 * Carries a paged request over a list of device ids: the list plus page number and size, each
 * behind a getter and setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetPlayPageListParam implements Serializable {
    public List<String> deviceIds;
    /**
     * Both ints default to 0 when never set.
     */
    public int pageNum;
    public int pageSize;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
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
