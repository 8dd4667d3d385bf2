/*
 * Decides where the fragment's group list comes from based on the project configuration, and logs
 * a trace before fetching.
 */
package com.galtedex.hongdun.ui.activity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.projson.YLHomeAdapterImpl

internal class HongDunSafeSpaceGroupTask(
    private val fragment: HongDunSafeSpaceFragment,
) {
    fun invoke(): List<GroupEntity>? {
        DHTraceLogger.debug("HongDunSafeSpaceFragment", "开始获取分组...")
        return if (fragment.projectConfig.isSupportGroup()) {
            // When groups are supported, the list comes from the home adapter, and the result is
            // null if no adapter instance is available.
            YLHomeAdapterImpl.get()?.queryGroupList()
        } else {
            fragment.projectConfig.getLocalGroups()
        }
    }
}
