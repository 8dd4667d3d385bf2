/*
 * Adds a data field to the usual success, code and errMsg trio; data holds host, policy, dir,
 * accessId and signature strings in a static nested DataBean.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class GetPolicyResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * Null until set, so check getData for null before reading any DataBean field.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built on its own and passed to setData; each of its five strings starts
     * null and is stored unchanged by its setter.
     */
    public static class DataBean implements Serializable {
        public String host;
        public String policy;
        public String dir;
        public String accessId;
        public String signature;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public String getAccessId() {
            return accessId;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
