package com.lorreno.opensdk;

public class LCOpenSDK_Version {
	
	/**
	 * Public and not final, so callers can overwrite the value version() returns.
	 */
	public static String mVersion = ":V_228225";
	
	/**
	 * @attention 返回SDK 的版本信息
	 * @return SDK版本信息
	 */
	public static String version(){
		return mVersion ;
	}

}
