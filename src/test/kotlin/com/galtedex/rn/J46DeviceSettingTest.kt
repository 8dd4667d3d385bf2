package com.galtedex.rn

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.network.NetworkingModule
import com.talberel.retrofitlib.api.ApiClient
import java.lang.reflect.Proxy
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.rn.bean.DeviceInfo
import com.ralrevel.home.HomeSession
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.permissions.RNSystemPermissionsModule
import com.talberel.permissions.RNSystemPermissionsPackage
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J46: device settings. The RN provider (ARouter /rn/module/provider) opens
 * DeviceSettingReactActivity with the device info (a device of the cloud's list: its play info decrypted) and the
 * initial route; the screen's React host loads the device-setting bundle (the RN native bridge itself cannot load
 * under Robolectric), and the page's network module fetches from the cloud.
 */
@RunWith(AppTestRunner::class)
class J46DeviceSettingTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun rnProviderOpensDeviceSettings() {
        val app = RuntimeEnvironment.getApplication()
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN461", "Hall camera", devType = 1))
        HomeSession.home()   // the home tab loads the cloud's devices
        SMBProviderManager.getRNProvider().launchDeviceSetting(app, "device", DeviceManager.getDeviceById("SN461"), null, "DeviceSettingView")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceSettingReactActivity::class.java.name, intent.component?.className)
        assertEquals("DeviceSettingView", intent.getStringExtra(DeviceSettingReactActivity.INTIALROUTERRAME))
        val device = intent.getParcelableExtra<DeviceInfo>(DeviceSettingReactActivity.KEY_DEVICE_INFO)!!
        assertEquals("SN461" to "admin", device.deviceId to device.devLoginName)
        val instance = J48OtherRNScreensTest.assertBundle(intent, "index_device_setting")

        // The page's network module, as its React instance makes it (the core package's "Networking", its client from the
        // app's factory: the certificate asset), fetches the device's details from the cloud with the page's token; the
        // JS side (not running here) is where its events go.
        val events = mutableListOf<Pair<String, Any?>>()
        val context = object : ReactApplicationContext(app) {
            override fun hasActiveCatalystInstance() = true
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T = jsInterface.cast(Proxy.newProxyInstance(
                jsInterface.classLoader, arrayOf(jsInterface)) { _, _, args -> synchronized(events) { events += args[0] as String to args[1] }; null })
        }
        val network = instance.packages.filterIsInstance<MainReactPackage>().single().getModule("Networking", context) as NetworkingModule
        val token = SMBProviderManager.getUserProvider().getRNConfigInfo().token
        network.sendRequest("GET", "${ApiClient.get().retrofit().baseUrl()}device/lorreno/getDeviceInfo/SN461", 1.0,
            JavaOnlyArray.of(JavaOnlyArray.of("Authorization", "Bearer $token")), null, "text", false, 0.0, false)
        repeat(200) { if (synchronized(events) { events.none { it.first == "didCompleteNetworkResponse" } }) Thread.sleep(20) }
        val received = synchronized(events) { events.toList() }
        assertEquals(200, (received.single { it.first == "didReceiveNetworkResponse" }.second as ReadableArray).getInt(1))
        val body = (received.single { it.first == "didReceiveNetworkData" }.second as ReadableArray).getString(1)!!
        assertTrue(body, body.contains("\"name\":\"Hall camera\""))
    }

    @Test
    fun permissionsModuleRejectsUnknownPermission() {
        // a page asks the RN permissions module about a permission name it does not know
        val module = RNSystemPermissionsPackage().createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
            .single() as RNSystemPermissionsModule
        val settled = mutableListOf<Pair<String, Any?>>()
        val promise = Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, m, args ->
            settled += m.name to args?.firstOrNull(); null } as Promise
        module.getPermissionStatus("bluetooth", promise)
        module.requestPermission("bluetooth", null, promise)
        assertEquals(listOf("reject" to "unknown-permission", "reject" to "unknown-permission"), settled)
    }
}
