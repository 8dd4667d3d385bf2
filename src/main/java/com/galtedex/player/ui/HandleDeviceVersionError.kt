/*
 * Handles a failed device-version query only when it is a business error with code "401", which
 * routes to login; all other errors are ignored.
 */
package com.galtedex.player.ui

import com.talberel.base.business.BusinessException
import com.galtedex.player.reactrouter.AppNetErrorHandler

internal suspend fun VideoHandlerShareViewModel.handleDeviceVersionError(e: Throwable) {
    if (e is BusinessException) {
        if (e.errorCode == "401") {
            AppNetErrorHandler.get().onGotoLogin(e.errorCode)
        }
    }
}
