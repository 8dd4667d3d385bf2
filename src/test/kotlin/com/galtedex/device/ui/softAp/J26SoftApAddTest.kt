package com.galtedex.device.ui.softAp

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.widget.TextView
import cloudstub.CloudStub
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.galtedex.device.DeviceRun
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.PromiseCallBack
import com.galtedex.device.ui.lan.AddStep1ByLanActivity
import com.galtedex.device.ui.pop.LinkWifiFailDialogPopup
import com.galtedex.device.ui.link.WaitDeviceConnectCloudActivity
import com.galtedex.device.ui.scan.InputValidCodeActivity
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.NativeAddModule
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * J26: the safety code of an offline soft-AP device (typed after the scan) fetches the cloud's add guide for its model,
 * which names the device's hotspot; the soft-AP guide (step 1) with no second guide image goes on to the Wi-Fi screen;
 * "use a cable" goes to the LAN add; the Wi-Fi screen's typed network and password go on to joining that hotspot, which
 * the join screen names and, with the phone on it, joins; the device found at the hotspot's gateway is initialised
 * with its safety code, switched to DHCP, told to join the typed network with its password (read back from the
 * device SDK stand-in) and handed on to wait for it at the cloud. When the phone cannot join the hotspot, the failure
 * dialog shows the hotspot's name and password to join by hand, and copies the password.
 */
@RunWith(AppTestRunner::class)
class J26SoftApAddTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun stepOneNextAndLan() {
        val step1 = stepOne()

        Finger.tap(step1.actViewBinding.tvGo)
        val next = DeviceRun.nextStarted()!!
        assertEquals(WifiMainActivity::class.java.name, next.component!!.className)
        assertEquals("store-26", next.getStringExtra("storeId"))

        Finger.tap(step1.actViewBinding.tvLan)
        assertEquals(AddStep1ByLanActivity::class.java.name, DeviceRun.nextStarted()!!.component!!.className)

        val form = DeviceRun.open<WifiMainActivity>(next).supportFragmentManager.fragments
            .filterIsInstance<com.galtedex.device.ui.wifi.WifiInputPasswordFragment>().single().fgViewBinding!!
        form.editWifi.setText("home-26")
        form.editPassword.setText("pass2626")
        Finger.tap(form.checkNext)
        val join = DeviceRun.nextStarted()!!
        assertEquals(AddByApAutoConnectActivity::class.java.name, join.component!!.className)
        val wifi = shadowOf(DeviceRun.app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        wifi.setConnectionInfo( // the phone is on the hotspot, whose gateway (a loopback-range address here) is the new device
            ShadowWifiInfo.newInstance().apply { shadowOf(this).setSSID("CAM26-EF01"); shadowOf(this).setSupplicantState(SupplicantState.COMPLETED) })
        wifi.setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0200007f; gateway = 0x7e00007f })
        val camera = DEVICE_NET_INFO_EX().apply {
            szSerialNo = "SN26ABCDEF01".toByteArray().copyOf(48); szIP = "127.0.0.126".toByteArray().copyOf(64); byInitStatus = 1
        }
        INetSDK.reportSearchedDevice(camera)
        val joining = DeviceRun.open<AddByApAutoConnectActivity>(join)
        assertEquals("手机将自动连接\"CAM26-EF01\"的摄像机热点，成功后将自动进入下一步",
            joining.actViewBinding.viewTitle.findViewById<TextView>(com.galtedex.device.R.id.tv_content).text.toString())
        assertTrue(joining.getViewModel().isConnected) // joined: the add goes on to search the device there
        var found: Intent? = null
        repeat(100) { if (found == null) { DeviceRun.settle(4); found = DeviceRun.nextStarted() } }
        assertEquals(WaitDeviceConnectCloudActivity::class.java.name, found!!.component!!.className) // found, initialised, given the Wi-Fi
        assertEquals("home-26", (found!!.getSerializableExtra("deviceInfo") as DeviceInfo).valueWifi)
        val told = INetSDK.networkOf(camera) // what the device was told over the SDK
        assertEquals("home-26" to "pass2626", String(told.joined!!.szSSID).trimEnd('\u0000') to String(told.joined!!.szPassword).trimEnd('\u0000'))
        assertTrue(told.dhcp)
    }

    @Test
    fun hotspotNotJoinedShowsWhatToJoinByHand() {
        Finger.tap(stepOne().actViewBinding.tvGo)
        val form = DeviceRun.open<WifiMainActivity>(DeviceRun.nextStarted()!!).supportFragmentManager.fragments
            .filterIsInstance<com.galtedex.device.ui.wifi.WifiInputPasswordFragment>().single().fgViewBinding!!
        form.editWifi.setText("home-26")
        form.editPassword.setText("pass2626")
        Finger.tap(form.checkNext)
        val joining = DeviceRun.open<AddByApAutoConnectActivity>(DeviceRun.nextStarted()!!)
        // the system cannot join the hotspot: the dialog names it and its password on lines that read, and copies it
        val network = DeviceRun.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(network).networkCallbacks.toList().forEach { it.onUnavailable() }
        DeviceRun.settle()
        val fail = StartScreen.shown(joining.window.decorView, LinkWifiFailDialogPopup::class.java).single()
        Reading.reads(fail, R.id.tv_title, R.id.tv_content, R.id.edit_wifi, R.id.edit_password, R.id.copy_password, R.id.tv_cancel, R.id.tv_ok)
        assertEquals("CAM26-EF01" to "SC2626", fail.findViewById<TextView>(R.id.edit_wifi).text.toString() to
            fail.findViewById<TextView>(R.id.edit_password).text.toString())
        Finger.tap(fail.findViewById(R.id.copy_password))
        val clipboard = DeviceRun.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SC2626", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The add module's search at the hotspot's gateway, as the first call on a just-started module, finds the device. */
    @Test
    fun gatewaySearchOnFreshModuleFindsDevice() {
        atGateway("SN26ABCDEF21", 121, 1) // not initialised
        NativeAddModule.init(DeviceRun.app)
        assertEquals(false, runBlocking { withTimeout(10_000) { NativeAddModule.searchUniitDeviceByIdsInner("SN26ABCDEF21") } })
    }

    /** The password check of an initialised device found at the gateway passes and leaves no login open on the device. */
    @Test
    fun passwordCheckLogsOutOfDevice() {
        val camera = atGateway("SN26ABCDEF22", 122, 2) // initialised, password SC2626
        NativeAddModule.init(DeviceRun.app)
        runBlocking { withTimeout(10_000) { NativeAddModule.searchUniitDeviceByIdsInner("SN26ABCDEF22") } }
        var answer: Boolean? = null
        NativeAddModule.getInstance().isDevPasswordCorrect("SC2626", object : PromiseCallBack<Boolean> {
            override fun onSuccess(value: Boolean) { answer = true }
            override fun onFailure(code: String, msg: String) { answer = false }
        })
        repeat(200) { if (answer == null) Thread.sleep(10) }
        assertEquals(true to 0L, answer to INetSDK.loginsOf(camera))
    }

    /** The phone on a hotspot whose gateway, 127.0.0.[last] (a loopback-range address here), is the device [sn] with init status [status]. */
    private fun atGateway(sn: String, last: Int, status: Int) = DEVICE_NET_INFO_EX().apply {
        szSerialNo = sn.toByteArray().copyOf(48); szIP = "127.0.0.$last".toByteArray().copyOf(64)
        byInitStatus = status.toByte(); szPassWord = "SC2626".toByteArray().copyOf(64)
    }.also {
        shadowOf(DeviceRun.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo().apply { gateway = 0x7f or (last shl 24) })
        INetSDK.reportSearchedDevice(it)
    }

    /** A device whose password is asked for (inputPassword) opens the code screen in password mode. */
    @Test
    fun passwordFlagOpensPasswordInput() {
        val device = DeviceInfo().apply { sn = "SN26ABCDEF01"; inputPassword = true }
        InputValidCodeActivity.launch(DeviceRun.host(), device, "store-26", "regCode")
        val code = DeviceRun.open<InputValidCodeActivity>(DeviceRun.nextStarted()!!)
        assertEquals("设备密码", code.actViewBinding.tvSnTitle.text.toString())
    }

    /** The scanned soft-AP device's safety code typed: its add guide's step 1, which names the hotspot. */
    private fun stepOne(): AddStep1ByApActivity {
        DeviceRun.loggedInAtCloudStub("13800000026")
        com.galtedex.device.util.NativeAddModule.init(DeviceRun.app) // the scan screen starts the add module before any add flow
        CloudStub.registerDevice(CloudStub.CloudDevice("SN26ABCDEF01", "SC2626", "IPC-26", wifiConfigMode = "SoftAP", online = false))
        CloudStub.softApGuides["IPC-26"] = "CAM26-" to "V2"
        val scanned = DeviceInfo().apply {
            sn = "SN26ABCDEF01"; deviceModelName = "IPC-26"; addType = AddDeviceMode.AddType.softAp
            wifiTransferMode = com.galtedex.device.config.WifiTransferMode.Support5G
        }
        InputValidCodeActivity.launch(DeviceRun.host(), scanned, "store-26", "regCode")
        val code = DeviceRun.open<InputValidCodeActivity>(DeviceRun.nextStarted()!!)
        code.actViewBinding.etInput.setText("SC2626")
        Finger.tap(code.actViewBinding.tvGo)
        DeviceRun.settle()
        val guided = DeviceRun.nextStarted()!!
        assertEquals("CAM26-EF01", (guided.getSerializableExtra("deviceInfo") as DeviceInfo).preWifiSSID)
        return DeviceRun.open<AddStep1ByApActivity>(guided)
    }
}
