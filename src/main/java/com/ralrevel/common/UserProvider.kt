/*
 * Keeps a process-wide set of user-state callbacks and passes login and logout events to every
 * callback in it. Callbacks are held in a HashSet, so adding the same one twice keeps a single
 * entry. Notifications launch on a new main-dispatcher coroutine, so listeners run later on the
 * main thread rather than inside the notify call.
 */
package com.ralrevel.common

import com.galtedex.protocol.user.IUserProviderCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 描述：全局用户侧功能模块提供了登录状态变化，提供了一些登录状态的回调给业务功能模块
 */
object UserProvider {

    private val mUserProviderCallbackSet = HashSet<IUserProviderCallback>()

    /**
     * Returns the live set, not a copy, so changes made by callers affect who is notified.
     */
    fun getUserProviderCallback(): HashSet<IUserProviderCallback> {
        return mUserProviderCallbackSet
    }

    /**
     * 描述：添加用户状态回调
     */
    fun addUserCallback(listener: IUserProviderCallback) {
        mUserProviderCallbackSet.add(listener)
    }

    /**
     * 描述：移除用户状态回调
     */
    fun removeFrameCallback(listener: IUserProviderCallback) {
        mUserProviderCallbackSet.remove(listener)
    }

    /**
     * 描述：移除所有用户状态回调
     */
    fun removeAllFrameCallback() {
        mUserProviderCallbackSet.clear()
    }

    /**
     * 描述：通知用户登出
     */
    fun notifyLogout() {
        MainScope().launch {
            getUserProviderCallback().forEach {
                it.onUserLogout()
            }
        }
    }

    /**
     * 描述：通知用户登录
     */
    fun notifyLogin() {
        MainScope().launch {
            getUserProviderCallback().forEach {
                it.onUserLogin()
            }
        }
    }
}
