/*
 * Ends the call screen whenever the flow emits false: it shows a network-failure toast, then
 * finishes the hosting activity, and true is ignored.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class CallFailureCollector(val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.toast("通话失败，请检查网络")
            fragment.requireActivity().finish()
        }
    }
}
