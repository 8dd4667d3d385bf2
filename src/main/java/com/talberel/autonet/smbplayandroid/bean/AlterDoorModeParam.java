/*
 * Carries a batch of door-mode changes as a list of entries, each naming a device, a channel and
 * the mode to apply as a string. toString shows the list through listToString, while
 * getUrlEncodedParam appends the list object itself, so the two forms differ for the same data.
 * Each UpdateListBean prints as brace-delimited key:value text, which both forms use.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class AlterDoorModeParam implements Serializable {
    /**
     * 待修改门禁模式的设备通道信息数组
     */
    public List<UpdateListBean> updateList;

    public AlterDoorModeParam() {
    }

    public AlterDoorModeParam(List<UpdateListBean> updateList) {
        this.updateList = updateList;
    }

    public List<UpdateListBean> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<UpdateListBean> updateList) {
        this.updateList = updateList;
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("updateList:");
        sB.append(listToString(updateList));
        sB.append("}");
        return sB.toString();
    }

    /**
     * Returns [] when the list is null or empty. Otherwise it appends each element's text with a
     * trailing comma and deletes the last comma, so one entry gives
     * [{deviceId:d,channelId:c,doorMode:m}]. Elements are dereferenced, so none may be null.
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
     * Produces a single updateList= line ending in a newline, with the list rendered by its own
     * toString. For JDK lists, entries are separated by a comma and a space, and a null list
     * prints null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("updateList=");
        sB.append(updateList);
        sB.append("\n");
        return sB.toString();
    }

    /**
     * One change entry; all three fields are strings and default to null.
     */
    public static class UpdateListBean implements Serializable {
        /**
         * 设备Id
         */
        public String deviceId;
        /**
         * 通道Id
         */
        public String channelId;
        /**
         * 门禁模式
         */
        public String doorMode;

        public UpdateListBean() {
        }

        public UpdateListBean(String deviceId, String channelId, String doorMode) {
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.doorMode = doorMode;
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

        public String getDoorMode() {
            return doorMode;
        }

        public void setDoorMode(String doorMode) {
            this.doorMode = doorMode;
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
            sB.append("doorMode:");
            sB.append(doorMode);
            sB.append("}");
            return sB.toString();
        }
    }
}
