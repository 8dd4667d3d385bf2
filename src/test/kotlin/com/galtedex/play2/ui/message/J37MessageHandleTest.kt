package com.galtedex.play2.ui.message

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.galtedex.play2.PeriodWheels
import com.galtedex.play2.PlayRun
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.VideoFunctionFragment
import com.galtedex.play2.ui.message.handle.MessageHandleActivity
import com.galtedex.play2.ui.message.pop.MsgFilterPopup
import com.galtedex.play2.ui.message.pop.WeekSelectPickerLandPopup
import com.galtedex.play2.ui.message.pop.WeekSelectPopup
import com.galtedex.play2.ui.message.pop.WeekWheelPickerLandPopup
import com.galtedex.play2.ui.message.pop.WeekWheelPickerPopup
import com.galtedex.play2.ui.playback.PlaybackRun
import com.ralrevel.play.R
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * J37: the live view (opened from the device's card on the main screen's home tab, the app started from its splash
 * screen) has an events tab that lists the camera's events of the day (MessageFragment); an event held opens its menu,
 * whose "details" (HandleActionCollector) starts MessageHandleActivity with the message id; the event loads from the
 * cloud (smbAlarmMessage/info), is marked "ignored" with a note and submitted (alarmMessage/handle); the screen closes
 * with RESULT_OK and the handled bean. The tab's day arrow then moves the list a day back, to that day's events.
 */
@RunWith(AppTestRunner::class)
class J37MessageHandleTest {
    private val phone = HomeSession.PHONE

    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun handleEventFromPlayer() {
        HomeSession.signIn()
        CloudStub.addDevice(phone, CloudStub.Device("dev-37", "Front door", devType = 1))
        val event = CloudStub.Message("msg-37", "dev-37", "0", "移动侦测", System.currentTimeMillis())
        CloudStub.addMessage(phone, event)
        CloudStub.addMessage(phone, CloudStub.Message("msg-37y", "dev-37", "0", "人形检测", System.currentTimeMillis() - 86_400_000L))   // yesterday's

        val live = PlayRun.liveView("dev-37")
        val function = live.supportFragmentManager.findFragmentById(R.id.fl_video_function_root) as VideoFunctionFragment
        Finger.tap(function.fgViewBinding!!.tlBottom.getTabAt(2)!!.view)
        HomeSession.settle()
        val events = live.supportFragmentManager.fragments.filterIsInstance<VideoMessageMainFragment>().single()
        val list = events.childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
        assertEquals(listOf("msg-37"), list.mAdapter.items.filter { it.hour == null }.map { it.messageId })   // the day's events only (no hour titles)
        val row = list.mAdapter.items.indexOfFirst { it.messageId == "msg-37" }
        val rows = list.fgViewBinding!!.rcvMessage
        PlayRun.longPress(rows.findViewHolderForAdapterPosition(row)!!.itemView)
        Finger.tap(PlayRun.windowTextView("查看详情"))   // the event's menu
        HomeSession.settle()

        val screenRun = Robolectric.buildActivity(MessageHandleActivity::class.java, shadowOf(live).nextStartedActivityForResult.intent).setup()
        val screen = screenRun.get()
        PlayRun.settle()
        val views = screen.actViewBinding
        assertEquals("移动侦测", views.tvTypeName.text.toString())
        assertEquals("Front door", views.tvDeviceName.text.toString())

        Finger.tap(views.tvIgnore)
        views.etHandleOptions.setText("checked on site")
        Finger.tap(views.tvConfirm)
        PlayRun.settle()

        assertEquals(3, event.status)
        assertEquals("checked on site", event.handleMessage)
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(3, result.resultIntent.getParcelableExtra<MessageBean>("msg_bean")!!.status)
        screenRun.pause().stop().destroy()   // the system closes the finished screen

        // the events tab's day arrow turns the list to the day before
        Finger.tap(events.fgViewBinding!!.tsvTime.findViewById(com.ralrevel.common.R.id.time_left_img))
        HomeSession.settle()
        assertEquals("${LocalDate.now().minusDays(1)} 00:00:00", list.mReq.createStartTime)
        assertEquals(listOf("msg-37y"), list.mAdapter.items.filter { it.hour == null }.map { it.messageId })   // that day's events
    }

    /** The events tab's filter offers the types of the camera's events; the type tapped leaves only its events listed. */
    @Test
    fun filterByType() {
        HomeSession.signIn()
        CloudStub.addDevice(phone, CloudStub.Device("dev-373", "Front door", devType = 1))
        CloudStub.addMessage(phone, CloudStub.Message("msg-373m", "dev-373", "0", "移动侦测", System.currentTimeMillis(), alarmType = "2"))
        CloudStub.addMessage(phone, CloudStub.Message("msg-373p", "dev-373", "0", "人形检测", System.currentTimeMillis(), alarmType = "3"))
        val live = PlayRun.liveView("dev-373")
        val function = live.supportFragmentManager.findFragmentById(R.id.fl_video_function_root) as VideoFunctionFragment
        Finger.tap(function.fgViewBinding!!.tlBottom.getTabAt(2)!!.view)
        HomeSession.settle()
        val events = live.supportFragmentManager.fragments.filterIsInstance<VideoMessageMainFragment>().single()
        Finger.tap(events.fgViewBinding!!.ivFilter)
        HomeSession.settle()
        val sheet = PlayRun.shown(live.window.decorView).filterIsInstance<MsgFilterPopup>().single()
        assertEquals(listOf("全部类型", "移动侦测", "人形检测"), PlayRun.texts(sheet.findViewById(R.id.rcv_list)))
        Finger.tap(PlayRun.textView(sheet, "人形检测").parent as View)
        HomeSession.settle()
        val list = events.childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
        assertEquals(listOf("msg-373p"), list.mAdapter.items.filter { it.hour == null }.map { it.messageId })
    }

    /**
     * The events tab's date opens the week's days, a dot under each day holding events: the day tapped, and the 时间段
     * row's start / end time wheels, confirmed, turn the list to that day's events of that period.
     */
    @Test
    fun pickDayAndPeriod() {
        HomeSession.signIn()
        addEventThreeDaysBack("dev-371", "msg-371")
        val live = PlayRun.liveView("dev-371")
        val function = live.supportFragmentManager.findFragmentById(R.id.fl_video_function_root) as VideoFunctionFragment
        Finger.tap(function.fgViewBinding!!.tlBottom.getTabAt(2)!!.view)
        HomeSession.settle()
        val events = live.supportFragmentManager.fragments.filterIsInstance<VideoMessageMainFragment>().single()
        Finger.tap(events.fgViewBinding!!.tsvTime.findViewById(com.ralrevel.common.R.id.time_txt))
        HomeSession.settle()
        val week = PlayRun.shown(live.window.decorView).filterIsInstance<WeekSelectPopup>().single()
        pickDayAndPeriod(week) { PlayRun.shown(live.window.decorView).filterIsInstance<WeekWheelPickerPopup>().single() }
        Finger.tap(PlayRun.textView(week.findViewById(R.id.btn_ok), "确定"))   // the button's word, under a finger
        HomeSession.settle()

        val list = events.childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
        assertEquals("${LocalDate.now().minusDays(3)} 08:00:00", list.mReq.createStartTime)
        assertEquals(listOf("msg-371"), list.mAdapter.items.filter { it.hour == null }.map { it.messageId })
    }

    /** The same in landscape: the player's 消息和录像 panel shows the events, their date the week's days and the wheels. */
    @Test
    fun pickDayAndPeriodInLandscape() {
        HomeSession.signIn()
        addEventThreeDaysBack("dev-372", "msg-372")
        val (live, panel) = PeriodWheels.landscapePanel("dev-372")
        Finger.tap(panel.fgViewBinding!!.tvMessage)
        HomeSession.settle()
        val events = PlaybackRun.find<MessageHorizontalFragment>(live)
        Finger.tap(events.fgViewBinding!!.tsvTime.findViewById(com.ralrevel.common.R.id.time_txt))
        HomeSession.settle()
        val week = PlayRun.shown(live.window.decorView).filterIsInstance<WeekSelectPickerLandPopup>().single()
        pickDayAndPeriod(week) { PlayRun.shown(live.window.decorView).filterIsInstance<WeekWheelPickerLandPopup>().single() }
        Finger.tap(week.findViewById(R.id.tv_sure))
        HomeSession.settle()

        assertEquals("${LocalDate.now().minusDays(3)} 08:00:00", events.mMessageFragment.mReq.createStartTime)
        assertEquals(listOf("msg-372"), events.mMessageFragment.mAdapter.items.filter { it.hour == null }.map { it.messageId })
    }

    /** The landscape events panel told an empty start time (handleSyncReq passes the intent's on unchecked) stays open. */
    @Test
    fun landscapeEventsTakeEmptyStartTime() {
        HomeSession.signIn()
        CloudStub.addDevice(phone, CloudStub.Device("dev-374", "Front door", devType = 1))
        val (live, panel) = PeriodWheels.landscapePanel("dev-374")
        Finger.tap(panel.fgViewBinding!!.tvMessage)
        HomeSession.settle()
        val events = PlaybackRun.find<MessageHorizontalFragment>(live)
        events.mMessageFragment.mMessageUICallback!!.onSyncParam("", null, null)
        assertTrue(events.isResumed)
    }

    /** A camera with one event three days back at 08:30. */
    private fun addEventThreeDaysBack(deviceId: String, messageId: String) {
        CloudStub.addDevice(phone, CloudStub.Device(deviceId, "Front door", devType = 1))
        val at = LocalDate.now().minusDays(3).atTime(8, 30).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        CloudStub.addMessage(phone, CloudStub.Message(messageId, deviceId, "0", "人形检测", at))
    }

    /**
     * Reads the red dot under the date of the only day holding an event (three back), then taps that day (of the week's seven,
     * the oldest first) on its date and sets 时间段 to 08:00:00-09:30:15.
     */
    private fun pickDayAndPeriod(week: View, wheels: () -> View) {
        val days = week.findViewById<RecyclerView>(R.id.rcv_list)
        val shot = Bitmap.createBitmap(week.rootView.width, week.rootView.height, Bitmap.Config.ARGB_8888).also { week.rootView.draw(Canvas(it)) }
        assertEquals(listOf(3), (0 until 7).filter { day -> days.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<View>(R.id.iv_dot).let { dot ->
            val at = IntArray(2).also { dot.getLocationInWindow(it) }
            dot.isShown && dot.width > 0 && shot.getPixel(at[0] + dot.width / 2, at[1] + dot.height / 2) == Color.parseColor("#eb4d44") } })
        Finger.tap(days.findViewHolderForAdapterPosition(3)!!.itemView.findViewById(R.id.tv_day_of_month))
        Finger.tap(week.findViewById(R.id.layout_period))
        HomeSession.settle()
        val picker = wheels()
        PeriodWheels.set(picker, "08:00:00", PeriodWheels.START, R.id.start_time_tv, "开始时间")
        PeriodWheels.set(picker, "09:30:15", PeriodWheels.END, R.id.end_time_tv, "结束时间")
        Finger.tap(picker.findViewById(if (picker is WeekWheelPickerPopup) R.id.confirm_btn else R.id.tv_sure))
        HomeSession.settle()
        assertEquals("08:00:00-09:30:15", week.findViewById<TextView>(R.id.tv_name_value).text.toString())
    }
}
