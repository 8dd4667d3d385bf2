/*
 * Backs the page for entering the security code of a device password reset. setData must run
 * first: checkAuthCode writes the code into that ResetPasswordBean and emits a navigation effect
 * that carries the bean to the new password page. getSecurityCode asks the server to send a new
 * code and turns failures into toast effects.
 */
package com.galtedex.tools.ui.fragment.security_code

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.tools.R
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.impl.YLToolsAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EnterSecurityCodeViewModel : BaseViewModel() {

    lateinit var mData: ResetPasswordBean

    /**
     * With no replay, effects emitted while nothing collects are dropped.
     */
    val effect: MutableSharedFlow<ViewEffect> = MutableSharedFlow()

    fun setData(data: ResetPasswordBean) {
        mData = data
    }

    /**
     * 安全码输入完成：记下安全码，进入设置新密码页面；安全码由设备在重置密码时校验
     */
    fun checkAuthCode(code: String) {
        // mData is lateinit, so calling this before setData throws.
        mData.securityCode = code
        viewModelScope.launch {
            val extras = Bundle()
            extras.putSerializable("reset_constants_bean", mData)
            effect.emit(
                ViewEffect.NavigateFragment(
                    R.id.action_EnterSecurityCodeFragment_to_ChangeNewPasswordFragment,
                    extras
                )
            )
        }
    }

    //重新获取验证码
    fun getSecurityCode(code: String, mobile: String, captchaVerification: String) {
        viewModelScope.launch {
            launchCatchFlow(
                {
                    YLToolsAdapterImpl.get()?.apiResetCodeAppV2(code, mobile, captchaVerification)
                }, catchCallback = {
                    it.printStackTrace()
                    viewModelScope.launch {
                        // Only a BusinessException shows a toast; other errors are just printed.
                        if (it is BusinessException) {
                            effect.emit(ViewEffect.ShowToast(it.errorMessage ?: ""))
                        }
                    }
                }
            ).collect {
                // A null response or a success shows nothing; a failure shows errMsg, or an empty
                // toast when it is null.
                if (it?.success == false) {
                    effect.emit(ViewEffect.ShowToast(it.errMsg ?: ""))
                }
            }
        }
    }
}
