/*
 * Simulates a download SDK by sending timed progress and state callbacks to one shared listener
 * from coroutines. Each download id gets two IO coroutines that emit 100 steps, one every interval
 * ms: one stores and reports progress, the other reports state "9". Both jobs and the last
 * progress fraction are kept in a concurrent map keyed by id, which pause, resume and stop read.
 * setListener must be called before any other method runs.
 */
package com.galtedex.player.ui.playback.download.mock

import com.lorreno.opensdk.LCOpenSDK_DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class LCOpenSDK_DownloadMock {


    companion object {


        /**
         * Reading this before setListener throws UninitializedPropertyAccessException.
         */
        lateinit var downloadListener: LCOpenSDK_DownloadListener

        /**
         * 100 steps at 200 ms each make a full run about 20 seconds.
         */
        val interval = 200L // 每200毫秒一次下载进度

        val downloadMap: MutableMap<Int, MockJob> = ConcurrentHashMap()

        data class MockJob(
            val id:Int,
            var progress: Float,
            var stateJob: Job?,
            var progressJob: Job?
        )

        @JvmStatic
        fun setListener(listener: LCOpenSDK_DownloadListener) {
            downloadListener = listener
        }

        @JvmStatic
        fun startDownloadWithJsonString(id: Int, payload: String) {
            val progressJob = CoroutineScope(Dispatchers.IO).launch {
                flow {
                    for (i in 1..100) {
                        delay(interval)
                        emit(i)
                    }
                }.collect {
                    // Progress is stored as a fraction, so step 37 becomes 0.37. resumeDownload
                    // restarts from this value.
                    downloadMap[id]?.progress = it / 100f
                    downloadListener.onDownloadProgress(id, it / 100f, 1)
                }
            }


            val stateJob = CoroutineScope(Dispatchers.IO).launch {
                flow {
                    for (i in 1..100) {
                        delay(interval)
                        emit(i)
                    }
                }.collect {
                    downloadListener.onDownloadState(id, "9", 1)
                }
            }
            // 存放job，供暂停、恢复、停止使用
            downloadMap[id] = MockJob(id, 0f, stateJob, progressJob)
        }

        @JvmStatic
        fun pauseDownload(id: Int) {
            val job = downloadMap[id]
            job?.let {
                // Only the jobs are cancelled. The entry and its progress stay in the map so that
                // resume can continue from them.
                it.stateJob?.cancel()
                it.progressJob?.cancel()
            }
        }

        @JvmStatic
        fun resumeDownload(id: Int) {
            val job = downloadMap[id]
            job?.let { job ->
                job.stateJob = CoroutineScope(Dispatchers.IO).launch {
                    flow {
                        // This restarts from the stored step. For example, progress 0.5 starts at
                        // 50, so step 50 is sent again and 51 steps run up to 100.
                        for (i in (job.progress * 100).toInt()..100) {
                            delay(interval)
                            emit(i)
                        }
                    }.collect {
                        downloadListener.onDownloadState(id, "9", 1)
                    }
                }

                job.progressJob = CoroutineScope(Dispatchers.IO).launch {
                    flow {
                        for (i in (job.progress * 100).toInt()..100) {
                            delay(interval)
                            emit(i)
                        }
                    }.collect {
                        downloadMap[id]?.progress = it / 100f
                        downloadListener.onDownloadProgress(id, it / 100f, 1)
                    }
                }
            }
        }
        @JvmStatic
        fun stopDownload(id:Int) {
            val job = downloadMap[id]
            job?.let {
                it.stateJob?.cancel()
                it.progressJob?.cancel()
                // After removal, pause, resume and stop for this id do nothing, and none of them
                // calls the listener.
                downloadMap.remove(id)
                downloadListener.onDownloadState(id, "3", 1)
            }
        }
    }


}
