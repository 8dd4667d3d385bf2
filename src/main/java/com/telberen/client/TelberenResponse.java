package com.telberen.client;

/**
 * A platform response: the HTTP status (code, desc) and body, and the API result that
 * {@link #parse()} reads from the body (return code, description, success flag).
 */
public abstract class TelberenResponse {

	private int code;
	private String desc;
	private String body;

	protected String apiRetCode;
	protected String apiRetDesc;
	protected boolean apiRetSuccess;

	/** Reads the API result from the body; called by the client on HTTP 200. */
	public abstract void parse();

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getApiRetCode() {
		return apiRetCode;
	}

	public String getApiRetDesc() {
		return apiRetDesc;
	}

	public boolean getApiRetSuccess() {
		return apiRetSuccess;
	}
}
