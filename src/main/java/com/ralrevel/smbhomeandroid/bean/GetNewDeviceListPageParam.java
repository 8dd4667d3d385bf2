/*
 * Holds orgCode and companyId as public String fields with getters and setters; no defaults are
 * set and nothing is checked, so either stays null until assigned.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GetNewDeviceListPageParam implements Serializable {
    public String orgCode;
    public String companyId;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
