/*
 * Serializable request carrying a type string, device and channel identifiers, and a list of named
 * regions. Each region is a list of integer x/y points.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class DetectionRegionConfigParam implements Serializable {
    /**
     * Null until set; an empty list is passed through unchanged.
     */
    public List<RegionInfoBean> regionInfo;
    public String type;
    public String deviceId;
    public String channelId;

    public List<RegionInfoBean> getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(List<RegionInfoBean> regionInfo) {
        this.regionInfo = regionInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /** One named detection region: its corner points in order. */
    public static class RegionInfoBean implements Serializable {
        public String regionName;
        public List<RegionBean> region;

        /**
         * Stores the given list itself rather than a copy, so later changes to the caller's list
         * show up in this region.
         */
        public RegionInfoBean(String regionName, List<RegionBean> region) {
            this.regionName = regionName;
            this.region = region;
        }

        /**
         * Has only a two-argument constructor, so each point must be built with both coordinates.
         */
        public static class RegionBean implements Serializable {
            public int x;
            public int y;

            public RegionBean(int x, int y) {
                this.x = x;
                this.y = y;
            }
        }
    }
}
