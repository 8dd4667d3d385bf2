package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class ModifyGroupSortParam implements Serializable {
    /** Group ids comma-joined in display order, e.g. "3,9,7". */
    public String ids;

    public ModifyGroupSortParam(String ids) {
        this.ids = ids;
    }
}
