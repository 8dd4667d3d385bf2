package com.galtedex.player.ui.setting.motion

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.facebook.react.bridge.JavaOnlyMap
import com.fendarel.SMBProviderManager
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.play2.PlayRun
import com.galtedex.rn.RNModuleManager
import com.galtedex.rn.module.RNRouteModule
import com.galtedex.rn.module.RNRouteReactPackage
import com.ralrevel.home.HomeSession
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J41: with the home tab loaded, the device settings page (React Native) calls ReactNativeRouter.goAIMotionZone on the
 * module the app's RNRouteReactPackage made for it, which starts PersonMotionActivity for the channel; the screen reads
 * the channel (device/channel/channelList) and its saved motion regions (devicemanage/multiFlag/getDetectionregion) from
 * the cloud and draws them; once the camera's picture plays, a zone is added, renamed (its name's dialog reads, with a
 * field as wide as the dialog) and saved: the areas go back to that page as "mobileDetectionEvent" and the
 * screen closes. On this first visit the zone guide shows; skipping it leaves none of its buttons.
 */
@RunWith(AppTestRunner::class)
class J41MotionZoneTest {
    private val events = mutableListOf<Pair<String, Any?>>()

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun addAndSaveMotionZone() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("cam-41", "Yard camera", devType = 1))
        CloudStub.motionRegions["cam-41\$0"] = listOf("区域1" to listOf(0 to 0, 0 to 4000, 0 to 8191, 8191 to 8191, 8191 to 4000, 8191 to 0))
        HomeSession.home()   // the home tab loads the cloud's devices
        // The settings page's script (it does not run here) calls the module the app's package made for that page.
        val router = RNModuleManager.getReactPackages(PlayRun.app).filterIsInstance<RNRouteReactPackage>().single()
            .createNativeModules(PlayRun.reactPage(events)).single { it.name == "ReactNativeRouter" } as RNRouteModule
        router.goAIMotionZone(JavaOnlyMap.of("deviceId", "cam-41", "channelId", "0", "cameraStatus", "1"))

        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(PersonMotionActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(PersonMotionActivity::class.java, started).setup().get()
        HomeSession.settle()
        val views = screen.actViewBinding
        assertEquals("cam-41", screen.getPlayInfo().deviceId)
        assertEquals(1, views.chooseLayout.showingViewSize)
        Finger.tap(views.tvGuiderButtonLeft)   // a first visit shows the guide: skip it
        assertFalse(views.tvGuiderButtonLeft.isShown)
        HomeSession.settle()   // the camera's picture plays (the player reports its start): the zone buttons work on it

        Finger.tap(views.btAdd)
        Finger.tap(views.chooseLayout.getChildAt(views.chooseLayout.childCount - 1))   // the new zone, picked: its name shows
        Finger.tap(views.tvName)
        val rename = PlayRun.shown(screen.window.decorView).filterIsInstance<EditTextDialogPopup>().single()
        val field = rename.findViewById<EditText>(com.ralrevel.common.R.id.et_content)
        Reading.reads(rename, com.ralrevel.common.R.id.tv_title, com.ralrevel.common.R.id.tv_cancel, com.ralrevel.common.R.id.tv_sure)
        assertTrue("the name field is ${field.width} px of ${rename.popupContentView.width}", field.width > rename.popupContentView.width / 2)
        field.setText("车道")
        Finger.tap(rename.findViewById(com.ralrevel.common.R.id.tv_sure))
        assertEquals("车道", views.tvName.text.toString())
        Finger.tap(rename.findViewById(com.ralrevel.common.R.id.tv_cancel))   // 确定 leaves the dialog up; 取消 closes it
        Finger.tap(views.tvSave)
        HomeSession.settle()

        val saved = events.single { it.first == "mobileDetectionEvent" }.second as JavaOnlyMap
        assertEquals("cam-41", saved.getString("deviceID"))
        assertEquals(2, saved.getArray("areainfo")!!.size())
        val kept = saved.getArray("areainfo")!!.getMap(0)!!.getArray("coorList")!!   // the cloud's zone goes back unchanged
        assertEquals(listOf(0.0, 0.0, 0.0, 8191.0, 8191.0, 8191.0), (0 until 6).map { kept.getMap(it)!!.getDouble("x") })
        assertTrue(screen.isFinishing)
    }

    /** Another camera of the account is deleted (its push names the same channel 0): the zone screen stays; this camera's deletion closes it. */
    @Test
    fun otherCameraDeletedKeepsZoneScreen() {
        val screen = openOneZoneScreen()

        fun deleted(deviceId: String) = PushManager.getInstance().notifyPushMessage(PushMessage(
            """{"msgType":"3","extras":"{\"deviceId\":\"$deviceId\",\"channelId\":\"0\",\"event\":\"delete\"}"}"""))
        deleted("cam-42")
        HomeSession.settle()
        assertFalse(screen.isFinishing)
        deleted("cam-41")
        HomeSession.settle()
        assertTrue(screen.isFinishing)
    }

    /** A zone picked, then 恢复默认 confirmed: the single default zone is left and no stale name shows; picking that zone names it 区域1. */
    @Test
    fun resetAfterPickingZone() {
        val screen = openOneZoneScreen()
        val views = screen.actViewBinding
        Finger.tap(views.tvGuiderButtonLeft)
        HomeSession.settle()

        Finger.tap(views.btAdd)
        Finger.tap(views.chooseLayout.getChildAt(views.chooseLayout.childCount - 1))   // the new zone, 区域2, picked
        assertEquals("区域2", views.tvName.text.toString())
        Finger.tap(views.btReset)
        HomeSession.settle()
        Finger.tap(PlayRun.textView(screen.window.decorView, "确定"))
        HomeSession.settle()
        assertEquals(1, views.chooseLayout.showingViewSize)
        assertFalse(views.tvName.isShown)
        Finger.tap(views.chooseLayout.getChildAt(views.chooseLayout.childCount - 1))
        assertTrue(views.tvName.isShown)
        assertEquals("区域1", views.tvName.text.toString())
    }

    /** The zone screen of a camera whose one saved zone, 区域1, covers the picture, opened as in [addAndSaveMotionZone]. */
    private fun openOneZoneScreen(): PersonMotionActivity {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("cam-41", "Yard camera", devType = 1))
        CloudStub.motionRegions["cam-41\$0"] = listOf("区域1" to listOf(0 to 0, 0 to 8191, 8191 to 8191, 8191 to 0))
        HomeSession.home()
        val router = RNModuleManager.getReactPackages(PlayRun.app).filterIsInstance<RNRouteReactPackage>().single()
            .createNativeModules(PlayRun.reactPage(events)).single { it.name == "ReactNativeRouter" } as RNRouteModule
        router.goAIMotionZone(JavaOnlyMap.of("deviceId", "cam-41", "channelId", "0", "cameraStatus", "1"))
        val screen = Robolectric.buildActivity(PersonMotionActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity).setup().get()
        HomeSession.settle()
        return screen
    }
}
