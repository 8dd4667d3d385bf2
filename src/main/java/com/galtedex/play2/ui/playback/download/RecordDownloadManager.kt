/*
 * Manages recorded-video downloads as numbered jobs, with at most ten jobs held and at most three
 * counted as running at once. Public calls run their bodies on the single-threaded managerScope
 * through withManagerScope, so the job map, wait queue, frozen set and counters are changed one
 * step at a time. SDK start and stop calls go through a second single-threaded scope, so a stop
 * queued after a start runs once that start call has returned. SDK callbacks are mapped to state
 * strings and error causes and forwarded back onto managerScope, except progress, which is
 * throttled and sent on jobEventScope. Each change is published through shared flows for jobs, job
 * counts and parallel counts.
 */
package com.galtedex.play2.ui.playback.download

import androidx.lifecycle.AndroidViewModel
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lorreno.opensdk.LCOpenSDK_Download
import com.lorreno.opensdk.LCOpenSDK_DownloadListener
import com.ralrevel.constant.LoginConfigs
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import com.galtedex.play2.util.VideoConvertUtils
import com.galtedex.play2.util.download.DownloadTypeUtil
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.createSubCameraVideoRecord
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.IotAccessToken
import com.galtedex.play2.ui.playback.download.beans.RNBridgeDownloadParam
import com.galtedex.play2.ui.playback.download.beans.RNRecordFile
import com.galtedex.play2.ui.playback.download.beans.trans2LCSDKDownloadJson
import com.galtedex.play2.util.ConvertUtil
import com.galtedex.play2.util.live.switchBinocularChannelId
import kotlin.math.max
import kotlin.math.min

/**
 * A Kotlin object, so one instance holds every job for the process; the ViewModel base is built on
 * the application from Utils.getApp() rather than on a screen.
 */
object RecordDownloadManager : AndroidViewModel(Utils.getApp()),IRecordDownloadManager,IPushMsgDispatcher{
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
    val TAG = "RecordDownloadManager"
    /**
     * Checked first in getDownloadErrCause, before any type-specific mapping.
     */
    private const val noTimeMarchErrorCode = 39893
    private const val offlineErrorCode = "dv1007"
    /**
     * tryRunNextJob stops starting queued jobs once parallelJobCount reaches this value.
     */
    private const val maxParallelDownloading = 3
    /**
     * addJob refuses a new job by returning Idle once jobCount reaches this value, and
     * startDownloadInner turns that into TaskExceedMaximum.
     */
    private const val maxDownloadJob = 10
    /**
     * Counts jobs in downloadJobMap that have been added through addJob and not yet cancelled or
     * finished; restartDownload leaves it unchanged because it removes and re-inserts the same
     * job.
     */
    @Volatile
    internal var jobCount = 0

    /**
     * Counts jobs holding a running slot; it is raised when a queued job starts or a paused or
     * running job is restored, and lowered on cancel, restart or finish, but not on pause.
     */
    @Volatile
    internal var parallelJobCount = 0

    /**
     * Set when a network loss is first handled and cleared by onNetworkConnected; it is only
     * written inside managerScope coroutines.
     */
    @Volatile
    var isNetworkDisconnect = false

    /**
     * Stays null until restore or init creates it for the current user_name;
     * startAllParallelDownload and stopAllParallelDownload do nothing while it is null.
     */
    internal var jobRepository: RecordDownloadJobRepository? = null
    /**
     * Highest job id seen so far; restoreUserTasksInner raises it to the largest stored id so that
     * ids from generateJobId do not collide with restored jobs.
     */
    internal var maxJobNo = 0
    /**
     * One thread with an unbounded queue, so coroutines launched here run one at a time in launch
     * order; SupervisorJob keeps one failed coroutine from cancelling the rest.
     */
    val managerScope: CoroutineScope =
        CoroutineScope(
            ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue()
            ) {
                Thread(it, "DownloadManagerThread")
            }.asCoroutineDispatcher() + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
                DHTraceLogger.error(TAG, "managerScope catch exception", throwable)
            }
        )
    /**
     * Also one thread, used only by asyncRunJob and asyncStopJob, so SDK start and stop calls
     * never overlap.
     */
    private val startAndStopScope: CoroutineScope =
        CoroutineScope(
            ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue()
            ) {
                Thread(it, "StartAndStopScope")
            }.asCoroutineDispatcher() + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
                DHTraceLogger.error(TAG, "startAndStopScope catch exception", throwable)
            }
        )
    /**
     * Grows a thread per task and lets idle threads die after 60 seconds; used for the initial
     * runner and for throttled progress delivery.
     */
    val jobEventScope: CoroutineScope =
        CoroutineScope(
            ThreadPoolExecutor(
                0, Int.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                SynchronousQueue()
            ) {
                Thread(it, "DownloadManagerEventThread")
            }.asCoroutineDispatcher() + SupervisorJob()
                    + CoroutineExceptionHandler { _, throwable ->
                DHTraceLogger.error(TAG, "jobEventScope catch exception", throwable)
            }
        )
    /**
     * No replay: a collector that subscribes later does not see earlier SDK events.
     */
    internal val mDownloadEvent = MutableSharedFlow<LCSDKDownloadEvent>()
    private val downloadEvent = mDownloadEvent.asSharedFlow()
    /**
     * Replay of one, so a new collector immediately receives the most recent job that changed, not
     * a list of all jobs.
     */
    internal val mJobEvent = MutableSharedFlow<DownloadJob>(replay = 1)
    private val jobEvent = mJobEvent.asSharedFlow()
    internal val mDownloadJobCount = MutableSharedFlow<Int>(replay = 1)
    private val downloadJobCount = mDownloadJobCount.asSharedFlow()
    internal val mDownloadParallelCount = MutableSharedFlow<Int>(replay = 1)
    private val downloadParallelCount = mDownloadParallelCount.asSharedFlow()
    /**
     * Keyed by jobId; SDK callbacks look jobs up here by the index they report, so a job whose id
     * changed or was removed no longer receives them.
     */
    internal val downloadJobMap = ConcurrentHashMap<Int, DownloadJob>()
    /**
     * A plain LinkedList with no locking, so it is only touched from managerScope coroutines.
     */
    internal val waitJobQueue = LinkedList<DownloadJob>()

    /**
     * Must run before downloads are used: it hooks push messages and app lifecycle, starts the
     * inner event collector, then re-adds stored jobs.
     */
    fun init() {
        SMBProviderManager.playProvider.addPushListener(this)
        Utils.registerAppLifecycleCallback(applicationLifecycleListener)
        collectInnerJobEvent()
        jobEventScope.launch { InitJobRunner().run() }
        // This runs on managerScope, so the restore is serialised with calls that go through the
        // manager thread.
        managerScope.launch {
            // Creates the repository only when restore has not already done so, so an existing one
            // is reused.
            if (jobRepository == null) {
                jobRepository =
                    RecordDownloadJobRepository(LoginConfigs.user_name)
            }
            val runningJobs = jobRepository!!.getJobList().orEmpty()
            log("JobCountFromRepo", runningJobs.size.toString())
            for (job in runningJobs) {
                // Each stored job is submitted as a new download with a fresh id and WaitDownload
                // status; one already in the map returns TaskAlreadyExist and is skipped.
                startDownloadInner(job.downloadable)
            }
        }
    }

    /**
     * Removes only the two listeners; collectors and scopes started by init keep running.
     */
    fun unInit(){
        SMBProviderManager.playProvider.removePushListener(this)
        Utils.unregisterAppLifecycleCallback(applicationLifecycleListener)
    }

    private val applicationLifecycleListener = object : Utils.ApplicationLifecycleCallback() {

        override fun onForeground() {
            onAppForeground()
        }

        override fun onBackground() {
            onAppBackground()
        }

    }

    /** Progress of a status that has one (Downloading, Paused, WaitDownload), else 0. */
    private fun DownloadStatus.progressOrZero(): Float = when (this) {
        is DownloadStatus.Downloading -> progress
        is DownloadStatus.Paused -> progress
        is DownloadStatus.WaitDownload -> progress ?: 0f
        else -> 0f
    }

    /**
     * Thin wrapper over OnDownloadStateSender so SDK callbacks can call it by name on
     * managerScope.
     */
    internal suspend fun onDownloadState(index: Int, state: String, errorCause: String) =
        OnDownloadStateSender(index, state, errorCause).run()

    internal suspend fun onDownloadProgress(index: Int, job: DownloadJob, progress: Float) =
        OnDownloadProgressSender(index, job, progress).run()

    /**
     * Matches by the record's unique id, not by jobId, so a job restored with a different id still
     * counts as present.
     */
    internal fun DownloadJob.inDownloadList(): Boolean {
        return mapJobId(downloadable) != null
    }

    /**
     * Restores stored jobs first and then resumes frozen jobs, in one managerScope coroutine so
     * the resume sees the restored state.
     */
    override fun restoreUserTasks() {
        managerScope.launch {
            restoreUserTasksInner()
            startAllParallelDownload()
        }
    }

    /**
     * 恢复用户相关信息
     * 1. 恢复任务列表信息
     */
    private suspend fun restoreUserTasksInner() {
        log(begin(tagRestoreUserTask), "")
        // The SDK listener is set again on every restore, so callbacks are routed here even after
        // a user switch.
        initLCSDKListener()
        // A new repository is built for the current user each time, replacing any earlier one.
        jobRepository = RecordDownloadJobRepository(LoginConfigs.user_name)
        val jobList = jobRepository?.getJobList()
        if (jobRepository == null) {
            log(end(tagRestoreUserTask), "")
            return
        }

    //    更新最大作业
        jobList?.forEach { job ->
            if (job.jobId > maxJobNo) {
                maxJobNo = job.jobId
                log(tagRestoreUserTask, "updateNextJobNo:$maxJobNo")
            }
        }

        if (jobList == null) {
            log(end(tagRestoreUserTask), "")
            return
        }

    //    恢复作业信息
    //    1. 作业没有则添加，有则忽略，
        jobList.forEach { job ->
            if (!job.inDownloadList()) {
                log(tagRestoreUserTask, "addJob ${job.print()}")
                // isRestoreJob routes the job through the restore branch of addJob, which never
                // starts a download directly.
                addJob(DownloadJob(job.jobId, job.downloadable, job.jobStatus), isRestoreJob = true)
            } else {
                log(tagRestoreUserTask, "addJob fail, job already exist. " + job.print())
            }
        }
        log(end(tagRestoreUserTask), "")
    }

    override fun stopUserTasks() {
        managerScope.launch {
            stopAllParallelDownload(tagStopUserTask)
        }
    }

    /**
     * Stops running downloads but keeps their slots and puts them in frozenJobs, so coming back to
     * the foreground can resume them.
     */
    override fun onAppBackground() {
        log(tagAppBackground, "")
        managerScope.launch {
            stopAllParallelDownload(tagAppBackground)
        }
    }

    override fun onAppForeground() {
        log(tagAppForeground, "")
        managerScope.launch {
            // restoreUserTasks launches its own coroutine, so this only queues that launch on the
            // manager thread.
            restoreUserTasks()
        }
    }

    override fun onNetworkConnected() {
        log(tagNetworkConnect, "")
        // Only clears the flag; jobs paused by the disconnect are marked isRestore and are not
        // resumed by startAllParallelDownload.
        managerScope.launch { isNetworkDisconnect = false }
    }

    /**
     * Resumes only frozen jobs with isRestore false. For example, a job that was downloading when
     * the app went to the background is resumed, while a job the user had already paused, or one
     * restored from storage, stays paused.
     */
    suspend fun startAllParallelDownload() {
        if (jobRepository == null) {
            return
        }
        // resume() may change frozenJobs, so iterate over a copy
        frozenJobs.toMutableSet().forEach { job ->
            if (!job.isRestore) {
                resume(job.downloadable.createRecordUniqueId())
            }
        }
    }

    /**
     * Guarded by isNetworkDisconnect so repeated disconnect callbacks pause the jobs only once;
     * onNetworkConnected clears the flag, so a later loss pauses them again.
     */
    override fun onNetworkDisconnected() {
        managerScope.launch {
            if (isNetworkDisconnect) {
                log(tagNetworkDisconnect, "network has disconnected.return. ")
                return@launch
            }
            log(begin(tagNetworkDisconnect), "")
            isNetworkDisconnect = true
            stopAllParallelDownload(tagNetworkDisconnect)
            // The slots held by the stopped jobs are counted before every job is marked paused,
            // and parallelJobCount is set to that count further down. A stopped job therefore
            // keeps its parallel slot after a disconnect.
            val heldSlots = downloadJobMap.values.count { it.jobStatus.isCountAsParallelDownload() }
            downloadJobMap.forEach {
                // Every job in the map is set to Paused whatever its status, carrying its
                // progress, or 0 for statuses without one.
                val status = DownloadStatus.Paused(it.value.jobStatus.progressOrZero())
                // isRestore true keeps startAllParallelDownload from resuming this job later.
                it.value.isRestore = true
                it.value.jobStatus = status
                mJobEvent.emit(it.value)
                log(
                    tagNetworkDisconnect,
                    "发送restore=true,jobId=${it.value.jobId}"
                )

            }
            parallelJobCount = heldSlots
            emitParallelJobCount()
            log(end(tagNetworkDisconnect), "")
        }
    }

    /**
     * Freezes every job that counts as a parallel download: it is added to frozenJobs, set to
     * Paused and its SDK download is stopped, while parallelJobCount is left unchanged.
     */
    internal suspend fun stopAllParallelDownload(tag: String = "") {
        if (jobRepository == null) {
            log(tag, "jobRepository is null !!!,return")
            return
        }
        val stopTag = begin(tag)
        log(stopTag,"dump downloadMap:${downloadJobMap}")
        val waitPauseJobList = downloadJobMap.filter {
            it.value.jobStatus.isCountAsParallelDownload()
        }.values
        // Frozen before the statuses change, so startAllParallelDownload can find these jobs
        // again.
        frozenJobs.addAll(waitPauseJobList)
        log(tag,"waitPauseJobList:${waitPauseJobList}")
        waitPauseJobList.forEach {
            val downloadingStatus = it.jobStatus
            if (downloadingStatus.isCountAsParallelDownload()) {
                val stopJobTag = tag + " " + begin(tagStopDownload)
                log(stopJobTag, it.print())

                if (downloadingStatus is DownloadStatus.Paused) {
                    // A job that was already paused before this stop is flagged as restored, so a
                    // later startAllParallelDownload leaves it paused.
                    it.isRestore = true
                }
                it.jobStatus = when (downloadingStatus) {
                    is DownloadStatus.Downloading -> {
                        DownloadStatus.Paused(downloadingStatus.progress)
                    }

                    is DownloadStatus.Paused -> {
                        DownloadStatus.Paused(downloadingStatus.progress)
                    }

                    is DownloadStatus.TransformDownloaded -> {
                        // A job that counts as running with this status is treated as fully
                        // downloaded, so its paused progress is 1.0.
                        DownloadStatus.Paused(1.0f)
                    }

                    else -> {
                        DownloadStatus.Paused(0f)
                    }
                }

                // The stop is queued on startAndStopScope and not awaited, so the SDK may still be
                // stopping when the events below are emitted.
                asyncStopJob(it.jobId)
                log(tag + " " + end(tagStopDownload), it.print())

            }
        }
        // Events go out only after every job has been converted, so collectors see the final
        // paused states.
        waitPauseJobList.forEach {
            emitJobEvent(it)
        }
        log(end(tag), "")
    }

    /**
     * Jobs stopped by a bulk stop or restored as running or paused; resume and removeDownloadJob
     * take jobs out of the set.
     */
    var frozenJobs: MutableSet<DownloadJob> = mutableSetOf<DownloadJob>()

    internal fun initLCSDKListener() {
        LCOpenSDK_Download.setListener(object : LCOpenSDK_DownloadListener() {
            override fun onDownloadState(index: Int, code: String?, type: Int) {
                // A null or non-numeric code becomes 0, which getDownloadErrCause treats specially
                // for type 99.
                val codeInt = code?.toIntOrNull() ?: 0
                val localBusinessState = getDownloadStatus(codeInt, type)
                val errorCause = getDownloadErrCause(codeInt, type, code)
                DHTraceLogger.debug(
                    "406176",
                    "RecordDownloadManager === onDownloadState === jobId:$index,code:$code type:$type state:$localBusinessState,errorCause:$errorCause"
                )
                // The state is handled on managerScope so it is ordered with the other job
                // changes.
                managerScope.launch {
                    this@RecordDownloadManager.onDownloadState(index, localBusinessState, errorCause)
                }
            }

            override fun onDownloadReceiveData(index: Int, datalen: Int) {
                log(tagLCSDKCallback, "onDownloadReceiveData $index,datalen:$datalen")
            }

            override fun onDownloadProgress(index: Int, progress: Float, type: Int) {
                DHTraceLogger.debug(
                    "406176",
                    "RecordDownloadManager === onDownloadProgress index:$index,progress:$progress,type:$type"
                )
                // Progress for an index not in the map, such as a cancelled or restarted job, is
                // dropped.
                val downloadJob = downloadJobMap.get(index) ?: return
                val lastProgress = lastProgressMap[downloadJob.downloadable.createRecordUniqueId()]
                // The SDK fraction is turned into a whole percent; for example 0.427 becomes 42.
                var validProgress = (progress * 100).toInt()
                // A percent not above the last recorded one is dropped; with no record yet the
                // last value counts as -1, so 0 passes.
                val throttleProgress = if (validProgress <= (lastProgress ?: -1)) {
                    false
                } else if (validProgress == 100) {
                    true
                } else {
                    val lastProgressTimestamp =
                        lastProgressTimestampMap[downloadJob.downloadable.createRecordUniqueId()]
                    //每1s第1次取到的新进度才进行提醒
                    if (lastProgressTimestamp == null || (System.currentTimeMillis() - lastProgressTimestamp) > 1000) {
                        lastProgressMap[downloadJob.downloadable.createRecordUniqueId()] =
                            validProgress
                        lastProgressTimestampMap[downloadJob.downloadable.createRecordUniqueId()] =
                            System.currentTimeMillis()
                        true
                    } else {
                        false
                    }
                }

                if (throttleProgress) {
                    // Progress uses the multi-thread event scope rather than the manager thread,
                    // so it does not queue behind job changes.
                    jobEventScope.launch {
                        this@RecordDownloadManager.onDownloadProgress(index, downloadJob, progress)
                    }
                }
            }

            override fun onThumbnailState(index: Int, code: Int) {
                DHTraceLogger.debug("406176", "onThumbnailState  $index,code:$code")
                managerScope.launch {
                    val downloadJob = downloadJobMap.get(index) ?: return@launch
                    mDownloadEvent.emit(
                        LCSDKDownloadEvent.LCSDKThumbnailGenerate(
                            recordIndex = index,
                            downloadable = downloadJob.downloadable,
                            success = code == 1//0:失败,1:成功
                        )
                    )
                }

            }
        })
    }

    private fun collectInnerJobEvent() {
        managerScope.launch {
            CollectInnerJobEventRunner().run()
        }
    }

    /**
     * Not synchronized; the value changes in place and is published only when emitJobCount is
     * called.
     */
    internal fun updateJobCount(increase: Int) {
        log(tagAllCount, "jobCount:$jobCount + $increase")
        jobCount += increase
    }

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

    override suspend fun startDownload(
        cameraVideoRecord: CameraVideoRecord,
        withSubCamera: Boolean
    ): StartDownloadResult {
        // The main record goes first, so startDownloadMultiple returns its result.
        val record = mutableListOf<CameraVideoRecord?>()
        record.add(cameraVideoRecord)
        if (withSubCamera) {
            record.add(cameraVideoRecord.createSubCameraVideoRecord())
        }
        return startDownloadMultiple(record.toTypedArray())
    }

    private suspend fun startDownloadMultiple(recordDownloadInfoList: Array<CameraVideoRecord?>): StartDownloadResult {
        val records = recordDownloadInfoList.filterNotNull()
        // No non-null records gives TaskRunFail; one record uses the single-record path; more are
        // all submitted in one manager-thread block and only the first record's result is
        // returned.
        return when (records.size) {
            0 -> {
                StartDownloadResult.TaskRunFail
            }

            1 -> {
                startDownload(records[0])
            }

            else -> {
                withManagerScope {
                    records.map { startDownloadInner(it) }.first()
                }
            }
        }
    }

    override suspend fun startDownload(cameraVideoRecord: CameraVideoRecord): StartDownloadResult {
        return withManagerScope {
            startDownloadInner(cameraVideoRecord)
        }
    }

    /**
     * Must run on managerScope because it reads the job map and queue and calls generateJobId.
     */
    internal suspend fun startDownloadInner(cameraVideoRecord: CameraVideoRecord): StartDownloadResult {
        if (mapJobId(cameraVideoRecord) != null) {
            return StartDownloadResult.TaskAlreadyExist
        }
        val job = DownloadJob(
            jobId = generateJobId(),
            downloadable = cameraVideoRecord,
            jobStatus = DownloadStatus.WaitDownload()
        )
        // A new job comes back from addJob as Downloading when it started at once, WaitDownload
        // when it is queued behind a full set of running slots or earlier jobs, and Idle when the
        // job limit was hit; any status without its own branch becomes TaskExceedMaximum.
        return when (addJob(job)) {
            is DownloadStatus.WaitDownload -> {
                StartDownloadResult.TaskAdded
            }
            is DownloadStatus.DownloadFail -> {
                StartDownloadResult.TaskRunFail
            }
            is DownloadStatus.Downloading -> {
                StartDownloadResult.TaskRunning
            }
            else -> {
                StartDownloadResult.TaskExceedMaximum
            }
        }
    }

    /**
     * Returns the job's status after adding it, or Idle without adding when jobCount is already at
     * the limit.
     */
    internal suspend fun addJob(newJob: DownloadJob, isRestoreJob: Boolean = false): DownloadStatus {
        if (jobCount >= maxDownloadJob) {
            return DownloadStatus.Idle
        }
        log(tagAddJob + tagAllCount, "")
        updateJobCount(1)
        downloadJobMap[newJob.jobId] = newJob
        if (isRestoreJob) {
            newJob.isRestore = true
            // Restored jobs reuse cached data when they are next started through asyncRunJob.
            newJob.isUseCache = true
            val jobStatus = newJob.jobStatus
            if (jobStatus != DownloadStatus.Idle &&
                jobStatus != DownloadStatus.Canceled &&
                jobStatus != DownloadStatus.Done &&
                jobStatus != DownloadStatus.TransformDownloaded
            ) {
                // restored jobs never start directly; running ones are frozen as paused
                when (val restoreStatus = newJob.jobStatus) {
                    is DownloadStatus.DownloadFail -> {
                    }

                    is DownloadStatus.Paused -> {
                        updateParallelDownloadJobCount(1)
                        frozenJobs.add(newJob)
                    }

                    is DownloadStatus.Downloading -> {
                        updateParallelDownloadJobCount(1)
                        frozenJobs.add(newJob)
                        newJob.jobStatus = DownloadStatus.Paused(restoreStatus.progress)
                    }

                    is DownloadStatus.WaitDownload -> {
                        newJob.jobStatus = DownloadStatus.WaitDownload(restoreStatus.progress)
                        waitJobQueue.offer(newJob)
                    }

                    else -> {
                    }
                }
            }
        } else {
            waitJobQueue.offer(newJob)
            newJob.jobStatus = DownloadStatus.WaitDownload()
            // Only the first job from the queue is tried here; the new job starts only when the
            // queue was empty and a slot was free.
            tryRunNextJob()
        }
        val status = newJob.jobStatus
        emitJobEvent(newJob)
        emitParallelJobCount()
        emitJobCount()
        return status
    }

    /**
     * Does nothing for a job that is already queued or downloading.
     */
    internal suspend fun restartDownload(job: DownloadJob) {
        if (waitJobQueue.contains(job)) {
            return
        }
        if (job.jobStatus is DownloadStatus.Downloading) {
            return
        }
        job.isRestore = false
        val mapJobIdTag = begin("restartDownload")
        log(
            tagRestart,
            "$mapJobIdTag,job:${job}}"
        )
        if (job.jobStatus.isCountAsParallelDownload()) {
            updateParallelDownloadJobCount(-1)
        }
        // Clears the job's stored progress and takes it out of frozenJobs.
        removeDownloadJob(job)
        // A new id makes SDK callbacks still arriving for the old id miss the map.
        job.jobId = generateJobId()
        downloadJobMap[job.jobId] = job
        waitJobQueue.offer(job)
        // A restart downloads again without the cache, so asyncRunJob also clears the stored
        // progress.
        job.isUseCache = false
        job.jobStatus = DownloadStatus.WaitDownload()
        mJobEvent.emit(job)
        mDownloadJobCount.emit(jobCount)
        loopTryRunNextJob()
        log(
            tagRestart,
            "${end("restartDownload")},job:${job}}"
        )
    }

    /**
     * Launches a new coroutine and returns at once, so the queue is drained after the caller's
     * current manager-thread work.
     */
    internal fun loopTryRunNextJob() {
        managerScope.launch {
            // start waiting jobs until the parallel limit is reached or the queue is empty
            do {
                log(tagParallelCount, "tryRunNextJob,parallelJobCount$parallelJobCount")
            } while (tryRunNextJob())
        }
    }

    /**
     * Returns true only when it took a queued job and started it. Example: with two running it
     * starts one, raising the count to three, and the next call returns false.
     */
    internal suspend fun tryRunNextJob(): Boolean {
        if (parallelJobCount >= maxParallelDownloading) {
            return false
        }

        val nexJob = waitJobQueue.poll()
        log(tagTryRunNextJob, "nexJob:${nexJob?.print()}")
        if (nexJob == null) {
            return false
        }
        updateParallelDownloadJobCount(1)
        nexJob.jobStatus =
            DownloadStatus.Downloading((nexJob.jobStatus as? DownloadStatus.WaitDownload)?.progress ?: 0f)
        asyncRunJob(nexJob)
        emitParallelJobCount()
        emitJobEvent(nexJob)
        return true
    }

    internal fun asyncRunJob(job: DownloadJob) {
        // Any earlier start still in flight for this job is cancelled before a new one is queued.
        job.startHandler?.cancel()
        // The handler stored here is what asyncStopJob checks before calling the SDK stop.
        job.startHandler = startAndStopScope.launch {
            // 不使用缓存时清除上次记录的下载进度
            if (!job.isUseCache) {
                lastProgressMap.remove(job.downloadable.createRecordUniqueId())
            }
            // Failures from building the parameter JSON or starting the SDK are caught and turned
            // into a Fail state event for this job.
            val error = runCatching {
                val startTime = System.currentTimeMillis()
                val downloadParamJson = job.downloadable.createDownloadParamJson(isUseCache = job.isUseCache)
                log("logLCSDKCost", "createDownloadParamJson cost:${System.currentTimeMillis() - startTime}ms.")
                log(tagStartDownload, "job:${job.print()},createDownloadParamJson:${downloadParamJson} ")
                val startTime2 = System.currentTimeMillis()
                LCOpenSDK_Download.startDownloadWithJsonString(job.jobId, downloadParamJson)
                log("logLCSDKCost", "startDownloadWithJsonString cost:${System.currentTimeMillis() - startTime2}ms.")
                log(tagStartDownload, "job:${job.print()},createDownloadParamJson success ")
            }.exceptionOrNull()
            if (!isActive) {//协程已不活跃时不再处理结果
                return@launch
            }
            if (error != null) {
                log(tagStartDownload, "startJob fail,job:${job.print()},  ")
                mDownloadEvent.emit(
                    LCSDKDownloadEvent.LCSDKDownloadState(
                        job.jobId, job.downloadable as IRecordDownloadable, "Fail", error.message
                    )
                )
            }
        }
    }

    /**
     * Only a Downloading job can be paused; the job keeps its parallel slot, so other queued jobs
     * do not start in its place.
     */
    override suspend fun pause(recordUniqueId: String): Boolean {
        return withManagerScope {
            val jobId = mapJobId(recordUniqueId) ?: return@withManagerScope false
            val job = downloadJobMap[jobId] ?: return@withManagerScope false
            val status = job.jobStatus
            if (status !is DownloadStatus.Downloading) {
                return@withManagerScope false
            }
            log(tagPause, begin(job.print()))
            job.jobStatus = DownloadStatus.Paused(status.progress)
            asyncStopJob(job.jobId)
            emitJobEvent(job)
            log(tagPause, end(job.print()))
            true
        }
    }

    /**
     * Only a Paused job can be resumed; it starts again straight away without checking the
     * parallel limit, since a paused job still holds its slot.
     */
    override suspend fun resume(recordUniqueId: String): Boolean {
        return withManagerScope {
            val jobId = mapJobId(recordUniqueId) ?: return@withManagerScope false
            val job = downloadJobMap[jobId] ?: return@withManagerScope false
            val status = job.jobStatus
            if (status !is DownloadStatus.Paused) {
                return@withManagerScope false
            }
            log(tagResume, begin(job.print()))
            frozenJobs.remove(job)
            job.jobStatus = DownloadStatus.Downloading(status.progress)
            asyncRunJob(job)
            emitJobEvent(job)
            log(tagResume, end(job.print()))
            true
        }
    }

    override suspend fun restartDownload(recordUniqueId: String): Boolean {
        return withManagerScope {
            val jobId = mapJobId(recordUniqueId) ?: return@withManagerScope false
            val job = downloadJobMap[jobId] ?: return@withManagerScope false
            restartDownload(job)
            true
        }
    }

    /**
     * The stop is awaited before the job is removed, and the job leaves the queue first so it
     * cannot be started while the stop is running.
     */
    override suspend fun cancel(recordUniqueId: String): Boolean {
        return withManagerScope {
            val jobId = mapJobId(recordUniqueId) ?: return@withManagerScope false
            val job = downloadJobMap[jobId] ?: return@withManagerScope false
            log(tagCancel, begin(job.print()))
            waitJobQueue.remove(job)
            if (job.jobStatus.isCountAsParallelDownload()) {
                updateParallelDownloadJobCount(-1)
            }
            asyncStopJob(job.jobId).join()
            removeDownloadJob(job)
            updateJobCount(-1)
            job.jobStatus = DownloadStatus.Canceled
            emitJobCount()
            emitParallelJobCount()
            emitJobEvent(job)
            // The slot freed by the cancel is handed to the next queued job.
            loopTryRunNextJob()
            log(tagCancel, end(job.print()))
            true
        }
    }

    /**
     * Moves a queued job to the front and tries to start it; returns false when the job is not
     * queued or all slots are busy, in which case it stays first in the queue.
     */
    suspend fun startWaitJob(recordUniqueId: String): Boolean {
        return withManagerScope {
            val jobId = mapJobId(recordUniqueId) ?: return@withManagerScope false
            val job = downloadJobMap[jobId] ?: return@withManagerScope false
            if (!waitJobQueue.remove(job)) {
                return@withManagerScope false
            }
            waitJobQueue.addFirst(job)
            tryRunNextJob()
        }
    }

    /**
     * Returns the launched Job so callers can join it; the SDK stop is called only when the job
     * still has a start handler, so a second stop of the same job only logs.
     */
    internal fun asyncStopJob(jobId: Int): Job {
        return startAndStopScope.launch {
            val jobStr = downloadJobMap[jobId]?.print()
            val tag = begin(tagAsyncStopDownload) + ",${jobStr}"
            log(
                tag,
                "job:${jobStr}"
            )
            val downloadJob: DownloadJob? = downloadJobMap[jobId]
            log(tagTryRunNextJob, "stopJobId:${downloadJob?.jobId}")
            if (downloadJob?.startHandler != null) {
                val handler = downloadJob.startHandler!!
                // The handler is cleared before it is cancelled, so a stop that runs later for
                // this job skips the SDK call.
                downloadJob.startHandler = null
                handler.cancel()
                LCOpenSDK_Download.stopDownload(jobId)
                log(
                    tag,
                    end(tagAsyncStopDownload)
                )
            } else {
                log(tag, "---")
            }
        }
    }

    /**
     * Returns whether the job was in the map, which lets onLCSDKDownloadFinish tell if a cancel
     * already removed it.
     */
    internal fun removeDownloadJob(downloadJob: DownloadJob): Boolean {
        val exist = downloadJobMap.remove(downloadJob.jobId) != null
        log(
            tagRemoveJob,
            "${downloadJob.print()}, ${
                if (exist) {
                    "exist"
                } else {
                    "don't exist"
                }
            }"
        )
        lastProgressMap.remove(downloadJob.downloadable.createRecordUniqueId())
        frozenJobs.remove(downloadJob)
        return exist
    }

    /**
     * A null channelId cancels every job of the device; otherwise the device and channel must both
     * match.
     */
    override fun cancelByDeviceAndChannelId(deviceId: String, channelId: String?) {
        managerScope.launch {
            log(tagCancelDevice, "deviceId:$deviceId,channelId:$channelId")
            downloadJobMap.values.filter {
                it.downloadable.deviceRecordInfo.deviceEntity?.deviceId == deviceId &&
                        (channelId == null || it.downloadable.deviceRecordInfo.channelId == channelId)
            }.forEach {
                cancel(it.downloadable.createRecordUniqueId())
            }
        }
    }

    /**
     * Returns Idle for a record with no job.
     */
    override suspend fun getIRecordDownloadStatus(recordUniqueId: String): DownloadStatus {
        return if (recordUniqueId != null) {
            mapJobId(recordUniqueId)
            val jobId = mapJobId(recordUniqueId)
            if (jobId != null) {
                downloadJobMap[jobId]?.jobStatus
                    ?: DownloadStatus.Idle
            } else DownloadStatus.Idle
        } else DownloadStatus.Idle
    }

    override suspend fun getAllDownloadTasks(): List<IRecordDownloadJob> {
        return ArrayList(downloadJobMap.values)
    }

    override fun getDownloadParallelCountFlow(): Flow<Int> {
        return downloadParallelCount
    }

    /**
     * The record id is not used; every caller gets the same flow of all events and must filter it
     * itself.
     */
    override fun getDownloadEventFlow(recordUniqueId: String?): Flow<LCSDKDownloadEvent> {
        return downloadEvent
    }

    override fun getDownloadJobEventFlow(recordUniqueId: String?): Flow<IRecordDownloadJob> {
        return jobEvent
    }

    override fun getDownloadJobEventThrottleFlow(): Flow<IRecordDownloadJob> {
        return jobEvent
    }

    override fun getDownloadJobCountFlow(): Flow<Int> {
        return downloadJobCount
    }

    /**
     * Matches a job whose unique id equals the given id, or equals it with "-start-end" in
     * milliseconds from that job's record appended. Example: "abc" matches a job with id
     * "abc-1000-2000" when its record runs from 1000 to 2000.
     */
    internal fun mapJobId(recordUniqueId: String): Int? {
        for ((key, value) in downloadJobMap) {
            val item = value.downloadable.createRecordUniqueId()
            DHTraceLogger.debug("277141", "mapJobId === item:$item")
            DHTraceLogger.debug("277141", "mapJobId === this:${recordUniqueId}")
            val idWithTimeSuffix = recordUniqueId + "-" +
                    value.downloadable.downloadRecordBean.startTime.time + "-" +
                    value.downloadable.downloadRecordBean.endTime.time
            DHTraceLogger.debug("277141", "mapJobId === kkk:$idWithTimeSuffix=this=${recordUniqueId}=kkk=$idWithTimeSuffix")
            if (value.downloadable.createRecordUniqueId() == recordUniqueId
                || value.downloadable.createRecordUniqueId() == idWithTimeSuffix)
                return key
        }
        return null
    }

    /**
     * A linear scan over all jobs; returns the first jobId whose record has the same unique id.
     */
    internal fun mapJobId(downloadable: IRecordDownloadable): Int? {
        for (i in downloadJobMap) {
            if (downloadable.createRecordUniqueId() == i.value.downloadable.createRecordUniqueId()) return i.key
        }
        return null
    }

    /**
     * Pre-increments maxJobNo without locking; the callers shown here run it on managerScope.
     */
    internal fun generateJobId(): Int {
        return run { ++maxJobNo }
    }

    /**
     * Types 0, 1 and 5 have their own code tables; 99 always means failure and any other type is
     * reported as still downloading.
     */
    fun getDownloadStatus(code: Int, type: Int): String {
        return when (type) {
            0 -> DownloadTypeUtil.changeRtspstatus(code)
            1 -> DownloadTypeUtil.changeHLSStatus(code)
            5 -> DownloadTypeUtil.changeDHHTTPStatus(code)
            99 -> {
                "Fail"
            }
            else -> "Downloading"
        }
    }

    /**
     * Checks run in order: the no-time-match code for any type, password error for type 1 code 11,
     * then no authority for type 99 with code 0 unless the raw code equals offlineErrorCode
     * ignoring case. Example: type 99 with code "dv1007" parses to 0 but skips that rule and falls
     * through to "Downloading".
     */
    fun getDownloadErrCause(codeInt: Int, type: Int, codeString: String?): String {
        if (codeInt == noTimeMarchErrorCode) return "DownloadNoTimeMarch"
        if (type == 1 && codeInt == 11) return "PwdError"
        if (type == 99 && codeInt == 0 && !offlineErrorCode.equals(
                codeString,
                true
            )
        ) return "DownloadErrNoAuthority"
        return when (type) {
            0 -> DownloadTypeUtil.changeRtspErrCuase(codeInt)
            1 -> DownloadTypeUtil.changeHlsErrCause(codeInt)
            5 -> DownloadTypeUtil.changeDHHTTPErrCause(codeInt)
            else -> "Downloading"
        }
    }

    /**
     * Moves a file: the source is copied and then deleted. Returns silently when the source is
     * missing or the target is null.
     */
    internal fun copyFile(source: File?, target: File?, callback: (String) -> Unit) {
        log("transferFile", "source:${source},target:${target}")
        val actualSource = source?.let { if (it.exists()) it else null } ?: return
        val target = target ?: return
        // copyTo without overwrite throws when the target exists, so any old target is deleted
        // first.
        if (target.exists()) {
            target.delete()
        }
        val copiedFile = actualSource.copyTo(target)
        log(
            "transferFile",
            "sourceSize:${actualSource.length()},targetSize:${target.length()},copiedFile size:${copiedFile.length()}"
        )
        val deleteRet = actualSource.delete()
        val targetPath = target.path
        // The callback gets the target path even when deleting the source fails.
        callback.invoke(targetPath)
        log("transferFile", " deleteRet:${deleteRet}")
    }

    internal suspend fun onLCSDKDownloadFinish(downloadJob: DownloadJob) {
        log(tagDownloadComplete, downloadJob.print())
        // DownloadingMaxProgress marks a finish already being handled, so a repeated finish
        // callback for the same job returns here.
        if (downloadJob.jobStatus == DownloadStatus.DownloadingMaxProgress) {
            return
        }
        downloadJob.jobStatus = DownloadStatus.DownloadingMaxProgress
        if (!downloadJobMap.containsKey(downloadJob.jobId)) {
            log(tagDownloadComplete,
                "not exist in download job list"
            )
            return
        }
        log(
            "$tagDownloadComplete" + begin(tagStopDownload),
            downloadJob.print()
        )
        val stoppingJob = asyncStopJob(downloadJob.jobId)
        stoppingJob.join()
        // A cancel that ran during the stop has already removed the job and released its counts.
        if (!removeDownloadJob(downloadJob)) {
            return
        }
        // The finished job gives up both its job count and its running slot.
        updateJobCount(-1)
        updateParallelDownloadJobCount(-1)
        log(
            "$tagDownloadComplete" + end(tagStopDownload),
            downloadJob.print()
        )
        downloadJob.jobStatus = DownloadStatus.Idle
        emitJobCount()
        emitParallelJobCount()
        emitJobEvent(downloadJob)
        loopTryRunNextJob()
        // File copying runs on the IO dispatcher after the counts and events are updated and the
        // next job has been queued to start.
        withContext(Dispatchers.IO) {
            log(tagTransferFile, downloadJob.print())
            copyDownloadFiles(downloadJob)
        }
    }

    /**
     * Derives the converted path by swapping the capture folder for the convert folder and
     * replacing each ".dav" with ".mp4", then starts the conversion and only logs its result.
     */
    fun saveVideo(path: String) {
        DHTraceLogger.debug(msg = "captureInfo.path=$path")
        val convertPath = path.replace(
            FileUtil.get().captureVideoPath,
            FileUtil.get().captureConvertVideoPath
        ).replace(".dav", ".mp4")
        DHTraceLogger.debug(msg = "captureInfo.convert.path=$convertPath")
        VideoConvertUtils.startConvert(".dav", convertPath, path) { result ->
            DHTraceLogger.debug(msg = "captureInfo.convert.result=$result,path=$convertPath")
        }
    }

    internal fun begin(msg: String): String {
        return "$msg--begin"
    }

    internal fun end(msg: String): String {
        return "$msg--end"
    }

    val lastProgressMap = ConcurrentHashMap<String, Int>()
    val lastProgressTimestampMap = ConcurrentHashMap<String, Long>()
    /**
     * Runs the block on the manager thread and resumes the caller with its result or its
     * exception; the caller suspends rather than blocking, so calls from the manager thread itself
     * can still proceed.
     */
    private suspend fun <T> withManagerScope(block: suspend () -> T): T {
        return suspendCancellableCoroutine { continuation ->
            managerScope.launch {
                continuation.resumeWith(runCatching { block() })
            }
        }
    }

    fun log(tag: String, content: String) {
        DHTraceLogger.debug(TAG, "$tag $content")
    }

    @JvmName("printJob")
    internal fun print(job: DownloadJob) = job.print()

    internal fun DownloadJob.print(): String {
        return "jobId:${jobId},jobStatus:${jobStatus},recordTime:${downloadable.downloadRecordBean.startTime}~${downloadable.downloadRecordBean.endTime}"
    }

    /**
     * Logs the wall-clock time of the block and returns the block's result unchanged.
     */
    fun <T> logCost(tag: String, block: () -> T): T {
        val startTime = System.currentTimeMillis()
        val result = block()
        log("logLCSDKCost", "${tag} cost:${System.currentTimeMillis() - startTime}ms.")
        return result
    }

    override fun onCleared() {
        super.onCleared()
        log("onCleared", "")

    }

    /**
     * Message type "3" cancels a device's jobs only for the DELETE event; type "109" cancels them
     * for any event.
     */
    override fun dispatchPushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("playCallBack", "当前推送的类型->" + pushMsgInfo.msgType)
        when (pushMsgInfo.msgType) {
            "3" -> {
                if (pushMsgInfo.event == DevicePlayerStatus.DELETE.key) {
                    cancelByDeviceAndChannelId(pushMsgInfo.deviceId, pushMsgInfo.channelId)
                }
            }
            "109" -> {
                cancelByDeviceAndChannelId(pushMsgInfo.deviceId, pushMsgInfo.channelId)
            }
        }
    }
}

/**
 * Builds the SDK download JSON for this record; any exception, such as an empty segment list or a
 * non-numeric channel id, makes it return an empty string.
 */
fun CameraVideoRecord.createDownloadJson(
    isUseCache: Boolean? = false
): String {
    return try {
        val (deviceRecordInfo, videoRecordBean) = this
        // Times are turned from milliseconds to whole seconds by integer division.
        val startTime = (videoRecordBean.startTime.time / 1000).toInt()
        val endTime = (videoRecordBean.endTime.time / 1000).toInt()
        val devAbility = deviceRecordInfo.deviceEntity?.ability
        val isFileNamePlaybackDevice = devAbility?.contains("PlaybackByFilename") == true
        val cloudPlayFlag = deviceRecordInfo.playInfo?.sourceType == ConvertUtil.SOURCE_TYPE_PAAS && videoRecordBean.isCloud
        // Cloud recordings from the PaaS source type use the IoT access token; all others use the
        // play info's user token.
        val token = if (cloudPlayFlag) {
            IotAccessToken.iotAccessToken
        } else {
            deviceRecordInfo.playInfo?.userToken
        }
        val fileList = arrayListOf<RNRecordFile>()
        // records must be in ascending start-time order
        val mergeRecordList =
            videoRecordBean.videoRecordBeans.let {
                // Only the first two segments are compared: if the first starts later, the whole
                // list is reversed.
                if (it.size > 1 && it.first().startTime.time > it[1].startTime.time)
                    videoRecordBean.videoRecordBeans.reversed().toMutableList() else it
            }
        val lastRecordBeanEndTime = (mergeRecordList.last().endTime.time / 1000).toInt()
        // Clipping mode is on when the requested end differs from the last segment's end, or the
        // last segment is a clip. Example: a request for 100 to 500 s over segments 80 to 200 s
        // and 200 to 450 s gives begin 100, end 450 and clipping mode on, since 450 differs from
        // 500.
        val lastIsLocalSeg = lastRecordBeanEndTime != endTime || mergeRecordList.last().isClipRecord == true
        val selectStartTime = max(startTime, (mergeRecordList.first().startTime.time / 1000).toInt())
        var selectedEndTime = min(endTime, (mergeRecordList.last().endTime.time / 1000).toInt())
        mergeRecordList.forEach {
            var recordSegStartTime = (it.startTime.time / 1000).toInt()
            var recordSegEndTime = (it.endTime.time / 1000).toInt()
            // Segments that cross the selected start or end use originTime, when present, in place
            // of their own start or end.
            if (it.isAcrossStartTime) {
                val actualStartTimeLong = it.originTime
                if (actualStartTimeLong != null) {
                    recordSegStartTime = (actualStartTimeLong.time / 1000).toInt()
                }
            }
            if (it.isAcrossEndTime) {
                val actualEndTimeLong = it.originTime
                if (actualEndTimeLong != null) {
                    recordSegEndTime = (actualEndTimeLong.time / 1000).toInt()
                }
            }
            val fileSize = it.size?.toIntOrNull()
            fileList.add(
                RNRecordFile(
                    startTime = recordSegStartTime,
                    channelId = deviceRecordInfo.channelId?.toInt(),
                    deviceId = deviceRecordInfo.deviceEntity?.deviceId,
                    encryptMode = deviceRecordInfo.deviceEntity?.encryptMode,
                    endTime = recordSegEndTime,
                    recordId = it.recordId,
                    recordRegionId = if (cloudPlayFlag) it.recordRegionId else null,
                    recordType = it.recordType,
                    size = fileSize,
                    beginTime = selectStartTime,
                    thumbUrl = it.thumbUrl
                )
            )
        }
        RNBridgeDownloadParam(
                ability = deviceRecordInfo.deviceEntity?.ability,
                beginTime = selectStartTime,
                camera = "PBCamera",
                channelId = deviceRecordInfo.channelId?.toInt(),
                channelName = deviceRecordInfo.channelName,
                devLoginName = deviceRecordInfo.playInfo?.devLoginName,
                devLoginPassword = deviceRecordInfo.playInfo?.devLoginPassword,
                deviceId = deviceRecordInfo.deviceEntity?.deviceId,
                encryptMode = deviceRecordInfo.deviceEntity?.encryptMode,
                endTime = selectedEndTime,
                filePath = getTmpRecordVideoPath(),
                isCloud = videoRecordBean.isCloud,
                isUseCache = if (isUseCache == true) 1 else 0,
                isPlayBackByTime = !isFileNamePlaybackDevice,
                needBeginTime = selectStartTime,
                needEndTime = selectedEndTime,
                platForm = deviceRecordInfo.deviceEntity?.platForm,
                recordFiles = fileList,
                thumbnailPath = getTmpRecordThumbnailPath(),
                token = deviceRecordInfo.deviceEntity?.playToken,
                winIndex = deviceRecordInfo.winIndex,
                isClippingMode = lastIsLocalSeg,
                sourceType = deviceRecordInfo.playInfo?.sourceType,
                userToken = token,
                streamInfo = deviceRecordInfo.playInfo?.streamInfo
            ).trans2LCSDKDownloadJson()
    } catch (e: Throwable) {
        ""
    }
}

/**
 * Unique id in the form recordId-startMillis-endMillis.
 */
val VideoRecordBean.recordUniqueId: String
    get() = "${recordId}-${startTime.time}-${endTime.time}"

/**
 * Builds a copy of the record with its record id turned into the sub record id and its channel id
 * switched, copying the other mutable fields listed below.
 */
fun VideoRecordBean.switchBinocular(): VideoRecordBean {
    return VideoRecordBean(
        startTime = startTime,
        endTime = endTime,
        duration = duration,
        isEvent = isEvent,
        null,
        thumbUrl = thumbUrl,
        isPlaying = isPlaying,
        recordId = ConvertUtil.changeRecordIdToSubRecordId(recordId),
        recordRegionId = recordRegionId,
        subVideoRecordBean = subVideoRecordBean
    ).also {
        it.deviceId = deviceId
        it.channelId = switchBinocularChannelId(channelId)
        it.size = size
        it.encryptMode = encryptMode
        it.recordType = recordType
        it.fileLength = fileLength
        it.type = type
        it.isCloud = isCloud
    }
}
