/*
 * Builds the "deviceOpenDetailList" request and gives the shapes for its reply. RequestData holds
 * a token and one entry per device, each with a deviceId and String apList and channelList values.
 * build(seq) serializes it with Utils.toJSONByBean and passes it with flag "T" to the inherited
 * buildApi. The Response's parseData maps the reply into ResponseData: a count and a device list
 * whose entries carry nested channel and ap lists, typed by the nested element classes.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceOpenDetailList extends BaseRequest {
    public RequestData data = new RequestData();

    public DeviceOpenDetailList() {
    }

    public boolean build(int seq) {
        return this.buildApi("deviceOpenDetailList", Utils.toJSONByBean(this.data), seq, "T");
    }

    public BaseResponse createResponse() {
        return new DeviceOpenDetailList.Response();
    }

    public static class ResponseData {
        /**
         * count is a separate int, 0 unless set, and nothing here compares it with
         * deviceList.size().
         */
        public int count;
        public List<ResponseData.DeviceListElement> deviceList;

        public ResponseData() {
            // An instance created here starts with an empty list rather than null.
            this.deviceList = new ArrayList();
        }

        /**
         * ResponseData.DeviceListElement is a different class from RequestData.DeviceListElement
         * despite the shared simple name, so refer to each through its outer class.
         */
        public static class DeviceListElement {
            public String shareStatus;
            /**
             * encryptMode and shareEnable have no initialiser and start at 0 and false, while
             * every String and list field in this class is set to "" or an empty list.
             */
            public int encryptMode;
            public String brand;
            public String catalog;
            public List<DeviceListElement.ChannelsElement> channels;
            public String status;
            public String ownerToken;
            public String ability;
            public String hwId;
            public String deviceId;
            /**
             * aplist here is a list of AplistElement, whereas the request's apList is a single
             * String; the two differ in type and in letter case.
             */
            public List<DeviceListElement.AplistElement> aplist;
            public String deviceModel;
            public boolean shareEnable;
            public String version;
            public String playToken;
            public String name;
            public String accessType;

            public DeviceListElement() {
                this.shareStatus = "";
                this.brand = "";
                this.catalog = "";
                this.channels = new ArrayList();
                this.status = "";
                this.ownerToken = "";
                this.ability = "";
                this.hwId = "";
                this.deviceId = "";
                this.aplist = new ArrayList();
                this.deviceModel = "";
                this.version = "";
                this.playToken = "";
                this.name = "";
                this.accessType = "";
            }

            /**
             * Every field, including apEnable and apStatus, is a String starting as "", so any
             * test on them is a text comparison.
             */
            public static class AplistElement {
                public String apId;
                public String apCapacity;
                public String apModel;
                public String apName;
                public String apEnable;
                public String apType;
                public String apStatus;
                public String ioType;
                public String apVersion;

                public AplistElement() {
                    this.apId = "";
                    this.apCapacity = "";
                    this.apModel = "";
                    this.apName = "";
                    this.apEnable = "";
                    this.apType = "";
                    this.apStatus = "";
                    this.ioType = "";
                    this.apVersion = "";
                }
            }

            /**
             * Every field, including status and ability, is a String starting as "", so any
             * comparison is textual.
             */
            public static class ChannelsElement {
                public String storageStrategyStatus;
                public String picUrl;
                public String ability;
                public String deviceId;
                public String channelName;
                public String shareFunctions;
                public String cameraStatus;
                public String status;
                public String channelId;
                public String shareStatus;
                public String remindStatus;

                public ChannelsElement() {
                    this.storageStrategyStatus = "";
                    this.picUrl = "";
                    this.ability = "";
                    this.deviceId = "";
                    this.channelName = "";
                    this.shareFunctions = "";
                    this.cameraStatus = "";
                    this.status = "";
                    this.channelId = "";
                    this.shareStatus = "";
                    this.remindStatus = "";
                }
            }
        }
    }

    public static class RequestData {
        public String token;
        public List<RequestData.DeviceListElement> deviceList;

        public RequestData() {
            this.token = "";
            // Starts empty; the caller adds one RequestData.DeviceListElement per device before
            // calling build.
            this.deviceList = new ArrayList();
        }

        public static class DeviceListElement {
            /**
             * apList and channelList are each a single String, not a list, and this class imposes
             * no format on them.
             */
            public String apList;
            public String channelList;
            public String deviceId;

            public DeviceListElement() {
                this.apList = "";
                this.channelList = "";
                this.deviceId = "";
            }
        }
    }

    public static class Response extends BaseResponse {
        public DeviceOpenDetailList.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject dataJO) {
            this.data = Utils.toBeanByJSON(dataJO, DeviceOpenDetailList.ResponseData.class);
        }
    }
}
