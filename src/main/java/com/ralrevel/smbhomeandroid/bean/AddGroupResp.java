package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class AddGroupResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String id;
    }
}
