/*
 * Models a login reply in three levels: an envelope of code, msg and success that wraps a
 * DataBean, which in turn holds a DimouInfoBean. Every level is a Serializable holder with public
 * fields plus getters and setters, and the toString methods chain through string concatenation, so
 * printing the envelope prints the whole tree as nested braces. Values that look numeric, such as
 * expiresIn and failNum, are kept as Strings, so any arithmetic needs an explicit parse by the
 * caller. No field is checked, so data, dimouInfo and every String may be null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

/**
 * The nested classes are static, so a DataBean or DimouInfoBean can be built and serialized
 * without an enclosing LoginResp instance.
 */
public class LoginResp implements Serializable {

    public String code ;
    public String msg ;
    /**
     * Primitive, so an unset success reads false, the same as an explicit false.
     */
    public boolean success ;
    public DataBean data ;

    public LoginResp() {
        super();
    }

    public LoginResp(String code, String msg, boolean success, DataBean data) {
        super();
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String param) {
        this.code = param;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String param) {
        this.msg = param;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean param) {
        this.success = param;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean param) {
        this.data = param;
    }

    @Override
    public String toString() {
        // A null data prints as null; otherwise concatenation calls DataBean.toString, which in
        // turn prints dimouInfo.
        return "{"  + "code:" + code +",msg:" + msg +",success:" + success +",data:" + data +  "}";
    }

    /**
     * Holds the fields carried under data, among them access token, token type, expiry and session
     * id.
     */
    public static class DataBean implements Serializable {

        public String scope ;
        public String userId ;
        public String companyId ;
        public String username ;
        /**
         * Both flags are primitives and read false when unset.
         */
        public boolean loginFirst ;
        public boolean loginSwitch ;
        public String salt ;
        public String domainAddr ;
        public String accessToken ;
        public String tokenType ;
        /**
         * expiresIn and failNum are text; Integer.parseInt on them throws NumberFormatException
         * when they are null or not digits, so a caller parsing them must handle that.
         */
        public String expiresIn ;
        public String sessionId ;
        public String failNum ;
        /**
         * Nested holder whose toString output is embedded inside this bean's toString.
         */
        public DimouInfoBean dimouInfo ;

        public DataBean() {
            super();
        }

        /**
         * Takes fourteen positional arguments, eleven of them Strings, so a swapped pair of
         * Strings compiles and stores values under the wrong names.
         */
        public DataBean(String scope, String userId, String companyId, String username, boolean loginFirst, boolean loginSwitch, String salt, String domainAddr, String accessToken, String tokenType, String expiresIn, String sessionId, String failNum, DimouInfoBean dimouInfo) {
            super();
            this.scope = scope;
            this.userId = userId;
            this.companyId = companyId;
            this.username = username;
            this.loginFirst = loginFirst;
            this.loginSwitch = loginSwitch;
            this.salt = salt;
            this.domainAddr = domainAddr;
            this.accessToken = accessToken;
            this.tokenType = tokenType;
            this.expiresIn = expiresIn;
            this.sessionId = sessionId;
            this.failNum = failNum;
            this.dimouInfo = dimouInfo;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String param) {
            this.scope = param;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String param) {
            this.userId = param;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String param) {
            this.companyId = param;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String param) {
            this.username = param;
        }

        public boolean getLoginFirst() {
            return loginFirst;
        }

        public void setLoginFirst(boolean param) {
            this.loginFirst = param;
        }

        public boolean getLoginSwitch() {
            return loginSwitch;
        }

        public void setLoginSwitch(boolean param) {
            this.loginSwitch = param;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String param) {
            this.salt = param;
        }

        public String getDomainAddr() {
            return domainAddr;
        }

        public void setDomainAddr(String param) {
            this.domainAddr = param;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String param) {
            this.accessToken = param;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String param) {
            this.tokenType = param;
        }

        public String getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(String param) {
            this.expiresIn = param;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String param) {
            this.sessionId = param;
        }

        public String getFailNum() {
            return failNum;
        }

        public void setFailNum(String param) {
            this.failNum = param;
        }

        public DimouInfoBean getDimouInfo() {
            return dimouInfo;
        }

        public void setDimouInfo(DimouInfoBean param) {
            this.dimouInfo = param;
        }

        @Override
        public String toString() {
            // Concatenation calls dimouInfo.toString when it is set and writes null when it is
            // not, producing for example {...,failNum:null,dimouInfo:{upgradeable:false,...}}.
            return "{"  + "scope:" + scope +",userId:" + userId +",companyId:" + companyId +",username:" + username +",loginFirst:" + loginFirst +",loginSwitch:" + loginSwitch +",salt:" + salt +",domainAddr:" + domainAddr +",accessToken:" + accessToken +",tokenType:" + tokenType +",expiresIn:" + expiresIn +",sessionId:" + sessionId +",failNum:" + failNum +",dimouInfo:" + dimouInfo +  "}";
        }
    }

    /**
     * Extending Object explicitly is the same as declaring no superclass.
     */
    public static class DimouInfoBean extends Object implements Serializable {

        public boolean upgradeable ;
        public boolean imouRegister ;
        public String username ;
        public String token ;

        public DimouInfoBean() {
            super();
        }

        public DimouInfoBean(boolean upgradeable, boolean imouRegister, String username, String token) {
            super();
            this.upgradeable = upgradeable;
            this.imouRegister = imouRegister;
            this.username = username;
            this.token = token;
        }

        public boolean getUpgradeable() {
            return upgradeable;
        }

        public void setUpgradeable(boolean param) {
            this.upgradeable = param;
        }

        public boolean getImouRegister() {
            return imouRegister;
        }

        public void setImouRegister(boolean param) {
            this.imouRegister = param;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String param) {
            this.username = param;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String param) {
            this.token = param;
        }

        @Override
        public String toString() {
            // A fresh instance prints as
            // {upgradeable:false,imouRegister:false,username:null,token:null}.
            return "{"  + "upgradeable:" + upgradeable +",imouRegister:" + imouRegister +",username:" + username +",token:" + token +  "}";
        }
    }
}
