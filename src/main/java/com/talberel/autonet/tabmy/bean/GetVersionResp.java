/*
 * Version check response with success, code and errMsg, plus a DataBean holding version,
 * forceUpdate, desc, url and privacyPolicyVersion, read through getters.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetVersionResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * This top-level forceUpdate is separate from data.forceUpdate. getForceUpdate() here returns
     * only this one, so code that reads one of them does not see the other's value.
     */
    public String forceUpdate;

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

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Declared after the accessors but a field like the rest. It is null when unset, so
     * getData().getVersion() needs a null check first.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Version and flags are Strings, so they are compared as text.
         */
        public String version;
        public String forceUpdate;
        public String desc;
        public String url;
        public String privacyPolicyVersion;

        public String getVersion() {
            return version;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getPrivacyPolicyVersion() {
            return privacyPolicyVersion;
        }
    }
}
