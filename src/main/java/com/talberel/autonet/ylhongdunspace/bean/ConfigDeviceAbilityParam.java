/*
 * Request body filled through constructors: each setting is a pair of type and value strings.
 * Device-level settings go straight into device, and per-channel settings are wrapped in
 * ChannelsBean with the channel id. device and channels start as empty lists, so entries can be
 * added without creating them first.
 */
package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置设备能力：设备级能力开关与按通道的能力开关
 */
public class ConfigDeviceAbilityParam implements Serializable {
    public String deviceId;
    /**
     * Initialised at construction, so add() works at once; being public, the field can still be
     * replaced by a caller.
     */
    public List<DeviceBean> device = new ArrayList<>();
    public List<ChannelsBean> channels = new ArrayList<>();

    public static class DeviceBean implements Serializable {
        public String type;
        public String value;

        public DeviceBean(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class ChannelsBean implements Serializable {
        public String channelId;
        public List<DetailsBean> details;

        /**
         * Keeps the details list reference it is given, without a copy.
         */
        public ChannelsBean(String channelId, List<DetailsBean> details) {
            this.channelId = channelId;
            this.details = details;
        }

        public static class DetailsBean implements Serializable {
            public String type;
            public String value;

            public DetailsBean(String type, String value) {
                this.type = type;
                this.value = value;
            }
        }
    }
}
