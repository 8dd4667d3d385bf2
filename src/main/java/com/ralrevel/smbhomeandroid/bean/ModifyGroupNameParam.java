/*
 * Its sole constructor sets id and name together; both fields stay public and mutable.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class ModifyGroupNameParam implements Serializable {
    public String id;
    public String name;

    public ModifyGroupNameParam(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
