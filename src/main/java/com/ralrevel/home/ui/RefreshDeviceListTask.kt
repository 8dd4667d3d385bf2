/*
 * Wraps the fragment's device-list refresh as a suspendable task object with no extra logic.
 */
package com.ralrevel.home.ui

/**
 * 刷新设备列表任务。
 */
internal class RefreshDeviceListTask(private val fragment: TabHomeFragment) {
    /**
     * 异步执行设备列表刷新。
     */
    suspend operator fun invoke() {
        fragment.refreshDeviceList()
    }
}
