/*
 * Holds the two request values, a search key and a company id, as public fields with matching
 * getters and setters; both stay null until set.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDeviceListAndShareDeviceByCompanyIdParam implements Serializable {
    public String searchKey;
    public String companyId;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
