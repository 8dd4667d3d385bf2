/*
 * Handles a finished cruise plan submit: it shows an edit or add success toast based on the
 * popup's isUpdate, signals the view model to refresh the cruise list, and then dismisses the
 * popup.
 */
package com.galtedex.play2.ui.live.cruise

import com.ralrevel.play.R
import com.galtedex.core.utils.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class SubmitCruiseDoneCollector(private val view: CruiseAddPopupView) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A null isUpdate is treated as an add.
        if (view.isUpdate == true) {
            ToastUtils.showCustomText(
                view.context,
                view.context.getString(R.string.cruise_edit_success_string)
            )
        } else {
            ToastUtils.showCustomText(
                view.context,
                view.context.getString(R.string.cruise_add_success_string)
            )
        }
        view.mCruiseHomeViewModel.handleRefreshCruiseList()
        view.dismiss()
    }
}
