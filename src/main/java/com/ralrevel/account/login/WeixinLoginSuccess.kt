/*
 * Calls store.saveToken and then store.syncHttpClient with bean, and passes bean to callback only
 * after both return.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.TokenBean

/**三方登录*/
internal suspend fun weixinLoginSuccess(
    store: LoginStore,
    bean: TokenBean,
    callback: suspend (TokenBean) -> Unit
) {
    store.saveToken(bean)
    store.syncHttpClient(bean)
    callback(bean)
}
