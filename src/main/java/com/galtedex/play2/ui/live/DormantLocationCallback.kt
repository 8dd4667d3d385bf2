/*
 * Stores the dormant-location result on the fragment as isDoorMantOpen and then refreshes the
 * location state.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger

class DormantLocationCallback(private val fragment: LivePTZFragment, private val fromButtonClick:Boolean) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        DHTraceLogger.debug("406176", "LivePTZFragment === getDormantLocation === it:$it")
        fragment.isDoorMantOpen = it
        // A toast with the new on or off state appears only when fromButtonClick is true.
        // Otherwise the flag and location state update without a message.
        if (fromButtonClick) {
            if (fragment.isDoorMantOpen) {
                fragment.toast("守望位已开启，每次休眠前都会回到设置的守望点")
            } else {
                fragment.toast("守望位已关闭")
            }
        }
        fragment.setLocationState()
    }
}
