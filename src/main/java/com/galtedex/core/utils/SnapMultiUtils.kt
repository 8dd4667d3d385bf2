/*
 * Returns home snapshot paths for both channels, requested channel first: "0" pairs with "1", any
 * other id with "0", and a null deviceId becomes an empty string.
 */
package com.galtedex.core.utils

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.IDeviceEntity

object SnapMultiUtils {
    fun getSnapPaths(
        item: IDeviceEntity, deviceId: String?,
        channelId: String,
    ): Array<String> {
        val oppositeChannelId =
            if (channelId == "0") "1" else "0"
        return arrayOf(SMBProviderManager.getAPPBridgeProvider()
            .getHomeSnapshotFilePath(item, deviceId ?: "", channelId),
            SMBProviderManager.getAPPBridgeProvider()
                .getHomeSnapshotFilePath(item, deviceId ?: "", oppositeChannelId)
        )
    }
}
