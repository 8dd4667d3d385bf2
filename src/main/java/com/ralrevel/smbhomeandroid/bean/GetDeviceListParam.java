/*
 * Defaults to pageNum 1 and pageSize 500, with an optional list of Long groupIds left null.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetDeviceListParam implements Serializable {
    public int pageNum = 1;
    public int pageSize = 500;
    public List<Long> groupIds;
}
