/*
 * Holds a code string and a nested ReqDataBean that wraps a single telephone string, so the
 * telephone sits one level below code rather than beside it. Both classes offer a no-argument
 * constructor that leaves fields null and a full constructor that sets them; the nested bean is
 * stored by reference, not copied.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class PdateTelephoneParam implements Serializable {
    public String code;
    public ReqDataBean reqData;

    public PdateTelephoneParam() {
    }

    public PdateTelephoneParam(String code, ReqDataBean reqData) {
        this.code = code;
        this.reqData = reqData;
    }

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
        public String telephone;

        public ReqDataBean() {
        }

        public ReqDataBean(String telephone) {
            this.telephone = telephone;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
