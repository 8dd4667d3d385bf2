/*
 * Single-method callback that receives an ExplainScope together with the non-null list of denied
 * permission names.
 */
package com.galtedex.core.utils.permission.callback;

import androidx.annotation.NonNull;

import com.galtedex.core.utils.permission.request.ExplainScope;

import java.util.List;

/**
 * @Description: 解释权限的回调
 */
public interface ExplainReasonCallback {

    void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList);

}
