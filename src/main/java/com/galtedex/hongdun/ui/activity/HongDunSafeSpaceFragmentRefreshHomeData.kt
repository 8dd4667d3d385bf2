/*
 * Starts all three tasks in the caller's scope before awaiting any of them, so the total wait is
 * about that of the slowest task rather than their sum.
 */
package com.galtedex.hongdun.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 并行加载空间信息、分组列表和设备列表，完成后切回主线程刷新首页
 */
internal suspend fun CoroutineScope.refreshHomeData(getSpaceInfo: Boolean, fragment: HongDunSafeSpaceFragment, callback: () -> Unit) {
    val spaceIdDeject = async {
        spaceTask(getSpaceInfo, fragment)
    }
    val groupDeject = async {
        groupTask(fragment)
    }
    val deviceListDeject = async {
        deviceListTask(fragment)
    }

    // If any task throws, its await rethrows here, so refreshHomeDataResult and the callback are
    // never reached.
    val spaceInfo = spaceIdDeject.await()
    val groupList = groupDeject.await()
    val deviceList = deviceListDeject.await()
    withContext(Dispatchers.Main) {
        refreshHomeDataResult(fragment, deviceList, groupList, spaceInfo, callback)
    }
}
