/*
 * Adds or removes the PTZ fragment in the preview activity's PTZ container as visibility values
 * arrive. The fragment is cached on the activity, so a later show reuses it instead of building
 * another.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.R
import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import kotlinx.coroutines.flow.FlowCollector

internal class PtzFragmentVisibilityCollector(
    private val activity: MultiWindowPreviewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        if (visible) {
            val devicePlayEntity = activity.viewModel.currentDevicePlayEntity
            if (devicePlayEntity != null) {
                // An existing fragment only gets the new entity; otherwise one is created from it.
                if (activity.multiWindowPTZFragment != null) {
                    activity.multiWindowPTZFragment?.setDevicePlayEntity(devicePlayEntity)
                } else {
                    activity.multiWindowPTZFragment = MultiWindowPTZFragment.newInstance(devicePlayEntity)
                }
            }
            // With no current entity and no cached fragment, this adds nothing.
            activity.multiWindowPTZFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_ptz, fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            activity.multiWindowPTZFragment?.let { fragment ->
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
