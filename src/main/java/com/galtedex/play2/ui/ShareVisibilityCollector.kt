/*
 * Shows the share icon and sets its image when true is emitted, and hides it with GONE, freeing
 * its layout space, when false is emitted.
 */
package com.galtedex.play2.ui

import android.view.View
import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

internal class ShareVisibilityCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.actViewBinding.ivShare.visibility = View.VISIBLE
            activity.actViewBinding.ivShare.setImageResource(R.drawable.smb_icon_common_share_24)
        } else {
            activity.actViewBinding.ivShare.visibility = View.GONE
        }
    }
}
