package com.galtedex.play2.ui.message

import android.app.Activity
import android.content.Intent
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.message.handle.MessageHandleActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J37: an event opened from the player's event list (HandleActionCollector starts MessageHandleActivity with the
 * message id) loads from the cloud (smbAlarmMessage/info), is marked "ignored" with a note and submitted
 * (alarmMessage/handle); the screen closes with RESULT_OK and the handled bean.
 */
@RunWith(AppTestRunner::class)
class J37MessageHandleTest {
    private val phone = "13800000037"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun handleEventFromPlayer() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("dev-37", "Front door"))
        val event = CloudStub.Message("msg-37", "dev-37", "0", "移动侦测", System.currentTimeMillis())
        CloudStub.addMessage(phone, event)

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
