package com.ralrevel.home.ui

/**
 * SMB_Home:获取未读消息
 */
internal suspend fun getNoticesTask(fragment: TabHomeFragment) {
    if (fragment.projectConfig.isSupportTodoList()) {
        fragment.getNotices()
    }
}
