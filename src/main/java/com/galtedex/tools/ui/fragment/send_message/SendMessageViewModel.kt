/*
 * Requests a password-reset verification code and turns the outcome into one-shot navigation
 * effects for the view. getSecurityCode stores the reset bean, emits a loading effect, then runs
 * the API call through launchCatchFlow. A successful response navigates to code entry with the
 * stored bean, and a caught failure navigates to a result screen with an error message. The flow
 * has no replay, so effects emitted while nothing collects are dropped.
 */
package com.galtedex.tools.ui.fragment.send_message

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

class SendMessageViewModel : BaseViewModel() {

    /**
     * Set by getSecurityCode; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mData: ResetPasswordBean

    val effect: MutableSharedFlow<ViewEffect> = MutableSharedFlow()

    //获取验证码
    fun getSecurityCode(code: String, mobile: String, dataBean: ResetPasswordBean) {
        // Stored here so the success branch can forward the same bean to the code entry screen.
        mData = dataBean
        viewModelScope.launch {
            effect.emit(ViewEffect.ShowLoading(true))
            launchCatchFlow(
                {
                    // If get() returns null, the block yields null and the success check below
                    // treats it as a failed response.
                    YLToolsAdapterImpl.get()?.apiResetCodeAppV2(
                        code,
                        mobile,
                        dataBean.captchaVerification
                    )
                }, completeCallback = {
                }, catchCallback = {
                    it.printStackTrace()
                    viewModelScope.launch {
                        // Business errors open the result screen, carrying their message;
                        // other failures open it with the exception message.
                        val extras = Bundle()
                        extras.putString("security_message", if (it is BusinessException) it.errorMessage else it.message)
                        effect.emit(
                            ViewEffect.NavigateFragment(
                                R.id.action_SendResetMessageFragment_to_SecurityCodeResultFragment,
                                extras
                            )
                        )
                    }
                }
            ).collect {
                // A null response, or one whose success is false or null, emits no navigation
                // effect.
                if (it?.success == true) {
                    val extras = Bundle()
                    extras.putSerializable("reset_constants_bean", mData)
                    effect.emit(
                        ViewEffect.NavigateFragment(
                            R.id.action_SendResetMessageFragment_to_EnterSecurityCodeFragment,
                            extras
                        )
                    )
                }
            }
        }
    }

}
