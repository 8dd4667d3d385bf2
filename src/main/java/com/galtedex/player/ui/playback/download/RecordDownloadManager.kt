/*
 * Keeps the app's single queue of recording downloads. Jobs live in downloadJobMap under ids from
 * generateJobId; at most 10 are held and at most 3 count as running. A new record becomes a
 * DownloadJob in WaitDownload and goes to the tail of waitJobQueue. tryRunNextJob then moves the
 * head into Downloading and hands it to startAndStopScope, which makes start and stop calls one
 * after another on its own thread. The public calls that change jobs pass through
 * withManagerScope, and lifecycle, network and push callbacks launch on managerScope, so that work
 * shares one thread and interleaves only where it suspends. Each change to a job or to either
 * counter is emitted on a replay-one shared flow, and init must run first to register listeners
 * and start the collectors.
 */
package com.galtedex.player.ui.playback.download

import android.app.PendingIntent
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.lifecycle.AndroidViewModel

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.lorreno.opensdk.LCOpenSDK_Download
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.utils.download.DownloadTypeUtil

import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.io.copyTo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import org.json.JSONException
import org.json.JSONObject
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

/**
 * One process-wide instance, built with the application from Utils.getApp(); the
 * IRecordDownloadManager methods are the overrides below.
 */
object RecordDownloadManager : AndroidViewModel(Utils.getApp()),
    IRecordDownloadManager {

    val TAG = "RecordDownloadManager"
    /**
     * One thread and an unbounded queue, so coroutines launched here never run in parallel with
     * each other. SupervisorJob keeps one failing child from cancelling the rest, and the handler
     * only logs what escapes.
     */
    val managerScope = CoroutineScope(
        ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue()
        ) { runnable -> Thread(runnable, "DownloadManagerThread") }
            .asCoroutineDispatcher() +
                SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            DHTraceLogger.error(TAG, "managerScope catch exception", throwable)
        }
    )
    /**
     * A second single thread for runJobInner and stopJobInner, so SDK start and stop work stays
     * off managerScope and is done strictly in launch order.
     */
    private val startAndStopScope = CoroutineScope(
        ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue()
        ) { runnable -> Thread(runnable, "StartAndStopScope") }
            .asCoroutineDispatcher() +
                SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            DHTraceLogger.error(TAG, "startAndStopScope catch exception", throwable)
        }
    )
    /**
     * Zero core threads, no upper bound, a SynchronousQueue and a 60-second idle timeout. Each
     * launch reuses an idle thread or gets a new one, so a long-running collector such as
     * saveDownloadJobEvents never waits behind another.
     */
    val jobEventScope = CoroutineScope(
        ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60, TimeUnit.SECONDS,
            SynchronousQueue()
        ) { runnable -> Thread(runnable, "DownloadManagerEventThread") }
            .asCoroutineDispatcher() +
                SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            DHTraceLogger.error(TAG, "jobEventScope catch exception", throwable)
        }
    )

    /**
     * Compared with parallelJobCount in tryRunNextJob; paused and frozen jobs also occupy these
     * slots.
     */
    private const val maxParallelDownloading: Int = 3
    /**
     * addJob refuses a job once jobCount reaches this, returning Idle.
     */
    private const val maxDownloadJob: Int = 10
    /**
     * Last id handed out; generateJobId pre-increments it, so the first job gets 1.
     */
    internal var maxJobNo: Int = 0
    /**
     * Compared case-insensitively in getDownloadErrCause; only its presence matters there.
     */
    private const val offlineErrorCode = "dv1007"

    /**
     * Replay 1 with no extra buffer: a new collector gets the latest event, and emit suspends
     * while a subscriber has not yet taken the previous one.
     */
    internal val mDownloadEvent = MutableSharedFlow<LCSDKDownloadEvent>(1, 0)
    private val downloadEvent = mDownloadEvent.asSharedFlow()
    /**
     * Volatile so a write made on one of the executors is seen by readers on the others.
     */
    @Volatile
    var isNetworkDisconnect = false

    /**
     * The collector runs on managerScope and saveDownloadJobEvents on jobEventScope; unInit undoes
     * only the two registrations.
     */
    fun init() {
        PushManager.getInstance().addListener(pushMessageListener)
        Utils.registerAppLifecycleCallback(applicationLifecycleListener)
        collectInnerJobEvent()
        jobEventScope.launch { saveDownloadJobEvents() }
    }

    fun unInit() {
        PushManager.getInstance().removeListener(pushMessageListener)
        Utils.unregisterAppLifecycleCallback(applicationLifecycleListener)
    }

    /**
     * stopAllParallelDownload does nothing while this is null.
     */
    internal var jobRepository: RecordDownloadJobRepository? = null

    /**
     * Matches by record unique id, not by job id, so another DownloadJob for the same record also
     * counts as listed.
     */
    internal fun inDownloadList(job: DownloadJob): Boolean {
        return mapJobId(job.downloadable) != null;
    }

    /**
     * Returns at once; the restore runs later on managerScope.
     */
    override fun restoreUserTasks() {
        managerScope.launch {
            RestoreUserTasksAction()()
        }
    }

    override fun stopUserTasks() {
        managerScope.launch {
            stopUserTasksJob()
        }
    }

    /**
     * Only the background path does work; onAppForeground and onNetworkConnected just log.
     */
    override fun onAppBackground() {
        log(tagAppBackground, "")
        managerScope.launch {
            onAppBackgroundJob()
        }
    }

    override fun onAppForeground() {
        log(tagAppForeground, "")
    }

    /**
     * Forwards the app-wide foreground and background callbacks to the two handlers above.
     */
    private val applicationLifecycleListener = object : Utils.ApplicationLifecycleCallback() {
        override fun onForeground() {
            onAppForeground()
        }

        override fun onBackground() {
            onAppBackground()
        }
    }

    override fun onNetworkConnected() {
        log(tagNetworkConnect, "")
    }

    // Pauses every job that counts as a parallel download and keeps it in frozenJobs
    internal suspend fun stopAllParallelDownload(tag: String = "") {
        if (jobRepository == null) {
            log(tag, "jobRepository is null !!!,return")
            return
        }
        log(tag.begin(), "dump downloadMap:$downloadJobMap")
        // filter copies the matches into a new map, so later changes to downloadJobMap do not
        // disturb the loop below.
        val waitPauseJobList = downloadJobMap.filter {
            it.value.jobStatus.isCountAsParallelDownload()
        }.values
        // Jobs are frozen before their status changes, and stay frozen even if the check below
        // skips them.
        frozenJobs.addAll(waitPauseJobList)
        log(tag, "waitPauseJobList:$waitPauseJobList")
        waitPauseJobList.forEach { job ->
            val jobStatus = job.jobStatus
            // The status is read again just before it is changed; a job that has left the parallel
            // set since the filter is not paused or stopped.
            if (jobStatus.isCountAsParallelDownload()) {
                log("$tag ${tagStopDownload.begin()}", job.print())
                // Progress is carried over, e.g. Downloading(0.4) becomes Paused(0.4) and
                // TransformDownloaded becomes Paused(1.0); any other status gives 0.
                job.jobStatus = DownloadStatus.Paused(
                    when (jobStatus) {
                        is DownloadStatus.Downloading -> jobStatus.progress
                        is DownloadStatus.Paused -> jobStatus.progress
                        is DownloadStatus.TransformDownloaded -> 1.0f
                        else -> 0.0f
                    }
                )
                // Not joined: the stops queue up on startAndStopScope and may still be running
                // when this function returns.
                asyncStopJob(job.jobId)
                log("$tag ${tagStopDownload.end()}", job.print())
            }
        }
        // Events go out only after every stop has been queued, one per paused job.
        for (job in waitPauseJobList) {
            emitJobEvent(job)
        }
        log(tag.end(), "")
    }

    override fun onNetworkDisconnected() {
        managerScope.launch {
            onNetworkDisconnectedJob()
        }
    }

    /**
     * Separate from init: until this runs, no SDK download callbacks reach this object.
     */
    internal fun initLCSDKListener() {
        LCOpenSDK_Download.setListener(RecordDownloadManagerLcsdkListener())
    }

    private fun collectInnerJobEvent() {
        managerScope.launch {
            collectInnerJobEventJob()
        }
    }

    /**
     * Changes and logs the counter without emitting it; callers follow up with emitJobCount.
     */
    internal fun updateJobCount(increase: Int) {
        log(tagAllCount, "jobCount:$jobCount + $increase")
        jobCount += increase
    }

    /**
     * Same as updateJobCount for the running-slot counter; emitParallelJobCount publishes it.
     */
    internal fun updateParallelDownloadJobCount(increase: Int) {
        log(tagParallelCount, "parallelJobCount:$parallelJobCount + $increase")
        parallelJobCount += increase
    }

    internal suspend fun emitJobCount() {
        mDownloadJobCount.emit(jobCount)
    }

    internal suspend fun emitParallelJobCount() {
        mDownloadParallelCount.emit(parallelJobCount)
    }

    internal suspend fun emitJobEvent(job: DownloadJob) {
        mJobEvent.emit(job)
    }

    /**
     * Replay-one flows like mDownloadEvent; the private read-only views are what the getters
     * return.
     */
    internal val mJobEvent = MutableSharedFlow<DownloadJob>(1, 0)
    private val jobEvent = mJobEvent.asSharedFlow()
    internal val mDownloadJobCount = MutableSharedFlow<Int>(1, 0)
    private val downloadJobCount = mDownloadJobCount.asSharedFlow()
    internal val mDownloadParallelCount = MutableSharedFlow<Int>(1, 0)
    private val downloadParallelCount = mDownloadParallelCount.asSharedFlow()
    /**
     * Keyed by jobId. addJob puts each accepted job here and removeDownloadJob takes it out, so
     * its size follows jobCount.
     */
    internal val downloadJobMap = ConcurrentHashMap<Int, DownloadJob>()

    /**
     * FIFO of jobs waiting for a slot: addJob offers at the tail and tryRunNextJob polls the head.
     */
    internal val waitJobQueue = LinkedList<DownloadJob>()

    /**
     * Jobs paused by stopAllParallelDownload or restored as running; removeDownloadJob drops them.
     */
    var frozenJobs: MutableSet<DownloadJob> = mutableSetOf()

    /**
     * Keyed by record unique id; removeDownloadJob clears the progress entry for a removed job.
     */
    val lastProgressMap = ConcurrentHashMap<String, Int>()
    val lastProgressTimestampMap = ConcurrentHashMap<String, Long>()

    /**
     * Volatile so readers on other threads see the latest value.
     */
    @Volatile
    internal var jobCount = 0

    @Volatile
    internal var parallelJobCount = 0

    /**
     * Labels prefixed to every log line; begin() and end() append markers to them.
     */
    val tagLCSDKCallback = "TagLCSDKCallback"
    val tagCollectJobEvent = "TagCollectJobEvent"
    val tagHandleFailJobEvent = "TagHandleFailJobEvent"
    val tagHandleNoAuthJobEvent = "TagHandleNoAuthJobEvent"
    val tagRestoreUserTask = "TagRestoreUserTask"
    val tagStopUserTask = "TagStopUserTask"
    val tagNetworkDisconnect = "tagNetworkDisconnect"
    val tagNetworkConnect = "tagNetworkConnect"
    val tagAppBackground = "tagAppBackground"
    val tagAppForeground = "tagAppForeground"
    val tagPause = "TagPause"
    val tagResume = "TagResume"
    val tagRestart = "TagRestart"
    val tagCancel = "TagCancel"
    val tagCancelDevice = "tagCancelDevice"
    val tagStartDownload = "TagStartDownload"
    val tagDownloadComplete = "TagDownloadComplete"
    val tagTransferFile = "TagTransferFile"
    val tagDownloadFail = "TagDownloadFail"
    val tagStopDownload = "TagStopDownload"
    val tagAsyncStopDownload = "TagAsyncStopDownload"
    val tagTryRunNextJob = "TagTryRunNextJob"
    val tagRemoveJob = "TagRemoveJob"
    val tagAddJob = "TagAddJob"
    val tagJobStatus = "TagJobStatus"
    val tagParallelCount = "TagParallelCount"
    val tagAllCount = "TagAllCount"

    private val pushMessageListener = object : IPushMessageListener {

        override fun onNotificationArrive(map: MutableMap<String, String>?) {
            //无需处理
        }

        override fun onPushMessage(pushMessage: PushMessage?) {
            // A null message becomes an empty string, which JSONObject rejects; that JSONException
            // and any missing key are logged and the push is ignored.
            val (extras, msgType) = try {
                val jo = JSONObject(pushMessage?.content ?: "")
                jo.getString("extras") to jo.getString("msgType")
            } catch (e: JSONException) {
                DHTraceLogger.error(TAG, "onPushMessage parse fail", e)
                return
            }
            // Extras that PushMsgInfo cannot parse are dropped silently.
            val pushMsgInfo = PushMsgInfo.fromExtras(extras, msgType) ?: return
            DHTraceLogger.debug("playCallBack", "当前推送的类型->" + pushMsgInfo.msgType)
            // Type "3" cancels only when its event equals the DELETE key; type "109" cancels for
            // any event; every other type is ignored.
            when (pushMsgInfo.msgType) {
                "3" -> {
                    // 删除设备通知
                    if (pushMsgInfo.event == DevicePlayerStatus.DELETE.key) {
                        cancelByDeviceAndChannelId(pushMsgInfo.deviceId,pushMsgInfo.channelId)
                    }
                }
                "109" -> {
                    cancelByDeviceAndChannelId(pushMsgInfo.deviceId,pushMsgInfo.channelId)
                }

            }
        }
    }

    private fun sendPendingIntent(intent: Intent) {
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val fullScreenPendingIntent: PendingIntent = PendingIntent.getActivity(
            Utils.getContext(),
            0,
            intent,
            flags
        )
        // The builder is null when Utils.getContext() returns null.
        val builder = Utils.getContext()?.let {
            NotificationCompat.Builder(it, "30508473_6")
                .setSmallIcon(R.mipmap.smb_img_signin_logo_90_n)
                .setContentTitle("呼叫请求")
                .setContentText("呼叫请求")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setFullScreenIntent(fullScreenPendingIntent, true)
        }
        val notificationManager =
            Utils.getContext()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1999999, builder?.build())
    }

    override suspend fun startDownload(cameraVideoRecord: CameraVideoRecord, withSubCamera: Boolean): StartDownloadResult {
        // With withSubCamera false the second element is null and is filtered out, so the call
        // takes the single-record path.
        val videoRecordList = arrayOf(cameraVideoRecord, if (withSubCamera) {
            cameraVideoRecord.createSubCameraVideoRecord()
        } else null)
        return startDownloadMultiple(videoRecordList)
    }

    private suspend fun startDownloadMultiple(cameraVideoRecord: Array<CameraVideoRecord?>): StartDownloadResult {
        DHTraceLogger.debug("406176", "startDownloadMultiple === 录像下载" + Gson().toJson(cameraVideoRecord))
        val downloadList = cameraVideoRecord.filterNotNull()
        // Zero records gives TaskRunFail, one goes through startDownload, and two or more run
        // StartDownloadMultipleAction on managerScope.
        return when (downloadList.size) {
            0 -> StartDownloadResult.TaskRunFail
            1 -> startDownload(downloadList[0])
            else -> withManagerScope {
                StartDownloadMultipleAction(downloadList)()
            }
        }
    }

    override suspend fun startDownload(cameraVideoRecord: CameraVideoRecord): StartDownloadResult {
        return withManagerScope {
            StartDownloadAction(cameraVideoRecord)()
        }
    }

    internal suspend fun startDownloadInner(cameraVideoRecord: CameraVideoRecord): StartDownloadResult {
        // A duplicate record returns before an id is generated or any event is sent.
        if (mapJobId(cameraVideoRecord) != null) {
            return StartDownloadResult.TaskAlreadyExist
        }
        val job = DownloadJob(generateJobId(), cameraVideoRecord, DownloadStatus.WaitDownload)
        // addJob's result maps to the outcome: WaitDownload becomes TaskAdded, Downloading becomes
        // TaskRunning, and anything else, including the Idle for a full list, becomes
        // TaskExceedMaximum. E.g. with jobCount 10, Idle gives TaskExceedMaximum.
        return when (val status = addJob(job)) {
            DownloadStatus.WaitDownload -> StartDownloadResult.TaskAdded
            is DownloadStatus.DownloadFail -> StartDownloadResult.TaskRunFail
            is DownloadStatus.Downloading -> StartDownloadResult.TaskRunning
            else -> StartDownloadResult.TaskExceedMaximum
        }
    }

    /**
     * A refused job changes no state and emits nothing. An accepted one is counted and mapped;
     * restored jobs keep their status, while new ones are queued and may start at once.
     */
    internal suspend fun addJob(newJob: DownloadJob, isRestoreJob: Boolean = false): DownloadStatus {
        if (jobCount >= maxDownloadJob) {
            return DownloadStatus.Idle
        }
        log(tagAddJob + tagAllCount, "")
        updateJobCount(1)
        downloadJobMap[newJob.jobId] = newJob
        if (isRestoreJob) {
            // restored jobs keep their state; running ones are frozen as paused
            when (newJob.jobStatus) {
                // Finished, cancelled and idle jobs are only mapped and counted: not queued and
                // not holding a running slot.
                DownloadStatus.Idle,
                DownloadStatus.Canceled,
                DownloadStatus.Done,
                DownloadStatus.TransformDownloaded -> {
                }
                else -> when (val status = newJob.jobStatus) {
                    is DownloadStatus.DownloadFail -> {
                    }
                    is DownloadStatus.Paused -> {
                        // A restored paused job holds one of the three slots until it is removed
                        // or resumed.
                        updateParallelDownloadJobCount(1)
                        frozenJobs.add(newJob)
                    }
                    is DownloadStatus.Downloading -> {
                        updateParallelDownloadJobCount(1)
                        frozenJobs.add(newJob)
                        // Downloading is turned into Paused with the same progress, so nothing is
                        // started by a restore.
                        newJob.jobStatus = DownloadStatus.Paused(status.progress)
                    }
                    DownloadStatus.WaitDownload -> {
                        // Queued only; tryRunNextJob is not called on this path.
                        waitJobQueue.offer(newJob)
                    }
                    else -> {
                    }
                }
            }
        } else {
            waitJobQueue.offer(newJob)
            newJob.jobStatus = DownloadStatus.WaitDownload
            // The head of the queue starts if a slot is free, which may be an older waiting job
            // rather than newJob.
            tryRunNextJob()
        }
        emitJobEvent(newJob)
        emitParallelJobCount()
        emitJobCount()
        // The status read here is the one after tryRunNextJob, so it shows whether this job
        // started.
        return newJob.jobStatus
    }

    /**
     * Starts jobs until the slots are full or the queue is empty. E.g. with 1 running and 4
     * waiting it starts two, then tryRunNextJob returns false at 3.
     */
    internal fun loopTryRunNextJob() {
        managerScope.launch {
            while (tryRunNextJob()) {
            }
        }
    }

    internal suspend fun tryRunNextJob(): Boolean {
        // Returns true only when a job was taken from the queue and started.
        if (parallelJobCount >= maxParallelDownloading) {
            return false
        }
        val firstWaitJob: DownloadJob? = waitJobQueue.poll()
        log(tagTryRunNextJob, "nexJob:${firstWaitJob?.print()}")
        if (firstWaitJob == null) {
            return false
        }
        // The slot is counted before the SDK start, which happens later on startAndStopScope.
        updateParallelDownloadJobCount(1)
        firstWaitJob.jobStatus = DownloadStatus.Downloading(0.0f)
        asyncRunJob(firstWaitJob)
        emitParallelJobCount()
        emitJobEvent(firstWaitJob)
        return true
    }

    internal fun asyncRunJob(job: DownloadJob) {
        // Any earlier start coroutine of this job is cancelled first, so startHandler tracks only
        // the latest one.
        job.startHandler?.cancel()
        job.startHandler = startAndStopScope.launch {
            runJobInner(this, job)
        }
    }

    override suspend fun pause(recordUniqueId: String): Boolean {
        return withManagerScope {
            pauseJob(recordUniqueId)
        }
    }

    override suspend fun resume(recordUniqueId: String): Boolean {
        return withManagerScope {
            ResumeDownloadAction(recordUniqueId)()
        }
    }

    override suspend fun restartDownload(recordUniqueId: String): Boolean {
        return withManagerScope {
            RestartDownloadAction(recordUniqueId)()
        }
    }

    override suspend fun cancel(recordUniqueId: String): Boolean {
        return withManagerScope {
            cancelJob(recordUniqueId)
        }
    }

    /**
     * Returns the Job so a caller can join, as onLCSDKDownloadFinish does before moving the file.
     */
    internal fun asyncStopJob(jobId: Int): Job {
        return startAndStopScope.launch {
            stopJobInner(jobId)
        }
    }

    /**
     * Leaves both counters alone; callers adjust them. The result reports whether the job was
     * still mapped.
     */
    internal fun removeDownloadJob(downloadJob: DownloadJob): Boolean {
        val exist = downloadJobMap.remove(downloadJob.jobId) != null
        log(tagRemoveJob, "${downloadJob.print()}, ${if (exist) "exist" else "don't exist"}")
        lastProgressMap.remove(downloadJob.downloadable.createRecordUniqueId())
        frozenJobs.remove(downloadJob)
        return exist
    }

    override fun cancelByDeviceAndChannelId(deviceId: String, channelId: String?) {
        managerScope.launch {
            cancelByDeviceAndChannelIdJob(deviceId,channelId)
        }
    }

    override suspend fun getIRecordDownloadStatus(recordUniqueId: String): DownloadStatus {
        // An unknown id yields Idle; the map is read directly rather than on managerScope.
        return recordUniqueId?.let {
            mapJobId(it)
        }?.let {
            downloadJobMap[it]?.jobStatus
        } ?: DownloadStatus.Idle
    }

    override suspend fun getAllDownloadTasks(): List<IRecordDownloadJob> {
        // A copy, so later map changes do not alter the returned list.
        return ArrayList(downloadJobMap.values)
    }

    override fun getDownloadParallelCountFlow(): Flow<Int> {
        return downloadParallelCount
    }

    override fun getDownloadEventFlow(recordUniqueId: String?): Flow<LCSDKDownloadEvent> {
        // The argument is not used; each caller gets the one flow carrying every job's events.
        return downloadEvent
    }

    override fun getDownloadJobEventFlow(recordUniqueId: String?): Flow<IRecordDownloadJob> {
        return jobEvent
    }

    override fun getDownloadJobEventThrottleFlow(): Flow<IRecordDownloadJob> {
        // Returns the same jobEvent flow as getDownloadJobEventFlow.
        return jobEvent
    }

    override fun getDownloadJobCountFlow(): Flow<Int> {
        return downloadJobCount
    }

    internal fun mapJobId(recordUniqueId: String?): Int? {
        // A linear scan of at most 10 jobs; the first job whose record id matches, or null.
        return downloadJobMap.filterValues {
            recordUniqueId == it.downloadable.createRecordUniqueId()
        }.keys.firstOrNull()
    }

    internal fun mapJobId(downloadable: IRecordDownloadable): Int? {
        return downloadJobMap.filter {
            downloadable.createRecordUniqueId() == it.value.downloadable.createRecordUniqueId()
        }.keys.firstOrNull()
    }

    internal fun generateJobId(): Int {
        return ++maxJobNo
    }

    fun getDownloadStatus(code: Int, type: Int): String {
        // Types 0, 1 and 5 are decoded by DownloadTypeUtil, 99 is "Fail", and any other type reads
        // as "Downloading".
        return when (type) {
            0 ->
                DownloadTypeUtil.changeRtspstatus(code)
            1 ->
                DownloadTypeUtil.changeHLSStatus(code)
            5 ->
                DownloadTypeUtil.changeDHHTTPStatus(code)
            99 ->
                "Fail"
            else -> "Downloading"
        }
    }

    fun getDownloadErrCause(codeInt: Int, type: Int, codeString: String?): String {
        // Order matters: type 1 with code 11 is PwdError before any decoder runs. Type 99 with
        // code 0 is DownloadErrNoAuthority unless codeString equals offlineErrorCode, and a null
        // codeString counts as not equal. The offline case falls through to "Downloading".
        return when {
            type == 1 && codeInt == 11 -> "PwdError"
            type == 99 && codeInt == 0 && !offlineErrorCode.equals(codeString, ignoreCase = true) ->
                "DownloadErrNoAuthority"
            else -> when (type) {
                0 ->
                    DownloadTypeUtil.changeRtspErrCuase(codeInt)
                1 ->
                    DownloadTypeUtil.changeHlsErrCause(codeInt)
                5 ->
                    DownloadTypeUtil.changeDHHTTPErrCause(codeInt)
                else -> "Downloading"
            }
        }
    }

    internal fun copyFile(source: File?, target: File?) {
        log("transferFile", "source:$source,target:$target")
        if (target != null && source != null) {
            source.run {
                if (exists()) {
                    this
                } else null
            }?.let {
                // copyTo without overwrite throws if the target exists, so it is deleted first.
                target.delete()

                // If the copy throws, the source is kept; it is deleted only after a completed
                // copy.
                val newFile = it.copyTo(target)
                log("transferFile", "sourceSize:${source.length()},targetSize:${target.length()},copiedFile size:${newFile.length()}")
                val deleteRet = it.delete()
                log("transferFile", " deleteRet:$deleteRet")
            }
        }
    }

    internal suspend fun onLCSDKDownloadFinish(downloadJob: DownloadJob) {
        log(tagDownloadComplete, downloadJob.print())
        // A second finish for the same job sees the max-progress status and returns, so counters
        // drop only once.
        if (downloadJob.jobStatus == DownloadStatus.downloadingMaxProgress) {
            return
        }
        downloadJob.jobStatus = DownloadStatus.downloadingMaxProgress
        // A job already removed, for example by a cancel, keeps the max-progress status and is not
        // counted down again.
        if (!removeDownloadJob(downloadJob)) {
            log(tagDownloadComplete, "not exist in download job list")
            return
        }
        updateJobCount(-1)
        updateParallelDownloadJobCount(-1)
        log(tagDownloadComplete + tagStopDownload.begin(), downloadJob.print())
        // Waits for stopJobInner to finish so the file is copied only after the SDK stop.
        asyncStopJob(downloadJob.jobId).join()
        log(tagDownloadComplete + tagStopDownload.end(), downloadJob.print())
        withContext(Dispatchers.IO) {
            transferFile(downloadJob)
        }
        downloadJob.jobStatus = DownloadStatus.Idle
        emitJobCount()
        emitParallelJobCount()
        emitJobEvent(downloadJob)
        // The freed slot goes to the next waiting jobs.
        loopTryRunNextJob()
    }

    internal fun String.begin(): String {
        return "$this--begin"
    }

    internal fun String.end(): String {
        return "$this--end"
    }

    /**
     * An extension String.begin() compiles to the same JVM signature as begin(String), so these
     * helpers need other JVM names.
     */
    @JvmName("beginOf")
    internal fun begin(tag: String): String = tag.begin()

    @JvmName("endOf")
    internal fun end(tag: String): String = tag.end()

    // Runs the block on managerScope and suspends the caller until it returns
    private suspend fun <T> withManagerScope(block: suspend () -> T): T {
        // runCatching hands the block's result or exception to the caller. The launched block is
        // not tied to the caller, so it keeps running after a cancel and its resume is then
        // ignored.
        return suspendCancellableCoroutine { continuation ->
            managerScope.launch {
                continuation.resumeWith(runCatching { block() })
            }
        }
    }

    fun log(tag: String, content: String) {
        DHTraceLogger.debug(TAG, "$tag $content")
    }

    /**
     * Job id, status and the record's time range, e.g.
     * "jobId:3,jobStatus:...,recordTime:start~end".
     */
    internal fun DownloadJob.print(): String {
        return "jobId:$jobId,jobStatus:$jobStatus,recordTime:" +
                "${downloadable.videoRecordBean.startTime}~${downloadable.videoRecordBean.endTime}"
    }

    @JvmName("printOf")
    internal fun print(job: DownloadJob): String = job.print()

    // The message is built only when the line is written
    internal inline fun printLog(tag: String, content: () -> String) = log(tag, content())

    // Logs how long block took under logTag, like logCost
    internal inline fun <T> profile(logTag: String, name: String, block: () -> T): T {
        // If block throws, nothing is logged and the exception passes on.
        val startTime = System.currentTimeMillis()
        val result = block()
        log(logTag, "$name cost:${System.currentTimeMillis() - startTime}ms.")
        return result
    }

    /**
     * Unlike profile, this logs under the fixed tag "logLCSDKCost".
     */
    fun <T> logCost(tag: String, block: () -> T): T {
        val startTime = System.currentTimeMillis()
        val result = block()
        log("logLCSDKCost", "$tag cost:${System.currentTimeMillis() - startTime}ms.")
        return result
    }

    /**
     * Only logs; no scope or job is cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        log("onCleared", "")
    }

    /**
     * Records of the jobs now downloading, copied out of downloadJobMap so any thread may read it.
     */
    fun downloadingCamerasSafely(): List<CameraVideoRecord> {
        // Paused, waiting and finished jobs are left out.
        return downloadJobMap.values.filter { it.jobStatus is DownloadStatus.Downloading }.map { it.downloadable }
    }
}
