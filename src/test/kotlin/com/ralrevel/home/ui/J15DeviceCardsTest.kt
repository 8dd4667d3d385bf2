package com.ralrevel.home.ui

import android.view.View
import android.widget.TextView
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * J15: the home list shows an NVR (devType 1/1, its channels as sub devices), a multi-door controller (8/23, door
 * channels) and an AC (11/3) as cards with their names; the NVR card's 展开/收起 control opens and closes its channel list.
 * Switched to small cards (the group menu's 切换为小卡片), a camera's card shows its default picture at the card's width with
 * the play icon in its middle and its name under it; an offline camera's card shows its status over a background covering
 * its picture.
 */
@RunWith(AppTestRunner::class)
class J15DeviceCardsTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun complexCardsShowAndTheNvrExpands() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN281", "录像机", devType = 1, devSubType = 1, channels = 2))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN282", "多门控制器", devType = 8, devSubType = 23, channels = 2, unitType = 7))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN283", "无线控制器", devType = 11, devSubType = 3, channels = 2))
        val root = HomeSession.home().requireView()
        val texts = StartScreen.visibleTexts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("录像机", "多门控制器", "无线控制器")))

        // the NVR's card: the shown card around its name (the list may rebind it to another holder after a tap)
        fun card() = StartScreen.shown(root, TextView::class.java).first { it.id == R.id.actv_device_name && it.text == "录像机" }
            .let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.findViewById<View>(R.id.actv_retract_all) != null } }
        assertFalse(card().findViewById<View>(R.id.rv_sub_devices).isShown)
        Finger.tap(card().findViewById(R.id.actv_retract_all))
        HomeSession.settle()
        assertTrue(StartScreen.visibleTexts(root).toString(), StartScreen.visibleTexts(root).containsAll(listOf("录像机 1", "录像机 2")))
        Finger.tap(card().findViewById(R.id.actv_retract_all))
        HomeSession.settle()
        assertFalse(card().findViewById<View>(R.id.rv_sub_devices).isShown)
    }

    @Test
    fun smallCardsShowTheirPictures() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN284", "前门", devType = 1))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN285", "后院", online = false, devType = 1))
        val home = HomeSession.home()
        Finger.tap(home.requireView().findViewById(R.id.iv_groups_setting))
        Finger.tap(StartScreen.shown(shadowOf(AccountRun.app).latestPopupWindow.contentView, TextView::class.java)
            .single { it.text == home.getString(com.talberel.yunruilite.R.string.Common_Home_Group_Change_Small_Card) })
        HomeSession.settle()

        fun readable(t: TextView) = assertTrue("${t.text}: ${t.width}x${t.height}", t.isShown && t.lineCount == 1 &&
            t.paint.measureText(t.text.toString()) <= t.width - t.totalPaddingLeft - t.totalPaddingRight && t.layout.height <= t.height)
        fun card(name: String) = StartScreen.shown(home.requireView(), TextView::class.java).single { it.id == R.id.actv_device_name && it.text == name }
            .also { readable(it) }.parent as View
        HomeSession.pictureSpansTheCardUnderThePlayIcon(card("前门"), R.id.aciv_device_snapshot, 98 / 165.5f)
        val offline = card("后院")
        fun onScreen(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { listOf(it[0], it[1], v.width, v.height) }
        assertEquals(onScreen(offline.findViewById(R.id.aciv_device_snapshot)), onScreen(offline.findViewById(R.id.aciv_abnormal_bg)))
        readable(offline.findViewById(R.id.actv_status))
    }
}
