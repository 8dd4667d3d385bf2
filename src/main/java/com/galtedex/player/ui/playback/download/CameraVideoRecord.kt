/*
 * Pairs a device's play info with one recorded clip and works out the ID and file paths needed to
 * download it. The unique ID comes from the clip. The temporary video and thumbnail paths share
 * one base under the user's record download directory. The final movie and image paths use the
 * display name under the user's movie directory, with a numeric suffix when a file already exists.
 * Every path getter is recomputed on each read, so the final paths can change once a file appears
 * on disk.
 */
package com.galtedex.player.ui.playback.download

import com.chad.library.adapter.base2.util.formatRecordDownloadFileName
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.utils.FileUtil
import java.io.File

/**
 * Description:在线录像下载。
 */
data class CameraVideoRecord(
    val playInfoBean: PlayInfoBean,
    val videoRecordBean: VideoRecordBean
) : IRecordDownloadable{
    override fun createRecordUniqueId(): String {
        return videoRecordBean.recordUniqueId
    }

    override fun createDownloadParamJson(): String {
        return createDownloadJson()
    }

    val tmpRecordVideoPath: String
        get() = tmpRecordFilePath + ".dav"
    val tmpRecordThumbnailPath: String
        get() = tmpRecordFilePath + ".jpg"

    private val tmpRecordFilePath: String
        get() = FileUtil.get().getRecordDownloadDir(LoginConfigs.user_name) + recordFileName

    /**
     * Each read checks the disk again, so two reads can return different paths if the first file
     * was created in between.
     */
    val downloadMoviePath: String
        get() = createUniqueAbPath(FileUtil.get().getMoviePath(LoginConfigs.user_name) + recordTaskDisplayName to ".dav")

    val downloadMovieImgPath: String
        get() = createUniqueAbPath(FileUtil.get().getMoviePath(LoginConfigs.user_name) + recordTaskDisplayName to ".jpg")

    /**
     * Returns the path as given if it is free. Otherwise it appends -1, -2 and so on until a name
     * is free. For example, if base "/m/Cam~a~b" with ".dav" exists and so does "-1.dav", the
     * result is "/m/Cam~a~b-2.dav".
     */
    private fun createUniqueAbPath(path: Pair<String, String>): String {
        val (absolutePathWithoutSuffix, suffix) = path
        if (!File(absolutePathWithoutSuffix + suffix).exists()) {
            return absolutePathWithoutSuffix + suffix
        }
        var uniqueCnt = 1
        while (true) {
            if (!File("$absolutePathWithoutSuffix-$uniqueCnt$suffix").exists()) {
                break
            } else {
                uniqueCnt++
            }
        }
        return "$absolutePathWithoutSuffix-$uniqueCnt$suffix"
    }

    val recordFileName: String
        get() {
            val device = playInfoBean
            val record = videoRecordBean
            // The "~" joins device ID, channel ID and both formatted times, so the same clip on
            // the same channel always yields the same temporary base name.
            return device.deviceId +
                    "~" + device.channelId +
                    "~" + record.startTime.formatRecordDownloadFileName() +
                    "~" + record.endTime.formatRecordDownloadFileName()

        }

    //转码文件名
    val recordTaskDisplayName: String
        get() {
            val device = playInfoBean
            val record = videoRecordBean
            // Uses the channel name when it is non-null and the device name only when it is null.
            // The IDs are left out, so different devices can produce equal names, and
            // createUniqueAbPath then separates them by suffix.
            return (if (device.channelName != null) device.channelName ?: "" else device.deviceName) +
                    "~" + record.startTime.formatRecordDownloadFileName() +
                    "~" + record.endTime.formatRecordDownloadFileName()
        }
}
