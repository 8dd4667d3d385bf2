/*
 * Request body naming a single terminal by uniqueCode, set and read through a plain getter and
 * setter.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetTerminalListParam implements Serializable {
    public String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
