package com.galtedex.device.ui.scan

import android.view.View
import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.device.DeviceRun
import com.galtedex.device.R
import com.ralrevel.home.HomeSession
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J29: a scanned share code ("YL:V2:DEVICE_SHARE:" + code) is looked up at the cloud (selectShareCodeStatus), the
 * share screen shows who shares which device, and accepting puts the device on the receiver's list: the receiver's home
 * shows the camera under its name.
 */
@RunWith(AppTestRunner::class)
class J29DeviceShareTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun acceptSharedDevice() {
        HomeSession.signIn()
        CloudStub.addAccount("13900000029", "Owner#29")
        CloudStub.addDevice("13900000029", CloudStub.Device("SN29ABCDEF01", "Gate", devType = 1))   // a camera
        val code = CloudStub.shareCode("13900000029", "SN29ABCDEF01")

        // what the scan screen does with a share code it read
        val host = DeviceRun.host()
        var share: DeviceShare? = null
        DeviceAddModel().selectShareCodeStatus(code, "", "") { share = it; DeviceShareActivity.launch(host, it, code) }
        DeviceRun.settle()
        assertEquals("SN29ABCDEF01", share!!.deviceId)
        val screen = DeviceRun.open<DeviceShareActivity>(DeviceRun.nextStarted()!!)

        val popup = screen.dialog!!
        assertEquals("Gate", popup.findViewById<TextView>(R.id.tv_channel).text.toString())
        assertTrue(popup.findViewById<TextView>(R.id.tv_share_title).text.contains("分享设备给您"))
        assertEquals("拒绝", popup.findViewById<TextView>(R.id.share_refuse).text.toString())
        Finger.tap(popup.findViewById<TextView>(R.id.share_accept).also { assertEquals("接受", it.text.toString()) })
        DeviceRun.settle()

        // (the space check after it needs the space provider, home's YLSceneService, not in the build yet)
        assertEquals(listOf("SN29ABCDEF01"), CloudStub.deviceIds(HomeSession.PHONE))
        // the receiver's home shows it as the camera it is, under its name
        val card = HomeSession.home().requireView()
        assertTrue(StartScreen.visibleTexts(card).toString(), "Gate" in StartScreen.visibleTexts(card))
        assertEquals(1, StartScreen.shown(card, View::class.java).count { it.id == com.ralrevel.home.R.id.hdsv })   // its live picture
    }
}
