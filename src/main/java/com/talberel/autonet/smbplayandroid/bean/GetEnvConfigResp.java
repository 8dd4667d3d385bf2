/*
 * Holds an environment-config reply: the common success, code and error fields plus a DataBean
 * that groups two ServerBean entries and two P2PBean entries. Unlike GetDoorModeResp, data is not
 * pre-created, so it stays null until it is filled.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetEnvConfigResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * No default value, so check for null before reading any server from it.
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

    /** The environment: the lorreno and iotmiddle play servers and the two P2P servers. */
    public static class DataBean implements Serializable {
        public ServerBean lorreno;
        public ServerBean iotmiddle;
        public P2PBean dhP2P;
        public P2PBean lcP2P;

        /**
         * The nested beans offer getters only; their fields are public and are written directly.
         */
        public ServerBean getLorreno() {
            return lorreno;
        }

        public ServerBean getIotmiddle() {
            return iotmiddle;
        }

        public P2PBean getDhP2P() {
            return dhP2P;
        }

        public P2PBean getLcP2P() {
            return lcP2P;
        }
    }

    public static class ServerBean implements Serializable {
        public String host;
        /**
         * An int, so a port that was never assigned reads as 0 rather than null.
         */
        public int port;
        public String uriPrefix;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getUriPrefix() {
            return uriPrefix;
        }
    }

    /**
     * Has no accessors at all; host, username and p2pAuthId are read and written as public fields.
     */
    public static class P2PBean implements Serializable {
        public String host;
        public String username;
        public String p2pAuthId;
    }
}
