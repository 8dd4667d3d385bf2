/*
 * Models the reply of the space-listing call: a status part (success, code, errMsg, msg) and a
 * DataBean holding two lists, org entries as OrgBean and personal entries as PersonalBean. Both
 * entry kinds embed a PersonFileBean, declared at the outer level so either can refer to it. Every
 * class has a no-argument constructor, a constructor setting all fields, and a public field plus a
 * get/set pair for each property. The toString methods nest: the outer one prints data, DataBean
 * prints its lists through listToString, and each entry prints its own fields and then its
 * personFile.
 */
package com.ralrevel.ylspace.bean;

import java.io.Serializable;
import java.util.List;

public class GetSpacesResp implements Serializable {

    /**
     * Primitive, so an instance whose flag was never set reads false rather than null.
     */
    public boolean success;
    /**
     * msg and errMsg are both kept as given; neither is derived from the other, and nothing here
     * chooses between them.
     */
    public String code, errMsg, msg;
    /**
     * May be null when the reply carries no data; toString then prints data:null.
     */
    public DataBean data;

    /**
     * Leaves every field at its default: success false, and the strings and data null.
     */
    public GetSpacesResp() {
    }

    /**
     * Assigns references as given, so the DataBean passed in is shared with the caller, and
     * changes made through either reference are seen by both.
     */
    public GetSpacesResp(
            boolean success, String code, String errMsg, String msg, DataBean data
    ) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.msg = msg;
        this.data = data;
    }

    /**
     * The boolean getter uses the get prefix rather than is, like every other accessor in this
     * file.
     */
    public boolean getSuccess() { return success; }
    public void setSuccess(boolean value) { this.success = value; }

    public String getCode() { return code; }
    public void setCode(String value) { this.code = value; }

    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String value) { this.errMsg = value; }

    public String getMsg() { return msg; }
    public void setMsg(String value) { this.msg = value; }

    /**
     * Returns the stored DataBean itself, so changes made through it alter this reply.
     */
    public DataBean getData() { return data; }
    public void setData(DataBean value) { this.data = value; }

    /**
     * For success true, code 0 and all else null this gives
     * {success:true,code:0,errMsg:null,msg:null,data:null}; string values are printed without
     * quotes.
     */
    public String toString() {
        return "{" +
                "success:" + success + "," +
                "code:" + code + "," +
                "errMsg:" + errMsg + "," +
                "msg:" + msg + "," +
                "data:" + data + "}";
    }

    /**
     * Holds the two entry lists; either may be null or empty, and toString prints both cases as
     * [].
     */
    public static class DataBean implements Serializable {
        /**
         * The fields are typed, but the constructor and setters take raw lists, so the element
         * type is only checked when an element is read as OrgBean or PersonalBean.
         */
        public List<OrgBean> org;
        public List<PersonalBean> personal;

        public DataBean() {
        }

        /**
         * Takes raw lists and assigns them unchecked; a list of other objects is stored without
         * complaint and fails later with a ClassCastException when an element is used as an entry.
         */
        public DataBean(List org,
                        List personal) {
            this.org = org;
            this.personal = personal;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean.
         */
        public List<OrgBean> getOrg() { return org; }
        /**
         * Like the constructor, accepts a raw List and assigns it unchecked to the typed field.
         */
        public void setOrg(List value) { this.org = value; }

        public List<PersonalBean> getPersonal() { return personal; }
        /**
         * Same unchecked assignment as setOrg, here into the PersonalBean list.
         */
        public void setPersonal(List value) { this.personal = value; }
        @Override
        public String toString() {
            // Goes through listToString so that a null list prints [] rather than null, and so
            // that each element's own toString is used.
            return "{" +
                    "org:" + listToString(org) + "," +
                    "personal:" + listToString(personal) + "}";
        }
        /**
         * One org entry. Compared with PersonalBean it adds the address-like fields city,
         * companyAddr, county and province, and it lacks facePath and userName.
         */
        public static class OrgBean implements Serializable {
            /**
             * Primitive, so an entry without this value reads 0; canCutSpace and selected likewise
             * read false.
             */
            public int accountType;
            public boolean canCutSpace;
            public String city, companyAddr, companyId, companyName, companySize, county, creatorPersonId, industry, province;
            public boolean selected;
            public String spaceBelong, spaceType, userId;
            /**
             * May be null; toString then prints personFile:null instead of failing.
             */
            public PersonFileBean personFile;

            public OrgBean() {
            }

            /**
             * Parameters follow the field declaration order, with selected after the string block
             * and personFile last. Swapping two String arguments still compiles, so callers must
             * keep this exact order.
             */
            public OrgBean(int accountType,
                           boolean canCutSpace,
                           String city, String companyAddr, String companyId, String companyName, String companySize, String county, String creatorPersonId, String industry, String province,
                           boolean selected,
                           String spaceBelong, String spaceType, String userId,
                           PersonFileBean personFile) {
                this.accountType = accountType;
                this.canCutSpace = canCutSpace;
                this.city = city;
                this.companyAddr = companyAddr;
                this.companyId = companyId;
                this.companyName = companyName;
                this.companySize = companySize;
                this.county = county;
                this.creatorPersonId = creatorPersonId;
                this.industry = industry;
                this.province = province;
                this.selected = selected;
                this.spaceBelong = spaceBelong;
                this.spaceType = spaceType;
                this.userId = userId;
                // Stores the reference itself, so the PersonFileBean stays shared with the caller.
                this.personFile = personFile;
            }

            /**
             * The accessors below are plain get/set pairs over the public fields and add no checks
             * or copies.
             */
            public int getAccountType() { return accountType; }
            public void setAccountType(int value) { this.accountType = value; }

            public boolean getCanCutSpace() { return canCutSpace; }
            public void setCanCutSpace(boolean value) { this.canCutSpace = value; }

            public String getCity() { return city; }
            public void setCity(String value) { this.city = value; }

            public String getCompanyAddr() { return companyAddr; }
            public void setCompanyAddr(String value) { this.companyAddr = value; }

            public String getCompanyId() { return companyId; }
            public void setCompanyId(String value) { this.companyId = value; }

            public String getCompanyName() { return companyName; }
            public void setCompanyName(String value) { this.companyName = value; }

            public String getCompanySize() { return companySize; }
            public void setCompanySize(String value) { this.companySize = value; }

            public String getCounty() { return county; }
            public void setCounty(String value) { this.county = value; }

            public String getCreatorPersonId() { return creatorPersonId; }
            public void setCreatorPersonId(String value) { this.creatorPersonId = value; }

            public String getIndustry() { return industry; }
            public void setIndustry(String value) { this.industry = value; }

            public String getProvince() { return province; }
            public void setProvince(String value) { this.province = value; }

            public boolean getSelected() { return selected; }
            public void setSelected(boolean value) { this.selected = value; }

            public String getSpaceBelong() { return spaceBelong; }
            public void setSpaceBelong(String value) { this.spaceBelong = value; }

            public String getSpaceType() { return spaceType; }
            public void setSpaceType(String value) { this.spaceType = value; }

            public String getUserId() { return userId; }
            public void setUserId(String value) { this.userId = value; }

            public PersonFileBean getPersonFile() { return personFile; }
            public void setPersonFile(PersonFileBean value) { this.personFile = value; }

            @Override
            public String toString() {
                // Prints all sixteen fields in declaration order; personFile goes through its own
                // toString, and null strings appear as the text null.
                return "{" +
                        "accountType:" + accountType + "," +
                        "canCutSpace:" + canCutSpace + "," +
                        "city:" + city + "," +
                        "companyAddr:" + companyAddr + "," +
                        "companyId:" + companyId + "," +
                        "companyName:" + companyName + "," +
                        "companySize:" + companySize + "," +
                        "county:" + county + "," +
                        "creatorPersonId:" + creatorPersonId + "," +
                        "industry:" + industry + "," +
                        "province:" + province + "," +
                        "selected:" + selected + "," +
                        "spaceBelong:" + spaceBelong + "," +
                        "spaceType:" + spaceType + "," +
                        "userId:" + userId + "," +
                        "personFile:" + personFile + "}";
            }
        }

        /**
         * One personal entry. Compared with OrgBean it carries facePath and userName and has no
         * address fields.
         */
        public static class PersonalBean implements Serializable {
            public int accountType;
            public boolean canCutSpace;
            public String companyId, companyName, companySize, creatorPersonId, facePath, industry;
            /**
             * May be null, as in OrgBean; toString then prints personFile:null.
             */
            public PersonFileBean personFile;
            public boolean selected;
            public String spaceBelong, spaceType, userId, userName;

            public PersonalBean() {
            }

            /**
             * The order differs from OrgBean's constructor: here personFile comes before selected
             * and userName is last, so a call written for one cannot be copied to the other
             * unchanged.
             */
            public PersonalBean(int accountType,
                                boolean canCutSpace,
                                String companyId, String companyName, String companySize, String creatorPersonId, String facePath, String industry,
                                PersonFileBean personFile,
                                boolean selected,
                                String spaceBelong, String spaceType, String userId, String userName) {
                this.accountType = accountType;
                this.canCutSpace = canCutSpace;
                this.companyId = companyId;
                this.companyName = companyName;
                this.companySize = companySize;
                this.creatorPersonId = creatorPersonId;
                this.facePath = facePath;
                this.industry = industry;
                this.personFile = personFile;
                this.selected = selected;
                this.spaceBelong = spaceBelong;
                this.spaceType = spaceType;
                this.userId = userId;
                this.userName = userName;
            }

            public int getAccountType() { return accountType; }
            public void setAccountType(int value) { this.accountType = value; }

            public boolean getCanCutSpace() { return canCutSpace; }
            public void setCanCutSpace(boolean value) { this.canCutSpace = value; }

            public String getCompanyId() { return companyId; }
            public void setCompanyId(String value) { this.companyId = value; }

            public String getCompanyName() { return companyName; }
            public void setCompanyName(String value) { this.companyName = value; }

            public String getCompanySize() { return companySize; }
            public void setCompanySize(String value) { this.companySize = value; }

            public String getCreatorPersonId() { return creatorPersonId; }
            public void setCreatorPersonId(String value) { this.creatorPersonId = value; }

            public String getFacePath() { return facePath; }
            public void setFacePath(String value) { this.facePath = value; }

            public String getIndustry() { return industry; }
            public void setIndustry(String value) { this.industry = value; }

            /**
             * Returns the shared PersonFileBean itself, not a copy.
             */
            public PersonFileBean getPersonFile() { return personFile; }
            public void setPersonFile(PersonFileBean value) { this.personFile = value; }

            public boolean getSelected() { return selected; }
            public void setSelected(boolean value) { this.selected = value; }

            public String getSpaceBelong() { return spaceBelong; }
            public void setSpaceBelong(String value) { this.spaceBelong = value; }

            public String getSpaceType() { return spaceType; }
            public void setSpaceType(String value) { this.spaceType = value; }

            public String getUserId() { return userId; }
            public void setUserId(String value) { this.userId = value; }

            public String getUserName() { return userName; }
            public void setUserName(String value) { this.userName = value; }

            @Override
            public String toString() {
                // Same brace format as OrgBean.toString, with the fourteen fields in declaration
                // order.
                return "{" +
                        "accountType:" + accountType + "," +
                        "canCutSpace:" + canCutSpace + "," +
                        "companyId:" + companyId + "," +
                        "companyName:" + companyName + "," +
                        "companySize:" + companySize + "," +
                        "creatorPersonId:" + creatorPersonId + "," +
                        "facePath:" + facePath + "," +
                        "industry:" + industry + "," +
                        "personFile:" + personFile + "," +
                        "selected:" + selected + "," +
                        "spaceBelong:" + spaceBelong + "," +
                        "spaceType:" + spaceType + "," +
                        "userId:" + userId + "," +
                        "userName:" + userName + "}";
            }
        }

        /**
         * Turns a list into [a,b,...] using each element's toString; a null or empty list gives
         * [].
         */
        public String listToString(List list) {

            // This check must come before the trim below: with no elements there is no trailing
            // comma, and deleting the last character would remove the opening bracket and leave
            // only ].
            if (null == list || list.size() == 0)
                return "[]";
            else {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                // A null element makes item.toString() throw a NullPointerException, so the lists
                // must not contain nulls.
                for (Object item : list) {
                    sb.append(item.toString()).append(",");
                }

                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                // With entries printing as A and B, the buffer goes from [A,B, to [A,B after the
                // trim, and this bracket completes [A,B].
                sb.append("]");
                return sb.toString();
            }
        }
    }

    /**
     * Person record that both entry kinds point to. Every property is a String except
     * authIsNeedFlush, including flag-like ones such as isCard and validFlag, so code reading them
     * must compare text rather than test a boolean.
     */
    public static class PersonFileBean implements Serializable {
        public boolean authIsNeedFlush;
        /**
         * Declared as one comma list; the constructor, accessors and toString all follow this same
         * order.
         */
        public String certificateType, companyId, facePhotoPath, id, isCard, isFingerprint, isPassword, name, orgCode, personCode, personSource, personType, registedFlag, registedTime, relateUserId, storeId, telephone, validFlag;

        public PersonFileBean() {
        }

        /**
         * Nineteen parameters in field order, eighteen of them strings, so the compiler does not
         * catch arguments swapped between string positions.
         */
        public PersonFileBean(
                boolean authIsNeedFlush,
                String certificateType, String companyId, String facePhotoPath, String id, String isCard, String isFingerprint, String isPassword, String name, String orgCode, String personCode, String personSource, String personType, String registedFlag, String registedTime, String relateUserId, String storeId, String telephone, String validFlag) {
            this.authIsNeedFlush = authIsNeedFlush;
            this.certificateType = certificateType;
            this.companyId = companyId;
            this.facePhotoPath = facePhotoPath;
            this.id = id;
            this.isCard = isCard;
            this.isFingerprint = isFingerprint;
            this.isPassword = isPassword;
            this.name = name;
            this.orgCode = orgCode;
            this.personCode = personCode;
            this.personSource = personSource;
            this.personType = personType;
            this.registedFlag = registedFlag;
            this.registedTime = registedTime;
            this.relateUserId = relateUserId;
            this.storeId = storeId;
            this.telephone = telephone;
            this.validFlag = validFlag;
        }

        /**
         * Accessors are plain get/set pairs over the public fields; they add no checks or
         * conversions.
         */
        public boolean getAuthIsNeedFlush() { return authIsNeedFlush; }
        public void setAuthIsNeedFlush(boolean value) { this.authIsNeedFlush = value; }

        public String getCertificateType() { return certificateType; }
        public void setCertificateType(String value) { this.certificateType = value; }

        public String getCompanyId() { return companyId; }
        public void setCompanyId(String value) { this.companyId = value; }

        public String getFacePhotoPath() { return facePhotoPath; }
        public void setFacePhotoPath(String value) { this.facePhotoPath = value; }

        public String getId() { return id; }
        public void setId(String value) { this.id = value; }

        public String getIsCard() { return isCard; }
        public void setIsCard(String value) { this.isCard = value; }

        public String getIsFingerprint() { return isFingerprint; }
        public void setIsFingerprint(String value) { this.isFingerprint = value; }

        public String getIsPassword() { return isPassword; }
        public void setIsPassword(String value) { this.isPassword = value; }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }

        public String getOrgCode() { return orgCode; }
        public void setOrgCode(String value) { this.orgCode = value; }

        public String getPersonCode() { return personCode; }
        public void setPersonCode(String value) { this.personCode = value; }

        public String getPersonSource() { return personSource; }
        public void setPersonSource(String value) { this.personSource = value; }

        public String getPersonType() { return personType; }
        public void setPersonType(String value) { this.personType = value; }

        public String getRegistedFlag() { return registedFlag; }
        public void setRegistedFlag(String value) { this.registedFlag = value; }

        public String getRegistedTime() { return registedTime; }
        public void setRegistedTime(String value) { this.registedTime = value; }

        public String getRelateUserId() { return relateUserId; }
        public void setRelateUserId(String value) { this.relateUserId = value; }

        public String getStoreId() { return storeId; }
        public void setStoreId(String value) { this.storeId = value; }

        public String getTelephone() { return telephone; }
        public void setTelephone(String value) { this.telephone = value; }

        public String getValidFlag() { return validFlag; }
        public void setValidFlag(String value) { this.validFlag = value; }

        @Override
        public String toString() {
            // Prints all nineteen fields in declaration order; null strings appear as the text
            // null, and values are not quoted.
            return "{" +
                    "authIsNeedFlush:" + authIsNeedFlush + "," +
                    "certificateType:" + certificateType + "," +
                    "companyId:" + companyId + "," +
                    "facePhotoPath:" + facePhotoPath + "," +
                    "id:" + id + "," +
                    "isCard:" + isCard + "," +
                    "isFingerprint:" + isFingerprint + "," +
                    "isPassword:" + isPassword + "," +
                    "name:" + name + "," +
                    "orgCode:" + orgCode + "," +
                    "personCode:" + personCode + "," +
                    "personSource:" + personSource + "," +
                    "personType:" + personType + "," +
                    "registedFlag:" + registedFlag + "," +
                    "registedTime:" + registedTime + "," +
                    "relateUserId:" + relateUserId + "," +
                    "storeId:" + storeId + "," +
                    "telephone:" + telephone + "," +
                    "validFlag:" + validFlag + "}";
        }
    }
}
