/*
 * Holds one page of records: the success, code and error fields plus a DataBean with the current
 * page, the total page count and a list of ResultBean entries. Each entry has an id, a person
 * name, a result, an event time, a type name and a value string.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class OwnerRecordsResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;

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

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One page of door-opening records. */
    public static class DataBean implements Serializable {
        public int currentPage;
        /**
         * Ints read as 0 when never assigned; result stays null until filled, so check it before
         * iterating.
         */
        public int totalPage;
        public List<ResultBean> result;
    }

    public static class ResultBean implements Serializable {
        public String id;
        public String personName;
        public String openResult;
        public String eventTime;
        public String typeName;
        public String dataVal;

        public String getId() {
            return id;
        }
    }
}
