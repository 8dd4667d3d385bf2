/*
 * Holds a response listing device firmware versions: a success flag, a code, an error message and
 * a DataBean with a count and a list of per-device entries. Each entry holds a device id, its
 * current version, an upgradability flag and an UpgradeInfoBean. That bean describes a package by
 * address, description, size, version and id. UpgradeInfoBean is nested in the outer class rather
 * than in DataBean, and entries reference it from there. toString output nests downward: the
 * response prints data, DataBean prints its list through listToString, and each entry prints its
 * upgradeInfo.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class BatchSearchDeviceVersionResp implements Serializable {
    /**
     * 返回结果
     */
    public boolean success;
    /**
     * 返回码
     */
    public String code;
    /**
     * 返回码描述
     */
    public String errMsg;
    /**
     * 响应数据
     */
    public DataBean data;

    public BatchSearchDeviceVersionResp() {
    }

    /**
     * Parameters run success, code, errMsg, data, matching this class's field order. code and
     * errMsg are both strings, so swapping those two compiles without complaint.
     */
    public BatchSearchDeviceVersionResp(boolean success, String code, String errMsg, DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * count is stored separately from deviceVersionList, and nothing here keeps it equal to the
     * list's size, so the two are not assumed to agree.
     */
    public static class DataBean implements Serializable {
        /**
         * 总数
         */
        public int count;
        /**
         * 设备版本列表
         */
        public List<DeviceVersionListBean> deviceVersionList;

        /**
         * Leaves count 0 and the list null, which toString prints as count:0 and
         * deviceVersionList:[].
         */
        public DataBean() {
        }

        public DataBean(int count, List<DeviceVersionListBean> deviceVersionList) {
            this.count = count;
            this.deviceVersionList = deviceVersionList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DeviceVersionListBean> getDeviceVersionList() {
            return deviceVersionList;
        }

        public void setDeviceVersionList(List<DeviceVersionListBean> deviceVersionList) {
            this.deviceVersionList = deviceVersionList;
        }

        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("count:");
            sB.append(count);
            sB.append(",");
            sB.append("deviceVersionList:");
            sB.append(listToString(deviceVersionList));
            sB.append("}");
            return sB.toString();
        }

        /**
         * Joins elements the same way as the other list printers here: [] for null or empty,
         * otherwise each element's toString plus a comma, then the last comma removed. One entry
         * without upgrade info gives [{upgradeInfo:null,canBeUpgrade:false,deviceId:d,version:v}].
         * Elements must not be null because each is dereferenced.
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
         * One device's entry. canBeUpgrade defaults to false and upgradeInfo to null, and the two
         * are stored independently, so either may be set without the other.
         */
        public static class DeviceVersionListBean implements Serializable {
            /**
             * 升级信息
             */
            public UpgradeInfoBean upgradeInfo;
            /**
             * 是否可升级
             */
            public boolean canBeUpgrade;
            /**
             * 设备编号
             */
            public String deviceId;
            /**
             * 固件版本
             */
            public String version;

            public DeviceVersionListBean() {
            }

            public DeviceVersionListBean(UpgradeInfoBean upgradeInfo, boolean canBeUpgrade, String deviceId, String version) {
                this.upgradeInfo = upgradeInfo;
                this.canBeUpgrade = canBeUpgrade;
                this.deviceId = deviceId;
                this.version = version;
            }

            public UpgradeInfoBean getUpgradeInfo() {
                return upgradeInfo;
            }

            public void setUpgradeInfo(UpgradeInfoBean upgradeInfo) {
                this.upgradeInfo = upgradeInfo;
            }

            public boolean getCanBeUpgrade() {
                return canBeUpgrade;
            }

            public void setCanBeUpgrade(boolean canBeUpgrade) {
                this.canBeUpgrade = canBeUpgrade;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            @Override
            public String toString() {
                StringBuilder sB = new StringBuilder();
                sB.append("{");
                sB.append("upgradeInfo:");
                // Appending upgradeInfo calls its toString, so the package details appear nested;
                // when absent, the text reads upgradeInfo:null.
                sB.append(upgradeInfo);
                sB.append(",");
                sB.append("canBeUpgrade:");
                sB.append(canBeUpgrade);
                sB.append(",");
                sB.append("deviceId:");
                sB.append(deviceId);
                sB.append(",");
                sB.append("version:");
                sB.append(version);
                sB.append("}");
                return sB.toString();
            }
        }
    }

    /**
     * Describes one upgrade package. Its version field is the package's version, separate from the
     * device's current version held in DeviceVersionListBean. packageSize is an int, so it cannot
     * exceed 2147483647.
     */
    public static class UpgradeInfoBean implements Serializable {
        /**
         * 升级包地址
         */
        public String packageUrl;
        /**
         * 固件描述
         */
        public String description;
        /**
         * 升级包大小
         */
        public int packageSize;
        /**
         * 升级包版本号
         */
        public String version;
        /**
         * 固件ID
         */
        public String upgradeId;

        /**
         * Leaves the four strings null and packageSize 0.
         */
        public UpgradeInfoBean() {
        }

        public UpgradeInfoBean(String packageUrl, String description, int packageSize, String version, String upgradeId) {
            this.packageUrl = packageUrl;
            this.description = description;
            this.packageSize = packageSize;
            this.version = version;
            this.upgradeId = upgradeId;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPackageSize() {
            return packageSize;
        }

        public void setPackageSize(int packageSize) {
            this.packageSize = packageSize;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpgradeId() {
            return upgradeId;
        }

        public void setUpgradeId(String upgradeId) {
            this.upgradeId = upgradeId;
        }

        @Override
        public String toString() {
            // Prints all five fields in declaration order, with packageSize in decimal and null
            // strings as null.
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("packageUrl:");
            sB.append(packageUrl);
            sB.append(",");
            sB.append("description:");
            sB.append(description);
            sB.append(",");
            sB.append("packageSize:");
            sB.append(packageSize);
            sB.append(",");
            sB.append("version:");
            sB.append(version);
            sB.append(",");
            sB.append("upgradeId:");
            sB.append(upgradeId);
            sB.append("}");
            return sB.toString();
        }
    }

    /**
     * errMsg is printed before data here, following this class's field order, whereas the other
     * response types print data before errMsg.
     */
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
        sB.append("errMsg:");
        sB.append(errMsg);
        sB.append(",");
        sB.append("data:");
        sB.append(data);
        sB.append("}");
        return sB.toString();
    }
}
