/*
 * Holds a success flag, code and error message, plus data holding a list of named regions, each
 * region given as an ordered list of x/y float points.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class QueryDetectionRegionResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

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

    /**
     * Only a getter exists for data, so outside code assigns it through the public field.
     */
    public DataBean getData() {
        return data;
    }

    /** The configured detection regions of the channel. */
    public static class DataBean implements Serializable {
        public List<RegionInfoBean> regionInfo;

        public static class RegionInfoBean implements Serializable {
            public String regionName;
            public List<RegionBean> region;
        }

        public static class RegionBean implements Serializable {
            /**
             * The coordinates are floats; the code fixes no unit or range for them.
             */
            public float x;
            public float y;
        }
    }
}
