/*
 * Request body for editing the user's own profile: an id, a company telephone and a nested contact
 * bean with card number, photo path and name.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class ModifyMyselfParam implements Serializable {
    /**
     * Null unless set. Its three fields have no accessors and are assigned directly.
     */
    public MemContactVOBean memContactVO;
    public String companyTelephone;
    public String id;

    public MemContactVOBean getMemContactVO() {
        return memContactVO;
    }

    public void setMemContactVO(MemContactVOBean memContactVO) {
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

    public static class MemContactVOBean implements Serializable {
        public String cardNumber;
        public String photoPath;
        public String name;
    }
}
