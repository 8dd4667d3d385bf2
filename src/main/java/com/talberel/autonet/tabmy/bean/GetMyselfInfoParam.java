/*
 * Holds seven string values, the last named Authorization, and renders them as a brace-wrapped
 * key:value list or as newline-separated key=value lines. The public fields and the getters and
 * setters share the same storage, so either route sees the other's writes.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetMyselfInfoParam implements Serializable {
    /**
     * clientType : 0
     * uniqueCode : 0000001
     * appType : template_smart_home
     * softwareVersion : 1.0.0
     * terminalMode : terminal_mt_m6y7u4
     * terminalVersion : 1.0.1
     * Authorization : <token>
     */

    public String clientType;
    public String uniqueCode;
    public String appType;
    public String softwareVersion;
    public String terminalMode;
    public String terminalVersion;
    /**
     * Capitalized, unlike the other fields; both text forms write its key with the same spelling,
     * Authorization.
     */
    public String Authorization;

    public GetMyselfInfoParam() {
    }

    public GetMyselfInfoParam(String clientType, String uniqueCode, String appType, String softwareVersion, String terminalMode, String terminalVersion, String authorization) {
        this.clientType = clientType;
        this.uniqueCode = uniqueCode;
        this.appType = appType;
        this.softwareVersion = softwareVersion;
        this.terminalMode = terminalMode;
        this.terminalVersion = terminalVersion;
        // The parameter is lower-case and the field upper-case, so this plain assignment targets
        // the field without needing this.
        Authorization = authorization;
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

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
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

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String Authorization) {
        this.Authorization = Authorization;
    }

    /**
     * Includes the Authorization value verbatim along with the other six fields, so whatever that
     * field holds appears in the printed text.
     */
    @Override
    public String toString() {
        return "{" +
            "clientType:" + clientType +
            ",uniqueCode:" + uniqueCode +
            ",appType:" + appType +
            ",softwareVersion:" + softwareVersion +
            ",terminalMode:" + terminalMode +
            ",terminalVersion:" + terminalVersion +
            ",Authorization:" + Authorization +
            "}";
    }


    /**
     * Writes the seven fields in declaration order as key=value lines, each ending with a newline,
     * and builds each line from separate appends of the key, the equals sign and the value. Values
     * go in unescaped, a null field prints as null, and the Authorization value is included in
     * full like the others.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("clientType").append("=").append(clientType).append("\n");
        sb.append("uniqueCode").append("=").append(uniqueCode).append("\n");
        sb.append("appType").append("=").append(appType).append("\n");
        sb.append("softwareVersion").append("=").append(softwareVersion).append("\n");
        sb.append("terminalMode").append("=").append(terminalMode).append("\n");
        sb.append("terminalVersion").append("=").append(terminalVersion).append("\n");
        sb.append("Authorization").append("=").append(Authorization).append("\n");
 
        return sb.toString();
    }

}
