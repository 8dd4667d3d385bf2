package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class SetMsgPlusParam implements Serializable {
    public String enable;
    public String notifyType;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }
}
