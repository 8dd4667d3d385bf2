/*
 * Logs in through WeChat by building a parameter map from appid, code and store, sending it
 * through weixinLoginScopeRequest inside store.retrofitRequest, and routing the returned token to
 * weixinLoginSuccess.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.TokenBean

/**
 * 三方登录
 */
internal suspend fun weixinLoginByCoroutineScope(
    appid: String,
    code: String,
    store: LoginStore,
    failCallback: suspend (Throwable) -> Unit,
    callback: suspend (TokenBean) -> Unit,
) = store.retrofitRequest({
    weixinLoginScopeRequest(mutableMapOf<String, String>().also { params ->
        params["socialType"] = "wechat"
        params["socialAppId"] = appid
        params["terminalMode"] = terminalMode
        params["code"] = code
        params["uniqueCode"] = store.uniqueCode
    })
}, failCallback) {
    // The same store is passed on, so the token is saved before callback receives it.
    weixinLoginSuccess(store, it, callback)
}
