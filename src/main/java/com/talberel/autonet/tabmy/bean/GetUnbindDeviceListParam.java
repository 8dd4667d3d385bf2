/*
 * Paging request for forced-unbind requests. pageNum and pageSize are Strings, so numbers must be
 * converted before setting, for example String.valueOf(1).
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetUnbindDeviceListParam implements Serializable {
    public String pageNum;
    public String pageSize;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
