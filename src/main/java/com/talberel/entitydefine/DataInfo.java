package com.talberel.entitydefine;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * 实体信息基类：uuid 为实体的唯一标识（子类可按自身字段拼出）；可放入 Bundle 在页面间传递
 */
public class DataInfo implements Serializable {
    protected String uuid;
    /** 扩展属性，子类 copy 时整表复制 */
    protected Hashtable<String, Object> extandAttributeTable;

    public String getUuid() {
        return uuid;
    }
}
