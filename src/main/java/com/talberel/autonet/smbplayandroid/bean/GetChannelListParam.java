/*
 * Serializable request carrying the devChnIds string list, exposed as a public field with a getter
 * and setter pair.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetChannelListParam implements Serializable {
    public List<String> devChnIds;

    public List<String> getDevChnIds() {
        return devChnIds;
    }

    public void setDevChnIds(List<String> devChnIds) {
        this.devChnIds = devChnIds;
    }
}
