/*
 * Looks up a device channel's big and small snapshot image paths and returns them to React Native
 * as a map. The small image uses the channel id with "_1" appended. If the requested channel has
 * no big snapshot file, the pair for the other channel is returned instead, without checking that
 * those files exist.
 */
package com.galtedex.player.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.galtedex.core.utils.FileUtil

object SnapMultiUtils {
    fun handleSnapPath(deviceId: String?, channelId: String): WritableMap {
        val map = Arguments.createMap()
        val paths = getSnapPaths(deviceId,channelId)
        if (paths.isNotEmpty()){
            // The first path is the big snapshot and the second is the "_1" variant, matching the
            // order built in getSnapPaths.
            map.putString("big", paths[0])
            map.putString("small", paths[1])
        }
        return map
    }

    private fun getSnapPaths(deviceId: String?, channelId: String): Array<String> {
        // Only the big snapshot's existence decides which channel is used; the small path is never
        // checked.
        return if (FileUtil.get().isFileExists(FileUtil.get().getVideoSnapPath(deviceId,channelId))) {
            arrayOf(
                FileUtil.get().getVideoSnapPath(deviceId,channelId),
                FileUtil.get().getVideoSnapPath(deviceId,channelId + "_1")
            )
        } else {
            // 当前通道没有截图时，取另一个通道的截图
            val tmpId = if (channelId == "0") "1" else "0"
            // Channel "0" falls back to "1", and any other id, such as "2", falls back to "0".
            arrayOf(
                FileUtil.get().getVideoSnapPath(deviceId,tmpId),
                FileUtil.get().getVideoSnapPath(deviceId,tmpId + "_1")
            )
        }
    }
}
