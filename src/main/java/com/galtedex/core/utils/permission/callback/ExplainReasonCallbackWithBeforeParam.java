/*
 * Has the same shape as the two-argument explain callback, plus a beforeRequest flag passed along
 * with the scope and the denied list.
 */
package com.galtedex.core.utils.permission.callback;

import androidx.annotation.NonNull;

import com.galtedex.core.utils.permission.request.ExplainScope;

import java.util.List;

/**
 * @Description: 解释权限的回调
 */

public interface ExplainReasonCallbackWithBeforeParam {

    void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest);

}
