/*
 * Suspending no-argument callback: hides loading, emits countDownInit to mCountDownTimer to
 * restart the countdown, then shows a toast.
 */
package com.ralrevel.account.login

internal class UnLoginValidCodeSent(private val model: LoginViewModel) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        model.dismissLoading()
        model.mCountDownTimer.emit(model.countDownInit)
        model.toast("验证码已发送")
    }
}
