/*
 * Calls dismissLoading, then hands the captcha bean to the callback inside safeLaunchOnMain.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean

suspend fun LoginViewModel.onCaptchaLoaded(bean: CaptchaBean, callback: (CaptchaBean) -> Unit){
    dismissLoading()
    safeLaunchOnMain {
        callback(bean)
    }
}
