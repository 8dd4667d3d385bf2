package com.ralrevel.account.login

/**微信登录绑定账号*/
internal suspend fun weixinBindSuccess(result: Any?) = Unit
