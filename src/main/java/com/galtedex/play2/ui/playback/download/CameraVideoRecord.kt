/*
 * Pairs a device record with a download bean and derives everything a download needs from them:
 * the unique id, the JSON parameters and the file paths. Temporary video and thumbnail paths go in
 * the user's record download directory and are named from device id, channel id and start and end
 * times. Final movie paths go in the user's movie directory and are named from a display name. If
 * a file with that name already exists, a numeric suffix is added.
 */
package com.galtedex.play2.ui.playback.download

import com.chad.library.adapter.base2.util.formatRecordDownloadFileName
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.FileUtil
import com.galtedex.play2.bean.DeviceRecordInfo
import unnamed.DownloadRecordBean
import java.io.File

/**
 * 录像文件记录
 * @param downloadRecordBean 录像文件
 */
data class CameraVideoRecord(
    var deviceRecordInfo: DeviceRecordInfo,
    val downloadRecordBean: DownloadRecordBean
) : IRecordDownloadable {

    /**
     * The unique id comes entirely from the bean, so two records sharing a bean share an id.
     */
    override fun createRecordUniqueId() = downloadRecordBean.getRecordUniqueId()

    override fun createDownloadParamJson(isUseCache: Boolean?) = createDownloadJson(isUseCache)

    /**
     * The video and thumbnail share one base path and differ only by extension, so each can be
     * found from the other.
     */
    fun getTmpRecordVideoPath() = getTmpRecordFilePath() + ".dav"

    fun getTmpRecordThumbnailPath() = getTmpRecordFilePath() + ".jpg"

    private fun getTmpRecordFilePath() =
        FileUtil.get().getRecordDownloadDir(LoginConfigs.user_name) + getRecordFileName()

    /**
     * Existence is checked at call time and separately for the video and the image, so their
     * suffixes can differ and repeated calls can return different paths.
     */
    fun getDownloadMoviePath() = createUniqueAbPath(
        FileUtil.get().getMoviePath(LoginConfigs.user_name) + getRecordTaskDisplayName() to ".dav"
    )

    fun getDownloadMovieImgPath() = createUniqueAbPath(
        FileUtil.get().getMoviePath(LoginConfigs.user_name) + getRecordTaskDisplayName() to ".jpg"
    )

    // 生成不重复的文件路径
    private fun createUniqueAbPath(pair: Pair<String, String>): String {
        val name = pair.first
        val type = pair.second
        // Example: if "X.dav" and "X-1.dav" exist, the loop stops at 2 and returns "X-2.dav".
        return if (!File(name + type).exists()) { // 文件不重复
            name + type
        } else { // 文件名字重复
            var num = 1
            while (File(name + "-" + num + type).exists()) { // 直到找到不重复的文件
                num++
            }
            name + "-" + num + type
        }
    }

    fun getRecordFileName(): String {
        // The destructuring follows constructor order: component1 is the device record, component2
        // is the bean.
        val (deviceRecord, downloadBean) = this
        // A null deviceEntity puts the text "null" in the name, and "~" separates the four fields.
        return "${deviceRecord.deviceEntity?.deviceId}~${deviceRecord.channelId}~" +
                "${downloadBean.startTime.formatRecordDownloadFileName()}~" +
                downloadBean.endTime.formatRecordDownloadFileName()
    }

    fun getRecordTaskDisplayName(): String {
        val (deviceRecord, downloadBean) = this
        // Channel info is always shown for double cameras; otherwise the device type and subtype
        // decide.
        val isShowChannelInfo = if (deviceRecord.deviceEntity?.isDoubleCamera() == true) {
            true
        } else {
            DeviceAbilityHelper.isDeviceAndChannels(
                deviceRecord.deviceEntity?.devType, deviceRecord.deviceEntity?.devSubType
            )
        }

        // Falls back to the device name when the channel name is missing or hidden; a null device
        // name becomes "null".
        val name = if (deviceRecord.channelName != null && isShowChannelInfo) {
            deviceRecord.channelName ?: ""
        } else {
            deviceRecord.deviceEntity?.name
        }

        return "${name}~${downloadBean.startTime.formatRecordDownloadFileName()}~" +
                downloadBean.endTime.formatRecordDownloadFileName()
    }
}
