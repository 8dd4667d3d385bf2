/*
 * Reacts to a failed cruise request by its business code: code 401 goes to login, some codes toast
 * fixed text, and the rest toast a message.
 */
package com.galtedex.play2.ui.live.cruise

import com.talberel.base.business.BusinessException
import com.ralrevel.play.R
import com.galtedex.play2.projson.AppNetErrorHandler

/**
 * 请求异常处理。
 */
class RequestErrorHandler(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()

        // 获取业务错误。
        val businessError = (error as? BusinessException)
        val errorCode = businessError?.errorCode
        val errorMessage = businessError?.errorMessage

        when {
            !errorCode.isNullOrEmpty() && errorCode == "401" -> {
                AppNetErrorHandler.get().onGotoLogin(errorCode)
            }
            !errorCode.isNullOrEmpty() && errorCode == "YL112001" -> {
                val collectLimitString = view.context.getString(R.string.collection_limit_outside_string)
                view.toast(collectLimitString)
            }
            // Matches any code that contains "PE" anywhere; only PE100441 shows the server text,
            // and it shows nothing if that text is null.
            !errorCode.isNullOrEmpty() && errorCode.indexOf("PE") >= 0 -> {
                if (errorCode == "PE100441") {
                    errorMessage?.let {
                        view.toast(it)
                    }
                } else {
                    val collectAddFailString = view.context.getString(R.string.collection_add_fail_String)
                    view.toast(collectAddFailString)
                }
            }
            else -> {
                // A business error with no code still shows its own message; any other error shows
                // the generic network error text.
                val normalError = businessError?.errorMessage
                    ?: view.context.getString(R.string.net_error)
                view.toast(normalError)
            }
        }
    }
}
