/*
 * Holds group id strings and a queryAll flag that is false unless set.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class QueryGroupDeviceListParam implements Serializable {
    public List<String> groupIds;
    /** true: 查询全部设备（含未分组），用于向分组添加设备 */
    public boolean queryAll;
}
