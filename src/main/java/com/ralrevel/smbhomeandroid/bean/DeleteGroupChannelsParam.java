package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class DeleteGroupChannelsParam implements Serializable {
    public String groupId;
    public List<DeviceChannelListBean> deviceChannelList;

    public static class DeviceChannelListBean implements Serializable {
        public String deviceId;
        public String channelId;
    }
}
