package com.galtedex.play2.ui.playback

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cloudstub.CloudStub
import com.galtedex.play2.ui.playback.cloud.CloudUIState
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudViewModel
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardViewModel
import com.galtedex.play2.ui.playback.sdcard.SdCardUIState
import com.galtedex.play2.util.playback.SdCardStorageState
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J34: the player's playback panel (its source tabs named) lists the day's recordings of a camera from the cloud (cloudRecordsGet) and,
 * after a tap on the SD-card tab, from its card (localRecordsQuery) once the card reports itself normal (sdCardStatus);
 * a camera whose cloud storage was never opened shows the app's "open cloud storage" refusal instead of a list, and a
 * camera without a card shows "no SD card" instead of its card records.
 */
@RunWith(AppTestRunner::class)
class J34PlaybackTest {
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun dayRecordsFromCloudAndCard() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN341", "Gate", devType = 1))
        CloudStub.cloudStorage["SN341"] = 3
        CloudStub.cloudRecords += CloudStub.Record("SN341", "$today 00:00:10", "$today 00:01:10")
        CloudStub.cloudRecords += CloudStub.Record("SN341", "$today 00:20:00", "$today 00:25:00")
        CloudStub.cardRecords += CloudStub.Record("SN341", "$today 00:05:00", "$today 00:06:00")
        val screen = PlaybackRun.openPlayback("SN341")
        repeat(3) { HomeSession.settle() }   // one request per hour of the day so far

        val cloud = ViewModelProvider(screen)[PlayBackCloudViewModel::class.java]
        assertEquals(CloudUIState.Finish, cloud.getUiState().value)
        assertEquals(2, cloud.getDataList().replayCache.last().size)
        val panel = PlaybackRun.find<PlayBackCloudFragment>(screen).fgViewBinding!!
        assertEquals(View.VISIBLE, panel.layoutRecordData.visibility)
        val tabs = PlaybackRun.find<PlayBackMainFragment>(screen).fgViewBinding!!.tabGroup
        assertEquals(listOf("云录像", "本地录像"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as android.widget.TextView).text.toString() })

        PlaybackRun.find<PlayBackHorizontalFragment>(screen).fgViewBinding!!.tvSdcard.performClick()
        val card = ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java]
        repeat(5) { if (card.uiState.value != SdCardUIState.Finish) HomeSession.settle() }   // the card's records, one request per hour
        assertEquals(SdCardStorageState.Normal, card.sdCard)
        assertEquals(SdCardUIState.Finish, card.uiState.value)
        assertEquals(1, card.dataList.replayCache.last().size)
    }

    @Test
    fun cameraWithoutCardShowsNoCard() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN343", "Shed", devType = 1, sdCard = false))
        val screen = PlaybackRun.openPlayback("SN343")
        PlaybackRun.find<PlayBackHorizontalFragment>(screen).fgViewBinding!!.tvSdcard.performClick()
        HomeSession.settle()

        assertEquals(SdCardUIState.NoSdCard, ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java].uiState.value)
        val panel = PlaybackRun.find<PlayBackSDCardFragment>(screen).fgViewBinding!!
        assertEquals(View.VISIBLE, panel.tvStateNoSdcard.visibility)
        assertEquals("无SD卡", panel.tvStateNoSdcard.text.toString())
        assertEquals(View.GONE, panel.layoutRecordData.visibility)
    }

    @Test
    fun cloudStorageNotOpenedIsRefused() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN342", "Yard", devType = 1))
        val screen = PlaybackRun.openPlayback("SN342")

        assertEquals(CloudUIState.Denied, ViewModelProvider(screen)[PlayBackCloudViewModel::class.java].getUiState().value)
        val panel = PlaybackRun.find<PlayBackCloudFragment>(screen).fgViewBinding!!
        assertEquals(View.VISIBLE, panel.layoutCloudNone.visibility)
        assertEquals(View.GONE, panel.layoutRecordData.visibility)
    }
}
