/*
 * Reacts to each business error by hiding the loading indicator and showing one generic error
 * toast.
 */
package com.ralrevel.home.ui.group

import com.talberel.base.business.BusinessException
import com.ralrevel.home.R
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorToastCollector(
    private val fragment: SingleGroupManagerFragment,
) : FlowCollector<BusinessException> {

    override suspend fun emit(value: BusinessException) {
        fragment.hideLoading()
        fragment.toast(R.string.Common_Home_Group_Device_Error)
    }
}
