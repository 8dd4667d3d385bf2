package com.galtedex.player.ui.visualtalk

import android.Manifest
import cloudstub.CloudStub
import com.facebook.react.bridge.JavaOnlyMap
import com.fendarel.SMBProviderManager
import com.galtedex.play2.PlayRun
import com.galtedex.player.R
import com.galtedex.player.ui.call.CallingAnswerActivity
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
 * J40: the device's call button goes through the play provider (goVisualTalkActivity), which starts VisualTalkActivity
 * for an app call (type 0); the screen invites the device through the cloud (dsc-vims/callTalk/invite), and the
 * hang-up button while the device has not answered cancels that call at the cloud (callTalk/cancel) and closes.
 * (A call the device answers talks only once its stream plays; the camera stand-in gives no frames.)
 * A doorbell's call (its push reaches receiveCallInfo) opens CallingAnswerActivity: answer and hang-up reach the cloud
 * (devicemanage/doorbellCallAnswer, doorbellCallHangUp).
 */
@RunWith(AppTestRunner::class)
class J40IntercomTest {
    private val phone = "13800000040"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun callDeviceAndHangUp() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("vto-40", "Villa station"))
        val station = PlayInfoBean(deviceId = "vto-40", channelId = 0, channelName = "Villa station", deviceName = "Villa station",
            onlineStatus = "1")
        SMBProviderManager.getPlayProvider().goVisualTalkActivity(PlayRun.app, station, "user-40", null, null, null, false, 0, null)

        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(VisualTalkActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(VisualTalkActivity::class.java, started).setup().get()
        PlayRun.settle()
        assertEquals(listOf("invite"), CloudStub.callSteps)
        assertEquals("vto-40\$0", CloudStub.calls.values.single())

        val talk = screen.supportFragmentManager.findFragmentById(R.id.content) as VisualTalkFragment
        talk.fgViewBinding!!.ivHangUp.performClick()
        PlayRun.settle()

        assertEquals(listOf("invite", "cancel"), CloudStub.callSteps)
        assertTrue(screen.isFinishing)
    }

    /** The station calls the app (its call push reaches receiveCallTalkInfo): accept answers at the cloud, talk starts, hang-up ends it there. */
    @Test
    fun answerStationCallAndHangUp() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("vto-40", "Villa station", ability = "AudioTalk", channelAbility = "AudioTalk", unitType = 1))
        CloudStub.calls["call-40"] = "vto-40\$0"
        shadowOf(PlayRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        SMBProviderManager.getPlayProvider().initPlayerAdapter()
        SMBProviderManager.getPlayProvider().receiveCallTalkInfo(PlayRun.app,
            JavaOnlyMap.of("deviceId", "vto-40", "channelId", "0", "companyId", "c-40", "callId", "call-40"))
        PlayRun.settle()
        val screen = Robolectric.buildActivity(VisualTalkActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity).setup().get()
        PlayRun.settle()
        val talk = screen.supportFragmentManager.findFragmentById(R.id.content) as VisualTalkFragment

        talk.fgViewBinding!!.ivAccept.performClick()
        PlayRun.settle()
        assertEquals(listOf("answer"), CloudStub.callSteps)
        assertTrue(talk.visualTalkViewModel.isTalking())
        talk.fgViewBinding!!.ivHangUp.performClick()
        PlayRun.settle()

        assertEquals(listOf("answer", "hangup"), CloudStub.callSteps)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun answerDoorbellAndHangUp() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("vto-41", "Front doorbell", ability = "AudioTalk", channelAbility = "AudioTalk", unitType = 1))
        CloudStub.doorbellCalls["vto-41"] = "ringing"
        shadowOf(PlayRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        SMBProviderManager.getPlayProvider().initPlayerAdapter()
        SMBProviderManager.getPlayProvider().receiveCallInfo(PlayRun.app, JavaOnlyMap.of("deviceId", "vto-41", "channelId", "0", "deviceName", "Front doorbell"))
        PlayRun.settle()
        val screen = Robolectric.buildActivity(CallingAnswerActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity).setup().get()
        PlayRun.settle()

        screen.actViewBinding.tvCallingAnswer.performClick()
        PlayRun.settle()
        assertEquals("answered", CloudStub.doorbellCalls["vto-41"])
        screen.actViewBinding.tvHandUp.performClick()
        PlayRun.settle()
        assertEquals(null, CloudStub.doorbellCalls["vto-41"])
        assertTrue(screen.isFinishing)
    }
}
