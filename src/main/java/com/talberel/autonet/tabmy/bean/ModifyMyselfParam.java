package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class ModifyMyselfParam implements Serializable {
    public String memContactVO;
    public String companyTelephone;
    public String id;

    public String getMemContactVO() {
        return memContactVO;
    }

    public void setMemContactVO(String memContactVO) {
        this.memContactVO = memContactVO;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
