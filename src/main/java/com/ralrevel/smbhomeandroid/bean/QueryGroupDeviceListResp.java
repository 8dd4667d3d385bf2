/*
 * Nests data, then deviceList of DeviceBean, each with its own groupIds and a list of ChannelBean,
 * a class declared beside DeviceBean inside DataBean. A channel repeats its deviceId and holds one
 * groupId, whereas a device lists several. The ints devType, devSubType and unitType stay 0 if
 * never assigned, and any list may be null.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class QueryGroupDeviceListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<DeviceBean> deviceList;

        public static class DeviceBean implements Serializable {
            public String deviceId;
            public String name;
            public int devType;
            public int devSubType;
            public List<String> groupIds;
            public List<ChannelBean> deviceChannels;
        }

        public static class ChannelBean implements Serializable {
            public String deviceId;
            public String channelId;
            public String channelName;
            public String channelCode;
            public int unitType;
            public String groupId;
        }
    }
}
