/*
 * Response listing terminals. Only success and errMsg have getters, so code and data are read as
 * public fields.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;
import java.util.List;

public class GetTerminalListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public List<DataBean> data;

    public boolean getSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /** 登录过的终端：型号、最近登录时间、能否解绑（当前终端不能），解绑时用 uniqueCode 与 jti */
    public static class DataBean implements Serializable {
        public String terminalMode;
        public String loginDate;
        /**
         * As a primitive boolean, canUnbind reads false when it was never set.
         */
        public boolean canUnbind;
        public String uniqueCode;
        public String jti;
    }
}
