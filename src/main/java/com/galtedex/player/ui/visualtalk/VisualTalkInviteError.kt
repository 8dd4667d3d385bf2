/*
 * Reports an invite exception as a call failure from a viewModelScope coroutine, so non-suspending
 * callers can use it.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 呼叫接口异常时，在viewModelScope中上报呼叫失败
 */
fun VisualTalkViewModel.onInviteError(throwable: Throwable) {
    viewModelScope.launch {
        reportInviteFailure(throwable)
    }
}
