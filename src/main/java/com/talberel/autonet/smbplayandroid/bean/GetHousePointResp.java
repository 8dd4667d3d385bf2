/*
 * Holds a preset-point reply: the success, code and error fields plus a DataBean with page number,
 * page size and a result list of ResultBean entries. The list starts empty, so a DataBean that was
 * never given results returns an empty list rather than null, while data itself starts null.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHousePointResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of a channel's preset (collection) points.
     */
    public static class DataBean implements Serializable {
        public int pageNum;
        public int pageSize;
        /**
         * Pre-created ArrayList; replacing it with a list whose runtime type is not serializable
         * would make Java serialization of the whole reply fail.
         */
        public List<ResultBean> result = new ArrayList<>();

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ResultBean> getResult() {
            return result;
        }
    }

    /**
     * A preset point: its index on the device, name and picture.
     */
    public static class ResultBean implements Serializable {
        /**
         * Boxed Integer, so it can be null; unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer pointIndex;
        public String pointName;
        public String pic;

        public Integer getPointIndex() {
            return pointIndex;
        }

        public String getPointName() {
            return pointName;
        }

        public String getPic() {
            return pic;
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
