/*
 * Models a menu-listing response: a code string, a success flag and a list of DataBean menu
 * entries, all public serializable fields with getters and setters. toString builds a
 * brace-delimited key:value text and hands the list to listToString. That method joins each
 * element's own toString inside square brackets, so DataBean.toString supplies each entry's text.
 * DataBean carries a menu entry's id strings, name, path, icon, type, memo, jump url and four
 * integer fields.
 */
package com.talberel.autonet.tabshopingmall.bean;

import java.io.Serializable;
import java.util.List;

public class GetMenusResp implements Serializable{

    public String code;
    public boolean success;
    /**
     * Declared with DataBean elements, but the raw-List constructor and setData store whatever
     * list they are given without checking element types.
     */
    public List<DataBean> data;

    public GetMenusResp() {
    }

    public GetMenusResp(String code, boolean success, List data) {
        this.code = code;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Delegates the list to listToString, so a null list and an empty list both print as []
        // and the output cannot tell them apart.
        return "{" +
                "code:" + code +
                ",success:" + success +
                ",data:" + listToString(data) +
                '}';
    }

    /**
     * Joins the elements' toString texts with commas inside brackets; it is public and accepts any
     * List, not only data.
     */
    public String listToString(List list){
        // Returning early keeps the trailing-separator delete below from removing the opening
        // bracket when no element was appended.
        if (list == null || list.size() == 0){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // With two entries A and B the buffer grows to [A,B, and the delete below trims it to [A,B
        // before the closing bracket is added.
        for (int i = 0; i < list.size(); i++) {
            // A null element makes this call throw NullPointerException, unlike the null list
            // handled above.
            sb.append(list.get(i).toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * One menu entry; its four int fields hold 0 until set, whether built by the no-argument
     * constructor or left unassigned.
     */
    public static class DataBean implements Serializable {

        public String id;
        public String appId;
        public String companyId;
        public String parentMenuId;
        public String menuName;
        public String menuPath;
        public String menuIcon;
        public String type;
        public int productType;
        public int assemble;
        public int level;
        public int seq;
        public String memo;
        public String jumpUrl;

        public DataBean() {
        }

        /**
         * Assigns all fourteen fields in declaration order; callers must match this order exactly,
         * since most parameters are Strings and a swapped pair still compiles.
         */
        public DataBean(String id, String appId, String companyId, String parentMenuId, String menuName, String menuPath, String menuIcon, String type, int productType, int assemble, int level, int seq, String memo, String jumpUrl) {
            this.id = id;
            this.appId = appId;
            this.companyId = companyId;
            this.parentMenuId = parentMenuId;
            this.menuName = menuName;
            this.menuPath = menuPath;
            this.menuIcon = menuIcon;
            this.type = type;
            this.productType = productType;
            this.assemble = assemble;
            this.level = level;
            this.seq = seq;
            this.memo = memo;
            this.jumpUrl = jumpUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getParentMenuId() {
            return parentMenuId;
        }

        public void setParentMenuId(String parentMenuId) {
            this.parentMenuId = parentMenuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuPath() {
            return menuPath;
        }

        public void setMenuPath(String menuPath) {
            this.menuPath = menuPath;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getAssemble() {
            return assemble;
        }

        public void setAssemble(int assemble) {
            this.assemble = assemble;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }


        @Override
        public String toString() {
            // Prints every field as key:value inside braces without quoting, so a null field shows
            // as null and values containing commas or braces make the text ambiguous.
            return "{" +
                    "id:" + id +
                    ",appId:" + appId +
                    ",companyId:" + companyId +
                    ",parentMenuId:" + parentMenuId +
                    ",menuName:" + menuName +
                    ",menuPath:" + menuPath +
                    ",menuIcon:" + menuIcon +
                    ",type:" + type +
                    ",productType:" + productType +
                    ",assemble:" + assemble +
                    ",level:" + level +
                    ",seq:" + seq +
                    ",memo:" + memo +
                    ",jumpUrl:" + jumpUrl +
                    '}';
        }
    }
}
