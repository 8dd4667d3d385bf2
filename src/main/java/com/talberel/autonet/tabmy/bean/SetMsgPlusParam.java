/*
 * Request body toggling one notification type: enable is a boolean, and notifyType names the type
 * as a String.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class SetMsgPlusParam implements Serializable {
    /**
     * Defaults to false when unset.
     */
    public boolean enable;
    public String notifyType;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }
}
