package com.galtedex.play2.ui.playback

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow
import com.galtedex.core.ui.calendar.base.MonthView
import com.galtedex.play2.PeriodWheels
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.view.timebar.RecordRecyclerView
import com.galtedex.play2.view.timebar.RecordTimeLineView
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.galtedex.play2.ui.playback.cloud.CloudUIState
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudViewModel
import com.galtedex.play2.ui.playback.popup.MonthDayCalendarPop
import com.galtedex.play2.ui.playback.popup.TimeWheelPickerLandPopup
import com.galtedex.play2.ui.playback.popup.TimeWheelPickerPopup
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardViewModel
import com.galtedex.play2.ui.playback.sdcard.SdCardUIState
import com.galtedex.play2.util.playback.SdCardStorageState
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * J34: the live view's "records" tab (PlayBackMainFragment: the cloud / card source tabs, the day bar) lists the day's
 * recordings of a camera from the cloud (cloudRecordsGet), one of which tapped plays at the speed chosen under the picture,
 * with its sound switched on there; after a tap on the card tab it lists them from its card
 * (localRecordsQuery) once the card reports itself normal (sdCardStatus); a camera whose cloud storage was never opened
 * shows the app's "open cloud storage" refusal instead of a list, and a camera without a card shows "no SD card".
 * Turned to landscape by the full-screen button, the player's bar opens the shown tab's records as cards (cover, time,
 * duration), one of which tapped plays. A day and a start time (时间段) picked in the records calendar, in either orientation,
 * play the cloud's (and then the card's) record that holds that time, from that time, before any other (with 本地录像 shown in
 * landscape, the card's, and no cloud record after it); a day stepped by the
 * landscape date bar's arrow plays that day's last record first, from its start.
 */
@RunWith(AppTestRunner::class)
class J34PlaybackTest {
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun dayRecordsFromCloudAndCard() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN341", "Gate", devType = 1))
        CloudStub.cloudStorage["SN341"] = 3
        CloudStub.cloudRecords += CloudStub.Record("SN341", "$today 00:00:10", "$today 00:01:10")
        CloudStub.cloudRecords += CloudStub.Record("SN341", "$today 00:20:00", "$today 00:25:00")
        CloudStub.cardRecords += CloudStub.Record("SN341", "$today 00:05:00", "$today 00:06:00")
        val screen = PlaybackRun.openPlayback("SN341")
        val cloud = ViewModelProvider(screen)[PlayBackCloudViewModel::class.java]
        repeat(5) { if (cloud.getUiState().value != CloudUIState.Finish) HomeSession.settle() }   // one request per hour of the day so far

        assertEquals(CloudUIState.Finish, cloud.getUiState().value)
        assertEquals(2, cloud.getDataList().replayCache.last().size)
        val panel = PlaybackRun.find<PlayBackCloudFragment>(screen).fgViewBinding!!
        assertTrue(panel.layoutRecordData.isShown)
        val main = PlaybackRun.find<PlayBackMainFragment>(screen).fgViewBinding!!
        assertEquals(listOf("云录像", "本地录像"), PlayRun.texts(main.tabGroup))
        assertTrue(main.videoPlaybackTimeTv.isShown)

        // a record tapped plays; a tap on the picture shows its controls for a few seconds: the voice switch turns the
        // record's sound on, the speed reads 1X, a finger on it offers the speeds, and 2X chosen reads 2X
        Finger.tap(PlayRun.shown(panel.layoutRecordData).first { it.parent is RecyclerView && it.hasOnClickListeners() })
        HomeSession.settle()
        Finger.tap(PlayRun.shown(screen.actViewBinding.playWindow).filterIsInstance<CellPlayWindow>().single())
        PlayRun.settle(16)   // the tap is a single one once the double-tap time has passed
        Finger.tap(screen.actViewBinding.vsbRecordVerticalVoice)
        assertTrue(screen.mVideoPlayModel.playManager.isOpenAudio(screen.mVideoPlayModel.currentSelectWinIndex))
        val speed = screen.actViewBinding.ivRecordVerticalSpeed
        assertEquals("1X", speed.text.toString())
        Finger.tap(speed)
        HomeSession.settle()
        Finger.tap(PlayRun.windowTextView("2X"))
        HomeSession.settle()
        assertEquals("2X", speed.text.toString())

        Finger.tap(main.tabGroup.getTabAt(1)!!.view)
        val card = ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java]
        repeat(5) { if (card.uiState.value != SdCardUIState.Finish) HomeSession.settle() }   // the card's records, one request per hour
        assertEquals(SdCardStorageState.Normal, card.sdCard)
        assertEquals(SdCardUIState.Finish, card.uiState.value)
        assertEquals(1, card.dataList.replayCache.last().size)
        assertTrue(PlaybackRun.find<PlayBackSDCardFragment>(screen).fgViewBinding!!.layoutRecordData.isShown)
    }

    @Test
    fun landscapeRecordList() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN344", "Porch", devType = 1))
        CloudStub.cloudStorage["SN344"] = 3
        CloudStub.cloudRecords += CloudStub.Record("SN344", "$today 00:00:10", "$today 00:01:10")
        CloudStub.cloudRecords += CloudStub.Record("SN344", "$today 00:20:00", "$today 00:25:00")
        CloudStub.cardRecords += CloudStub.Record("SN344", "$today 00:05:00", "$today 00:06:00")
        var screen = PlaybackRun.openPlayback("SN344")
        val cloud = ViewModelProvider(screen)[PlayBackCloudViewModel::class.java]
        repeat(5) { if (cloud.getUiState().value != CloudUIState.Finish) HomeSession.settle() }
        // to the card's records and back: the cloud's records are the ones the landscape list shows
        val tabs = PlaybackRun.find<PlayBackMainFragment>(screen).fgViewBinding!!.tabGroup
        Finger.tap(tabs.getTabAt(1)!!.view)
        val card = ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java]
        repeat(5) { if (card.uiState.value != SdCardUIState.Finish) HomeSession.settle() }
        Finger.tap(tabs.getTabAt(0)!!.view)
        HomeSession.settle()
        val panel = PlaybackRun.find<PlayBackCloudFragment>(screen).fgViewBinding!!
        Finger.tap(PlayRun.shown(panel.layoutRecordData).first { it.parent is RecyclerView && it.hasOnClickListeners() })
        HomeSession.settle()

        // a tap on the picture shows its controls; the full-screen button asks for landscape, and the phone turns
        Finger.tap(PlayRun.shown(screen.actViewBinding.playWindow).filterIsInstance<CellPlayWindow>().single())
        PlayRun.settle(16)
        Finger.tap(screen.actViewBinding.ivRecordPortraitScreenSwitch)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        screen = PlayRun.turnToLandscape(screen)
        HomeSession.settle()
        PlayRun.tapGuidesAway(screen)

        // the landscape bar lies over the picture's foot (a tap on the picture brings it back once it has hidden itself);
        // 录像时间轴 opens the day's records, each a card with its cover, start time and duration
        val bar = screen.actViewBinding.singleWindowToolbar
        if (!bar.isShown) Finger.tap(PlayRun.shown(screen.actViewBinding.playWindow).filterIsInstance<CellPlayWindow>().single())
        PlayRun.settle(16)
        Finger.tap(bar.getFunctionView(MultiWindowBottomBarItemKey.RECORD_TIME_LINE)!!)
        HomeSession.settle()
        PlayRun.tapGuidesAway(screen)
        val rows = PlayRun.shown(screen.actViewBinding.videoPlaybackSeekbarLandscape).filter { it.parent is RecordRecyclerView }
        assertEquals(2, rows.size)
        val row = rows.first { PlayRun.texts(it).contains("00:00:10") }
        val (cover, time, duration) = listOf(R.id.iv_cover, R.id.tv_time, R.id.tv_duration).map { id ->
            row.findViewById<View>(id).also { assertTrue(it.isShown && it.width > 0 && it.height > 0) }.let(::bounds)
        }
        assertTrue("$time $duration", !Rect.intersects(time, duration))
        assertTrue("$cover $time $duration", cover.contains(time) && cover.contains(duration))
        val playing = { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(screen.mVideoPlayModel.playingRecord!!.startTime) }
        assertEquals("$today 00:20:00", playing())   // the record tapped in portrait
        Finger.tap(row)
        HomeSession.settle()
        assertEquals("$today 00:00:10", playing())
    }

    /**
     * The records tab's date opens the calendar: yesterday tapped, 时间段's start wheels turned to 07:15:30 and confirmed,
     * the cloud's record that holds that time plays from it, where the timeline stands; the card's tab then plays the card's.
     */
    @Test
    fun portraitDayAndStartTime() {
        val screen = PlaybackRun.openPlayback(recordsYesterday("SN346"))
        val asked = askedToPlay(screen)
        val main = PlaybackRun.find<PlayBackMainFragment>(screen).fgViewBinding!!
        Finger.tap(main.videoPlaybackTimeTv.findViewById(com.ralrevel.common.R.id.time_txt))
        HomeSession.settle()
        val calendar = PlayRun.shown(screen.window.decorView).filterIsInstance<MonthDayCalendarPop>().single()
        tapDay(calendar, yesterday)
        Finger.tap(calendar.findViewById(R.id.layout_period))
        HomeSession.settle()
        val picker = PlayRun.shown(screen.window.decorView).filterIsInstance<TimeWheelPickerPopup>().single()
        PeriodWheels.set(picker, "07:15:30", PeriodWheels.START)
        Finger.tap(PlayRun.textView(picker, "确定"))
        HomeSession.settle()
        assertEquals("07:15:30", calendar.findViewById<TextView>(R.id.tv_name_value).text.toString())
        Finger.tap(PlayRun.textView(calendar.findViewById(R.id.btn_ok), "确定"))
        HomeSession.settle()
        assertPlaysFirst(screen, PlaybackRun.find<PlayBackCloudFragment>(screen).fgViewBinding!!.videoPlaybackSeekbar, asked, cloud = true)
        asked.clear()
        Finger.tap(main.tabGroup.getTabAt(1)!!.view)
        HomeSession.settle()
        assertPlaysFirst(screen, PlaybackRun.find<PlayBackSDCardFragment>(screen).fgViewBinding!!.videoPlaybackSeekbar, asked, cloud = false)
    }

    /**
     * In landscape the records panel's day title opens the calendar, whose start time is set on the wheels to 12:00:00, between
     * yesterday's records: once the day is in, the next record (20:00) plays from its start; the panel's list then shows the
     * day's records as cards, one of which a finger plays.
     */
    @Test
    fun landscapeStartTimeOnWheels() {
        val (screen, panel) = PeriodWheels.landscapePanel(recordsYesterday("SN345"))
        val asked = askedToPlay(screen)
        Finger.tap(panel.fgViewBinding!!.tvPlayback)
        HomeSession.settle()
        val records = PlaybackRun.find<PlayBackHorizontalFragment>(screen)
        Finger.tap(records.fgViewBinding!!.videoPlaybackTimeTv.findViewById(com.ralrevel.common.R.id.time_txt))
        HomeSession.settle()
        val calendar = PlaybackRun.find<DahuaCalendarHorizontalFragment>(screen).fgViewBinding!!
        assertTrue(!Rect.intersects(bounds(calendar.tvName), bounds(calendar.tvNameValue)))   // 时间段 | 未设置 in a row
        tapDay(calendar.root, yesterday)
        Reading.reads(calendar.root, R.id.tv_name, R.id.tv_name_value)   // 时间段 and its value on the window, whatever the month's rows
        Finger.tap(calendar.layoutPeriod)
        HomeSession.settle()
        val picker = PlayRun.shown(screen.window.decorView).filterIsInstance<TimeWheelPickerLandPopup>().single()
        assertEquals("选择开始时间", picker.findViewById<TextView>(R.id.tv_title).text.toString())
        PeriodWheels.set(picker, "12:00:00", PeriodWheels.START)
        Finger.tap(picker.findViewById(R.id.tv_sure))
        HomeSession.settle()
        assertEquals("12:00:00", calendar.tvNameValue.text.toString())
        Finger.tap(calendar.tvSure)
        HomeSession.settle()
        val sources = { PlaybackRun.all(records.childFragmentManager.fragments) }
        val cloudPanel = sources().filterIsInstance<PlayBackCloudFragment>().single().fgViewBinding!!
        assertPlaysFirst(screen, cloudPanel.videoPlaybackSeekbar, asked, cloud = true, record = "20:00:00", at = "20:00:00")
        // the panel's list shows the day's two records as cards; a finger on the 07:10 one plays it
        val cards = PlayRun.shown(cloudPanel.rvRecordList).filter { it.parent is RecyclerView && it.hasOnClickListeners() }
        assertEquals(listOf("07:10:00", "20:00:00"), cards.map { it.findViewById<TextView>(R.id.startTimeTv).text.toString() }.sorted())
        Finger.tap(cards.single { PlayRun.texts(it).contains("07:10:00") })
        HomeSession.settle()
        assertEquals("$yesterday 07:10:00", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(screen.mVideoPlayModel.playingRecord!!.startTime))
        asked.clear()
        Finger.tap(sourceSwitches(records).second)
        HomeSession.settle()
        assertPlaysFirst(screen, sources().filterIsInstance<PlayBackSDCardFragment>().single().fgViewBinding!!.videoPlaybackSeekbar, asked, cloud = false, record = "20:00:00", at = "20:00:00")
    }

    /**
     * In landscape with 本地录像 shown, yesterday and 07:15:30 picked in the calendar: the card's record holding it plays first,
     * and once the cloud's day is in as well, no cloud record is asked for after it (the portrait tab follows to the card).
     */
    @Test
    fun landscapeCardDayAndStartTime() {
        val (screen, panel) = PeriodWheels.landscapePanel(recordsYesterday("SN348"))
        Finger.tap(panel.fgViewBinding!!.tvPlayback)
        HomeSession.settle()
        val records = PlaybackRun.find<PlayBackHorizontalFragment>(screen)
        Finger.tap(sourceSwitches(records).second)
        HomeSession.settle()
        val asked = askedToPlay(screen)
        Finger.tap(records.fgViewBinding!!.videoPlaybackTimeTv.findViewById(com.ralrevel.common.R.id.time_txt))
        HomeSession.settle()
        val calendar = PlaybackRun.find<DahuaCalendarHorizontalFragment>(screen).fgViewBinding!!
        tapDay(calendar.root, yesterday)
        Finger.tap(calendar.layoutPeriod)
        HomeSession.settle()
        val picker = PlayRun.shown(screen.window.decorView).filterIsInstance<TimeWheelPickerLandPopup>().single()
        PeriodWheels.set(picker, "07:15:30", PeriodWheels.START)
        Finger.tap(picker.findViewById(R.id.tv_sure))
        HomeSession.settle()
        Finger.tap(calendar.tvSure)
        HomeSession.settle()
        val card = PlaybackRun.all(records.childFragmentManager.fragments).filterIsInstance<PlayBackSDCardFragment>().single()
        assertPlaysFirst(screen, card.fgViewBinding!!.videoPlaybackSeekbar, asked, cloud = false)
        val cloud = ViewModelProvider(screen)[PlayBackCloudViewModel::class.java]
        repeat(5) { if (cloud.getUiState().value != CloudUIState.Finish) HomeSession.settle() }
        HomeSession.settle()
        assertEquals(CloudUIState.Finish, cloud.getUiState().value)
        assertEquals(listOf(false), asked.map { it.isCloud }.distinct())
    }

    /**
     * In landscape the records panel's left arrow steps to yesterday, no start time chosen: the day's last record plays first,
     * from its start, where the timeline stands (not at the clock's time of day); on the card's switch too. Yesterday also holds
     * a record around the clock's time of day (where it meets no other), so a timeline left at the clock's time shows.
     */
    @Test
    fun landscapeDayStepped() {
        val device = recordsYesterday("SN347")
        val clock = LocalTime.now().toSecondOfDay().toLong()
        val (from, to) = listOf(maxOf(0, clock - 60), minOf(86399, clock + 60)).map { LocalTime.ofSecondOfDay(it).format(DateTimeFormatter.ofPattern("HH:mm:ss")) }
        if (to < "07:10:00" || from > "07:20:00" && to < "20:00:00" || from > "20:30:00")
            for (records in listOf(CloudStub.cloudRecords, CloudStub.cardRecords)) records += CloudStub.Record(device, "$yesterday $from", "$yesterday $to")
        val last = CloudStub.cloudRecords.filter { it.deviceId == device }.maxOf { it.begin }.substringAfter(' ')
        val (screen, panel) = PeriodWheels.landscapePanel(device)
        val asked = askedToPlay(screen)
        Finger.tap(panel.fgViewBinding!!.tvPlayback)
        HomeSession.settle()
        val records = PlaybackRun.find<PlayBackHorizontalFragment>(screen)
        val date = records.fgViewBinding!!.videoPlaybackTimeTv
        Finger.tap(date.findViewById(com.ralrevel.common.R.id.time_left_img))
        HomeSession.settle()
        val sources = { PlaybackRun.all(records.childFragmentManager.fragments) }
        assertPlaysFirst(screen, sources().filterIsInstance<PlayBackCloudFragment>().single().fgViewBinding!!.videoPlaybackSeekbar, asked, cloud = true, record = last, at = last)
        asked.clear()
        Finger.tap(sourceSwitches(records).second)
        HomeSession.settle()
        assertPlaysFirst(screen, sources().filterIsInstance<PlayBackSDCardFragment>().single().fgViewBinding!!.videoPlaybackSeekbar, asked, cloud = false, record = last, at = last)
    }

    /** The landscape records panel's source switches, read (云录像 over 本地录像, each a word on the window) before a finger uses them. */
    private fun sourceSwitches(records: PlayBackHorizontalFragment): Pair<TextView, TextView> {
        val bar = records.fgViewBinding!!
        Reading.reads(bar.root, R.id.tv_cloud, R.id.tv_sdcard)
        assertEquals(listOf("云录像", "本地录像"), listOf(bar.tvCloud, bar.tvSdcard).map { it.text.toString() })
        return bar.tvCloud to bar.tvSdcard
    }

    /** Every record the player is asked to play from now on, in order (the one it was playing before is not counted). */
    private fun askedToPlay(screen: VideoMainActivity): MutableList<VideoRecordBean> {
        val asked = mutableListOf<VideoRecordBean>()
        val flow = screen.mVideoPlayModel.uiPlayingRecordFlow
        screen.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { flow.drop(flow.replayCache.size).collect { asked += it } }
        return asked
    }

    private val yesterday = LocalDate.now().minusDays(1)

    /** Signed in, a camera with cloud storage whose cloud and card both hold yesterday's records 07:10-07:20 and 20:00-20:30. */
    private fun recordsYesterday(deviceId: String): String {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device(deviceId, "Drive", devType = 1))
        CloudStub.cloudStorage[deviceId] = 3
        for (records in listOf(CloudStub.cloudRecords, CloudStub.cardRecords)) {
            records += CloudStub.Record(deviceId, "$yesterday 07:10:00", "$yesterday 07:20:00")
            records += CloudStub.Record(deviceId, "$yesterday 20:00:00", "$yesterday 20:30:00")
        }
        return deviceId
    }

    /** A finger on [day]'s cell of the month the calendar under [root] shows (a month back first when it lies there). */
    private fun tapDay(root: View, day: LocalDate) {
        if (day.month != LocalDate.now().month) Finger.tap(root.findViewById(R.id.calendar_left_txt)).also { HomeSession.settle() }
        val month = PlayRun.shown(root).filterIsInstance<MonthView>().single { bounds(it).left == bounds(it.parent as View).left }
        val first = day.withDayOfMonth(1).dayOfWeek.value % 7   // the week starts on Sunday
        val cell = first + day.dayOfMonth - 1
        val (width, height) = month.width / 7 to month.height / ((first + day.lengthOfMonth() + 6) / 7)
        val (x, y) = cell % 7 * width + width / 2 to cell / 7 * height + height / 2
        val box = bounds(month)
        listOf("日", "六").forEachIndexed { i, name -> assertEquals(name, i * 6, (bounds(PlayRun.textView(root, name)).centerX() - box.left) / width) }   // the week bar over the day columns
        assertTrue("$x,$y of $box", bounds(month.parent as View).contains(box.left + x, box.top + y) && bounds(root.rootView).contains(box.left + x, box.top + y))
        val inWindow = IntArray(2).also { month.getLocationInWindow(it) }
        // the day's number stands out from its sheet: some pixels of its cell differ clearly from the cell's corner
        val shot = Bitmap.createBitmap(root.rootView.width, root.rootView.height, Bitmap.Config.ARGB_8888).also { root.rootView.draw(Canvas(it)) }
        val (left, top) = inWindow[0] + x - width / 2 to inWindow[1] + y - height / 2
        val ink = { px: Int -> Color.red(px) + Color.green(px) + Color.blue(px) }
        assertTrue("day $day unread", (0 until width * height).count { Math.abs(ink(shot.getPixel(left + it % width, top + it / width)) - ink(shot.getPixel(left, top))) > 300 } > 20)
        // the days holding records carry a red dot: the day to tap does, the 1st (the 3rd when the day is the 1st) does not
        val red = { d: Int -> (0 until width * height).map { (first + d - 1).let { c -> shot.getPixel(inWindow[0] + c % 7 * width + it % width, inWindow[1] + c / 7 * height + it / width) } }.count { Color.red(it) > 200 && Color.green(it) < 120 } }
        assertTrue("dots ${red(day.dayOfMonth)}", red(day.dayOfMonth) > 0 && red(if (day.dayOfMonth > 1) 1 else 3) == 0)
        val time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50))
            month.rootView.dispatchTouchEvent(MotionEvent.obtain(time, at, action, inWindow[0] + x.toFloat(), inWindow[1] + y.toFloat(), 0))
        HomeSession.settle()
    }

    /**
     * Once the day's records are in (they come an hour at a time, the latest first), the first record the player was [asked] to
     * play is yesterday's [record] of the cloud (or card), by default the 07:10 one holding the start time chosen, none before it,
     * and [timeline] (the records panel's) stands at [at], by default that start time, 07:15:30 (not at the day's last record, 20:00).
     */
    private fun assertPlaysFirst(screen: VideoMainActivity, timeline: RecordTimeLineView, asked: List<VideoRecordBean>, cloud: Boolean,
                                 record: String = "07:10:00", at: String = "07:15:30") {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val loaded = { if (cloud) ViewModelProvider(screen)[PlayBackCloudViewModel::class.java].getUiState().value == CloudUIState.Finish
                       else ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java].uiState.value == SdCardUIState.Finish }
        repeat(5) { if (!loaded() || asked.isEmpty()) HomeSession.settle() }   // one request per hour, then the first record asked
        HomeSession.settle()
        assertEquals(listOf(cloud to "$yesterday $record"), asked.take(1).map { it.isCloud to format.format(it.startTime) })
        assertEquals("$yesterday $at", format.format(timeline.getSeekBarTime(timeline.getProgress())))
    }

    private fun bounds(view: View): Rect = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The card's list of today holds, from 00:00, a card recording that ran over midnight, after an earlier one of the evening before. */
    @Test
    fun cardRecordOverMidnightListed() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN349", "Lane", devType = 1))
        CloudStub.cloudStorage["SN349"] = 3
        CloudStub.cardRecords += CloudStub.Record("SN349", "$yesterday 22:10:00", "$yesterday 22:20:00")
        CloudStub.cardRecords += CloudStub.Record("SN349", "$yesterday 23:50:00", "$today 00:10:00")
        val screen = PlaybackRun.openPlayback("SN349")
        Finger.tap(PlaybackRun.find<PlayBackMainFragment>(screen).fgViewBinding!!.tabGroup.getTabAt(1)!!.view)
        val card = ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java]
        repeat(5) { if (card.uiState.value != SdCardUIState.Finish) HomeSession.settle() }

        assertEquals(SdCardUIState.Finish, card.uiState.value)
        assertEquals(listOf("$today 00:00:00"), card.dataList.replayCache.last().map { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it.startTime) })
    }

    @Test
    fun cameraWithoutCardShowsNoCard() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN343", "Shed", devType = 1, sdCard = false))
        val screen = PlaybackRun.openPlayback("SN343")
        Finger.tap(PlaybackRun.find<PlayBackMainFragment>(screen).fgViewBinding!!.tabGroup.getTabAt(1)!!.view)
        HomeSession.settle()

        assertEquals(SdCardUIState.NoSdCard, ViewModelProvider(screen)[PlayBackSDCardViewModel::class.java].uiState.value)
        val panel = PlaybackRun.find<PlayBackSDCardFragment>(screen).fgViewBinding!!
        assertTrue(panel.tvStateNoSdcard.isShown)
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
        assertTrue(panel.layoutCloudNone.isShown)
        assertEquals(listOf("未开通云存储或云存储已过期", "开通云存储"), PlayRun.texts(panel.layoutCloudNone))
        assertEquals(View.GONE, panel.layoutRecordData.visibility)
    }

    /** In the records' row list the first record's half-width edge space lies on its outer (left) side, so it can reach the centre. */
    @Test
    fun firstRecordOfRowListCanReachCentre() {
        val list = RecordRecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.setGrid(false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 100)
        val first = list.getChildAt(0)
        assertTrue(list.layoutManager!!.getLeftDecorationWidth(first) > list.layoutManager!!.getRightDecorationWidth(first))
    }
}
