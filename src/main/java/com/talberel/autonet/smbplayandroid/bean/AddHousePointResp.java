/*
 * Holds a response with a success flag, a code, an error message and a DataBean describing one
 * stored point. DataBean records the point's channel, company, creator, device, own id, picture
 * id, code, preset index, preset name and preset source, plus a creation time held as a long. Both
 * classes offer a no-argument constructor, an all-fields constructor, getters, setters and
 * toString. The outer toString nests the DataBean's text inside its own under the data key.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class AddHousePointResp implements Serializable {
    /**
     * 执行结果标记
     */
    public boolean success;
    /**
     * 返回码
     */
    public String code;
    /**
     * 锚点信息
     */
    public DataBean data;
    /**
     * 返回码描述
     */
    public String errMsg;

    /**
     * Leaves success false and code, errMsg and data null, so toString then prints data:null.
     */
    public AddHousePointResp() {
    }

    public AddHousePointResp(boolean success, String code, DataBean data, String errMsg) {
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

    /**
     * Returns the stored reference, so changes made through it alter this response's data.
     */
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
     * Of its eleven fields, eight are strings that default to null. createTime is a long, and
     * pointIndex and presetSource are ints, all defaulting to 0.
     */
    public static class DataBean implements Serializable {
        /**
         * 通道编码
         */
        public String channelId;
        /**
         * 公司编码
         */
        public String companyId;
        /**
         * 创建时间
         */
        public long createTime;
        /**
         * 创建者编码
         */
        public String createUser;
        /**
         * 设备编码
         */
        public String deviceId;
        /**
         * id
         */
        public String id;
        /**
         * 图片id
         */
        public String pic;
        /**
         * 点位编码
         */
        public String pointCode;
        /**
         * 预置点索引
         */
        public int pointIndex;
        /**
         * 预置点名称
         */
        public String pointName;
        /**
         * 预置点来源
         */
        public int presetSource;

        public DataBean() {
        }

        /**
         * Takes all eleven fields positionally, in declaration order. The numeric parameters sit
         * at positions three, nine and eleven. Swapping adjacent string arguments compiles without
         * complaint.
         */
        public DataBean(String channelId, String companyId, long createTime, String createUser, String deviceId, String id, String pic, String pointCode, int pointIndex, String pointName, int presetSource) {
            this.channelId = channelId;
            this.companyId = companyId;
            this.createTime = createTime;
            this.createUser = createUser;
            this.deviceId = deviceId;
            this.id = id;
            this.pic = pic;
            this.pointCode = pointCode;
            this.pointIndex = pointIndex;
            this.pointName = pointName;
            this.presetSource = presetSource;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPointCode() {
            return pointCode;
        }

        public void setPointCode(String pointCode) {
            this.pointCode = pointCode;
        }

        public int getPointIndex() {
            return pointIndex;
        }

        public void setPointIndex(int pointIndex) {
            this.pointIndex = pointIndex;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getPresetSource() {
            return presetSource;
        }

        public void setPresetSource(int presetSource) {
            this.presetSource = presetSource;
        }

        @Override
        public String toString() {
            // Emits all eleven fields in declaration order as key:value pairs, with numbers in
            // decimal and null strings as null. For example, pointIndex 2 and presetSource 1
            // appear as pointIndex:2 and presetSource:1.
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("channelId:");
            sB.append(channelId);
            sB.append(",");
            sB.append("companyId:");
            sB.append(companyId);
            sB.append(",");
            sB.append("createTime:");
            // createTime is printed as the raw long value, with no date formatting.
            sB.append(createTime);
            sB.append(",");
            sB.append("createUser:");
            sB.append(createUser);
            sB.append(",");
            sB.append("deviceId:");
            sB.append(deviceId);
            sB.append(",");
            sB.append("id:");
            sB.append(id);
            sB.append(",");
            sB.append("pic:");
            sB.append(pic);
            sB.append(",");
            sB.append("pointCode:");
            sB.append(pointCode);
            sB.append(",");
            sB.append("pointIndex:");
            sB.append(pointIndex);
            sB.append(",");
            sB.append("pointName:");
            sB.append(pointName);
            sB.append(",");
            sB.append("presetSource:");
            sB.append(presetSource);
            sB.append("}");
            return sB.toString();
        }
    }

    @Override
    public String toString() {
        // Appends data through its own toString, so the point's full field list appears nested
        // between data: and the following comma; a null data prints as null.
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("success:");
        sB.append(success);
        sB.append(",");
        sB.append("code:");
        sB.append(code);
        sB.append(",");
        sB.append("data:");
        sB.append(data);
        sB.append(",");
        sB.append("errMsg:");
        sB.append(errMsg);
        sB.append("}");
        return sB.toString();
    }
}
