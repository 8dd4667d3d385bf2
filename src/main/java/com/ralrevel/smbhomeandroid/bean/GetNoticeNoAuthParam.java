/*
 * Holds clientType and clientVersion as public strings with getter and setter pairs; both start
 * null and no value is checked here, so callers must fill them before use.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GetNoticeNoAuthParam implements Serializable {
    public String clientType;
    public String clientVersion;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
