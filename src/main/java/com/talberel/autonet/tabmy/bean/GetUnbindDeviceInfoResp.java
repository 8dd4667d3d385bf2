/*
 * Response wrapping one forced-unbind request's details under data, with getters only; the fields
 * stay public, so any assignment happens directly on them.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

/** One forced-unbind request in full (devicemanage/forcedUnbindDevice/getUnbindDeviceInfo). */
public class GetUnbindDeviceInfoResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public boolean getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataBean getData() {
        return data;
    }

    /** Times are in ms; unbindStatus is "0" pending, "1" unbound, "2" rejected (with failReason). */
    public static class DataBean implements Serializable {
        public String deviceId;
        /**
         * submitTime, unbindTime and reviewTime are primitive longs, so a time that was never set
         * reads as 0 rather than null. Formatting 0 as milliseconds yields the start of 1970, so
         * check for 0 before showing a time.
         */
        public long submitTime;
        public String deviceLabelPic;
        public String deviceAndHandPic;
        /**
         * Unlike the list response, where unbindStatus is an int, here it is a String, so compare
         * with "0".equals(unbindStatus) rather than ==.
         */
        public String unbindStatus;
        public long unbindTime;
        public long reviewTime;
        public String failReason;

        public String getDeviceId() {
            return deviceId;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public String getDeviceLabelPic() {
            return deviceLabelPic;
        }

        public String getDeviceAndHandPic() {
            return deviceAndHandPic;
        }

        public String getUnbindStatus() {
            return unbindStatus;
        }

        public long getUnbindTime() {
            return unbindTime;
        }

        public long getReviewTime() {
            return reviewTime;
        }

        public String getFailReason() {
            return failReason;
        }
    }
}
