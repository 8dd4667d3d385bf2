/*
 * Result callback that reports whether all permissions were granted, along with the granted and
 * denied name lists.
 */
package com.galtedex.core.utils.permission.callback;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @Description: 动态权限的回调
 */
public interface RequestCallback {

    void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);

}
