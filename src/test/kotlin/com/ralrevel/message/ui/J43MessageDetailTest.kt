package com.ralrevel.message.ui

import android.widget.TextView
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

/** J43: tapping a row of the message list opens the detail screen, which loads that message. */
@RunWith(AppTestRunner::class)
class J43MessageDetailTest {
    @Test
    fun tapOpensDetailOfThatMessage() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN431", "门口"))
        CloudStub.addMessage(HomeSession.PHONE, CloudStub.Message("m431", "SN431", "0", "移动侦测", 1000L))
        val list = Robolectric.buildActivity(MessageListActivity::class.java,
            android.content.Intent().putExtra(MessageListActivity.DEVICE_ID, "SN431")).setup().get()
        HomeSession.settle()

        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, next.component!!.className)
        assertEquals("m431", next.getStringExtra(MessageDetailActivity.MSG_ID_KEY))

        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, next).setup().get()
        HomeSession.settle()
        assertEquals("移动侦测", detail.findViewById<TextView>(R.id.tv_type_name).text.toString())
        assertEquals("门口", detail.findViewById<TextView>(R.id.tv_device_name).text.toString())
    }
}
