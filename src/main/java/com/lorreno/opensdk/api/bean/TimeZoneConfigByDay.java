/*
 * Describes the timeZoneConfigByDay call. Callers fill the public data bean, then build converts
 * it with Utils.toJSONByBean and passes it to the inherited buildApi together with the call name,
 * the given privateLength and the flag "T". createResponse supplies a Response whose parseData
 * maps the reply JSON into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 *  根据天设置备警区域
 * 
 */
public class TimeZoneConfigByDay extends BaseRequest {
	public static class RequestData
	{
	    //开始小时 和 分钟 例 10:0:0
	    public String beginSunTime="";
	    //accessToken
	    public String token="";
	    public String sourceType="";
	    //结束时间 例：02:00:00
	    public String endSunTime="";
	    //时区ID，例：0,每6位代表一个时段
	    public String timeZone="";
	    //时间序列索引值，每一个设备支持的序列数不一样，用来区分可以设置防区的ID
	    public String areaIndex="";
	    //设备ID
	    public String deviceId="";
	}

	public static class ResponseData
	{
	    /**
	     * ResponseData declares no other field.
	     */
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
		// Reads data at call time, so every field must be set before build is invoked.
		return buildApi("timeZoneConfigByDay", Utils.toJSONByBean(data), privateLength, "T");
	}
}
