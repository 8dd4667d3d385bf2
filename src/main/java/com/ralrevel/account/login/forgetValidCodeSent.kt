package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean

suspend fun LoginViewModel.forgetValidCodeSent(bean: ForgetValidCodeBean) {
    dismissLoading()
    mCountDownTimer.emit(countDownInit)
    // The registration flag from the response is stored once the countdown has restarted.
    registed = bean.registed
	toast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001")
}
