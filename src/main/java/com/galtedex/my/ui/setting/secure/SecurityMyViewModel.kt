/*
 * Connects the user provider to the security settings screen. It registers itself for user
 * callbacks when constructed, and each provider callback starts a new IO coroutine so its result
 * can be emitted into a SharedFlow that the UI collects. Loading state, refreshed user info and
 * unbind results each travel on their own flow.
 */
package com.galtedex.my.ui.setting.secure

import android.content.Context
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseViewModel
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.UserInfo
import com.galtedex.protocol.user.IUserProviderCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SecurityMyViewModel : BaseViewModel(), IUserProviderCallback {
    private val userProvider: IDHLoginProvider = SMBProviderManager.getUserProvider()
    override fun onUserLogin() {
        refreshUserInformation()
    }

    override fun onUserLogout() {

    }


    /**
     * Default SharedFlows keep no replay, so a value emitted while nothing collects is dropped.
     */
    private val mRefreshUI = MutableSharedFlow<UserInfo?>()
    val refreshUI: SharedFlow<UserInfo?> = mRefreshUI

    private val mLoadingShow = MutableSharedFlow<Boolean>()
    val loadingShow: SharedFlow<Boolean> = mLoadingShow

    private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    private suspend fun dismissLoading() {
        mLoadingShow.emit(false)
    }


    fun bindWeixin(context: Context) {
        userProvider.bindWeixin(context)
    }


    //用户信息刷新回调,刷新个人信息
    fun refreshUserInformation() {
        safeLaunchOnIo {
            userProvider.refreshUserInfo { user ->
                safeLaunchOnIo {
                    dismissLoading()
                    mRefreshUI.emit(user)
                }
            }
        }
    }

    private val mUnbindResult = MutableSharedFlow<Boolean>()
    val unbindResult: SharedFlow<Boolean> = mUnbindResult

    // Registered after all flows are initialized, since the callback may refresh the UI
    init {
        userProvider.addUserCallback(this)
    }

    fun unbindWeixin() {
        safeLaunchOnIo {
            // Loading goes true before the request and false in the callback, just before the
            // result is emitted.
            showLoading()
            userProvider.unbindWeixin { result ->
                safeLaunchOnIo {
                    dismissLoading()
                    mUnbindResult.emit(result)
                }
            }
        }
    }

    /**
     * Reads the user info the provider holds now and does not trigger a refresh.
     */
    fun isWeiXinBind(): Boolean {
        return userProvider.getUserInfo().isWeixinBind
    }


    fun getUserInfo(): UserInfo {
        return userProvider.getUserInfo()
    }

    override fun onCleared() {
        userProvider.removeFrameCallback(this)
        super.onCleared()
    }
}
