/*
 * Restarts the countdown at countDownInit, keeps the bean's registed flag for later, and shows a
 * toast.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean

suspend fun LoginViewModel.onForgetValidCodeSuccess(bean: ForgetValidCodeBean){
    dismissLoading()
    mCountDownTimer.emit(countDownInit)
    registed = bean.registed
    toast("验证码已发送")
}
