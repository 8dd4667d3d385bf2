/*
 * Holds a zoom-position reply: the success, code and error fields plus a DataBean listing one
 * ChannelsBean per channel asked for. data starts null, but a newly created DataBean already has
 * an empty channel list.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetZoomFocusResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Zoom position of each channel asked for.
     */
    public static class DataBean implements Serializable {
        /**
         * Pre-created, so a reply with no channels loops zero times instead of throwing.
         */
        public List<ChannelsBean> channels = new ArrayList<>();

        public List<ChannelsBean> getChannels() {
            return channels;
        }
    }

    /**
     * A channel's zoom position, as a fraction of the full range (0 to 1).
     */
    public static class ChannelsBean implements Serializable {
        /**
         * A double, so it reads as 0.0 when never assigned; as a fraction, 0.25 means a quarter of
         * the range.
         */
        public double zoomFocus;

        public double getZoomFocus() {
            return zoomFocus;
        }
    }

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
