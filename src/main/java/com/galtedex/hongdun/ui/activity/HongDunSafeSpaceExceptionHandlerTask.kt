/*
 * Reacts to a failed load on the safe-space fragment by ending the pull-to-refresh animation and
 * showing a short, generic failure toast.
 */
package com.galtedex.hongdun.ui.activity

import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.hongdun.R

internal class HongDunSafeSpaceExceptionHandlerTask(
    private val fragment: HongDunSafeSpaceFragment,
) {
    fun invoke() {
        fragment.mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.finishRefresh()
        ToastUtils.showShortText(
            Utils.getContext(),
            R.string.common_defalut_failed,
        )
    }
}
