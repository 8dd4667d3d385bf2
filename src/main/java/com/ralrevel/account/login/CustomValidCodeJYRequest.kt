/*
 * Sends the login valid-code parameters through the adapter's loginGetValidCode, and the response
 * body is typed Any.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.LoginGetValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

//region  登录获取验证码
fun customValidCodeJYRequest(
    params: LoginGetValidCodeParam
): CommonResp<Any>? {
// A missing adapter makes this return null.
return SmbAdapterImpl.get()?.loginGetValidCode(params)
}
//endregion
