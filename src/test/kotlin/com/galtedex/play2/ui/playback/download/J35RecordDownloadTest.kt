package com.galtedex.play2.ui.playback.download

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cloudstub.CloudStub
import com.galtedex.play2.ui.playback.PlayBackViewModel
import com.galtedex.play2.ui.playback.PlaybackRun
import com.galtedex.play2.ui.playback.download.cloud.CloudRecordListFragment
import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.YLApplication
import com.talberel.yunruilite.testing.AppTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import unnamed.RecordDownloadViewModel
import unnamed.RecordStorage

/**
 * J35: from the player's playback panel the download page (DownloadRecordListMainFragment, opened as
 * ShowDownloadRecordCollector opens it) lists the day's cloud recordings; a tap on one queues it in
 * RecordDownloadManager and it shows in the download task list the page's "downloading" button opens.
 */
@RunWith(AppTestRunner::class)
class J35RecordDownloadTest {
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun cloudRecordQueuedForDownload() {
        YLApplication.initModule(RuntimeEnvironment.getApplication())   // the user agreed at first start (as the consent screen calls it): the app's folders are set
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN351", "Gate", devType = 1))
        CloudStub.cloudStorage["SN351"] = 3
        CloudStub.cloudRecords += CloudStub.Record("SN351", "$today 00:00:10", "$today 00:01:10")
        val screen = PlaybackRun.openPlayback("SN351")
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val page = DownloadRecordListMainFragment()
        page.arguments = Bundle().apply {
            putSerializable(page.PLAY_BACK_DATE, ViewModelProvider(screen)[PlayBackViewModel::class.java].getCurrentCalendar())
            putSerializable(page.PLAY_BACK_RECORD_TYPE, RecordStorage.CloudRecordStorage)
        }
        ViewModelProvider(screen)[RecordDownloadViewModel::class.java]
            .handleDownloadRecordPopup(screen, page, DownloadTaskFragment(), true)
        HomeSession.settle()

        val list = PlaybackRun.find<CloudRecordListFragment>(screen)
        val record = list.adapter.items.single { it.record.hour == null }
        list.onRecordDownloadClick(record)   // what a tap on the record's tile calls
        HomeSession.settle()

        // the manager adds the job on its own thread
        var jobs = runBlocking { RecordDownloadManager.getAllDownloadTasks() }
        repeat(100) { if (jobs.isEmpty()) { Thread.sleep(20); jobs = runBlocking { RecordDownloadManager.getAllDownloadTasks() } } }
        assertEquals(1, jobs.size)
        assertNotEquals(DownloadStatus.Idle, runBlocking { RecordDownloadManager.getIRecordDownloadStatus(record.record.getRecordUniqueId()) })
        page.fgViewBinding!!.ivOpenDownloadingList.performClick()   // the page's "downloading" button opens the task list
        HomeSession.settle()
        assertEquals(1, PlaybackRun.find<DownloadTaskFragment>(screen).adapter.items.size)
    }
}
