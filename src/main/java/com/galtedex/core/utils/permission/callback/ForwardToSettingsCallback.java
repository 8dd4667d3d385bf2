/*
 * Single-method callback that receives a ForwardScope and the non-null list of permission names
 * that are still denied.
 */
package com.galtedex.core.utils.permission.callback;

import androidx.annotation.NonNull;

import com.galtedex.core.utils.permission.request.ForwardScope;

import java.util.List;

/**
 * @Description: 转到设置的回调
 */
public interface ForwardToSettingsCallback {

    void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList);

}
