package com.android.dhsdk.play.common;

/**
 * A message a window dispatches to its custom views (IPlayWindow.dispatchCustomMessage): a type
 * and a code the views match on, e.g. type 1010 with code "1010001".
 */
public class CustomMessage {
    private int type;
    private String code;

    public CustomMessage(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
