package com.ralrevel.message.ui

import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.VideoMainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.message.R
import com.ralrevel.message.ui.pop.DialogPopup
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * J42: on the main screen's events tab, a long press on a device's aggregate row offers to delete its events; a tap on
 * a device's aggregate row opens its message list, which pages the cloud's messages; its top bar marks them all read at
 * the cloud, and its edit icon shows the bar to select and delete. A row whose newest event the cloud made for the
 * device's page (no jumpTowards "messageList") opens the device's live view instead. Every loaded row ticked while a
 * further page remains, delete removes those rows at the cloud and keeps the unloaded one.
 */
@RunWith(AppTestRunner::class)
class J42MessagesListTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun listShowsTheDevicesMessages() {
        HomeSession.signIn()
        val messages = listOf(CloudStub.Message("m421", "SN421", "0", "移动侦测", 1000L, "messageList"),
            CloudStub.Message("m422", "SN421", "0", "人形检测", 2000L, "messageList"), CloudStub.Message("m423", "SN422", "0", "移动侦测", 3000L, "messageList"))
        messages.forEach { CloudStub.addMessage(HomeSession.PHONE, it) }

        // the events tab's long-press menu: 删除事件, confirmed, deletes the device's events at the cloud
        val tab = EventsTab.open()
        PlayRun.longPress(EventsTab.row(tab, "SN422"))
        val item = PlayRun.windowTextView("删除事件")
        val icon = (item.parent as View).findViewById<View>(com.ralrevel.common.R.id.aciv_pop_icon)
        assertTrue(icon.width > 0 && icon.right <= item.left && item.top >= 0 && item.bottom <= (item.parent as View).height)   // a menu row
        Finger.tap(item)
        Finger.tap(PlayRun.windowTextView("删除"))
        HomeSession.settle()
        assertEquals(listOf("SN421"), tab.mAdapter.items.map { it.deviceId })

        val next = EventsTab.tapDeviceRow("SN421", tab)
        assertEquals(MessageListActivity::class.java.name, next.component!!.className)
        val activity = AccountRun.open<MessageListActivity>(next)
        HomeSession.settle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("m422", activity.mAdapter.items[0].messageId)

        Finger.tap(activity.findViewById(R.id.iv_clear))
        val ask = StartScreen.shown(activity.window.decorView, DialogPopup::class.java).single()   // "mark all unread as read?"
        Reading.readsInOrder(ask, R.id.tv_content, R.id.tv_cancel, R.id.tv_sure)
        val sure = ask.findViewById<View>(R.id.tv_sure)
        assertTrue(sure.height >= 48 * sure.resources.displayMetrics.density && sure.width * 3 > ask.findViewById<View>(R.id.view_line1).width)   // half the card
        Finger.tap(sure)
        HomeSession.settle()
        assertTrue(messages.filter { it.deviceId == "SN421" }.all { it.read })   // SN422's were deleted above

        Finger.tap(activity.findViewById(R.id.iv_edit))
        val all = activity.findViewById<CheckedTextView>(R.id.ctv_all)
        Finger.tap(all)
        assertTrue(all.isChecked)
        assertTrue(activity.mAdapter.items.all { it.isSelect })
    }

    @Test
    fun rowOfAnEventForTheDevicePageOpensTheLiveView() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN424", "Yard", devType = 1))
        CloudStub.addMessage(HomeSession.PHONE, CloudStub.Message("m424", "SN424", "0", "移动侦测", 4000L))   // made with no message list to open

        assertEquals(VideoMainActivity::class.java.name, EventsTab.tapDeviceRow("SN424").component!!.className)
    }

    @Test
    fun deletingEveryLoadedRowKeepsTheUnloadedPage() {
        HomeSession.signIn()
        (1..21).forEach { CloudStub.addMessage(HomeSession.PHONE, CloudStub.Message("m425-$it", "SN425", "0", "移动侦测", 5000L + it, "messageList")) }
        val activity = AccountRun.open<MessageListActivity>(EventsTab.tapDeviceRow("SN425"))
        HomeSession.settle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(20, activity.mAdapter.items.size)   // one page; the oldest message is on the next

        Finger.tap(activity.findViewById(R.id.iv_edit))
        for (i in 0 until 20) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            Finger.tap(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        Finger.tap(activity.findViewById(R.id.tv_delete))
        Finger.tap(StartScreen.shown(activity.window.decorView, DialogPopup::class.java).single().findViewById(R.id.tv_sure))
        HomeSession.settle()
        assertEquals(listOf("m425-1"), activity.mAdapter.items.map { it.messageId })
    }
}
