/*
 * Response envelope with a success flag, a code string and an error message, each with a getter
 * and a setter. It also holds a data list of per-model image lists, which has no accessors and is
 * read through its public field. success is false and every other field is null until set.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceImageServerResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /** One entry per requested device model, with its images. */
    public List<DataBean> data;

    /**
     * Nested holders with public fields only: one model string paired with its list of name and
     * URL entries.
     */
    public static class DataBean implements Serializable {
        public String deviceModel;
        public List<ImagesBean> images;

        public static class ImagesBean implements Serializable {
            public String imageName;
            public String imageUrl;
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
