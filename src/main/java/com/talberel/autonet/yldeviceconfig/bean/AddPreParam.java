/*
 * Request body carrying a single url String through a plain getter and setter.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class AddPreParam implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
