/*
 * Carries success, code and errMsg plus a string-to-Integer map; a missing key reads null, not 0.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.Map;

public class GetUnReadNumResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /** 消息类型 -> 未读数 */
    public Map<String, Integer> data;
}
