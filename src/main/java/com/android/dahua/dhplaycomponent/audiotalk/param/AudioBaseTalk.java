package com.android.dahua.dhplaycomponent.audiotalk.param;

import java.io.Serializable;

/**
 * 对讲基类
 */
public abstract class AudioBaseTalk implements Serializable {
    /**
     * @var className 区分子类标识位
     */
    protected String className;

    /**
     * @return
     * @method toJsonString 返回json形势数据
     */
    public abstract String toJsonString();
}
