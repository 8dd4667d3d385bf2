/*
 * Forwards to the fragment's home data refresh, passing whether to also fetch space info.
 */
package com.ralrevel.home.ui

/**
 * SMB_Home:刷新家庭和设备
 */
internal fun refreshGroupAndDevice(fragment: TabHomeFragment, getSpaceInfo: Boolean) {
    fragment.refreshHomeData(getSpaceInfo)
}
