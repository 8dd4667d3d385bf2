/*
 * Response holding one page of forced-unbind requests. data carries the page number and the list,
 * each ListBean is one request, and every level is reached through getters only.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the user's forced-unbind requests (devicemanage/forcedUnbindDevice/getUnbindDeviceList). */
public class GetUnbindDeviceListResp implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * An int here although the request sends pageNum as a String; it reads 0 if never set.
         */
        public int pageNum;
        /**
         * Null when unset, so a missing list differs from an empty page: check for null before
         * iterating.
         */
        public List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One request: its order number, the device, when it was submitted (ms) and 0 pending / 1 approved / 2 rejected. */
        public static class ListBean implements Serializable {
            public String orderNumber;
            public String deviceId;
            public long submitTime;
            /**
             * An int here, while the detail response holds the same status as a String.
             */
            public int unbindStatus;

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public long getSubmitTime() {
                return submitTime;
            }

            public int getUnbindStatus() {
                return unbindStatus;
            }
        }
    }
}
