package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class DeleteGroupParam implements Serializable {
    public List<String> ids;

    public DeleteGroupParam(List<String> ids) {
        this.ids = ids;
    }
}
