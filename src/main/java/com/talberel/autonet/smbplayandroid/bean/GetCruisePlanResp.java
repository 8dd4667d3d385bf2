/*
 * Serializable result listing cruise plans, each with an index, name, duration, speed, enable
 * value and its preset list, alongside the usual status fields.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetCruisePlanResp implements Serializable {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int index;
        public String name;
        public int duration;
        public int speed;
        public int enable;
        /**
         * Stored apart from presets, and nothing here keeps it equal to that list's size, so the
         * two can disagree.
         */
        public int presetCount;
        public List<PresetsBean> presets;
    }

    /**
     * Declared beside DataBean, not inside it, yet used as the element type of DataBean.presets.
     */
    public static class PresetsBean implements Serializable {
        public int index;
        public String name;
        public String pic;
    }

    public boolean success;
    public String code;
    public String errMsg;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
