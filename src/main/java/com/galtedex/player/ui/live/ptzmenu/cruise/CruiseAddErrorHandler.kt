/*
 * Turns a failed request into user feedback; only a BusinessException supplies a code and message,
 * and the code chooses between the login redirect, a fixed string resource, the server message or
 * a network-error fallback.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.talberel.base.business.BusinessException
import com.galtedex.player.R
import com.galtedex.player.reactrouter.AppNetErrorHandler

class CruiseAddErrorHandler(private val fragment: CruiseAddFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        val exception = it as? BusinessException;
        val code = exception?.errorCode;
        val msg = exception?.errorMessage;
        //401未登录
        if (!code.isNullOrEmpty() && code == "401") {
            AppNetErrorHandler.get().onGotoLogin(code)
        } else if (!code.isNullOrEmpty() && code == "YL112001") {
            fragment.toast(fragment.getString(R.string.collection_limit_outside_string))
        } else if (!code.isNullOrEmpty() && code.indexOf("PE") >= 0) {
            if (code == "PE100441") {
                msg?.let { fragment.toast(msg) }
            } else {
                //提示
                fragment.toast(fragment.getString(R.string.collection_add_fail_String))
            }
        } else {
            // Non-business throwables have a null code and message, so they show net_error.
            fragment.toast(msg ?: fragment.getString(R.string.net_error))
        }
    }
}
