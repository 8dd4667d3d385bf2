/*
 * Builds a ThirdPlatformBindParam from code and appid and sends it through weixinBindScopeRequest
 * inside store.retrofitRequest, passing along failCallback and weixinBindSuccess, which discards
 * its argument.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformBindParam

import kotlinx.coroutines.CoroutineScope

/**
 * 微信登录绑定账号
 */
internal suspend fun CoroutineScope.weixinBindByCoroutineScope(
    code: String, appid: String, store: LoginStore, failCallback: suspend (Throwable) -> Unit,
) = store.retrofitRequest({
    weixinBindScopeRequest(ThirdPlatformBindParam().also { params ->
        params.code = code
        params.appId = appid
        params.socialType = "wechat"
    })
}, failCallback, ::weixinBindSuccess)
