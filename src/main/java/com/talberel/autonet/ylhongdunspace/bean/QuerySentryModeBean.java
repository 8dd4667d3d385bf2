/*
 * Serializable holder of one enable string, kept in a public field that also has a getter and a
 * setter.
 */
package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;

public class QuerySentryModeBean implements Serializable {
    public String enable;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
