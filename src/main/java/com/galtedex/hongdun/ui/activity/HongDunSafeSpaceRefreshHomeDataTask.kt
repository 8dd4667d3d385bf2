/*
 * Applies freshly loaded devices and groups to the global managers once a home refresh finishes.
 * It then rebuilds the shared device list, runs the caller's callback and may schedule the
 * newbie-guide check.
 */
package com.galtedex.hongdun.ui.activity

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.protocol.router.scene.SceneBean

internal class HongDunSafeSpaceRefreshHomeDataTask(
    private val fragment: HongDunSafeSpaceFragment,
    private val devices: List<DeviceEntity>?,
    private val groups: List<GroupEntity>?,
    private val spaceInfo: SceneBean?,
    private val callback: (() -> Unit)?,
) {
    fun invoke() {
        fragment.mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.finishRefresh()
        // A null device list resets DeviceManager to an empty mutable list, so devices from
        // earlier loads do not remain.
        DeviceManager.setDevices(devices?.toMutableList() ?: mutableListOf())
        // Null groups leave GroupManager's existing data unchanged.
        groups?.let {
            GroupManager.setGroupData(it)
        }
        // This runs after both managers are updated, so the shared view model rebuilds from the
        // new data.
        fragment.mShareViewModel.refreshDeviceListByMode()
        callback?.invoke()
        // While the newbie guide flag is set, check the guide condition after a short delay
        if (DHCacheHelper.get<Boolean>("smb_home_newbie_guide", true)) {
            fragment.mLayoutHongdunSafeSpaceHomeListBinding.lryLoginLayout.postDelayed(
                { fragment.postHomeGuideConditionState() },
                500L,
            )
        }
    }
}
