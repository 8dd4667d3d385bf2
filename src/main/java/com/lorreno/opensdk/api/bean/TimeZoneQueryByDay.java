/*
 * Describes the timeZoneQueryByDay call, which sends only sourceType, token and deviceId and reads
 * back a time-zone setting. build serialises data with Utils.toJSONByBean for buildApi under the
 * call name with privateLength and "T". createResponse gives a Response whose parseData maps the
 * reply into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

/**
 *  根据天查询备警区域
 * 
 */
public class TimeZoneQueryByDay extends BaseRequest {
	public static class RequestData
	{
	    public String sourceType="";
	    //accessToken 
	    public String token="";
	    //设备id
	    public String deviceId="";
	}

	/**
	 * Holds both daily and weekly begin and end times next to mode, timeZone and areaIndex, and
	 * every value is a string defaulting to empty.
	 */
	public static class ResponseData
	{
	    //每周结束小时 和 分钟：例 14:0:0
	    public String endWeekSunTime="";
	    //每天开始小时 和 分钟：例 10:0:0
	    public String beginSunTime="";
	    //时区ID，例：0,每6位代表一个时段
	    public String timeZone="";
	    //时间模式 1：天
	    public String mode="";
	    //每周开始小时 和 分钟：例14:0:0
	    public String beginWeekSunTime="";
	    //每天结束小时 和 分钟 例 14:0:0
	    public String endSunTime="";
	    //时间序列索引值，每一个设备支持的序列数不一样，用来区分可以设置防区的ID
	    public String areaIndex="";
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
		return buildApi("timeZoneQueryByDay", Utils.toJSONByBean(data), privateLength, "T");
	}
}
