/*
 * Request body with telephone and code Strings. The setters store values as given, null included,
 * with no checking.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class RemoveAllSEParam implements Serializable {
    public String telephone;
    public String code;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
