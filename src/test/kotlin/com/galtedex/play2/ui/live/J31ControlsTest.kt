package com.galtedex.play2.ui.live

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.cruise.CruiseRun
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.launch

/**
 * J31 (live-view controls): the live panel's ability grid (LivePTZFragment, PlayLiveUtils.getAbilityToMenu) posts each
 * tap as DeviceAbilityClick to PlayLiveToolBarMoreController: the white light goes to setDeviceCameraStatus (whiteLight),
 * the siren, once confirmed, to setDeviceSirenStart, counts its seconds down in its cell and stops itself (setDeviceSirenStop), and
 * privacy to setDeviceCloseCameraStatus (closeCamera); the grid marks each one that is on in red. While privacy is on the
 * light and the siren are greyed out; switched off (privacyClose on the device status flow) they are usable again.
 */
@RunWith(AppTestRunner::class)
class J31ControlsTest {
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun lightSirenAndPrivacyFromTheAbilityGrid() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN313", "Yard", devType = 1,
            ability = "WhiteLight,Siren,CloseCamera", channelAbility = "WhiteLight"))
        var screen = PlayRun.liveView("SN313")
        fun panel() = screen.supportFragmentManager.fragments.filterIsInstance<VideoLiveMainFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<LivePTZFragment>().single()
        var device = screen.mVideoPlayModel.currentDevicePlayEntity!!
        val red = screen.getColor(R.color.color_eb4d44)
        fun cell(key: String): View {
            val panel = panel()
            val at = panel.abilityMenuAdapter.items.indexOfFirst { it.menuKey == key }
            return panel.fgViewBinding!!.abilityMenuWithoutPtz.findViewHolderForAdapterPosition(at)!!.itemView
        }
        fun labelColor(key: String) = cell(key).findViewById<TextView>(R.id.text_menu_name).currentTextColor
        assertEquals(listOf("警戒灯", "警笛", "隐私模式"), panel().abilityMenuAdapter.items.map { it.menuName })
        // the light is off, as the cloud reports it (getDeviceCameraStatus whiteLight)
        assertFalse(device.isWhiteLight)

        Finger.tap(cell(ChannelAbility.WhiteLight).findViewById(R.id.img_menu_icon))
        PlayRun.settle()
        assertEquals(mapOf("whiteLight" to "on"), CloudStub.cameraSwitches["SN313\$0"])
        assertTrue(device.isWhiteLight)
        assertEquals(red, labelColor(ChannelAbility.WhiteLight))

        // the siren asks first; confirmed, it sounds for its countdown and then stops by itself
        Finger.tap(cell(ChannelAbility.Siren).findViewById(R.id.img_menu_icon))
        PlayRun.settle()
        val confirm = CruiseRun.views(screen.window.decorView, -1).filterIsInstance<DialogPopup>().single()
        Finger.tap(confirm.findViewById(com.ralrevel.common.R.id.tv_sure))
        PlayRun.settle()
        assertEquals(setOf("SN313"), CloudStub.sirens.keys)
        assertTrue(device.isAlarm)
        val sirenLabel = { cell(ChannelAbility.Siren).findViewById<TextView>(R.id.text_menu_name).text.toString() }
        assertTrue(sirenLabel(), sirenLabel().toInt() in 1..10)    // the cell counts the seconds down
        HomeSession.settle(); HomeSession.settle(); HomeSession.settle()
        assertEquals(emptySet<String>(), CloudStub.sirens.keys)
        assertFalse(device.isAlarm)
        assertEquals("警笛", sirenLabel())

        Finger.tap(cell(ChannelAbility.isPrivacy).findViewById(R.id.img_menu_icon))
        PlayRun.settle()
        assertEquals(setOf("SN313\$0"), CloudStub.privacyOn)
        assertTrue(device.isPrivacyMode)
        assertEquals(red, labelColor(ChannelAbility.isPrivacy))
        // in privacy mode the light and the siren are greyed out
        assertFalse(cell(ChannelAbility.WhiteLight).isEnabled)
        assertFalse(cell(ChannelAbility.Siren).isEnabled)
        // the cloud keeps it: opened again from the home list, the camera starts in privacy mode
        screen = PlayRun.liveView("SN313")
        device = screen.mVideoPlayModel.currentDevicePlayEntity!!
        assertTrue(device.isPrivacyMode)
        // privacy switched off there: the light and the siren can be used again
        Finger.tap(cell(ChannelAbility.isPrivacy).findViewById(R.id.img_menu_icon))
        PlayRun.settle()
        assertFalse(device.isPrivacyMode)
        assertTrue(cell(ChannelAbility.WhiteLight).isEnabled)
        assertTrue(cell(ChannelAbility.Siren).isEnabled)
    }

    /** A sounding siren stopped from the landscape toolbar (handleLandscapeSirenStop) leaves the camera marked silent. */
    @Test
    fun landscapeSirenStopClearsTheAlarm() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN315", "Yard", devType = 1, ability = "Siren"))
        val screen = PlayRun.liveView("SN315")
        val model = screen.mVideoPlayModel
        val device = model.currentDevicePlayEntity!!
        device.isAlarm = true
        model.viewModelScope.launch { model.playLiveAbilityController!!.handleLandscapeSirenStop(screen, device, MultiPlayModeItem(), 0) }
        PlayRun.settle()
        assertFalse(device.isAlarm)
    }
}
