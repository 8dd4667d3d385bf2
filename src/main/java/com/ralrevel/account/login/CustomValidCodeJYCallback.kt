package com.ralrevel.account.login

//region  登录获取验证码
suspend fun customValidCodeJYCallback(callback: suspend ( ) -> Unit) {
    // Invokes the callback once without arguments and waits for it to finish.
    callback.invoke()
}
//endregion
