/*
 * Backs the phone-entry screen of a password-reset flow. The screen feeds typed text and two
 * toggle taps into the LiveData fields, and each change recomputes whether the send button is
 * enabled. setData must be called before the toggle or send methods, because they write into the
 * lateinit reset bean. Sending a code runs a request through launchCatchFlow and reports loading
 * and navigation as ViewEffect values on the shared flow. On success the bean gains the phone and
 * captcha token and is passed on; a business error instead opens a result screen with its message.
 */
package com.galtedex.tools.ui.fragment.enter_phone

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.tools.R
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.impl.YLToolsAdapterImpl
import com.galtedex.device.interfaces.OnItemTitleInterface
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EnterPhoneViewModel : BaseViewModel() {

    /**
     * An effect emitted while nothing collects is dropped, since the flow is created with no
     * replay.
     */
    val effect = MutableSharedFlow<ViewEffect>()

    private lateinit var mData: ResetPasswordBean

    val llEditText = MutableLiveData<String>("")
    val llTip3Enable = MutableLiveData<Boolean>(false)
    val llTip4Enable = MutableLiveData<Boolean>(false)
    val buttonSendEnable = MutableLiveData<Boolean>(false)

    //点击发送验证码之后 的状态 llTip4Enable 必须为true。

    fun setData(data: ResetPasswordBean) {
        mData = data
    }

    /**
     * Exposed as a function value so the view can call it on each text change. The text is stored
     * first so the button check sees the new length.
     */
    val llEditAfterTextChange: (String) -> Unit = { text ->
        llEditText.value = text
        buttonSendEnable.value = getButtonSendState()
    }


    fun changeTip3State() {
        // A null value counts as false, so the first tap sets the flag to true.
        llTip3Enable.value = !(llTip3Enable.value ?: false)

        // Copies the new toggle into the bean so it travels with the bean to the next screen.
        mData.reservedMobile = llTip3Enable.value ?: false
        buttonSendEnable.value = getButtonSendState()
    }

    fun changeTip4State() {
        llTip4Enable.value = !(llTip4Enable.value ?: false)
        buttonSendEnable.value = getButtonSendState()
    }

    /**
     * 手机号至少 11 位且 llTip4Enable 为 true 时才可发送验证码
     * */
    private fun getButtonSendState(): Boolean {
        // Counts characters, not digits, so any 11-character text passes the length check.
        return (llEditText.value?.length ?: 0) >= 11 && llTip4Enable.value == true
    }

    val onItemTitleListener = object : OnItemTitleInterface {
        override fun onItemBackClick() {
            backNavigation.postValue(true)
        }

        override fun onItemRefreshClick() {
        }
    }

    fun navigateEnterSecurityCodeFragment(captchaVerification: String) {
        // Set to true here whatever the tip 3 toggle held.
        mData.reservedMobile = true

        viewModelScope.launch {
            effect.emit(ViewEffect.ShowLoading(true))
            // The code bytes are decoded as UTF-8 and trimmed of spaces and control characters. If
            // get() returns null, the request block yields null.
            launchCatchFlow(requestBlock = {
                YLToolsAdapterImpl.get()?.apiResetCodeAppV2(
                    String(mData.code, Charsets.UTF_8).trim { it <= ' ' },
                    llEditText.value ?: "",
                    captchaVerification
                )
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    // Other failures only print a stack trace and leave the user on this screen.
                    if (it is BusinessException) {
                        val b = Bundle()
                        b.putString("security_message", it.errorMessage)
                        effect.emit(
                            ViewEffect.NavigateFragment(
                                R.id.action_EnterPhoneNumberFragment_to_SecurityCodeResultFragment,
                                b
                            )
                        )
                    }
                }
            }, completeCallback = {
                viewModelScope.launch {
                    effect.emit(
                        ViewEffect.ShowLoading(false)
                    )
                }
            }).collect {
                // A null result, or one with success false, emits nothing, so the user stays on
                // this screen.
                if (null != it) {
                    if (it.success) {
                        val b = Bundle()
                        mData.phone = llEditText.value ?: ""
                        mData.captchaVerification = captchaVerification
                        // The Bundle carries the bean with the phone and captcha token set just
                        // above.
                        b.putSerializable("reset_constants_bean", mData as Serializable)
                        effect.emit(
                            ViewEffect.NavigateFragment(
                                R.id.action_EnterPhoneNumberFragment_to_EnterSecurityCodeFragment2,
                                b
                            )
                        )
                    }
                }
            }


        }


    }


}
