/*
 * Plain serializable holder of two strings with getters and setters and no checks; both stay null
 * until set.
 */
package com.android.dahua.dhplaycomponent.common;

import java.io.Serializable;

/**
 * 开放平台用户信息：平台类型（sourceType，如 "lc"、"paas"）和用户访问令牌，随取流参数一起下发
 */
public class OpenUserInfo implements Serializable {
    private String sourceType;
    private String token;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
