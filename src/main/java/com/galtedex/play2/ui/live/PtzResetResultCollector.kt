/*
 * Handles the result of a PTZ reset request by refreshing the ability menu. Only a success with
 * enable "true" redraws, on the main dispatcher, the row at menuIndex, or the whole list when
 * menuIndex is -1; other successful values do nothing.
 */
package com.galtedex.play2.ui.live

import com.galtedex.play2.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PtzResetResultCollector(private val fragment: LivePTZFragment) :
    FlowCollector<GetDeviceStatusReq> {
    override suspend fun emit(getDeviceStatusReq: GetDeviceStatusReq) {

        when {

            getDeviceStatusReq.success -> {
                when (getDeviceStatusReq.enable) {
                    "true" -> {
                        withContext(Dispatchers.Main){
                            if (getDeviceStatusReq.menuIndex != -1) {
                                fragment.abilityMenuAdapter.notifyItemChanged(getDeviceStatusReq.menuIndex)
                            } else {
                                fragment.abilityMenuAdapter.notifyDataSetChanged()
                            }

                        }
                    }
                }

            }

            else -> {
                // On failure a non-null errMsg is shown, then the row at menuIndex is redrawn.
                getDeviceStatusReq.errMsg?.apply {
                    fragment.toast(
                       this
                    )
                }
                fragment.abilityMenuAdapter.notifyItemChanged(getDeviceStatusReq.menuIndex)
            }
        }
    }
}
