/*
 * Holds the reply of the getSpaces call: an envelope with a success flag, a code, an error text
 * and one DataBean, whose two lists hold company entries as OrgBean and personal entries as
 * PersonalBean. Each PersonalBean may point to one PersonFileBean, which is declared on the outer
 * class rather than inside DataBean. All fields are public with getters and setters over the same
 * state, and each class's toString pulls in its children's text. DataBean renders its lists
 * through its own listToString helper rather than List.toString, which sets how null, empty and
 * filled lists appear.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;
import java.util.List;

// getSpaces接口的应答参数类
public class GetSpacesResp implements Serializable
{
    /**
     * Primitive, so a response built with the no-argument constructor reports false until set.
     */
    public boolean success; // 是否成功
    public String code; // 错误码
    /**
     * Null until a DataBean is supplied, and the lists inside it can be null too, so both levels
     * need a null check.
     */
    public DataBean data;
    public String errMsg; // 错误码文字描述

    public GetSpacesResp()
    {
    }

    /**
     * Stores the four arguments as given, with no null checks.
     */
    public GetSpacesResp(boolean success, String code, DataBean data, String errMsg)
    {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
    }


    public boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, not a copy.
     */
    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    /**
     * Brace-wrapped, unquoted name:value text for reading, not JSON; for success true, code 0, no
     * data and errMsg ok it returns {success:true,code:0,data:null,errMsg:ok}.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("success:").append(success);
        sb.append(",code:").append(code);
        sb.append(",data:").append(data);
        sb.append(",errMsg:").append(errMsg);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Carries the two result lists. Another response class in this package also declares a nested
     * DataBean, so use GetSpacesResp.DataBean when both are imported.
     */
    public static class DataBean implements Serializable
    {
        public List<OrgBean> org; // 公司查询数组
        public List<PersonalBean> personal; // 个人查询数组

        /**
         * Leaves both lists null rather than empty, so code that iterates org or personal must
         * check for null first.
         */
        public DataBean()
        {
        }

        /**
         * The raw List parameters are assigned to the typed fields unchecked, so callers must pass
         * a list of OrgBean first and a list of PersonalBean second; a wrong element type is not
         * caught here and only shows up as a ClassCastException when an element is read through
         * the typed field.
         */
        public DataBean(List org, List personal)
        {
            this.org = org;
            this.personal = personal;
        }


        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * object.
         */
        public List<OrgBean> getOrg()
        {
            return org;
        }

        /**
         * Same unchecked raw-List rule as the constructor: pass only OrgBean elements.
         */
        public void setOrg(List org)
        {
            this.org = org;
        }

        public List<PersonalBean> getPersonal()
        {
            return personal;
        }

        /**
         * Pass only PersonalBean elements, for the same reason as setOrg.
         */
        public void setPersonal(List personal)
        {
            this.personal = personal;
        }

        /**
         * Uses listToString instead of appending the lists directly, so a null list prints []
         * rather than null and elements are joined by a bare comma; with one OrgBean and no
         * personal list the result is {org:[{accountType:...}],personal:[]}.
         */
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("org:").append(listToString(org));
            sb.append(",personal:").append(listToString(personal));
            sb.append("}");
            return sb.toString();
        }

        /**
         * Joins the elements' own toString text inside square brackets, separated by commas with
         * no spaces, so two entries A and B give [A,B]. It reads no instance state, so it works on
         * any list passed in.
         */
        public String listToString(List list)
        {
            // Null and empty lists both give [], so the output cannot tell a missing list from an
            // empty one; this early return also guarantees the loop below writes at least one
            // comma.
            if (list == null || list.size() == 0)
            {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Each element is followed by a comma, so after the loop exactly one comma is surplus
            // and the delete below removes it; for entries A and B the buffer holds [A,B, before
            // the trim.
            for (Object object:list
                 ) {
                // Elements must be non-null, because each one is dereferenced to call toString.
                sb.append(object.toString());
                sb.append(",");
            }

            // 去掉末尾多余的逗号
            sb.delete(sb.length()-1,sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * One company entry in the org list; canCutSpace and selected are its only booleans and
         * default to false, while every String field starts null.
         */
        public static class OrgBean implements Serializable
        {
            public String accountType; // 账户类型
            public boolean canCutSpace; // 能否穿梭空间
            public String city; // 所在城市
            public String companyId; // 公司id
            public String companyName; // 公司名称
            public String companySize; // 公司规模
            public String county; // 所在县区
            public String creatorPersonId; // 创建者personId
            public String industry; // 所属行业
            public String province; // 所在省份
            public boolean selected; // 是否选中
            public String spaceBelong; // 空间归属方
            public String spaceType; // 空间类型
            public String userId; // 用户id

            public OrgBean()
            {
            }

            /**
             * Fourteen positional arguments in declaration order, with booleans second and
             * eleventh and Strings everywhere else, so adjacent Strings can be swapped without a
             * compile error.
             */
            public OrgBean(String accountType, boolean canCutSpace, String city, String companyId, String companyName, String companySize, String county, String creatorPersonId, String industry, String province, boolean selected, String spaceBelong, String spaceType, String userId)
            {
                this.accountType = accountType;
                this.canCutSpace = canCutSpace;
                this.city = city;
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
            }


            public String getAccountType()
            {
                return accountType;
            }

            public void setAccountType(String accountType)
            {
                this.accountType = accountType;
            }

            public boolean getCanCutSpace()
            {
                return canCutSpace;
            }

            public void setCanCutSpace(boolean canCutSpace)
            {
                this.canCutSpace = canCutSpace;
            }

            public String getCity()
            {
                return city;
            }

            public void setCity(String city)
            {
                this.city = city;
            }

            public String getCompanyId()
            {
                return companyId;
            }

            public void setCompanyId(String companyId)
            {
                this.companyId = companyId;
            }

            public String getCompanyName()
            {
                return companyName;
            }

            public void setCompanyName(String companyName)
            {
                this.companyName = companyName;
            }

            public String getCompanySize()
            {
                return companySize;
            }

            public void setCompanySize(String companySize)
            {
                this.companySize = companySize;
            }

            public String getCounty()
            {
                return county;
            }

            public void setCounty(String county)
            {
                this.county = county;
            }

            public String getCreatorPersonId()
            {
                return creatorPersonId;
            }

            public void setCreatorPersonId(String creatorPersonId)
            {
                this.creatorPersonId = creatorPersonId;
            }

            public String getIndustry()
            {
                return industry;
            }

            public void setIndustry(String industry)
            {
                this.industry = industry;
            }

            public String getProvince()
            {
                return province;
            }

            public void setProvince(String province)
            {
                this.province = province;
            }

            public boolean getSelected()
            {
                return selected;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public String getSpaceBelong()
            {
                return spaceBelong;
            }

            public void setSpaceBelong(String spaceBelong)
            {
                this.spaceBelong = spaceBelong;
            }

            public String getSpaceType()
            {
                return spaceType;
            }

            public void setSpaceType(String spaceType)
            {
                this.spaceType = spaceType;
            }

            public String getUserId()
            {
                return userId;
            }

            public void setUserId(String userId)
            {
                this.userId = userId;
            }

            /**
             * Emits all fourteen fields in declaration order, booleans as true or false and unset
             * Strings as null, so a fresh instance gives
             * {accountType:null,canCutSpace:false,city:null,...,userId:null}.
             */
            public String toString()
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("accountType:").append(accountType);
                sb.append(",canCutSpace:").append(canCutSpace);
                sb.append(",city:").append(city);
                sb.append(",companyId:").append(companyId);
                sb.append(",companyName:").append(companyName);
                sb.append(",companySize:").append(companySize);
                sb.append(",county:").append(county);
                sb.append(",creatorPersonId:").append(creatorPersonId);
                sb.append(",industry:").append(industry);
                sb.append(",province:").append(province);
                sb.append(",selected:").append(selected);
                sb.append(",spaceBelong:").append(spaceBelong);
                sb.append(",spaceType:").append(spaceType);
                sb.append(",userId:").append(userId);
                sb.append("}");
                return sb.toString();
            }
        }

        /**
         * One personal entry in the personal list; it shares most fields with OrgBean but has no
         * city, county or province and adds facePath, userName and a linked PersonFileBean.
         */
        public static class PersonalBean implements Serializable
        {
            public String accountType; // 账户类型
            public boolean canCutSpace; // 能否穿梭空间
            public String companyId; // 公司id
            public String companyName; // 个人移动侦测空间固定值，个人报警空间固定值，子用户空间创建者姓名
            public String companySize; // 公司规模
            public String creatorPersonId; // 创建者personId
            public String facePath; // 头像id
            public String industry; // 所属行业
            /**
             * Refers to the outer class's PersonFileBean by its simple name, which resolves
             * because that class is a member of the enclosing GetSpacesResp; null unless supplied.
             */
            public PersonFileBean personFile;
            public boolean selected; // 是否选中
            public String spaceBelong; // 空间归属方
            public String spaceType; // 空间类型
            public String userId; // 用户id
            public String userName; // 用户名

            public PersonalBean()
            {
            }

            /**
             * Fourteen positional arguments in declaration order; personFile sits ninth, between
             * industry and selected, and the Strings around it can be swapped without a compile
             * error.
             */
            public PersonalBean(String accountType, boolean canCutSpace, String companyId, String companyName, String companySize, String creatorPersonId, String facePath, String industry, PersonFileBean personFile, boolean selected, String spaceBelong, String spaceType, String userId, String userName)
            {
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


            public String getAccountType()
            {
                return accountType;
            }

            public void setAccountType(String accountType)
            {
                this.accountType = accountType;
            }

            public boolean getCanCutSpace()
            {
                return canCutSpace;
            }

            public void setCanCutSpace(boolean canCutSpace)
            {
                this.canCutSpace = canCutSpace;
            }

            public String getCompanyId()
            {
                return companyId;
            }

            public void setCompanyId(String companyId)
            {
                this.companyId = companyId;
            }

            public String getCompanyName()
            {
                return companyName;
            }

            public void setCompanyName(String companyName)
            {
                this.companyName = companyName;
            }

            public String getCompanySize()
            {
                return companySize;
            }

            public void setCompanySize(String companySize)
            {
                this.companySize = companySize;
            }

            public String getCreatorPersonId()
            {
                return creatorPersonId;
            }

            public void setCreatorPersonId(String creatorPersonId)
            {
                this.creatorPersonId = creatorPersonId;
            }

            public String getFacePath()
            {
                return facePath;
            }

            public void setFacePath(String facePath)
            {
                this.facePath = facePath;
            }

            public String getIndustry()
            {
                return industry;
            }

            public void setIndustry(String industry)
            {
                this.industry = industry;
            }

            /**
             * Returns the stored reference, so edits through it change this entry.
             */
            public PersonFileBean getPersonFile()
            {
                return personFile;
            }

            public void setPersonFile(PersonFileBean personFile)
            {
                this.personFile = personFile;
            }

            public boolean getSelected()
            {
                return selected;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public String getSpaceBelong()
            {
                return spaceBelong;
            }

            public void setSpaceBelong(String spaceBelong)
            {
                this.spaceBelong = spaceBelong;
            }

            public String getSpaceType()
            {
                return spaceType;
            }

            public void setSpaceType(String spaceType)
            {
                this.spaceType = spaceType;
            }

            public String getUserId()
            {
                return userId;
            }

            public void setUserId(String userId)
            {
                this.userId = userId;
            }

            public String getUserName()
            {
                return userName;
            }

            public void setUserName(String userName)
            {
                this.userName = userName;
            }

            /**
             * personFile expands inline through PersonFileBean.toString, giving nested braces, or
             * prints null when absent.
             */
            public String toString()
            {
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("accountType:").append(accountType);
                sb.append(",canCutSpace:").append(canCutSpace);
                sb.append(",companyId:").append(companyId);
                sb.append(",companyName:").append(companyName);
                sb.append(",companySize:").append(companySize);
                sb.append(",creatorPersonId:").append(creatorPersonId);
                sb.append(",facePath:").append(facePath);
                sb.append(",industry:").append(industry);
                sb.append(",personFile:").append(personFile);
                sb.append(",selected:").append(selected);
                sb.append(",spaceBelong:").append(spaceBelong);
                sb.append(",spaceType:").append(spaceType);
                sb.append(",userId:").append(userId);
                sb.append(",userName:").append(userName);
                sb.append("}");
                return sb.toString();
            }
        }
    }

    /**
     * Per-person record reached through PersonalBean.personFile. Its switch and type fields are
     * Strings holding codes, so compare them as text; authIsNeedFlush is the only boolean and
     * defaults to false.
     */
    public static class PersonFileBean implements Serializable
    {
        public boolean authIsNeedFlush;
        public String certificateType; // 证件类型[0即 身份证/1即 护照/2即 军官证/3即 驾驶证/4即 港澳通行证/5即 台胞证/6即 户口本/7即 台湾通行证/8即 回乡证/9即 外国人永久居留证/10即 其他]
        public String companyId; // 公司Id
        public String id;
        public String isCard; // 卡开关(0为关);
        public String isFingerprint; // 指纹特征值开关
        public String isPassword; // 密码开关
        public String name; // 姓名
        public String orgCode; // 组织编号
        public String personCode; // 人员编号
        public String personSource; // 人员来源(0为对讲;1为视频)
        public String personType; // 人员类型(0管理员;1为用户)
        public String relateUserId; // 关联用户Id
        public String storeId; // 门店Id
        public String telephone; // 手机号
        public String validFlag;

        public PersonFileBean()
        {
        }

        /**
         * Sixteen positional arguments in declaration order, fifteen Strings after the leading
         * boolean, so argument order must be checked by eye.
         */
        public PersonFileBean(boolean authIsNeedFlush, String certificateType, String companyId, String id, String isCard, String isFingerprint, String isPassword, String name, String orgCode, String personCode, String personSource, String personType, String relateUserId, String storeId, String telephone, String validFlag)
        {
            this.authIsNeedFlush = authIsNeedFlush;
            this.certificateType = certificateType;
            this.companyId = companyId;
            this.id = id;
            this.isCard = isCard;
            this.isFingerprint = isFingerprint;
            this.isPassword = isPassword;
            this.name = name;
            this.orgCode = orgCode;
            this.personCode = personCode;
            this.personSource = personSource;
            this.personType = personType;
            this.relateUserId = relateUserId;
            this.storeId = storeId;
            this.telephone = telephone;
            this.validFlag = validFlag;
        }


        public boolean getAuthIsNeedFlush()
        {
            return authIsNeedFlush;
        }

        public void setAuthIsNeedFlush(boolean authIsNeedFlush)
        {
            this.authIsNeedFlush = authIsNeedFlush;
        }

        public String getCertificateType()
        {
            return certificateType;
        }

        public void setCertificateType(String certificateType)
        {
            this.certificateType = certificateType;
        }

        public String getCompanyId()
        {
            return companyId;
        }

        public void setCompanyId(String companyId)
        {
            this.companyId = companyId;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getIsCard()
        {
            return isCard;
        }

        public void setIsCard(String isCard)
        {
            this.isCard = isCard;
        }

        public String getIsFingerprint()
        {
            return isFingerprint;
        }

        public void setIsFingerprint(String isFingerprint)
        {
            this.isFingerprint = isFingerprint;
        }

        public String getIsPassword()
        {
            return isPassword;
        }

        public void setIsPassword(String isPassword)
        {
            this.isPassword = isPassword;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getOrgCode()
        {
            return orgCode;
        }

        public void setOrgCode(String orgCode)
        {
            this.orgCode = orgCode;
        }

        public String getPersonCode()
        {
            return personCode;
        }

        public void setPersonCode(String personCode)
        {
            this.personCode = personCode;
        }

        public String getPersonSource()
        {
            return personSource;
        }

        public void setPersonSource(String personSource)
        {
            this.personSource = personSource;
        }

        public String getPersonType()
        {
            return personType;
        }

        public void setPersonType(String personType)
        {
            this.personType = personType;
        }

        public String getRelateUserId()
        {
            return relateUserId;
        }

        public void setRelateUserId(String relateUserId)
        {
            this.relateUserId = relateUserId;
        }

        public String getStoreId()
        {
            return storeId;
        }

        public void setStoreId(String storeId)
        {
            this.storeId = storeId;
        }

        public String getTelephone()
        {
            return telephone;
        }

        public void setTelephone(String telephone)
        {
            this.telephone = telephone;
        }

        public String getValidFlag()
        {
            return validFlag;
        }

        public void setValidFlag(String validFlag)
        {
            this.validFlag = validFlag;
        }

        /**
         * All sixteen fields in declaration order; an entry with only certificateType set to 0
         * gives {authIsNeedFlush:false,certificateType:0,companyId:null,...,validFlag:null}.
         */
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("authIsNeedFlush:").append(authIsNeedFlush);
            sb.append(",certificateType:").append(certificateType);
            sb.append(",companyId:").append(companyId);
            sb.append(",id:").append(id);
            sb.append(",isCard:").append(isCard);
            sb.append(",isFingerprint:").append(isFingerprint);
            sb.append(",isPassword:").append(isPassword);
            sb.append(",name:").append(name);
            sb.append(",orgCode:").append(orgCode);
            sb.append(",personCode:").append(personCode);
            sb.append(",personSource:").append(personSource);
            sb.append(",personType:").append(personType);
            sb.append(",relateUserId:").append(relateUserId);
            sb.append(",storeId:").append(storeId);
            sb.append(",telephone:").append(telephone);
            sb.append(",validFlag:").append(validFlag);
            sb.append("}");
            return sb.toString();
        }
    }
}
