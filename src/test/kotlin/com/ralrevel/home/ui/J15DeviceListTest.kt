package com.ralrevel.home.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** J15: the home tab loads the cloud's devices (ISMBHome getDeviceList) and lists them by name. */
@RunWith(AppTestRunner::class)
class J15DeviceListTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun homeListsTheCloudDevices() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN151", "Front Gate", devType = 1))
        // the home tab as MainActivity takes it from the home tab provider (the main screen also needs the My tab, part my)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = SMBProviderManager.getTabHomeProvider().getTabBean().fragment as TabHomeFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        HomeSession.settle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        HomeSession.settle()

        assertEquals(listOf("SN151"), listOfNotNull(DeviceManager.getDeviceById("SN151")?.deviceId))
        assertTrue(StartScreen.visibleTexts(root).toString(), "Front Gate" in StartScreen.visibleTexts(root))
        // the device's row has its height in the list, and the "no device yet" card is not shown over it
        assertTrue(root.findViewById<View>(R.id.hdsv).height > 0)
        assertFalse(root.findViewById<View>(R.id.cl_add_device_container).isShown)
    }
}
