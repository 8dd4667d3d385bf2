/*
 * Holds a request body for a collection-transfer call and serialises it to JSON.
 */
package com.talberel.businesslogic.civil;

import com.google.gson.Gson;

public class TransferSetCollection {
    public static final String Method = "things.collection.TransferSetCollection";
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public TransferContent transferContent = new TransferContent();

        public static class TransferContent {
            public String name;//索引名称
            public int channelId; //PTZ通道ID号
            public boolean bCruise; // 是否为巡航指令
        }
    }


    /**
     * Serialises only data; the static Method name is not included in the output.
     */
    public String build() {
        return new Gson().toJson(data);
    }


}
