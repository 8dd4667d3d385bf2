/*
 * Holds a cruise plan request: a name, device and channel identifiers, an interval and a list of
 * preset points, each point an index paired with a point number. Fields are public and are also
 * exposed by getters and setters. toString renders brace-delimited key:value text and passes the
 * point list through listToString. getUrlEncodedParam writes one key=value pair per line and
 * appends the list object itself. PresetsBean supplies the per-point text for both forms.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class AddCruisePlanParam implements Serializable  {
    /**
     * 计划名称
     */
    public String name;
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 通道id
     */
    public String channelId;
    /**
     * 巡航间隔
     */
    public int duration;
    /**
     * 巡航点位数组
     */
    public List<PresetsBean> presets;

    public AddCruisePlanParam() {
    }

    /**
     * Stores the given list reference as passed, so later changes to that list show through
     * presets.
     */
    public AddCruisePlanParam(String name, String deviceId, String channelId, int duration, List<PresetsBean> presets) {
        this.name = name;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.duration = duration;
        this.presets = presets;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<PresetsBean> getPresets() {
        return presets;
    }

    public void setPresets(List<PresetsBean> presets) {
        this.presets = presets;
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("name:");
        sB.append(name);
        sB.append(",");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("channelId:");
        sB.append(channelId);
        sB.append(",");
        sB.append("duration:");
        sB.append(duration);
        sB.append(",");
        sB.append("presets:");
        // Using listToString keeps points comma-joined without spaces, e.g.
        // [{index:1,point:3},{index:2,point:5}], and prints [] for a null list.
        sB.append(listToString(presets));
        sB.append("}");
        return sB.toString();
    }

    /**
     * Returns [] for a null or empty list. Otherwise it appends each element's toString plus a
     * comma, then deletes the final comma. Every element is dereferenced, so the list must not
     * contain null. Two points (1,3) and (2,5) give [{index:1,point:3},{index:2,point:5}].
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
     * Each pair ends in a newline and each value is appended as its plain string form, so a null
     * field appears as the text null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("name=");
        sB.append(name);
        sB.append("\n");
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("channelId=");
        sB.append(channelId);
        sB.append("\n");
        sB.append("duration=");
        sB.append(duration);
        sB.append("\n");
        sB.append("presets=");
        // Appends the list object directly, so the text comes from the list's own toString. For
        // JDK lists that is [a, b] with comma-space separators, and a null list yields null
        // instead of [].
        sB.append(presets);
        sB.append("\n");
        return sB.toString();
    }

    /**
     * One point of the plan; index and point are plain ints that stay 0 under the no-argument
     * constructor.
     */
    public static class PresetsBean implements Serializable {
        /**
         * 预置点索引
         */
        public int index;
        public int point;

        public PresetsBean() {
        }

        public PresetsBean(int index,int point) {
            this.index = index;
            this.point = point;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("index:");
            sB.append(index);
            sB.append(",");
            sB.append("point:");
            sB.append(point);
            sB.append("}");
            return sB.toString();
        }
    }
}
