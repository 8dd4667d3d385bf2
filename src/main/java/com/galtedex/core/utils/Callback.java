/*
 * Receives either a typed result on success or a failure Throwable.
 */
package com.galtedex.core.utils;

/**
 * 回调接口
 */
public interface Callback <T> {

    void onSuccess(T result);

    void onFail(Throwable err);
}
