/*
 * Request and response beans for a "pass" call whose RequestData carries the fixed method string
 * "listAlarmMessageByIds", a token and a list of alarmId/deviceId pairs. A caller fills data, then
 * build hands it to Utils.toJSONByBean and passes the result to buildApi with "F". createResponse
 * supplies a Response whose parseData maps the reply into ResponseData: a list of messages, each
 * with alarmId, deviceId, a thumbUrl string and a picUrl list of strings.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAlarmMessageList extends BaseRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public static class DeviceListElement {
			
			public String alarmId;
			public String deviceId;

			public DeviceListElement() {
				alarmId = "";
				deviceId = "";
			}
		}
		public final String method;
		public String token;
		public List<DeviceListElement> deviceList;

		public RequestData() {
			// Final and assigned only here, so every RequestData of this class holds the same
			// method value and callers cannot change it.
			method = "listAlarmMessageByIds";
			token = "";
			deviceList = new ArrayList<>();
		}
	}

	public static class Response extends BaseResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			this.data = Utils.toBeanByJSON(data, ResponseData.class);
		}
	}

	public static class ResponseData {
		public static class MessageListElement {
			
			public String alarmId;
			public String thumbUrl;
			public List<String> picUrl;
			public String deviceId;

			public MessageListElement() {
				alarmId = "";
				thumbUrl = "";
				picUrl = new ArrayList<String>();
				deviceId = "";
			}
		}
		public List<MessageListElement> messageList;
		public ResponseData() {
			messageList = new ArrayList<MessageListElement>();
		}
	}

	@Override
	public BaseResponse createResponse(){
		return new Response();
	}

	@Override
	public boolean build(int id) {
		return buildApi("pass", Utils.toJSONByBean(data), id, "F");
	}
}
