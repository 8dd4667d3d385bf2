/*
 * Reacts to a failed version request by sending the user to login when the error calls for it.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.base.business.BusinessException
import com.galtedex.play2.projson.AppNetErrorHandler

private fun handleDeviceVersionError(e: Throwable) {
    when (e) {
        is BusinessException -> {
            // Only a BusinessException with error code "401" leads to login; any other error is
            // ignored.
            if (e.errorCode == "401") {
                AppNetErrorHandler.get().onGotoLogin(e.errorCode)
            }
        }
        else -> {}
    }
}
