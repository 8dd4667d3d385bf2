package com.galtedex.player.humanoidui

import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.play2.PlayRun
import com.galtedex.player.R
import com.galtedex.player.humanoidui.doorcontrol.DoorControlFragment
import com.galtedex.player.humanoidui.doorrecord.DoorRecordFragment
import com.talberel.yunruilite.StartScreen
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J39: a door station tapped on the device list goes through the play provider (goDoorMainActivity), which starts
 * DoorMainActivity with the station list on the tapped station's page; its door control tab loads the door mode and
 * the open-door control sends a remote open of the station's channel to the cloud (acs-control/accessControl/openDoor);
 * the records tab lists the station's door-open records from the cloud (dsc-messagecenter/openDoorRecord/lite/ownerRecords).
 */
@RunWith(AppTestRunner::class)
class J39DoorCameraTest {
    private val phone = "13800000039"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun openDoorFromDoorCamera() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("door-38", "Side station"))
        CloudStub.addDevice(phone, CloudStub.Device("door-39", "Gate station"))
        CloudStub.doorRecords["door-39"] = mutableListOf(mapOf("id" to "r1", "personName" to "Li Lei", "openResult" to "成功",
            "eventTime" to "2026-12-14 08:00:00", "typeName" to "远程开门"))
        fun station(id: String, name: String) = PlayInfoBean(deviceId = id, channelId = 0, channelName = name, deviceName = name,
            onlineStatus = "1")
        // The second station is chosen, with no play screen opened before (the player adapter is not set up yet).
        SMBProviderManager.getPlayProvider().goDoorMainActivity(PlayRun.app,
            arrayListOf(station("door-38", "Side station"), station("door-39", "Gate station")), 1, DeviceEntity("door-39"))

        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(DoorMainActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(DoorMainActivity::class.java, started).setup().get()
        PlayRun.settle()

        val main = screen.supportFragmentManager.findFragmentById(R.id.content)!!
        assertTrue(main.childFragmentManager.findFragmentById(R.id.door_fragment_function) is DoorBusinessFragment)
        // The business tabs' pages belong to the activity (ViewPage2Adapter(requireActivity())): page 0 is door control.
        val control = screen.supportFragmentManager.fragments.filterIsInstance<DoorControlFragment>().single()
        control.fgViewBinding!!.ivControl.performClick()
        PlayRun.settle()

        assertEquals(listOf("door-39\$0@remote"), CloudStub.doorOpens)
        assertTrue(main.childFragmentManager.findFragmentById(R.id.fragment_door_play_main) is DoorPlayFragment)

        // Page 1 is the door-open records of the same station.
        val business = main.childFragmentManager.findFragmentById(R.id.door_fragment_function) as DoorBusinessFragment
        business.fgViewBinding!!.vpContent.currentItem = 1
        PlayRun.settle()
        val records = screen.supportFragmentManager.fragments.filterIsInstance<DoorRecordFragment>().single()
        val texts = StartScreen.visibleTexts(records.fgViewBinding!!.rcvMessage)
        assertTrue(texts.toString(), texts.containsAll(listOf("Li Lei", "远程开门", "2026-12-14 08:00:00", "成功")))
    }
}
