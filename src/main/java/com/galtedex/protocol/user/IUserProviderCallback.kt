/*
 * Contract for being told when a user logs in or logs out.
 */
package com.galtedex.protocol.user

interface IUserProviderCallback {

    //用户登录成功通知
    fun onUserLogin()

    //用户登出通知
    fun onUserLogout()
}
