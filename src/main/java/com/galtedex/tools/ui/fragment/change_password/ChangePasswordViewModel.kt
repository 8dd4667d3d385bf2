/*
 * Drives a two-field password reset screen. Each field's text callback stores the text and
 * recomputes whether the send button is enabled, and the first field also updates a strength
 * score. On send, the entries are checked for equality and against isMatckPwdV2. They are then
 * written, with the bean's MAC, user name, security code and optional phone, into an SDK request
 * that runs on the IO dispatcher. Results reach the screen as one-shot effects on a shared flow
 * (toasts, loading, navigation to the result screen) and as LiveData flags, and setData must come
 * before any send.
 */
package com.galtedex.tools.ui.fragment.change_password

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.company.NetSDK.INetSDK
import com.company.NetSDK.LastError
import com.company.NetSDK.NET_IN_RESET_PWD
import com.company.NetSDK.NET_OUT_RESET_PWD
import com.ralrevel.account.utils.PasswordStrengthHelperV2
import com.ralrevel.account.utils.isMatckPwdV2
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.tools.R
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.device.interfaces.OnItemTitleInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel : BaseViewModel() {

    /**
     * Set only by setData; because it is lateinit, a send before setData throws when the password
     * is assigned, which happens outside the try block.
     */
    private lateinit var mData: ResetPasswordBean;

    private val editText1: MutableLiveData<String> = MutableLiveData()
    private val editText2: MutableLiveData<String> = MutableLiveData()


    val buttonSendEnable = MutableLiveData(false)
    val tvWeakEnable = MutableLiveData(false)
    val tvAverageEnable = MutableLiveData(false)
    val tvStrongEnable = MutableLiveData(false)
    /**
     * Stays -1 until the first field changes, and only the first field feeds it, so edits to the
     * second field never move the score.
     */
    val passwordStrengthNum = MutableLiveData(-1)
    val weakPassWordArrayList = MutableLiveData<MutableList<String>>()

    /**
     * The text is stored with value rather than postValue, so the check below already sees it; the
     * button is enabled only when both fields pass isMatchDefaultPwdLength.
     */
    val editAfterTextChanged1: (String) -> Unit = {
        editText1.value = it
        passwordStrengthNum.postValue(PasswordStrengthHelperV2.getPwdStrength(it))
        buttonSendEnable.postValue(with(PasswordStrengthHelperV2) {
            editText1.value.toString().isMatchDefaultPwdLength()
                    && editText2.value.toString().isMatchDefaultPwdLength()
        })
    }

    /**
     * Same enable check as the first callback, without touching the strength score.
     */
    val editAfterTextChanged2: (String) -> Unit = {
        editText2.value = it
        buttonSendEnable.postValue(with(PasswordStrengthHelperV2) {
            editText1.value.toString().isMatchDefaultPwdLength()
                    && editText2.value.toString().isMatchDefaultPwdLength()
        })
    }

    /**
     * With default settings there is no replay or buffer, so emit waits for active collectors, and
     * an effect emitted while nothing collects is dropped.
     */
    val effect = MutableSharedFlow<ViewEffect>()

    fun setData(data: ResetPasswordBean) {
        mData = data;
    }

    fun buttonSendClick() {
        // Disabled at once so a second tap cannot start another send; each validation failure and
        // the catch path turn it back on, while both SDK outcomes leave it off and navigate away.
        buttonSendEnable.postValue(false)
        viewModelScope.launch {
            // Compares nullable strings, so "a1" against "a2" shows the inconsistency toast, while
            // two untouched fields (both null) pass here and reach the isMatckPwdV2 test.
            if (editText1.value != editText2.value) {
                buttonSendEnable.postValue(true)
                effect.emit(ViewEffect.ShowToastResId(R.string.tools_the_two_passwords_are_inconsistent))
                return@launch
            }
            if (!isMatckPwdV2(editText1.value)) {
                buttonSendEnable.postValue(true)
                effect.emit(ViewEffect.ShowToastResId(R.string.tools_pwd_tip))
                return@launch
            }
            mData.pwd = editText1.value ?: ""
            effect.emit(ViewEffect.ShowLoading(true))
            // Keeps the loading state on screen for one second before the request is built.
            delay(1000)

            try {
                val pwd = NET_IN_RESET_PWD()
                val pwd1 = NET_OUT_RESET_PWD()

                // Each field is filled from index 0 with the UTF-8 bytes from Kotlin's
                // toByteArray, and the rest of the array keeps its initial contents; a copy that
                // throws lands in the catch below.
                System.arraycopy(
                    mData.mac.toByteArray(), 0, pwd.szMac, 0, mData.mac.toByteArray().size
                )

                // The user name is copied only when it is non-empty; otherwise szUserName keeps
                // its initial contents.
                if (!TextUtils.isEmpty(mData.userName)) {
                    System.arraycopy(
                        mData.userName.toByteArray(),
                        0,
                        pwd.szUserName,
                        0,
                        mData.userName.toByteArray().size
                    )
                }
                System.arraycopy(
                    mData.pwd.toByteArray(), 0, pwd.szPwd, 0, mData.pwd.toByteArray().size
                )

                System.arraycopy(
                    mData.securityCode.toByteArray(),
                    0,
                    pwd.szSecurity,
                    0,
                    mData.securityCode.toByteArray().size
                )


                //密码重置方式
                pwd.byPwdResetWay = 0

                // The phone goes into szContact, and bSetContact is set, only when the bean marks
                // a reserved mobile.
                if (mData.reservedMobile) {
                    System.arraycopy(
                        mData.phone.toByteArray(), 0, pwd.szContact, 0, mData.phone.toByteArray().size
                    )
                    pwd.bSetContact = true
                }


                // This is a blocking SDK call with a 5000 ms timeout; its boolean result alone
                // selects the success or failure route.
                // The last error is read on the same thread as the call it belongs to.
                val (resetPwd, lastError) = withContext(Dispatchers.IO) {
                    INetSDK.ResetPwd(pwd, pwd1, 5000, null) to INetSDK.GetLastError()
                }

                // Both outcomes hide loading first and navigate with the same action. Only the
                // bundle differs: it carries reset_result and, on failure, a message.
                if (resetPwd) {
                    effect.emit(ViewEffect.ShowLoading(false))

                    effect.emit(
                        ViewEffect.NavigateFragment(
                            R.id.action_ChangeNewPasswordFragment_to_RestartPasswordResultFragment,
                            bundleOf(
                                "reset_result" to true
                            )
                        )
                    )
                } else {
                    // One specific error code gets a fixed message, and every other code is turned
                    // into text by LastError.getChnNoteByValue.
                    val strError = if (lastError == -2147483625) {
                        "安全码错误，请重新输入"
                    } else {
                        LastError.getChnNoteByValue(lastError)
                    }
                    effect.emit(ViewEffect.ShowLoading(false))


                    effect.emit(
                        ViewEffect.NavigateFragment(
                            R.id.action_ChangeNewPasswordFragment_to_RestartPasswordResultFragment,
                            bundleOf(
                                "security_message" to strError,
                                "reset_result" to false
                            )
                        )
                    )
                }
            } catch (e: Exception){
                // Loading is hidden and a failure toast shown; the re-enabled button allows a retry.
                effect.emit(ViewEffect.ShowLoading(false))
                effect.emit(ViewEffect.ShowToastResId(R.string.tools_failed_to_reset_the_device_password))
                buttonSendEnable.postValue(true)
            }

        }
    }


    val onItemTitleListener = object : OnItemTitleInterface {
        override fun onItemBackClick() {
            // Posts true to backNavigation and leaves the actual navigation to whatever observes
            // it.
            backNavigation.postValue(true)
        }

        override fun onItemRefreshClick() {

        }
    }

}
