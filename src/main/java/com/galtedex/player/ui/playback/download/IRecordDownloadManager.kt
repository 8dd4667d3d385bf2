/*
 * A contract for record downloads keyed by recordUniqueId. It starts, pauses, resumes, restarts
 * and cancels jobs, and it exposes events, job updates and counts as flows. Hooks for network
 * changes, app foreground and background, and user task stop and restore let an implementation
 * react to outside state.
 */
package com.galtedex.player.ui.playback.download

import kotlinx.coroutines.flow.Flow

/*
 * Description: 录像下载
 */
interface IRecordDownloadManager {
    /**
     * 启动下载任务
     * @param cameraVideoRecord
     * @return 启动下载失败的返回状态
     */
    suspend fun startDownload(cameraVideoRecord: CameraVideoRecord): StartDownloadResult
    /**
     * An overload of startDownload with an extra withSubCamera flag that returns the same result
     * type.
     */
    suspend fun startDownload(
        cameraVideoRecord: CameraVideoRecord,
        withSubCamera: Boolean
    )
            : StartDownloadResult

    /**
     * Both event flows take an optional recordUniqueId that defaults to null, while the throttled
     * job flow takes no ID.
     */
    fun getDownloadEventFlow(recordUniqueId: String? = null): Flow<LCSDKDownloadEvent>
    fun getDownloadJobEventFlow(recordUniqueId: String? = null): Flow<IRecordDownloadJob>

    fun getDownloadJobEventThrottleFlow(): Flow<IRecordDownloadJob>

    fun getDownloadJobCountFlow(): Flow<Int>
    fun getDownloadParallelCountFlow(): Flow<Int>

    /**
     * Each of resume, restartDownload and pause reports its outcome for the given ID as a Boolean.
     */
    suspend fun resume(recordUniqueId: String): Boolean

    suspend fun restartDownload(recordUniqueId: String): Boolean

    suspend fun pause(recordUniqueId: String): Boolean

    /**
     * 取消下载
     * 并直接删除任务实体，无论是否取消成功
     */
    suspend fun cancel(recordUniqueId: String): Boolean

    suspend fun getIRecordDownloadStatus(recordUniqueId: String): DownloadStatus

    suspend fun getAllDownloadTasks(): List<IRecordDownloadJob>


    fun onNetworkDisconnected()

    fun onNetworkConnected()

    fun onAppBackground()

    fun onAppForeground()

    /**
     * 停止用户的下载任务
     */
    fun stopUserTasks()

    /**
     * 更新用户任务，并且通知任务转码
     */
    fun restoreUserTasks()

    /**
     * Takes a nullable channelId, unlike the ID-keyed calls above, which all take a non-null
     * recordUniqueId.
     */
    fun cancelByDeviceAndChannelId(deviceId: String, channelId: String?)
}
