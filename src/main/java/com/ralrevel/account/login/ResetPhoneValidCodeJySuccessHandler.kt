/*
 * Success callback for a reset-phone code request: it hides loading, restarts the countdown from
 * countDownInit, and shows a toast.
 */
package com.ralrevel.account.login

class ResetPhoneValidCodeJySuccessHandler(private val model: LoginViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        model.dismissLoading()
        model.mCountDownTimer.emit(model.countDownInit)
        model.toast("验证码已发送")
    }
}
