package com.galtedex.play2.ui.playback.download

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.galtedex.core.utils.FileUtil
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.playback.PlaybackRun
import com.galtedex.play2.ui.playback.cloud.CloudUIState
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudViewModel
import com.galtedex.play2.ui.playback.download.cloud.CloudRecordListFragment
import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.YLApplication
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J35: in the live view's "records" tab a cloud recording tapped plays; the player's toolbar then offers "download",
 * whose page (DownloadRecordListMainFragment, as ShowDownloadRecordCollector opens it) lists the day's cloud recordings;
 * a tap on one queues it in RecordDownloadManager ("added to the download list"); the download ends with the record saved in
 * the user's video folder, and the download task list the page's "downloads" icon opens no longer holds it.
 */
@RunWith(AppTestRunner::class)
class J35RecordDownloadTest {
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun cloudRecordDownloaded() {
        YLApplication.initModule(RuntimeEnvironment.getApplication())   // the user agreed at first start (as the consent screen calls it): the app's folders are set
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN351", "Gate", devType = 1))
        CloudStub.cloudStorage["SN351"] = 3
        CloudStub.cloudRecords += CloudStub.Record("SN351", "$today 00:00:10", "$today 00:01:10")
        val screen = PlaybackRun.openPlayback("SN351")
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val cloud = ViewModelProvider(screen)[PlayBackCloudViewModel::class.java]
        repeat(5) { if (cloud.getUiState().value != CloudUIState.Finish) HomeSession.settle() }

        // the day's record tapped plays; once its stream begins (the player reports it) the toolbar's "download" opens the download page
        Finger.tap(card(PlaybackRun.find<PlayBackCloudFragment>(screen).fgViewBinding!!.layoutRecordData))
        HomeSession.settle()
        Finger.tap(PlayRun.textView(screen.actViewBinding.singleWindowToolbar, "下载"))
        HomeSession.settle()

        val list = PlaybackRun.find<CloudRecordListFragment>(screen)
        Finger.tap(card(list.fgViewBinding!!.rvRecordList))
        HomeSession.settle()

        // the download runs on the manager's threads; once it ends the record is saved in the user's video folder (the album's)
        val saved = java.io.File(FileUtil.get().getMoviePath(LoginConfigs.user_name))
        repeat(100) { if (saved.list().isNullOrEmpty()) PlayRun.settle(4) }
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast())
        assertTrue(saved.list()!!.any { it.endsWith(".dav") })
        // the finished job has left the download tasks, which point to the album instead
        Finger.tap(PlaybackRun.find<DownloadRecordListMainFragment>(screen).fgViewBinding!!.ivOpenDownloadingList)
        HomeSession.settle()
        val tasks = PlaybackRun.find<DownloadTaskFragment>(screen).fgViewBinding!!
        assertEquals(0, tasks.rvDownloadTaskList.adapter!!.itemCount)
        assertTrue(tasks.downloadTaskEmptyText.isShown)
    }

    /** The first record a user can tap in a records panel (the rows before it are hour headers). */
    private fun card(panel: View) = PlayRun.shown(panel).first { it.parent is RecyclerView && it.hasOnClickListeners() }
}
