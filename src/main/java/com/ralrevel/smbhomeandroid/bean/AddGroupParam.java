package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class AddGroupParam implements Serializable {
    public String name;

    public AddGroupParam(String name) {
        this.name = name;
    }
}
