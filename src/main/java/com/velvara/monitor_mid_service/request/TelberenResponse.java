package com.velvara.monitor_mid_service.request;

/**
 * Reply of the monitor server: HTTP code and message, the body, and the api code / description
 * that parse() reads from the body.
 */
public abstract class TelberenResponse {
    private int code;
    private String desc;
    private String body;
    protected int apiRetCode;
    protected String apiRetDesc;

    public abstract void parse();

    public abstract String getDateHeader();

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

    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }
}
