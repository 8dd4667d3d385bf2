/*
 * Asks the adapter to delete one group and hides the loading indicator when the request finishes;
 * only on a true result does it remove the group from GroupManager and the list, then recheck the
 * right-hand text.
 */
package com.ralrevel.home.ui.fragment

import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.galtedex.core.utils.launchCatchFlow

internal suspend fun GroupListFragment.deleteGroupFlow(entity: GroupEntity, position: Int) {
    launchCatchFlow(requestBlock = {
        YLHomeAdapterImpl.get()?.deleteGroup(mutableListOf(entity.groupId))
    }, completeCallback = {
        hideLoading()
    }).collect {
        hideLoading()
        // A null adapter instance or a false result leaves the list unchanged.
        if (it == true) {
            toast(R.string.play_module_delete_success)
            GroupManager.removeGroupById(entity.groupId)
            groupListAdapter.removeAt(position)
            checkRightText()
        }
    }
}
