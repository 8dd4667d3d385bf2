/*
 * Asks the fragment to check whether the unread-message dot should be shown.
 */
package com.ralrevel.home.ui

/**
 * SMB_Home:检查消息信息
 */
internal suspend fun getUnReadNum(fragment: TabHomeFragment) {
    fragment.checkShowUnReadPoint()
}
