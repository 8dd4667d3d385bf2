/*
 * Holds a reply that carries a time window. The outer object has success, code and errMsg, and its
 * data field points to a nested object with start and end times. toString on the outer object
 * calls the nested toString, so the whole reply prints as one line.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetAlarmTimeResp implements Serializable {


    /**
     * success : true
     * code : ok
     * data : {"startTime":"20:15","endTime":"20:20"}
     * errMsg :
     */

    public boolean success;
    public String code;
    /**
     * Stays null until set, and toString then prints data:null instead of the nested braces.
     */
    public DataBean data;
    public String errMsg;

    public GetAlarmTimeResp() {
    }

    public GetAlarmTimeResp(boolean success, String code, DataBean data, String errMsg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",data:" + data +
                ",errMsg:" + errMsg +
                "}";
    }

    public static class DataBean implements Serializable{
        /**
         * startTime : 20:15
         * endTime : 20:20
         */

        public String startTime;
        /**
         * Both times are stored as plain strings; nothing parses them or checks that the end comes
         * after the start.
         */
        public String endTime;

        public DataBean() {
        }

        public DataBean(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            // For startTime 20:15 and endTime 20:20 this yields {startTime:20:15,endTime:20:20}.
            // Nothing is quoted, so the colons inside the times are not set apart from the key
            // separators.
            return "{" +
                    "startTime:" + startTime +
                    ",endTime:" + endTime +
                    "}";
        }
    }

}
