/*
 * Serializable result holding status fields and a data object with two nested switch holders, one
 * for the siren and one for the white light. Each holder wraps a single switch string. Reading a
 * switch value walks from data, to the holder, to its string.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDeviceEnableStatusResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * Null until set. Reading a switch value therefore needs null checks on data and on the
     * holder, since each level starts null.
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

    /** The device's switch states: siren and white light. */
    public static class DataBean implements Serializable {
        public SirenSatusBean sirenSatus;
        public WhiteLightStatusBean whiteLightStatus;

        public SirenSatusBean getSirenSatus() {
            return sirenSatus;
        }

        public void setSirenSatus(SirenSatusBean sirenSatus) {
            this.sirenSatus = sirenSatus;
        }

        public WhiteLightStatusBean getWhiteLightStatus() {
            return whiteLightStatus;
        }

        public void setWhiteLightStatus(WhiteLightStatusBean whiteLightStatus) {
            this.whiteLightStatus = whiteLightStatus;
        }
    }

    /**
     * Declared beside DataBean rather than inside it; DataBean refers to it by its simple name.
     */
    public static class SirenSatusBean implements Serializable {
        /**
         * Stored as received; no set of allowed switch values is checked here.
         */
        public String sirenSwitch;

        public String getSirenSwitch() {
            return sirenSwitch;
        }

        public void setSirenSwitch(String sirenSwitch) {
            this.sirenSwitch = sirenSwitch;
        }
    }

    public static class WhiteLightStatusBean implements Serializable {
        public String whiteLightSwitch;

        public String getWhiteLightSwitch() {
            return whiteLightSwitch;
        }

        public void setWhiteLightSwitch(String whiteLightSwitch) {
            this.whiteLightSwitch = whiteLightSwitch;
        }
    }
}
