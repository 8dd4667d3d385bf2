package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean

/**
 * Loading is dismissed first, then the callback is posted to the main thread.
 */
suspend fun LoginViewModel.onCaptchaChecked(bean: CheckCaptchaBean, callback: (CheckCaptchaBean) -> Unit) {
    dismissLoading()
    safeLaunchOnMain{
        callback(bean)
    }
}
