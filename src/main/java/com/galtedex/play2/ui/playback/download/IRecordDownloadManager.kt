package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import kotlinx.coroutines.flow.Flow

/**
 * 录像文件下载任务管理类
 */
interface IRecordDownloadManager {
    /**
     * 获取下载任务数量观察流
     * @return Flow<Int>
     */
    fun getDownloadJobCountFlow(): Flow<Int>

    /**
     * 获取下载事件观察流
     * @param recordUniqueId String?
     * @return Flow<LCSDKDownloadEvent>
     */
    fun getDownloadEventFlow(recordUniqueId: String? = null): Flow<LCSDKDownloadEvent>

    /**
     * 获取下载任务事件观察流
     * @param recordUniqueId String?
     * @return Flow<IRecordDownloadJob>
     */
    fun getDownloadJobEventFlow(recordUniqueId: String? = null): Flow<IRecordDownloadJob>

    /**
     * 获取下载任务事件观察流(节流)
     * @return Flow<IRecordDownloadJob>
     */
    fun getDownloadJobEventThrottleFlow(): Flow<IRecordDownloadJob>

    /**
     * 取消指定设备指定通道的下载任务
     * @param deviceId String
     * @param channelId String
     */
    fun cancelByDeviceAndChannelId(deviceId: String, channelId: String?)

    /**
     * 获取下载并行数流
     * @return Flow<Int>
     */
    fun getDownloadParallelCountFlow(): Flow<Int>

    /**
     * 开始下载任务
     * @param cameraVideoRecord CameraVideoRecord
     * @return StartDownloadResult
     */
    suspend fun startDownload(
        cameraVideoRecord: CameraVideoRecord
    ): StartDownloadResult

    /**
     * 开始下载任务
     * @param cameraVideoRecord CameraVideoRecord
     * @param withSubCamera Boolean
     * @return StartDownloadResult
     */
    suspend fun startDownload(
        cameraVideoRecord: CameraVideoRecord,
        withSubCamera: Boolean
    ): StartDownloadResult

    /**
     * 获取录像下载状态
     * @param recordUniqueId String
     * @return DownloadStatus
     */
    suspend fun getIRecordDownloadStatus(recordUniqueId: String): DownloadStatus

    /**
     * 暂停下载任务
     * @param recordUniqueId String
     * @return Boolean
     */
    suspend fun pause(recordUniqueId: String): Boolean

    /**
     * 恢复暂停的任务
     * @param recordUniqueId String
     * @return Boolean
     */
    suspend fun resume(recordUniqueId: String): Boolean

    /**
     * 取消下载任务
     * @param recordUniqueId String
     * @return Boolean
     */
    suspend fun cancel(recordUniqueId: String): Boolean

    /**
     * App进入后台任务
     */
    fun onAppBackground()

    /**
     * App进入前台任务
     */
    fun onAppForeground()

    /**
     * 网络连接
     */
    fun onNetworkConnected()

    /**
     * 网络断开
     */
    fun onNetworkDisconnected()

    /**
     * 强制重新开始下载
     * @param recordUniqueId String
     * @return Boolean
     */
    suspend fun restartDownload(recordUniqueId: String): Boolean

    /**
     * 获取下载任务列表
     * @return List<IRecordDownloadJob>
     */
    suspend fun getAllDownloadTasks(): List<IRecordDownloadJob>

    /**
     * 恢复用户任务
     */
    fun restoreUserTasks()

    /**
     * 停止当前用户任务
     */
    fun stopUserTasks()
}
