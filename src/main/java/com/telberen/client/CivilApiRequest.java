/*
 * Turns a dotted API name and a JSON parameter object into a POST request with a JSON body. The
 * last dot splits the name into a path and a method name, and the method name is given a lowercase
 * first letter.
 */
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CivilApiRequest extends TelberenRequest {
	
	public boolean buildCivilApi(String apiType, JSONObject param) {
		
		// A null parameter is sent as an empty JSON object.
		if (param == null) param = new JSONObject();
		
		return buildCivilApi(apiType, param.toString());
	}
	
	public boolean buildCivilApi(String apiType, String param) {
		
		JSONObject jsonParam;
		// Parsing first checks the text; invalid JSON returns false before the method, URI or body
		// are set.
		try {
			jsonParam = new JSONObject(param);

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		setMethod(Method.POST);
		
		String type = apiType;
		int index = type.lastIndexOf(".");
		String location = type.substring(0, index);
		String apiname = type.substring(index + 1);
		if (index >= 0) {
			location = type.substring(0, index);
			apiname = type.substring(index + 1);
		}
		apiname = toLowerCaseFirstOne(apiname); 
		// For example "a.b.GetUser" splits into "a.b" and "GetUser" and gives the URI
		// "a/b/getUser".
		String uri = location.replace(".", "/") + "/" + apiname;
		setUri(uri);
		
		setBody(jsonParam.toString());

		setContentType("application/json");
		
		return true;
	}
	
	public static String toLowerCaseFirstOne(String s) {
		
		// 先取前1个字符，再转小写，再取1到后面字符 
		if(s == null || s.equals(""))
			return "";
	    if(Character.isLowerCase(s.charAt(0)))
	      return s;
	    else
	      return (new StringBuilder()).append(Character.toLowerCase(s.charAt(0))).append(s.substring(1)).toString();
	}
	
}
