/*
 * Holds process-wide static settings: the app token sent by TelberenClient, a user id and the
 * shared logger. Classes read the logger when an instance is created, so a later setLogger call
 * reaches only objects created after it.
 */
package com.telberen.client;

public abstract class TelberenClientEnvironment {

	private static String appToken = "";

	private static String userId = "";

	private static BaseLogger logger = new BaseLogger();

	public static BaseLogger getLogger() {
		return logger;
	}

	public static void setLogger(BaseLogger _logger) {
		logger = _logger;
	}

	public static String getAppToken() {
		return appToken;
	}

	public static void setAppToken(String _appToken) {
		appToken = _appToken;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String _userId) {
		userId = _userId;
	}
}
