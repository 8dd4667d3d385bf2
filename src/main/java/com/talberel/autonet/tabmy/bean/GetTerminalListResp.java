package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetTerminalListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public String terminalMode;
    public String loginDate;
    public String canUnbind;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTerminalMode() {
        return terminalMode;
    }

    public void setTerminalMode(String terminalMode) {
        this.terminalMode = terminalMode;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public String getCanUnbind() {
        return canUnbind;
    }

    public void setCanUnbind(String canUnbind) {
        this.canUnbind = canUnbind;
    }
}
