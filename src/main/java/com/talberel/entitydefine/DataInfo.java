package com.talberel.entitydefine;

import java.io.Serializable;

/**
 * 实体信息基类：uuid 为实体的唯一标识（子类可按自身字段拼出）
 */
public class DataInfo implements Serializable {
    protected String uuid;

    public String getUuid() {
        return uuid;
    }
}
