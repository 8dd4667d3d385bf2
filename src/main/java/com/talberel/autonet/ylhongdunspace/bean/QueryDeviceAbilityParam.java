/*
 * Request body listing the ability type names to look up, for the device and per channel. Unlike
 * the configuration body, its lists are not initialised, and the channel constructor keeps the
 * given type list as is.
 */
package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询设备能力：设备级能力类型与按通道的能力类型（无匹配时为 null）
 */
public class QueryDeviceAbilityParam implements Serializable {
    public String deviceId;
    public List<String> device;
    public List<ChannelsBean> channels;

    public static class ChannelsBean implements Serializable {
        public String channelId;
        public List<String> type;

        public ChannelsBean(String channelId, List<String> type) {
            this.channelId = channelId;
            this.type = type;
        }
    }
}
