/*
 * Builds a callback that, when passed true, saves the file at destPath to the gallery; when passed
 * false, it does nothing.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.core.utils.Utils
import com.galtedex.play2.util.VideoConvertUtils
import java.io.File

/**
 * 构造保存视频的回调
 */
internal fun saveVideoCallback(destPath: String): (Boolean) -> Unit {
    return {
        if (it) {
            VideoConvertUtils.saveVideoToGallery(
                Utils.getApp(),
                File(destPath)
            )
        }
    }
}
