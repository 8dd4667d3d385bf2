/*
 * Holds the reply of the getMyselfInfo call as a small tree of serializable objects. The outer
 * class is an envelope with a success flag, a code, an error text and one DataBean. DataBean holds
 * a user profile and points to one StoreBean and one MemContactBean, both declared at the outer
 * level beside DataBean rather than inside it. Every field is public and also has a getter and
 * setter, so direct writes and setter calls change the same state. Each class has its own
 * toString, and a parent's toString pulls in its children's text, so printing the envelope prints
 * the whole tree.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

// getMyselfInfo接口的应答参数类
public class GetMyselfInfoResp implements Serializable {
    /**
     * As a primitive it starts as false, so an envelope built with the no-argument constructor
     * reads as a failure until success is set.
     */
    public boolean success; // 是否成功
    public String code; // 错误码
    /**
     * Null whenever no DataBean has been supplied, so check getData() for null before walking into
     * the profile.
     */
    public DataBean data;
    public String errMsg; // 错误码文字描述

    /**
     * Leaves success false and every reference field null; the fields are then filled through the
     * setters or by direct assignment.
     */
    public GetMyselfInfoResp() {
    }

    /**
     * Copies the four values in argument order with no checks, so a null data or errMsg is stored
     * as given.
     */
    public GetMyselfInfoResp(boolean success, String code, DataBean data, String errMsg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
    }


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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Produces brace-wrapped name:value pairs with string values left unquoted, so the text is for
     * reading and is not JSON; for success false, code E1, no data and errMsg x it returns
     * {success:false,code:E1,data:null,errMsg:x}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("success:").append(success);
        sb.append(",code:").append(code);
        // append(Object) goes through String.valueOf, so a null data prints as null and a present
        // one prints through DataBean.toString.
        sb.append(",data:").append(data);
        sb.append(",errMsg:").append(errMsg);
        sb.append("}");
        return sb.toString();
    }

    /**
     * A user profile record: ids, company and org details, push switches, login details and enable
     * and lock markers, plus one nested store and one contact. Another response class in this
     * package also declares a nested DataBean, so refer to this one as GetMyselfInfoResp.DataBean
     * when both are in scope.
     */
    public static class DataBean implements Serializable {
        public String accountType;
        /**
         * The push switches are kept as text, so compare them as strings with equals rather than
         * as numbers or booleans; an unset switch is null.
         */
        public String appPushAlarmMsg; // app推送告警信息[0:不推送 ; 1:推送]
        public String appPushEventMsg; // app推送事件信息[0:不推送 ; 1:推送]
        public String appPushFaceMsg; // app推送陌生人信息[0:不推送 ; 1:推送]
        /**
         * The only boolean in this class, so it defaults to false on the no-argument constructor
         * while every String field defaults to null.
         */
        public boolean authChange;
        public String baseProductType; // 基础产品版本类型[0:普通版 ; 1:行业专版]
        public String companyId;
        public String companyName;
        public String companyTelephone; // 公司联系方式
        public String id; // 人员(用户)Id
        /**
         * Though named like booleans, isEnable and isLock are Strings, so an unset value is null
         * rather than false and callers must handle both null and the text forms.
         */
        public String isEnable;
        public String isLock;
        /**
         * loginDate is plain text; nothing here parses or validates it as a date.
         */
        public String loginDate;
        public String loginIp;
        /**
         * Null unless supplied; the setter stores the given reference, so changes made through the
         * object returned by getMemContact show up in this profile.
         */
        public MemContactBean memContact;
        public String name; // 姓名
        public String orgCode;
        public String orgName; // 子公司名称
        public String personCode;
        public String personId;
        public String productManager; // 客户产品经理
        public String productType; // 升级产品版本类型[0:普通版 ; 1:高级版]
        public String sourceUserId;
        public String spaceType;
        public StoreBean store;
        public String sysMemUserCompanyId;
        public String telephone; // 手机号码
        public String userId; // 用户Id
        public String username; // 用户名
        public String validFlag;

        public DataBean() {
        }

        /**
         * Takes all thirty fields positionally in declaration order; since twenty-seven of them
         * are Strings, swapping two arguments compiles silently and puts the values in the wrong
         * fields, so the setters are easier to check when only a few values are known.
         */
        public DataBean(String accountType, String appPushAlarmMsg, String appPushEventMsg, String appPushFaceMsg, boolean authChange, String baseProductType, String companyId, String companyName, String companyTelephone, String id, String isEnable, String isLock, String loginDate, String loginIp, MemContactBean memContact, String name, String orgCode, String orgName, String personCode, String personId, String productManager, String productType, String sourceUserId, String spaceType, StoreBean store, String sysMemUserCompanyId, String telephone, String userId, String username, String validFlag) {
            this.accountType = accountType;
            this.appPushAlarmMsg = appPushAlarmMsg;
            this.appPushEventMsg = appPushEventMsg;
            this.appPushFaceMsg = appPushFaceMsg;
            this.authChange = authChange;
            this.baseProductType = baseProductType;
            this.companyId = companyId;
            this.companyName = companyName;
            this.companyTelephone = companyTelephone;
            this.id = id;
            this.isEnable = isEnable;
            this.isLock = isLock;
            this.loginDate = loginDate;
            this.loginIp = loginIp;
            this.memContact = memContact;
            this.name = name;
            this.orgCode = orgCode;
            this.orgName = orgName;
            this.personCode = personCode;
            this.personId = personId;
            this.productManager = productManager;
            this.productType = productType;
            this.sourceUserId = sourceUserId;
            this.spaceType = spaceType;
            this.store = store;
            this.sysMemUserCompanyId = sysMemUserCompanyId;
            this.telephone = telephone;
            this.userId = userId;
            this.username = username;
            this.validFlag = validFlag;
        }


        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getAppPushAlarmMsg() {
            return appPushAlarmMsg;
        }

        public void setAppPushAlarmMsg(String appPushAlarmMsg) {
            this.appPushAlarmMsg = appPushAlarmMsg;
        }

        public String getAppPushEventMsg() {
            return appPushEventMsg;
        }

        public void setAppPushEventMsg(String appPushEventMsg) {
            this.appPushEventMsg = appPushEventMsg;
        }

        public String getAppPushFaceMsg() {
            return appPushFaceMsg;
        }

        public void setAppPushFaceMsg(String appPushFaceMsg) {
            this.appPushFaceMsg = appPushFaceMsg;
        }

        public boolean getAuthChange() {
            return authChange;
        }

        public void setAuthChange(boolean authChange) {
            this.authChange = authChange;
        }

        public String getBaseProductType() {
            return baseProductType;
        }

        public void setBaseProductType(String baseProductType) {
            this.baseProductType = baseProductType;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyTelephone() {
            return companyTelephone;
        }

        public void setCompanyTelephone(String companyTelephone) {
            this.companyTelephone = companyTelephone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(String isEnable) {
            this.isEnable = isEnable;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        /**
         * Returns the stored reference itself, not a copy.
         */
        public MemContactBean getMemContact() {
            return memContact;
        }

        public void setMemContact(MemContactBean memContact) {
            this.memContact = memContact;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPersonCode() {
            return personCode;
        }

        public void setPersonCode(String personCode) {
            this.personCode = personCode;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getProductManager() {
            return productManager;
        }

        public void setProductManager(String productManager) {
            this.productManager = productManager;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSourceUserId() {
            return sourceUserId;
        }

        public void setSourceUserId(String sourceUserId) {
            this.sourceUserId = sourceUserId;
        }

        public String getSpaceType() {
            return spaceType;
        }

        public void setSpaceType(String spaceType) {
            this.spaceType = spaceType;
        }

        /**
         * Returns the stored StoreBean itself, so edits through it change this profile.
         */
        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public String getSysMemUserCompanyId() {
            return sysMemUserCompanyId;
        }

        public void setSysMemUserCompanyId(String sysMemUserCompanyId) {
            this.sysMemUserCompanyId = sysMemUserCompanyId;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }

        /**
         * Lists every field in declaration order, with memContact and store expanded inline
         * through their own toString or printed as null when absent; a fresh instance starts
         * {accountType:null,appPushAlarmMsg:null,appPushEventMsg:null,appPushFaceMsg:null,authChange:false
         * and continues the same way.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("accountType:").append(accountType);
            sb.append(",appPushAlarmMsg:").append(appPushAlarmMsg);
            sb.append(",appPushEventMsg:").append(appPushEventMsg);
            sb.append(",appPushFaceMsg:").append(appPushFaceMsg);
            sb.append(",authChange:").append(authChange);
            sb.append(",baseProductType:").append(baseProductType);
            sb.append(",companyId:").append(companyId);
            sb.append(",companyName:").append(companyName);
            sb.append(",companyTelephone:").append(companyTelephone);
            sb.append(",id:").append(id);
            sb.append(",isEnable:").append(isEnable);
            sb.append(",isLock:").append(isLock);
            sb.append(",loginDate:").append(loginDate);
            sb.append(",loginIp:").append(loginIp);
            // Nested bean text is spliced in without quoting, so the result holds braces inside
            // braces.
            sb.append(",memContact:").append(memContact);
            sb.append(",name:").append(name);
            sb.append(",orgCode:").append(orgCode);
            sb.append(",orgName:").append(orgName);
            sb.append(",personCode:").append(personCode);
            sb.append(",personId:").append(personId);
            sb.append(",productManager:").append(productManager);
            sb.append(",productType:").append(productType);
            sb.append(",sourceUserId:").append(sourceUserId);
            sb.append(",spaceType:").append(spaceType);
            sb.append(",store:").append(store);
            sb.append(",sysMemUserCompanyId:").append(sysMemUserCompanyId);
            sb.append(",telephone:").append(telephone);
            sb.append(",userId:").append(userId);
            sb.append(",username:").append(username);
            sb.append(",validFlag:").append(validFlag);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * A store record reached through DataBean.store; it carries its own companyId and userId, and
     * nothing here checks that they match the profile's values.
     */
    public static class StoreBean implements Serializable {
        /**
         * attention is the only boolean here and defaults to false; every other field defaults to
         * null.
         */
        public boolean attention;
        public String code;
        public String companyId;
        /**
         * createTime and updateTime are kept as raw text with no parsing.
         */
        public String createTime;
        public String createUser;
        public String id;
        public String storeName;
        public String storeStatus;
        public String updateTime;
        public String userId;

        public StoreBean() {
        }

        /**
         * Ten positional arguments in declaration order; the nine Strings can be swapped without a
         * compile error, so check the order by eye.
         */
        public StoreBean(boolean attention, String code, String companyId, String createTime, String createUser, String id, String storeName, String storeStatus, String updateTime, String userId) {
            this.attention = attention;
            this.code = code;
            this.companyId = companyId;
            this.createTime = createTime;
            this.createUser = createUser;
            this.id = id;
            this.storeName = storeName;
            this.storeStatus = storeStatus;
            this.updateTime = updateTime;
            this.userId = userId;
        }


        public boolean getAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Same name:value format as the envelope; a store with only storeName set to S gives
         * {attention:false,code:null,...,storeName:S,...} with every unset String shown as null.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("attention:").append(attention);
            sb.append(",code:").append(code);
            sb.append(",companyId:").append(companyId);
            sb.append(",createTime:").append(createTime);
            sb.append(",createUser:").append(createUser);
            sb.append(",id:").append(id);
            sb.append(",storeName:").append(storeName);
            sb.append(",storeStatus:").append(storeStatus);
            sb.append(",updateTime:").append(updateTime);
            sb.append(",userId:").append(userId);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * The contact record reached through DataBean.memContact: three Strings and no other state.
     */
    public static class MemContactBean implements Serializable {
        public String id; // 代理商人员id
        public String name; // 代理商姓名
        public String userId; // 代理商Id

        public MemContactBean() {
        }

        /**
         * Assigns id, name and userId in that order; all three are Strings, so a swapped argument
         * is not caught by the compiler.
         */
        public MemContactBean(String id, String name, String userId) {
            this.id = id;
            this.name = name;
            this.userId = userId;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * For id 1, name N and userId 2 this returns {id:1,name:N,userId:2}.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("id:").append(id);
            sb.append(",name:").append(name);
            sb.append(",userId:").append(userId);
            sb.append("}");
            return sb.toString();
        }
    }
}
