/*
 * Refresh callback that only sets the given isEdit reference to true and never clears it.
 */
package com.galtedex.play2.ui.message

import kotlin.jvm.internal.Ref
import unnamed.MsgEditPopup

class MessageFragmentEditPopRefreshCallback(
    private val isEdit: Ref.BooleanRef
) : MsgEditPopup.OnRefreshCallback {
    override fun onCallback() {
        isEdit.element = true
    }
}
