/*
 * Three trace logger tests. The first turns file logging on, writes a line and exports, expecting
 * the share screen; tapping local export must report a non-empty zip path to the listener and then
 * start a share chooser. The second has a thread log 20000 lines into a fresh folder while the
 * test thread keeps forcing writes, then checks that each line lands in the files exactly once.
 * The third switches the log server to a proxy and back, and checks that the process-wide HTTPS
 * defaults are the same objects as before.
 */
package com.melrarix.dhtracelogger.ui

import android.app.Application
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.melrarix.dhtracelogger.DHTraceLogger
import com.melrarix.dhtracelogger.DHTraceLoggerLevel
import com.melrarix.dhtracelogger.FileCacheLogAdapter
import com.melrarix.dhtracelogger.R
import com.melrarix.dhtracelogger.bean.ServerInfo
import com.melrarix.dhtracelogger.listener.LogExportListener
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import java.io.File
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J59: exporting the logs opens the share sheet; "local export" zips the log folder written since
 * the start and hands the zip to a share chooser.
 */
@RunWith(AppTestRunner::class)
class J59LogShareTest {

    @Test
    fun localExportZipsLogsAndShares() {
        val app = RuntimeEnvironment.getApplication()
        // Stays null until the listener's logLocalExport runs; the loop below waits on it.
        var zipPath: String? = null
        // Log files are written only with the developer log switch (equipmentTestLogKey) on.
        DHTraceLogger.getAdapterByFlag()?.enableFileLogger(true)
        DHTraceLogger.debug("J59", "a line to share")
        DHTraceLogger.exportLogFiles(app, object : LogExportListener {
            override fun logLocalExport(logZipFilePath: String, zipPwd: String?) { zipPath = logZipFilePath }
            override fun logServiceExport(logServiceLink: String, zipPwd: String?, errorCode: Int) {}
            override fun getLocalShareFileUri(logZipFile: File): Uri? = null
            override fun showLoading() {}
            override fun hideLoading() {}
        })
        // The export is expected to start ShareDialogActivity from the application; reading
        // nextStartedActivity also removes it from the queue.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShareDialogActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ShareDialogActivity::class.java, intent).setup().get()
        Finger.tap(activity.findViewById<android.view.View>(R.id.local_export))
        // Up to 100 rounds of about 50 ms each, draining the main looper every round so posted
        // callbacks run; it stops as soon as a path has been reported.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (zipPath != null) break
            Thread.sleep(50)
        }

        // If no path was ever reported, zipPath!! throws here instead of the assertion failing.
        assertTrue(zipPath!!.endsWith(".zip") && File(zipPath!!).length() > 0)
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun batchedLinesAreAllWrittenWhileAnExportFlushes() {
        // Emptied first so files left by an earlier run do not count toward the 20000.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "j59-batch").apply { deleteRecursively() }
        // Write strategy is on by default: lines are batched on the writer thread.
        val adapter = FileCacheLogAdapter.Builder(RuntimeEnvironment.getApplication()).flag("j59-batch")
            .logFolderPath(folder.path).enableFileLog(true).maxBatchLogCount(50).build()
        val logging = Thread { for (i in 0 until 20000) adapter.log(DHTraceLoggerLevel.INFO, "J59", "line $i") }
        logging.start()
        // Flushes run for as long as the writer is still logging, so flushes race with batches
        // being filled.
        while (logging.isAlive) adapter.forceWrite()   // an export flushes while the app keeps logging
        var lines = emptyList<String>()
        // Lines may still be batched after logging ends, so each round flushes again and rereads
        // every file; it gives up after 100 rounds.
        for (i in 0 until 100) {
            adapter.forceWrite()
            lines = folder.walk().filter { it.isFile }.flatMap { it.readLines() }.filter { "[J59] line " in it }.toList()
            if (lines.size >= 20000) break
            Thread.sleep(50)
        }
        adapter.unInit()
        assertEquals(20000, lines.size)
        // A count of 20000 plus 20000 distinct texts means no line was lost or written twice.
        assertEquals(20000, lines.map { it.substringAfter("[J59] ") }.toSet().size)
    }

    @Test
    fun logServerBehindProxyLeavesOtherHttpsChecksOn() {
        // The process-wide defaults are captured before the change, so assertSame can compare the
        // exact same instances afterwards.
        val verifier = HttpsURLConnection.getDefaultHostnameVerifier()
        val factory = HttpsURLConnection.getDefaultSSLSocketFactory()
        val info = DHTraceLogger.getServerInfo()!!
        DHTraceLogger.setServerInfo(ServerInfo().apply { isUseProxy = true })   // the log server is reached through a proxy
        DHTraceLogger.setServerInfo(info)
        assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier())
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory())
    }
}
