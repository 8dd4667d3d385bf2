/*
 * Request body with a code and a telephone, the same two fields as RemoveAllSEParam and
 * GetUserRemoveInfoParam, through plain accessors.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class OpenTerminalManagerParam implements Serializable {
    public String code;
    public String telephone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
