package com.galtedex.player.humanoidui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.play2.PlayRun
import com.galtedex.player.R
import com.galtedex.player.humanoidui.doorcontrol.DoorControlFragment
import com.galtedex.player.humanoidui.doorrecord.DoorRecordFragment
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.home.HomeSession
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J39: a door station (its channel a video channel) tapped on the home list goes through the app bridge and the play
 * provider (goDoorMainActivity), which starts DoorMainActivity for the station; its door control tab loads the door mode
 * and the open-door control sends a remote open of the station's channel to the cloud (acs-control/accessControl/openDoor);
 * the records tab lists the station's door-open records from the cloud (dsc-messagecenter/openDoorRecord/lite/ownerRecords).
 * Turned (made again), the door screen still takes each push once.
 */
@RunWith(AppTestRunner::class)
class J39DoorCameraTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun openDoorFromDoorCamera() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("door-39", "Gate station", devType = 8, unitType = 1))
        CloudStub.doorRecords["door-39"] = mutableListOf(mapOf("id" to "r1", "personName" to "Li Lei", "openResult" to "成功",
            "eventTime" to "2026-12-14 08:00:00", "typeName" to "远程开门"), mapOf("id" to "r2", "personName" to "Han Mei",
            "openResult" to "失败", "eventTime" to "2026-12-14 09:30:00", "typeName" to "人脸开门"))
        val home = HomeSession.home()   // the home tab loads the cloud's devices
        Finger.tap(home.requireView().findViewById<View>(com.ralrevel.home.R.id.didv))   // the station's card

        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(DoorMainActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(DoorMainActivity::class.java, started).setup().get()
        HomeSession.settle()

        val main = screen.supportFragmentManager.findFragmentById(R.id.content)!!
        val business = main.childFragmentManager.findFragmentById(R.id.door_fragment_function) as DoorBusinessFragment
        // The business tabs' pages belong to the activity (ViewPage2Adapter(requireActivity())): page 0 is door control.
        val control = screen.supportFragmentManager.fragments.filterIsInstance<DoorControlFragment>().single()
        Finger.tap(control.fgViewBinding!!.ivControl)
        HomeSession.settle()

        assertEquals(listOf("door-39\$0@remote"), CloudStub.doorOpens)
        assertTrue(main.childFragmentManager.findFragmentById(R.id.fragment_door_play_main) is DoorPlayFragment)

        // The second tab is the door-open records of the same station.
        Finger.tap(business.requireView().findViewById(R.id.tab_text_2))
        HomeSession.settle()
        val records = screen.supportFragmentManager.fragments.filterIsInstance<DoorRecordFragment>().single()
        val texts = StartScreen.visibleTexts(records.fgViewBinding!!.rcvMessage)
        assertTrue(texts.toString(), texts.containsAll(listOf("Li Lei", "远程开门", "2026-12-14 08:00:00", "成功",
            "Han Mei", "人脸开门", "2026-12-14 09:30:00", "失败")))   // both records in view, each row beside its picture
        val row = records.fgViewBinding!!.rcvMessage.getChildAt(0)
        assertTrue(row.findViewById<View>(R.id.iv_pic).right <= row.findViewById<View>(R.id.tv_name).left)
    }

    @Test
    fun doorScreenOutlivesAPushWithoutExtras() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("door-39", "Gate station", devType = 8, unitType = 1))
        Finger.tap(HomeSession.home().requireView().findViewById<View>(com.ralrevel.home.R.id.didv))
        val screen = Robolectric.buildActivity(DoorMainActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity).setup().get()
        HomeSession.settle()

        // a push that carries only a message type, no "extras", reaches the open door screen, and so does a notification
        PushManager.getInstance().notifyPushMessage(PushMessage("{\"msgType\":\"notice\"}"))
        PushManager.getInstance().notifyNotificationArrive("Notice", mapOf("msgType" to "notice"))
        HomeSession.settle()
        val main = screen.supportFragmentManager.findFragmentById(R.id.content)!!
        assertTrue(main.childFragmentManager.findFragmentById(R.id.fragment_door_play_main) is DoorPlayFragment)
    }

    @Test
    fun turnedDoorScreenTakesEachPushOnce() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("door-39", "Gate station", devType = 8, unitType = 1))
        Finger.tap(HomeSession.home().requireView().findViewById<View>(com.ralrevel.home.R.id.didv))
        val run = Robolectric.buildActivity(DoorMainActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity).setup()
        HomeSession.settle()
        run.recreate()   // the phone turned: the screen is made again, its shared model kept
        HomeSession.settle()

        val model = ViewModelProvider(run.get())[DoorHandlerShareViewModel::class.java]
        val pushes = mutableListOf<PushMsgInfo>()
        model.viewModelScope.launch { model.mPushMsgInfoFlow.collect { pushes += it } }
        PushManager.getInstance().notifyPushMessage(PushMessage("{\"msgType\":\"notice\",\"extras\":\"{\\\"deviceId\\\":\\\"door-39\\\"}\"}"))
        HomeSession.settle()
        assertEquals(listOf("door-39"), pushes.map { it.deviceId })
    }
}
