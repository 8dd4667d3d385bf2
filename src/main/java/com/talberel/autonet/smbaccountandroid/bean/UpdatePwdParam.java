/*
 * Nests the new password one level down: the outer object holds a code string and a ReqDataBean
 * whose newPwd field holds the password.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class UpdatePwdParam implements Serializable {
    public String code;
    /**
     * Stays null until a ReqDataBean is built and set, so newPwd is absent otherwise.
     */
    public ReqDataBean reqData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ReqDataBean getReqData() {
        return reqData;
    }

    public void setReqData(ReqDataBean reqData) {
        this.reqData = reqData;
    }

    public static class ReqDataBean implements Serializable {
        public String newPwd;

        public String getNewPwd() {
            return newPwd;
        }

        public void setNewPwd(String newPwd) {
            this.newPwd = newPwd;
        }
    }
}
