package com.galtedex.device.ui.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galtedex.device.DeviceRun
import com.galtedex.device.R
import com.galtedex.device.bluetooth.BlueConfigNetworkFacade
import com.galtedex.device.bluetooth.BlueConfigNetworkManager
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.ui.DeviceErrorWhyActivity
import com.galtedex.device.ui.DeviceErrorWhyFragment
import com.galtedex.device.ui.DeviceErrorWifiStateFragment
import com.galtedex.device.ui.link.DeviceLinkCloudActivity
import com.galtedex.device.ui.link.DeviceLinkErrorStateActivity
import com.galtedex.device.ui.wifi.WifiMainActivity
import com.galtedex.device.util.AddDeviceMode
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * J27: the Bluetooth add guide (Bluetooth and location on) goes to the Wi-Fi screen as a Bluetooth add; the
 * link screen that follows finds no device within its 10 s scan and shows the "no device found" error, whose
 * "why" opens the help screen, whose last tip colours the support number.
 */
@RunWith(AppTestRunner::class)
class J27BleAddTest {
    @Test
    fun bleGuideThenLinkTimesOutToErrorHelp() {
        val app = DeviceRun.app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val scanScreen = DeviceRun.host()
        BluetoothHelper.initReceiver(scanScreen, scanScreen) // the scan screen registers the Bluetooth receiver before any add flow
        val device = DeviceInfo().apply { sn = "SN27ABCDEF01"; selDevType = AddDeviceMode.SelDevType.selDevBle }
        AddStep1ByBleActivity.launch(DeviceRun.host(), device, null, "store-27", AddDeviceMode.AddType.bluetooth)
        val step1 = DeviceRun.open<AddStep1ByBleActivity>(DeviceRun.nextStarted()!!)
        Finger.tap(step1.actViewBinding.tvGo)
        val wifi = DeviceRun.nextStarted()!!
        assertEquals(WifiMainActivity::class.java.name, wifi.component!!.className)
        assertEquals(AddDeviceMode.AddType.bluetooth, wifi.getIntExtra("addType", -1))

        DeviceLinkCloudActivity.launch(app, "Bluetooth", "home", "pass1234", device, "store-27", null)
        DeviceRun.open<DeviceLinkCloudActivity>(DeviceRun.nextStarted()!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val error = DeviceRun.nextStarted()!!
        assertEquals(DeviceLinkErrorStateActivity::class.java.name, error.component!!.className)
        assertEquals(7, error.getIntExtra("errorType", 0))

        val errorScreen = DeviceRun.open<DeviceLinkErrorStateActivity>(error)
        val fragment = errorScreen.supportFragmentManager.fragments.filterIsInstance<DeviceErrorWifiStateFragment>().single()
        Finger.tap(fragment.fgViewBinding!!.tvGo)
        val why = DeviceRun.open<DeviceErrorWhyActivity>(DeviceRun.nextStarted()!!)
        shadowOf(Looper.getMainLooper()).idle() // the window lays the tips out
        // the last tip's support number is the coloured part, which dials it
        val tips = why.findViewById<RecyclerView>(R.id.recyclerView)
        val title = tips.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_title).text as Spanned
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals("400-0000-000", title.substring(title.getSpanStart(span), title.getSpanEnd(span)))
    }

    /** The help opened as type 5 ("no voice prompt") is titled as the add-flow notes. */
    @Test
    fun helpOfTypeFiveIsTitledAddFlowNotes() {
        DeviceErrorWhyActivity.launch(DeviceRun.host(), 5, "store-27")
        val why = DeviceRun.open<DeviceErrorWhyActivity>(DeviceRun.nextStarted()!!)
        val fragment = why.supportFragmentManager.fragments.filterIsInstance<DeviceErrorWhyFragment>().single()
        assertEquals("添加流程注意事项", fragment.fgViewBinding!!.viewTitle.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** A scan asked for while Bluetooth is off starts none; asked again once Bluetooth is on, it starts. */
    @Test
    fun scanAskedWhileBluetoothOffStartsOnceBluetoothIsOn() {
        shadowOf(DeviceRun.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = (DeviceRun.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        adapter.disable()
        BlueConfigNetworkManager.sInstance = null // the scan manager is app-wide; this case starts with none
        val host = DeviceRun.host()
        val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "scan").commitNow() }
        BlueConfigNetworkFacade.startScan(fragment)
        adapter.enable()
        BlueConfigNetworkFacade.startScan(fragment)
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)
    }

    /** Below Android 12 a scan without location granted asks for location. */
    @Test
    fun scanBelowAndroid12AsksForLocation() {
        shadowOf(DeviceRun.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        (DeviceRun.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
        val host = DeviceRun.host()
        val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "scan").commitNow() }
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try { BlueConfigNetworkFacade.startScan(fragment); DeviceRun.settle(5) }
        finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(host).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
