package com.ralrevel.message.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.message.R
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.time.LocalDate

/**
 * J43: from the main screen's events tab, the device's aggregate row opens its message list; tapping a row of it
 * opens the detail screen, which loads that message; picking a result, writing an opinion and confirming hands
 * the event's handling to the cloud; opened again, the detail shows the channel, who handled it and when.
 */
@RunWith(AppTestRunner::class)
class J43MessageDetailTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun tapOpensDetailOfThatMessage() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN431", "门口"))
        val message = CloudStub.Message("m431", "SN431", "0", "移动侦测", 1000L, jumpTowards = "messageList")
        CloudStub.addMessage(HomeSession.PHONE, message)

        val list = AccountRun.open<MessageListActivity>(EventsTab.tapDeviceRow("SN431"))
        HomeSession.settle()

        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<View>(R.id.tv_msg_type_str).right <= row.findViewById<View>(R.id.iv_nav).left)
        Finger.tap(row.findViewById(R.id.iv_nav))   // the row's arrow
        val next = AccountRun.nextStarted()!!
        assertEquals(MessageDetailActivity::class.java.name, next.component!!.className)
        assertEquals("m431", next.getStringExtra(MessageDetailActivity.MSG_ID_KEY))

        val detailRun = Robolectric.buildActivity(MessageDetailActivity::class.java, next).setup()
        val detail = detailRun.get()
        HomeSession.settle()
        assertEquals("移动侦测", detail.findViewById<TextView>(R.id.tv_type_name).text.toString())
        assertEquals("门口", detail.findViewById<TextView>(R.id.tv_device_name).text.toString())

        Finger.tap(detail.findViewById(R.id.tv_misinformation))
        detail.findViewById<EditText>(R.id.et_handle_options).setText("风吹树动")
        Finger.tap(detail.findViewById(R.id.tv_confirm))
        HomeSession.settle()
        assertEquals(4, message.status)   // false report
        assertEquals("风吹树动", message.handleMessage)
        assertTrue(detail.isFinishing)
        detailRun.pause().stop().destroy()   // the system closes the finished screen

        // the row opened again shows who handled the event and when
        Finger.tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val handled = AccountRun.open<MessageDetailActivity>(AccountRun.nextStarted()!!)
        HomeSession.settle()
        val texts = StartScreen.visibleTexts(handled.window.decorView)
        assertTrue(texts.toString(), texts.count { it == "门口" } == 2)   // the device and its channel
        assertTrue(texts.toString(), HomeSession.PHONE in texts && "风吹树动" in texts)   // the handler (the account's name) and the opinion
        assertTrue(texts.toString(), texts.any { it.startsWith(LocalDate.now().toString()) })   // handled today
    }
}
