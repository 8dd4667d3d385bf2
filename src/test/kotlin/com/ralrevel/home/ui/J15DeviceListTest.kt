package com.ralrevel.home.ui

import android.view.View
import cloudstub.CloudStub
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J15: the home tab of the main screen loads the cloud's devices (ISMBHome getDeviceList) and lists them by name; its
 * cards show a camera's default picture (before its first snapshot) at the card's width with the play icon in its
 * middle; its top bar's message icon opens the main screen's message tab (MessageProvider.goToMessageCenter).
 */
@RunWith(AppTestRunner::class)
class J15DeviceListTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun homeListsTheCloudDevices() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN151", "Front Gate", devType = 1))
        val root = HomeSession.home().requireView()

        assertEquals(listOf("SN151"), listOfNotNull(DeviceManager.getDeviceById("SN151")?.deviceId))
        assertTrue(StartScreen.visibleTexts(root).toString(), "Front Gate" in StartScreen.visibleTexts(root))
        // the device's row has its height in the list, and the "no device yet" card is not shown over it
        assertTrue(root.findViewById<View>(R.id.hdsv).height > 0)
        assertFalse(root.findViewById<View>(R.id.cl_add_device_container).isShown)
        // no snapshot yet: its default picture spans the card at 327:192, the status view's play icon in its middle
        HomeSession.pictureSpansTheCardUnderThePlayIcon(root.findViewById<View>(R.id.hdsv).parent as View)

        Finger.tap(root.findViewById(R.id.iv_message))
        val main = generateSequence { AccountRun.nextStarted() }.first { it.component?.className == MainActivity::class.java.name }
        assertEquals(1, main.getIntExtra("mainactivity_tab_index_intent", -1))
    }
}
