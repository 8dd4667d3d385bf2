/*
 * Supplies network-layer credentials: token and signing salt come from the SmbApiClient singleton,
 * and the account is the logged-in user's telephone from a login service fetched through ARouter.
 */
package com.talberel.yunruilite.provider

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.retrofitlib.api.SmbApiClient
import com.fendarel.api.INetProvider
import com.galtedex.protocol.router.login.IDHLoginProvider

class NetProvider: INetProvider {
    /**
     * Resolved once at construction; the cast requires the route to yield an IDHLoginProvider.
     */
    val loginProvider: IDHLoginProvider =
        ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider

    override fun init(context: Context?) {


    }

    override fun getToken(): String {
        return SmbApiClient.get().token
    }

    override fun getSignKey(): String {
        return SmbApiClient.get().getSalt()
    }

    override fun getAccount(url: String): String {
        // Empty when there is no user info or no telephone.
        return loginProvider.getUserInfo()?.telephone ?: ""
    }

    override fun getHeaderCountry(): String {
        return ""
    }

    override fun getProjectId(): String {
        return ""
    }
}
