/*
 * Reloads home data for TabHomeFragment: space, groups and the device list are fetched
 * concurrently in the caller's scope, then applied on the main thread. The results go to
 * DeviceManager, GroupManager and the scene provider before the list-mode refresh and the UI
 * redraw, and the optional callback runs last.
 */
package com.ralrevel.home.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.bean.RefreshType
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.galtedex.protocol.router.scene.SceneBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class RefreshHomeDataTask(
    private val getSpaceInfo: Boolean,
    private val fragment: TabHomeFragment,
    private val callback: (() -> Unit)?
) {

    suspend fun refresh(scope: CoroutineScope) {
        // 使用async并行执行三个任务
        val spaceInfoDeferred: Deferred<SceneBean?> = scope.async {
            // Space is fetched only when requested and supported; otherwise the result is null and
            // the current space is kept.
            if (getSpaceInfo && fragment.projectConfig.isSupportSpace()) {
                DHTraceLogger.debug("TabHomeFragment", "开始获取空间...")
                fragment.mSceneProvider.getSpace()
            } else null
        }

        val groupsDeferred: Deferred<List<GroupEntity>?> = scope.async {
            DHTraceLogger.debug("TabHomeFragment", "开始获取分组...")
            // Without group support the groups come from local config; a null adapter yields null,
            // which leaves GroupManager unchanged.
            if (fragment.projectConfig.isSupportGroup()) {
                YLHomeAdapterImpl.get()?.queryGroupList()
            } else {
                fragment.projectConfig.getLocalGroups()
            }
        }

        DHTraceLogger.debug("应用启动 开始获取设备列表")
        val devicesDeferred = scope.async {
            DHTraceLogger.debug("TabHomeFragment", "开始获取设备列表...")
            fragment.mViewModel.getDeviceList()
        }

        // 等待所有任务完成
        val spaceInfo = spaceInfoDeferred.await()
        val groups = groupsDeferred.await()
        val devices = devicesDeferred.await()
        DHTraceLogger.debug("应用启动 获取设备列表结束")

        withContext(Dispatchers.Main) {
            // 结束刷新动画，需在 mLayoutHomeLoginBinding 可访问时执行
            fragment.mLayoutHomeLoginBinding.lryLoginLayout.finishRefresh()

            DeviceManager.setDevices(devices.toMutableList())

            // 更新分组数据
            groups?.let {
                GroupManager.setGroupData(it)
            }

            // 更新空间信息
            spaceInfo?.let {
                fragment.updateSceneBean(it)
                // 当前空间交给空间模块，其他模块从它读取
                fragment.mSceneProvider.updateSpace(it)
            }

            // Called only after the device, group and space updates above.
            fragment.mShareViewModel.refreshDeviceListByMode()

            // 刷新UI
            if (needShowEmptyView()) {
                fragment.showEmptyView()
            } else {
                fragment.refreshUI(RefreshType.REFRESH_LIST)
            }

            // Invoked last, on the main thread, and only after a refresh with no exception.
            callback?.invoke()
        }
    }
}
