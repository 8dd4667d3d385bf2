/*
 * Response to the account removal check: success, code and errMsg behind accessors, and data
 * holding four check results.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetUserRemoveInfoResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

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

    /** 注销前检查：各项为 "0" 表示名下没有该项（卡套餐、云存储、设备、空间） */
    public static class DataBean implements Serializable {
        /**
         * All four checks are Strings with no accessors. A check that was never set is null, so
         * "0".equals(check) is false for it.
         */
        public String cardComboCheck;
        public String cloudstorageCheck;
        public String deviceCheck;
        public String spaceCheck;
    }
}
