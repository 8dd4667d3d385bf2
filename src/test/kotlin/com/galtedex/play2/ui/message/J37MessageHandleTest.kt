package com.galtedex.play2.ui.message

import android.app.Activity
import android.content.Intent
import android.view.View
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.VideoFunctionFragment
import com.galtedex.play2.ui.live.cruise.CruiseRun
import com.galtedex.play2.ui.message.handle.MessageHandleActivity
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * J37: an event opened from the player's event list (HandleActionCollector starts MessageHandleActivity with the
 * message id) loads from the cloud (smbAlarmMessage/info), is marked "ignored" with a note and submitted
 * (alarmMessage/handle); the screen closes with RESULT_OK and the handled bean. First the live view's events tab
 * lists the event (MessageFragment, the tab's list) and its day arrow moves the list's query a day back.
 */
@RunWith(AppTestRunner::class)
class J37MessageHandleTest {
    private val phone = HomeSession.PHONE

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun handleEventFromPlayer() {
        HomeSession.signIn()
        CloudStub.addDevice(phone, CloudStub.Device("dev-37", "Front door", devType = 1))
        val event = CloudStub.Message("msg-37", "dev-37", "0", "移动侦测", System.currentTimeMillis())
        CloudStub.addMessage(phone, event)

        // the live view's events tab lists the camera's events; its day arrow turns the list to the day before
        val live = CruiseRun.openLiveView("dev-37")
        val function = live.supportFragmentManager.findFragmentById(com.ralrevel.play.R.id.fl_video_function_root) as VideoFunctionFragment
        function.fgViewBinding!!.tlBottom.getTabAt(2)!!.select()
        HomeSession.settle()
        val events = live.supportFragmentManager.fragments.filterIsInstance<VideoMessageMainFragment>().single()
        val list = events.childFragmentManager.findFragmentById(com.ralrevel.play.R.id.message_fragment) as MessageFragment
        assertTrue(list.mAdapter.items.any { it.messageId == "msg-37" })
        events.fgViewBinding!!.tsvTime.findViewById<View>(com.ralrevel.common.R.id.time_left_img).performClick()
        HomeSession.settle()
        assertEquals("${LocalDate.now().minusDays(1)} 00:00:00", list.mReq.createStartTime)

        val intent = Intent(PlayRun.app, MessageHandleActivity::class.java).putExtra(MessageHandleActivity.MSG_ID_KEY, "msg-37")
        val screen = Robolectric.buildActivity(MessageHandleActivity::class.java, intent).setup().get()
        PlayRun.settle()
        val views = screen.actViewBinding
        assertEquals("移动侦测", views.tvTypeName.text.toString())
        assertEquals("Front door", views.tvDeviceName.text.toString())

        views.tvIgnore.performClick()
        views.etHandleOptions.setText("checked on site")
        views.tvConfirm.performClick()
        PlayRun.settle()

        assertEquals(3, event.status)
        assertEquals("checked on site", event.handleMessage)
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(3, result.resultIntent.getParcelableExtra<MessageBean>("msg_bean")!!.status)
    }
}
