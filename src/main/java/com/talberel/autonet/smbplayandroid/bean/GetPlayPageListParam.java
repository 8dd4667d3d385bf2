package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetPlayPageListParam implements Serializable {
    public String deviceIds;
    public int pageNum;
    public int pageSize;

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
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
