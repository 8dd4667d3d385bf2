/*
 * Holds the response to a batch door-mode change: a success flag, a code, an error message and a
 * DataBean. The DataBean's result list reports, per device and channel, whether the change was
 * applied. Getters and setters mirror every public field. The outer toString embeds DataBean's
 * text, which renders result through its own listToString and each ResultBean's key:value form.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class AlterDoorModeResp implements Serializable {
    /**
     * 成功失败标记
     */
    public boolean success;
    /**
     * 错误码
     */
    public String code;
    /**
     * 批量设置门禁模式响应数据对象
     */
    public DataBean data;
    /**
     * 错误码描述
     */
    public String errMsg;

    public AlterDoorModeResp() {
    }

    /**
     * Parameter order success, code, data, errMsg follows the field declaration order.
     */
    public AlterDoorModeResp(boolean success, String code, DataBean data, String errMsg) {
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

    /**
     * Wraps one list, which is stored and returned as the same reference it was given.
     */
    public static class DataBean implements Serializable {
        /**
         * 门禁模式修改结果列表
         */
        public List<ResultBean> result;

        public DataBean() {
        }

        public DataBean(List<ResultBean> result) {
            this.result = result;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("result:");
            // A null or empty result prints as [], so the printed text cannot tell an absent list
            // from an empty one.
            sB.append(listToString(result));
            sB.append("}");
            return sB.toString();
        }

        /**
         * Uses the same joining rule as the request side: [] for null or empty, otherwise each
         * element's toString followed by a comma, with the final comma deleted. Two results give
         * [{deviceId:d,channelId:c1,modifyFlag:true},{deviceId:d,channelId:c2,modifyFlag:false}].
         * Each element is dereferenced.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sB = new StringBuffer();
            sB.append("[");
            for (Object o : list) {
                sB.append(o.toString());
                sB.append(",");
            }
            // drop the trailing separator
            sB.delete(sB.length() - 1, sB.length());
            sB.append("]");
            return sB.toString();
        }

        /**
         * modifyFlag is a primitive boolean, so an entry built without a value reads false, the
         * same as a reported failure.
         */
        public static class ResultBean implements Serializable {
            /**
             * 设备Id
             */
            public String deviceId;
            /**
             * 通道Id
             */
            public String channelId;
            /**
             * 修改/设置状态标记（ true 成功, false 失败）
             */
            public boolean modifyFlag;

            public ResultBean() {
            }

            public ResultBean(String deviceId, String channelId, boolean modifyFlag) {
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.modifyFlag = modifyFlag;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public boolean getModifyFlag() {
                return modifyFlag;
            }

            public void setModifyFlag(boolean modifyFlag) {
                this.modifyFlag = modifyFlag;
            }

            @Override
            public String toString() {
                StringBuilder sB = new StringBuilder();
                sB.append("{");
                sB.append("deviceId:");
                sB.append(deviceId);
                sB.append(",");
                sB.append("channelId:");
                sB.append(channelId);
                sB.append(",");
                sB.append("modifyFlag:");
                sB.append(modifyFlag);
                sB.append("}");
                return sB.toString();
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("success:");
        sB.append(success);
        sB.append(",");
        sB.append("code:");
        sB.append(code);
        sB.append(",");
        sB.append("data:");
        // Appends data's toString, which nests the result list; a null data prints as null.
        sB.append(data);
        sB.append(",");
        sB.append("errMsg:");
        sB.append(errMsg);
        sB.append("}");
        return sB.toString();
    }
}
