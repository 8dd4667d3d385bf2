package com.galtedex.device.ui

import cloudstub.CloudStub
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.galtedex.device.DeviceRun
import com.galtedex.device.R
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.lan.AddStep2ByLanActivity
import com.galtedex.device.ui.lan.LanListFragment
import com.galtedex.device.util.NativeAddModule
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import android.os.Looper
import android.view.View
import com.galtedex.device.bean.DeviceInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * J24: the search screen's LAN tab lists the device the SDK's LAN search finds; tapping it checks it with the
 * cloud and goes on with the add flow; the wired add goes from step 1 to step 2.
 */
@RunWith(AppTestRunner::class)
class J24LanSearchTest {
    private fun bytes(s: String, n: Int) = s.toByteArray().copyOf(n)

    @Test
    fun lanSearchListsDeviceAndWiredAddGoesOn() {
        DeviceRun.loggedInAtCloudStub("13800000024")
        NativeAddModule.init(DeviceRun.app) // the scan screen starts the add module before it opens the search
        CloudStub.registerDevice(CloudStub.CloudDevice("SN24ABCDEF01", "SC24", "IPC-24", wifiConfigMode = "LAN"))
        INetSDK.reportSearchedDevice(DEVICE_NET_INFO_EX().apply {
            szSerialNo = bytes("SN24ABCDEF01", 48); szIP = bytes("192.168.1.24", 64); szDeviceType = bytes("IPC-24", 32)
            byInitStatus = 2
        })
        SearchMainActivity.launch(DeviceRun.host(), "store-24")
        val search = DeviceRun.open<SearchMainActivity>(DeviceRun.nextStarted()!!)
        val tabs = search.supportFragmentManager.findFragmentById(R.id.search_fragment_function) as SearchDeviceBusinessFragment
        Finger.tap(tabs.fgViewBinding!!.tlBottom.findViewById(R.id.tab_text_2)) // the LAN search tab's word
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } // frames lay out the new page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the tab searches again 5 s after it shows
        DeviceRun.settle()

        val lan = search.supportFragmentManager.fragments.filterIsInstance<LanListFragment>().single()
        val list = lan.fgViewBinding!!.recyclerViewLan
        assertEquals(listOf("SN24ABCDEF01"), lan.deviceList.map { it.sn })
        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        DeviceRun.settle(120)
        val next = DeviceRun.nextStarted()!!
        assertTrue(next.component!!.className, next.component!!.className.startsWith("com.galtedex.device.ui."))

        AddStep1ByLanActivity.launch(DeviceRun.host(), lan.deviceList[0], "store-24")
        val step1 = DeviceRun.open<AddStep1ByLanActivity>(DeviceRun.nextStarted()!!)
        Finger.tap(step1.actViewBinding.tvGo)
        assertEquals(AddStep2ByLanActivity::class.java.name, DeviceRun.nextStarted()!!.component!!.className)
    }

    @Test
    fun wiredAddStepTwoKeepsTheOtherWayHidden() {
        // the add flow opens step 1 with the other (wireless) way hidden; step 2 does not offer it either
        val device = DeviceInfo().apply { sn = "SN24ABCDEF02"; wifiConfigMode = "LAN,SoftAP" }
        AddStep1ByLanActivity.launch(DeviceRun.host(), device, "store-24", true)
        val step1 = DeviceRun.open<AddStep1ByLanActivity>(DeviceRun.nextStarted()!!)
        assertEquals(View.GONE, step1.actViewBinding.tvLan.visibility)
        Finger.tap(step1.actViewBinding.tvGo)
        val step2 = DeviceRun.open<AddStep2ByLanActivity>(DeviceRun.nextStarted()!!)
        assertEquals(View.GONE, step2.actViewBinding.tvLan.visibility)
    }
}
