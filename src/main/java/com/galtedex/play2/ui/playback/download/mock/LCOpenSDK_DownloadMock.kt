/*
 * Simulates downloads by launching two coroutines per id on Dispatchers.IO: one ticks progress
 * from 0.01 to 1.0 and the other repeats a state callback, each step every interval milliseconds.
 * downloadMap holds each id's jobs and last progress, so pause cancels the jobs, resume relaunches
 * them from the stored progress, and stop cancels them and forgets the id. setListener must run
 * before any download starts.
 */
package com.galtedex.play2.ui.playback.download.mock

import com.lorreno.opensdk.LCOpenSDK_DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the SDK download API: reports fake progress and state ticks
 * to the registered listener, one step every [interval] milliseconds.
 */
class LCOpenSDK_DownloadMock {
    companion object {
        /**
         * Read on every tick; if it was never set, the first callback throws
         * UninitializedPropertyAccessException inside the coroutine.
         */
        lateinit var downloadListener: LCOpenSDK_DownloadListener
        val interval= 200L
        /**
         * Concurrent map because collectors on IO threads read and write entries while callers
         * start, pause and stop downloads from other threads.
         */
        val downloadMap: MutableMap<Int,MockJob> = ConcurrentHashMap()

        @JvmStatic
        fun setListener(listener: LCOpenSDK_DownloadListener) {
            downloadListener = listener
        }

        @JvmStatic
        fun startDownloadWithJsonString(downloadId: Int, jsonString: String) {
            // 100 ticks at 200 ms each report progress 0.01 through 1.0 over about 20 seconds, and
            // each value is stored so resume knows where to continue.
            val p= CoroutineScope(Dispatchers.IO).launch {
                flow {
                    for (p in 1..100) {
                        delay(interval)
                        emit(p)
                    }
                }.collect { p ->
                    downloadMap[downloadId]?.progress=p/100f
                    downloadListener.onDownloadProgress(downloadId,p/100f,1)
                }
            }
            val s= CoroutineScope(Dispatchers.IO).launch {
                flow {
                    for (p in 1..100) {
                        delay(interval)
                        emit(p)
                    }
                }.collect { p ->
                    downloadListener.onDownloadState(downloadId,"9",1)
                }
            }
            // The entry starts at 0 progress; the collector reaches it only through the map, so
            // its progress writes are skipped by the safe call while the entry is absent.
            downloadMap[downloadId]=MockJob(downloadId,0f,s,p)
        }

        @JvmStatic
        fun pauseDownload(downloadId: Int) {
            // The jobs are cancelled but the entry stays, keeping the last progress for
            // resumeDownload; an unknown id is ignored.
            downloadMap[downloadId]?.apply {
                stateJob?.cancel()
                progressJob?.cancel()
            }
        }

        @JvmStatic
        fun resumeDownload(downloadId: Int) {
            downloadMap[downloadId]?.apply {
                stateJob= CoroutineScope(Dispatchers.IO).launch {
                    flow {
                        // The range starts at the stored percentage, so resuming at 0.5 runs
                        // 50..100, which is 51 ticks that report 0.5 again first and take about
                        // 10.2 seconds.
                        for (p in (progress*100).toInt()..100) {
                            delay(interval)
                            emit(p)
                        }
                    }.collect { p ->
                        downloadListener.onDownloadState(downloadId,"9",1)
                    }
                }
                progressJob= CoroutineScope(Dispatchers.IO).launch {
                    flow {
                        for (p in (progress*100).toInt()..100) {
                            delay(interval)
                            emit(p)
                        }
                    }.collect { p ->
                        downloadMap[downloadId]?.progress=p/100f
                        downloadListener.onDownloadProgress(downloadId,p/100f,1)
                    }
                }
            }
        }

        @JvmStatic
        fun stopDownload(downloadId: Int) {
            // Only a known id gets the final state callback; the entry is removed, so later pause
            // or resume calls for that id do nothing.
            downloadMap[downloadId]?.apply {
                stateJob?.cancel()
                progressJob?.cancel()
                downloadMap.remove(downloadId)
                downloadListener.onDownloadState(downloadId,"3",1)
            }
        }

        data class MockJob( val id: Int, @Volatile var progress:Float, var stateJob: Job?, var progressJob: Job?)
    }
}
