/*
 * After a send, dismisses loading, resets the countdown to countDownInit, then shows the toast.
 */
package com.ralrevel.account.login

internal suspend fun LoginViewModel.customValidCodeJYSent() {
    dismissLoading()
    mCountDownTimer.emit(countDownInit)
	toast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001")
}
