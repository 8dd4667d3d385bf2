/*
 * Runs verification-code checks and account actions through YLMyAdapterImpl. The two code checks
 * run on the IO dispatcher and report their outcome as a Boolean on countDownTimer. The
 * terminal-manager and SE-removal calls instead return the adapter's response directly to the
 * caller.
 */
package com.galtedex.my.ui.setting.secure.verify

import androidx.lifecycle.viewModelScope
import com.talberel.autonet.tabmy.bean.MyValidCodeParam
import com.talberel.autonet.tabmy.bean.MyValidCodeResp
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerParam
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerResp
import com.talberel.autonet.tabmy.bean.RemoveAllSEParam
import com.talberel.autonet.tabmy.bean.RemoveAllSEResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class InputVerifyViewModel : BaseViewModel() {

    /**
     * This flow has no replay or buffer, so each result reaches only collectors already
     * subscribed; a result emitted while nothing collects is dropped.
     */
    private val mCountDownTimer = MutableSharedFlow<Boolean>()
    val countDownTimer: SharedFlow<Boolean> = mCountDownTimer

    /**
     * Emits true only when a response arrives with success == true. A null adapter, a null
     * response or a thrown exception all emit false.
     */
    fun myValidCode(captchaVerification:String){
        viewModelScope.launch (Dispatchers.IO){
            val param =MyValidCodeParam()
            param.captchaVerification = captchaVerification
            // The handle type is the only difference from myUserRemove, which sends "11" through
            // the same path.
            param.handleType="14"
            flow<MyValidCodeResp?>{
                val result = YLMyAdapterImpl.get()?.myValidCode(param)
                emit(result)
            }.catch {
                mCountDownTimer.emit(false)
            }.collect { response ->
                if (response?.success==true) {
                    mCountDownTimer.emit(true)
                } else {
                    mCountDownTimer.emit(false)
                }
            }
        }
    }

    fun myUserRemove(captchaVerification:String){
        viewModelScope.launch (Dispatchers.IO){
            val param =MyValidCodeParam()
            param.captchaVerification = captchaVerification
            param.handleType="11"
            flow<MyValidCodeResp?>{
                val result = YLMyAdapterImpl.get()?.myValidCode(param)
                emit(result)
            }.catch {
                mCountDownTimer.emit(false)
            }.collect { response ->
                if (response?.success==true) {
                    mCountDownTimer.emit(true)
                } else {
                    mCountDownTimer.emit(false)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread without a coroutine, and returns null when YLMyAdapterImpl.get()
     * is null.
     */
    fun openTerminalManager(code:String,telephone:String):OpenTerminalManagerResp?{
        val params = OpenTerminalManagerParam()
        params.code = code
        params.telephone = telephone
        return YLMyAdapterImpl.get()?.openTerminalManager(params)
    }

    /**
     * 删除所有自律SE数据
     */
    fun removeUserInfo(telephone:String,code:String): RemoveAllSEResp?{
        // Takes telephone before code, the reverse of openTerminalManager's parameter order.
        val params = RemoveAllSEParam()
        params.telephone = telephone
        params.code = code
        return YLMyAdapterImpl.get()?.removeAllSE(params)
    }
}
