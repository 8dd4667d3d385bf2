/*
 * Wraps success, code and errMsg with data holding a groupList; each GroupBean has a string id, a
 * name and an int deviceCount that stays 0 if unassigned.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class QueryGroupListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<GroupBean> groupList;

        public static class GroupBean implements Serializable {
            public String id;
            public String name;
            public int deviceCount;
        }
    }
}
