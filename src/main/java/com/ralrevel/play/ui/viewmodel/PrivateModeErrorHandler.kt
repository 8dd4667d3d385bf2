/*
 * Turns a failure into a tip message, launched on the view model's scope so that non-suspending
 * callers can use it.
 */
package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.launch

internal class PrivateModeErrorHandler(
    private val viewModel: MultiWindowPreviewViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.viewModelScope.launch {
            viewModel.mTipState.emit(
                if (it is BusinessException) {
                    it.errorMessage ?: viewModel.getString(com.ralrevel.play.R.string.mobile_common_bec_operate_fail)
                } else {
                    viewModel.getString(com.ralrevel.play.R.string.mobile_common_bec_operate_fail)
                }
            )
        }
    }
}
