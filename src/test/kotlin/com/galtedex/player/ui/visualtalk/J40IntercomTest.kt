package com.galtedex.player.ui.visualtalk

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.push.PushMessageBean
import com.galtedex.core.push.PushMessageUtil
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.cruise.CruiseRun
import com.galtedex.player.R
import com.galtedex.player.ui.call.CallingAnswerActivity
import com.galtedex.space.projson.YLSpaceAdapterImpl
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.PushMsgType
import com.ralrevel.home.HomeSession
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage
import org.robolectric.Shadows.shadowOf

/**
 * J40, from the home tab with the account's stations loaded: the live view's 视频通话 (offered to the SUPER account of
 * the station's team space) calls a station through the play provider (goVisualTalkActivity), which starts VisualTalkActivity for an app call (type 0); the screen invites the
 * device through the cloud (dsc-vims/callTalk/invite), and the hang-up button while the device has not answered cancels
 * that call at the cloud (callTalk/cancel) and closes; a stream that plays while the call rings opens no talk, and when the
 * station answers (its answer push) the call talks: the screen shows the talk time and the mic. A station's call push opens the same screen to answer; a doorbell's call push
 * (receiveCallInfo) opens CallingAnswerActivity: answer and hang-up reach the cloud (devicemanage/doorbellCallAnswer,
 * doorbellCallHangUp).
 */
@RunWith(AppTestRunner::class)
class J40IntercomTest {
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    /** Signs in and shows the home tab, which loads the account's devices (and first fetches the play provider). */
    private fun homeWith(device: CloudStub.Device) {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, device)
        HomeSession.home()   // the home tab loads the cloud's devices
    }

    /** A call push of this account, as the notification hands it to PushMessageUtil (the push host's entry). */
    private fun callPush(type: String, deviceId: String, callId: String = "") = PushMessageBean().apply {
        msgType = type; this.deviceId = deviceId; channelId = "0"; this.callId = callId; companyId = "c-40"; deviceName = "Front doorbell"
        userName = SMBProviderManager.userProvider.getRNConfigInfo().userName; triggerTime = System.currentTimeMillis()
    }

    /** From the start, the live view's 视频通话 of the account's team-space station calls it: the screen invites it at the cloud. */
    private fun callStation(): VisualTalkActivity {
        HomeSession.signIn()
        CloudStub.addSpace(HomeSession.PHONE, "c-40", "Villa")   // a team space the account made: it holds it as SUPER
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("vto-40", "Villa station", companyId = "c-40", devType = 1,
            ability = "CallApp,AudioTalk", channelAbility = "CallApp,AudioTalk"))
        YLSpaceAdapterImpl.get()!!.getSpace("c-40")   // the space the account last worked in (the space list tells the cloud)
        // After the start the live view of the station offers its SUPER account 视频通话 (PlayLiveUtils.getAbilityToMenu),
        // which calls it (PlayLiveToolBarMoreController.handleVisualTalk).
        val live = PlayRun.liveView("vto-40")
        CruiseRun.tapAbility(live, ChannelAbility.CallApp)

        val started = shadowOf(PlayRun.app).nextStartedActivity
        assertEquals(VisualTalkActivity::class.java.name, started.component?.className)
        val screen = PlayRun.open(VisualTalkActivity::class.java, started)
        HomeSession.settle()
        assertEquals(listOf("invite"), CloudStub.callSteps)
        assertEquals("vto-40\$0", CloudStub.calls.values.single())
        return screen
    }

    private val VisualTalkActivity.talk get() = supportFragmentManager.findFragmentById(R.id.content) as VisualTalkFragment

    @Test
    fun callDeviceAndHangUp() {
        val screen = callStation()
        Finger.tap(screen.talk.fgViewBinding!!.ivHangUp2)   // while calling, the one hang-up button
        HomeSession.settle()

        assertEquals(listOf("invite", "cancel"), CloudStub.callSteps)
        assertTrue(screen.isFinishing)
    }

    /** The station answers the app's call (its answer push, as the push host hands it to PushManager): the talk starts. */
    @Test
    fun callAnsweredTalks() {
        shadowOf(PlayRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val view = callStation().talk.fgViewBinding!!
        assertEquals("呼叫中...", view.tvVisualTalkStatus.text.toString())   // its stream plays while it rings: no talk yet

        PushManager.getInstance().notifyPushMessage(PushMessage("""{"msgType":"answer","extras":"{\"deviceId\":\"vto-40\",\"channelId\":\"0\"}"}"""))
        HomeSession.settle()
        assertTrue(view.tvVisualTalkStatus.text.toString(), Regex("\\d\\d:\\d\\d").matches(view.tvVisualTalkStatus.text))   // the talk time
        assertTrue(view.ivMic.isShown && view.ivMic.isEnabled)   // the mic, on the played stream
    }

    /** The station calls the app (its call push reaches receiveCallTalkInfo): accept answers at the cloud, talk starts, hang-up ends it there. */
    @Test
    fun answerStationCallAndHangUp() {
        homeWith(CloudStub.Device("vto-40", "Villa station", ability = "AudioTalk", channelAbility = "AudioTalk", unitType = 1))
        CloudStub.calls["call-40"] = "vto-40\$0"
        shadowOf(PlayRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        PushMessageUtil.dealEventAction(PlayRun.app, callPush(PushMsgType.VisualTalkDeviceCalling, "vto-40", "call-40"))
        HomeSession.settle()
        val screen = PlayRun.open(VisualTalkActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity)
        HomeSession.settle()
        val talk = screen.talk

        Finger.tap(talk.fgViewBinding!!.ivAccept)
        HomeSession.settle()
        assertEquals(listOf("answer"), CloudStub.callSteps)
        assertTrue(talk.visualTalkViewModel.isTalking())
        Finger.tap(talk.fgViewBinding!!.ivHangUp2)   // while talking, the one hang-up button
        HomeSession.settle()

        assertEquals(listOf("answer", "hangup"), CloudStub.callSteps)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun answerDoorbellAndHangUp() {
        homeWith(CloudStub.Device("vto-41", "Front doorbell", ability = "AudioTalk", channelAbility = "AudioTalk", unitType = 1))
        CloudStub.doorbellCalls["vto-41"] = "ringing"
        shadowOf(PlayRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        PushMessageUtil.dealEventAction(PlayRun.app, callPush(PushMsgType.CallingMessage, "vto-41"))
        HomeSession.settle()
        val screen = PlayRun.open(CallingAnswerActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity)
        HomeSession.settle()
        assertTrue(StartScreen.visibleTexts(screen.actViewBinding.playWindow).contains("0KB/s"))   // the stream's rate over the picture

        Finger.tap(screen.actViewBinding.tvCallingAnswer)
        HomeSession.settle()
        assertEquals("answered", CloudStub.doorbellCalls["vto-41"])
        Finger.tap(screen.actViewBinding.tvHandUp)
        HomeSession.settle()
        assertEquals(null, CloudStub.doorbellCalls["vto-41"])
        assertTrue(screen.isFinishing)
    }

    /** A single video-intercom station's call push: while it rings, the call page says the device is calling. */
    @Test
    fun intercomCallShowsCallingTip() {
        homeWith(CloudStub.Device("vto-42", "Gate station", ability = "AudioTalk", channelAbility = "AudioTalk", unitType = 1))
        PushMessageUtil.dealEventAction(PlayRun.app, callPush(PushMsgType.CallingMessage, "vto-42").apply { devType = CallingAnswerActivity.DeviceType.VIDEO_INTERCOM.type })
        HomeSession.settle()
        val screen = PlayRun.open(CallingAnswerActivity::class.java, shadowOf(PlayRun.app).nextStartedActivity)
        HomeSession.settle()
        assertTrue(screen.actViewBinding.tvCallingTip.isShown)
    }
}
