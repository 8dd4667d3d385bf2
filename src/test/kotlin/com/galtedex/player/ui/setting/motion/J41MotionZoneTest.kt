package com.galtedex.player.ui.setting.motion

import cloudstub.CloudStub
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.fendarel.SMBProviderManager
import com.galtedex.play2.PlayRun
import com.galtedex.player.reactrouter.RNReactNativeRouterModule
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * J41: the device settings page (React Native) calls ReactNativeRouter.goAIMotionZone, which starts PersonMotionActivity
 * for the channel; the screen reads the channel (device/channel/channelList) and its saved motion regions
 * (devicemanage/multiFlag/getDetectionregion) from the cloud and draws them; a zone is added and saved: the areas go
 * back to the settings page as "mobileDetectionEvent" and the screen closes. On this first visit the zone guide shows;
 * skipping it leaves none of its buttons.
 */
@RunWith(AppTestRunner::class)
class J41MotionZoneTest {
    private val phone = "13800000041"
    private val events = mutableListOf<Pair<String, Any?>>()

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun addAndSaveMotionZone() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("cam-41", "Yard camera"))
        CloudStub.motionRegions["cam-41\$0"] = listOf("区域1" to listOf(0 to 0, 0 to 4000, 0 to 8191, 8191 to 8191, 8191 to 4000, 8191 to 0))
        SMBProviderManager.getPlayProvider().initPlayerAdapter()
        val router = RNReactNativeRouterModule(settingsPage())
        router.goAIMotionZone(JavaOnlyMap.of("deviceId", "cam-41", "channelId", "0", "cameraStatus", "1"))

        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(PersonMotionActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(PersonMotionActivity::class.java, started).setup().get()
        PlayRun.settle()
        val views = screen.actViewBinding
        assertEquals("cam-41", screen.getPlayInfo().deviceId)
        assertEquals(1, views.chooseLayout.showingViewSize)
        views.tvGuiderButtonLeft.performClick()   // a first visit shows the guide: skip it
        assertFalse(views.tvGuiderButtonLeft.isShown)

        views.btAdd.performClick()
        views.tvSave.performClick()
        PlayRun.settle()

        val saved = events.single { it.first == "mobileDetectionEvent" }.second as JavaOnlyMap
        assertEquals("cam-41", saved.getString("deviceID"))
        assertEquals(2, saved.getArray("areainfo")!!.size())
        val kept = saved.getArray("areainfo")!!.getMap(0)!!.getArray("coorList")!!   // the cloud's zone goes back unchanged
        assertEquals(listOf(0.0, 0.0, 0.0, 8191.0, 8191.0, 8191.0), (0 until 6).map { kept.getMap(it)!!.getDouble("x") })
        assertTrue(screen.isFinishing)
    }

    /** The settings page's React context: its JS side is not running here, so the events emitted to it are kept. */
    private fun settingsPage() = object : ReactApplicationContext(PlayRun.app) {
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
            jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { self, method, args ->
                when (method.name) {
                    "emit" -> { events += (args[0] as String) to args[1]; null }
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args[0]
                    else -> jsInterface.name
                }
            })
    }
}
