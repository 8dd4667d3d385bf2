package com.galtedex.play2.ui.playback.download

/**
 * 录像文件下载配置
 */
interface IRecordDownloadable {
    /**
     * 创建下载任务唯一标识
     * @return String
     */
    fun createRecordUniqueId(): String

    /**
     * 创建下载任务Json参数
     * @return String
     */
    fun createDownloadParamJson(isUseCache: Boolean?): String
}
