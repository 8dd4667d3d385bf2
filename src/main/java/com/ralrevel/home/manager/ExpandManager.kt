/*
 * Remembers in memory whether each device row is expanded within a group. The key joins the
 * logged-in user's id (only when logged in), the group id, the device serial, and "_1" for cloud
 * or "_2" for local; unknown keys read as collapsed.
 */
package com.ralrevel.home.manager

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.IDeviceEntity

object ExpandManager {
    private val expandMap = mutableMapOf<String, Boolean>()


    fun setExpand(device: IDeviceEntity, groupId: String?, expand: Boolean) {
        expandMap[getExpandKey(device, groupId)] = expand
    }

    fun getExpand(device: IDeviceEntity, groupId: String?): Boolean {
        return expandMap[getExpandKey(device, groupId)] ?: false
    }

    fun clear() {
        expandMap.clear()
    }
    private fun getExpandKey(device: IDeviceEntity, groupId: String?): String {
        // A null user id or groupId becomes empty text, so a null groupId and an empty one share
        // the same key.
        return if (SMBProviderManager.userProvider.isLogin()) {
            "${SMBProviderManager.userProvider.getUserInfo().id ?: ""}${groupId ?: ""}${device.getSn()}${if (!device.fromCloud()) "_2" else "_1"}"
        } else "${groupId ?: ""}${device.getSn()}${if (!device.fromCloud()) "_2" else "_1"}"
    }

}
