/*
 * Describes a turnCollection operation routed through the pass call. build converts the data bean
 * with Utils.toJSONByBean and passes it to buildApi under the name pass with privateLength and
 * "F". createResponse supplies a Response that maps the reply into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 *  通过 pass 接口调用 turnCollection 方法
 * 
 */
public class TurnCollection extends BaseRequest {
	public static class RequestData
	{
	    // 固定turnCollection
	    public final String method = "turnCollection";
	    //accessToken
	    public String token="";
	    //设备类型
	    public String deviceType="";
	    //名称
	    public String name="";
	    //通道号
	    public String channelId="";
	    //设备ID
	    public String deviceId="";
	}

	public static class ResponseData
	{
	    public int _nouse;
	}
	public static class Response extends BaseResponse
	{
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			data = Utils.toBeanByJSON(json, ResponseData.class);
		}
	}

	public RequestData data = new RequestData();

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build(int privateLength) {
		// The call name is pass, unlike the time-zone requests, and the flag is F rather than T.
		return buildApi("pass", Utils.toJSONByBean(data), privateLength, "F");
	}
}
