/*
 * Invalidates cached snapshot images for a device channel and asks the home screen to redraw that
 * device. clearAndNotifyRefresh looks the device up, drops Picasso's cache entries for its
 * snapshot file paths, and flags an NVR channel as changed before calling refreshHomeItem. A
 * helper picks a power-of-two sample size for decoding bitmaps.
 */
package com.ralrevel.home.ui

import android.graphics.BitmapFactory
import com.fendarel.SMBProviderManager
import com.ralrevel.common.DeviceType
import com.ralrevel.home.manager.DeviceManager
import com.squareup.picasso.Picasso
import com.galtedex.core.utils.SnapMultiUtils
import com.galtedex.core.utils.Utils
import java.io.File

object SnapshotManager {
    /**
     * 清除缓存并通知UI刷新
     */
    fun clearAndNotifyRefresh(deviceId: String, channelId: String, fromCloud: Boolean) {
        // An empty id or an unknown device returns without invalidating or refreshing anything.
        if (deviceId.isEmpty()) return

        val deviceEntity = DeviceManager.getDeviceById(deviceId, fromCloud) ?: return
        if (deviceEntity.isDoubleCamera()) {
            // Double-camera devices keep two snapshot files, and the first two paths are
            // invalidated.
            val snapPaths = SnapMultiUtils.getSnapPaths(deviceEntity, deviceId, channelId)
            Picasso.with(Utils.getApp()).invalidate(File(snapPaths[0]))
            Picasso.with(Utils.getApp()).invalidate(File(snapPaths[1]))
        } else {
            Picasso.with(Utils.getApp()).invalidate(File(getSnapshotFilePath(deviceEntity, deviceId, channelId)))

            // 如果是NVR设备，标记通道需要刷新
            if (deviceEntity.getDeviceType() == DeviceType.NVR) {
                deviceEntity.deviceChannels.find { it.channelId == channelId }?.setDataChangeFlag()
            }
        }

        // 通知UI刷新
        SMBProviderManager.homeProvider.refreshHomeItem(deviceId, deviceEntity.fromCloud())
    }

    /**
     * 计算适合的BitmapFactory.Options.inSampleSize值
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        // When both requested sizes are zero, no downscaling is applied.
        if (reqWidth == 0 && reqHeight == 0) return inSampleSize

        val height: Int = options.outHeight
        val width: Int = options.outWidth
        // The size doubles while both half-dimensions divided by it stay at or above the request.
        // For example, 4000x3000 with a 1000x750 request: 1 becomes 2, then 4, then 375 < 750
        // stops the loop, so 4 is returned.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize
            while ((halfHeight / inSampleSize) >= reqHeight
                && (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
