/*
 * Data holder with an envelope of success flag, code, error message and a list of DataBean
 * records, where each record pairs two strings. Fields are public, and the accessors use them
 * directly without copying or checks. The envelope's toString prints the list through
 * listToString, which calls each DataBean's toString in turn. The nested class has no list field,
 * so it needs no listToString of its own.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetDeviceMessageNotifyResp implements Serializable {
    /** 
     * success 
     */
    public boolean success;
    /** 
     * 返回码 
     */
    public String code;
    /** 
     * 响应结果 
     */
    public List<DataBean> data;
    /** 
     * 错误信息 
     */
    public String errMsg;

    public GetDeviceMessageNotifyResp() {
    }

    /**
     * Argument order is success, code, data, errMsg, which differs from the device list response's
     * code-first order. The data reference is stored, not copied, and as a raw List its elements
     * are not type-checked here.
     */
    public GetDeviceMessageNotifyResp(boolean success, String code, List data, String errMsg) {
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List data) {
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
        return "{success:" + success + 
            ",code:" + code + 
            ",data:" + listToString(data) + 
            ",errMsg:" + errMsg + 
         "}";
    }
    
    /**
     * A null or empty list gives []; otherwise each element's toString is joined by commas inside
     * brackets, so two records give [{deviceNotifyType:...,deviceEnable:...},{...}]. A null
     * element throws NullPointerException.
     */
    public String listToString(List list) {
        if(list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for(Object item : list) {
            stringBuffer.append(item.toString());
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * Both values are kept as strings, including deviceEnable, so callers must compare them as
     * text rather than as a boolean or number.
     */
    public static class DataBean implements Serializable {
        /** 
         * 设备通知类型 
         */
        public String deviceNotifyType;
        /** 
         * 设备开启消息通知 
         */
        public String deviceEnable;

        public DataBean() {
        }

        public DataBean(String deviceNotifyType, String deviceEnable) {
            this.deviceNotifyType = deviceNotifyType;
            this.deviceEnable = deviceEnable;
        }

        public String getDeviceNotifyType() {
            return deviceNotifyType;
        }

        public void setDeviceNotifyType(String deviceNotifyType) {
            this.deviceNotifyType = deviceNotifyType;
        }

        public String getDeviceEnable() {
            return deviceEnable;
        }

        public void setDeviceEnable(String deviceEnable) {
            this.deviceEnable = deviceEnable;
        }

        @Override
        public String toString() {
            return "{deviceNotifyType:" + deviceNotifyType + 
                ",deviceEnable:" + deviceEnable + 
             "}";
        }
    }
}
