/*
 * Connects the account screens to the login provider that it fetches from the router. On
 * construction it registers itself as a user callback, and on each login it republishes the
 * provider's user info through a shared flow. Profile edits are built into a request and sent
 * through the adapter. On success, the calling thread is held until the provider's refresh
 * callback runs or ten seconds pass.
 */
package com.galtedex.my.ui.account

import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.autonet.tabmy.bean.ModifyMyselfParam
import com.talberel.autonet.tabmy.bean.ModifyMyselfResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.UserInfo
import com.galtedex.protocol.user.IUserProviderCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AccountManagerViewModel : BaseViewModel(), IUserProviderCallback {

    /**
     * The service is found by route path and cast. If the route yields something that is not an
     * IDHLoginProvider, the cast throws while the view model is being built.
     */
    private var mDHLoginProvider: IDHLoginProvider =ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider

    /**
     * This flow has no replay and no buffer. A value emitted while nothing collects is dropped,
     * and emit suspends until every current collector has taken it.
     */
    private val mUserInfoSharedFlow = MutableSharedFlow<UserInfo>()

    val userInfoSharedFlow: SharedFlow<UserInfo> = mUserInfoSharedFlow

    init {
        mDHLoginProvider.addUserCallback(this)
    }


    override fun onUserLogin() {
        // The emit runs in viewModelScope because emit is a suspending call and this callback is
        // not.
        viewModelScope.launch {
            mUserInfoSharedFlow.emit(mDHLoginProvider.getUserInfo())
        }
    }

    override fun onUserLogout() {
    }

    /*
    * 获取登录状态
    * return:true-登录，false-未登录
    * */
    fun isLogin():Boolean{
        return mDHLoginProvider.isLogin()
    }


    /*
    * 获取用户数据
    * */
    fun getUserInfo(): UserInfo {
        return mDHLoginProvider.getUserInfo()
    }

    /*
    * 修改用户信息并同步通知
    * return:boolean true-成功，false-失败
    * */
    fun modifyMyselfAndNotify(telephone: String?,id:String,cardNumber:String?,photoPath:String?,name:String?): Boolean {
        val modifyMyselfResp: ModifyMyselfResp? =modifyMyself(telephone,id,cardNumber,photoPath,name)
        // A null response, which happens when the adapter getter returns null, fails the same way
        // as success being false.
        if(modifyMyselfResp?.success == true){
            // The latch lets this non-suspending method wait on the asynchronous refresh. The
            // await ends on countDown or after 10 seconds, and true is returned in both cases.
            val countDownLatch=CountDownLatch(1)
            viewModelScope.launch {
                mDHLoginProvider.refreshUserInfo{
                    countDownLatch.countDown()
                }
            }
            countDownLatch.await(10, TimeUnit.SECONDS)
            return true
        }
        return false
    }
    /*
    * 修改用户信息
    * */
    private fun modifyMyself(telephone: String?,id:String,cardNumber:String?,photoPath:String?,name:String?):ModifyMyselfResp?{
        val param = ModifyMyselfParam()
        // Card number, photo path and name go into the nested contact bean. Telephone and id are
        // set on the top-level parameter.
        param.setMemContactVO(ModifyMyselfParam.MemContactVOBean().apply {
            this.cardNumber = cardNumber
            this.photoPath = photoPath
            this.name = name
        })
        param.companyTelephone = telephone
        param.id = id
        return YLMyAdapterImpl.get()?.modifyMyself(param)
    }




    override fun onCleared() {
        mDHLoginProvider.removeFrameCallback(this)
        super.onCleared()
    }

}
