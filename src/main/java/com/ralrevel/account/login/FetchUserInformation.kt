/*
 * Sends loginParam to the adapter's login call, so user information comes back as the login
 * response, or null without an adapter.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.LoginParam
import com.talberel.autonet.smbaccountandroid.bean.UserBean
import com.ralrevel.account.projson.SmbAdapterImpl

suspend fun fetchUserInformation(loginParam: LoginParam): CommonResp<UserBean>? {
    return SmbAdapterImpl.get()?.login(loginParam)
}
