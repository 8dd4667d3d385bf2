package com.ralrevel.message.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.ralrevel.home.HomeSession
import com.ralrevel.message.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J42: a device's message list, opened as TabMessageFragment opens it, pages the cloud's messages. */
@RunWith(AppTestRunner::class)
class J42MessagesListTest {
    @Test
    fun listShowsTheDevicesMessages() {
        HomeSession.signIn()
        CloudStub.addMessage(HomeSession.PHONE, CloudStub.Message("m421", "SN421", "0", "移动侦测", 1000L))
        CloudStub.addMessage(HomeSession.PHONE, CloudStub.Message("m422", "SN421", "0", "人形检测", 2000L))
        CloudStub.addMessage(HomeSession.PHONE, CloudStub.Message("m423", "SN422", "0", "移动侦测", 3000L))

        // TabMessageFragment opens the list from its activity
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MessageListActivity.launch(host, "SN421", "0", "IPC")
        val intent: Intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        HomeSession.settle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("m422", activity.mAdapter.items[0].messageId)
    }
}
