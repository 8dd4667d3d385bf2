/*
 * Serves as a (Throwable) -> Unit callback for failed password verification: it prints the error,
 * then emits the localized verify-failed text to the model's tip state.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralrevel.play.R
import kotlinx.coroutines.launch

/**
 * 密码验证错误处理器
 */
internal class VerifyPasswordErrorHandler(private val model: MultiWindowPreviewViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        model.viewModelScope.launch {
            model.mTipState.emit(model.getString(R.string.Video_Device_Pwd_Verify_Failed))
        }
    }
}
