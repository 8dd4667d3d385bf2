/*
 * Turns each emitted message into a one-button dialog on the live PTZ fragment. The loading
 * indicator is hidden for every emission, including null, and only a non-null value builds an
 * XPopup with a hidden title, a single acknowledge button and an empty confirm listener; the popup
 * is destroyed when dismissed and closes on an outside tap.
 */
package com.galtedex.play2.ui.live

import com.lxj.xpopup.XPopup
import com.ralrevel.play.R
import com.galtedex.core.ui.pop.DialogPopup
import kotlinx.coroutines.flow.FlowCollector

internal class DialogMessageCollector(private val fragment: LivePTZFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.hideLoading()
        value?.apply {
            XPopup.Builder(fragment.context)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogPopup(
                        fragment.requireContext(), "", value,
                        ok = fragment.resources.getString(R.string.my_mine_know),
                        okColorRes = R.color.color_eb4d44,
                        hideCancel = true,
                        confirmListener = {}
                    ).apply {
                        setTitleVisible(false)
                    }
                ).show()
        }
    }

}
