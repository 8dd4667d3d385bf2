/*
 * Gathers a user's profile strings, from id and name through company details and photo path, with
 * a list of linked social entries, into one Serializable object. Every field is public and starts
 * null; getters return the stored values and setters replace them without checks.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    public String id;
    public String name;
    /**
     * Separate from name; setting one of the two leaves the other unchanged.
     */
    public String username;
    public String personId;
    public String personCode;
    public String telephone;
    public String companyName;
    public String companyId;
    public String photoPath;
    public String accountType;
    /**
     * The setter stores the list reference it receives and the getter returns that same reference,
     * so changing the returned list changes this bean; it is null until set, so check before
     * iterating. Java serialization of the bean also needs the List implementation itself to be
     * serializable.
     */
    public List<MemUserOpenListBean> memUserOpenList;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public List<MemUserOpenListBean> getMemUserOpenList() {
        return memUserOpenList;
    }

    public void setMemUserOpenList(List<MemUserOpenListBean> memUserOpenList) {
        this.memUserOpenList = memUserOpenList;
    }

    /**
     * Each element of memUserOpenList holds socialType, type, nickName and headImageUrl strings;
     * the class is static, so an entry is created without any outer UserBean.
     */
    public static class MemUserOpenListBean implements Serializable {
        public String socialType;
        public String type;
        public String nickName;
        public String headImageUrl;

        public String getSocialType() {
            return socialType;
        }

        public void setSocialType(String socialType) {
            this.socialType = socialType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }
    }
}
