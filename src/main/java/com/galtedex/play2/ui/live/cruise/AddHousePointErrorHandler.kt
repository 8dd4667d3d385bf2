/*
 * Serves as the failure callback for adding a housepoint: it logs the stack trace, reads code and
 * message only from a BusinessException, and either sends the user to login or shows a toast on
 * the fragment.
 */
package com.galtedex.play2.ui.live.cruise

import com.talberel.base.business.BusinessException
import com.ralrevel.play.R
import com.galtedex.play2.projson.AppNetErrorHandler

/** Maps housepoint request failures onto user-facing toasts and the login handler. */
internal class AddHousePointErrorHandler(
    private val fragment: CruiseAddDialogFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        // Any other Throwable leaves both values null and falls through to the last branch.
        val exceptionCode = (e as? BusinessException)?.errorCode
        val businessMessage = (e as? BusinessException)?.errorMessage
        when {
            !exceptionCode.isNullOrEmpty() && exceptionCode == "401" -> {
                AppNetErrorHandler.get().onGotoLogin(exceptionCode)
            }

            !exceptionCode.isNullOrEmpty() && exceptionCode == "YL112001" -> {
                fragment.toast(
                    fragment.getString(R.string.collection_limit_outside_string)
                )
            }

            // Catches any code containing "PE"; only PE100441 shows the server message, and it
            // shows nothing when that message is null.
            !exceptionCode.isNullOrEmpty() && exceptionCode.indexOf("PE") >= 0 -> {
                if (!exceptionCode.isNullOrEmpty() && exceptionCode == "PE100441") {
                    if (businessMessage != null) {
                        fragment.toast(businessMessage)
                    }
                } else {
                    fragment.toast(
                        fragment.getString(R.string.collection_add_fail_String)
                    )
                }
            }

            else -> {
                // A non-BusinessException always gets the generic net_error string here.
                fragment.toast(
                    businessMessage ?: fragment.getString(R.string.net_error)
                )
            }
        }
    }
}
