/*
 * Reads the shared envelope of a JSON reply: code, errMsg and success. It then passes the "data"
 * object to the subclass.
 */
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 民政API请求的回包格式
 */

public abstract class CivilApiResponse extends TelberenResponse {

	private BaseLogger logger = TelberenClientEnvironment.getLogger();
	
	public abstract void parseData(JSONObject jsonData);
	
	@Override
	public void parse() {
		
		// 解析公共部分
		try {
			
			// The fields are read in order, so a missing key stops parsing with the earlier fields
			// already set.
			JSONObject jsonobj = new JSONObject(getBody());
			
			// 返回码
			this.apiRetCode = jsonobj.getString("code");
			this.apiRetDesc = jsonobj.getString("errMsg");
			this.apiRetSuccess = jsonobj.getBoolean("success");
			
			// 解析data
			JSONObject jsondata = jsonobj.optJSONObject("data");
			// parseData runs only when "data" is present and is a JSON object.
			if (jsondata != null)
				parseData(jsondata);
			
		} catch (JSONException e) {
			e.printStackTrace();
			
			logger.e("CivilApiResponse parse fail.");
		}
	}
}
