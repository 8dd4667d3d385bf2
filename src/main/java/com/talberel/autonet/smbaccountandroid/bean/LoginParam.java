/*
 * Collects eight strings, each a public field with a getter and setter. Only the implicit default
 * constructor exists, so every field starts null and is filled one at a time; nothing is validated
 * or defaulted.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class LoginParam implements Serializable {
    public String appType;
    /**
     * clientType also appears in GetNoticeNoAuthParam, held there as a plain string too.
     */
    public String clientType;
    public String uniqueCode;
    public String softwareVersion;
    /**
     * terminalMode and terminalVersion are separate strings, and no format links either one to
     * softwareVersion.
     */
    public String terminalMode;
    public String terminalVersion;
    public String client;
    /**
     * type and appType are distinct fields, and nothing here ties their values together.
     */
    public String type;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getTerminalMode() {
        return terminalMode;
    }

    public void setTerminalMode(String terminalMode) {
        this.terminalMode = terminalMode;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
