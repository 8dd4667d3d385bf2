package com.galtedex.player.ui.playback.download

/**
 * Description: 可下载实体
 *
 */
interface IRecordDownloadable {
    /**
     * @return 录像记录的唯一ID
     */
    fun createRecordUniqueId(): String

    /**
     * @return 录像下载需要的json参数
     */
    fun createDownloadParamJson(): String
}
