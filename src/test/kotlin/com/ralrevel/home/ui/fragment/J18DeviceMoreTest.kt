package com.ralrevel.home.ui.fragment

import android.view.View
import cloudstub.CloudStub
import com.galtedex.rn.DeviceSettingReactActivity
import com.galtedex.rn.bean.DeviceInfo
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.ui.widget.HomeShareItemView
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J18: a camera's card on the home tab opens its base info (HomePopHelper.showDeviceInfoPage) from its signal and
 * battery icons, as the cloud reports them (netType, signalIntensity, electric); its "more" opens the device sheet
 * (showDeviceSharePage): the account's own device (the cloud's shareStatus "owner") shows that nobody shares it, and
 * "device detail" opens the device's own settings (its play info decrypted for the settings page). A camera shared to the
 * account names, masked, who shared it.
 */
@RunWith(AppTestRunner::class)
class J18DeviceMoreTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun cardOpensBaseInfoAndTheDeviceSheet() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN181", "Front Door", devType = 1, netType = "wifi",
            signalIntensity = 4, electric = 80))
        val home = HomeSession.home()
        val main = home.requireActivity()
        val card = home.requireView()

        Finger.tap(card.findViewById(R.id.aciv_signal))
        val signal = main.supportFragmentManager.findFragmentByTag(DeviceBaseInfoFragment.SHOW_TAG) as DeviceBaseInfoFragment
        val signalTexts = StartScreen.visibleTexts(signal.requireView())
        assertTrue(signalTexts.toString(), main.getString(R.string.device_sim_card_signal_4) in signalTexts)
        assertTrue(signalTexts.toString(), main.getString(R.string.Common_Home_Signal_Detect) in signalTexts)
        Finger.tap(signal.requireView().findViewById(R.id.aciv_close))

        Finger.tap(card.findViewById(R.id.aciv_battery))
        val battery = main.supportFragmentManager.findFragmentByTag(DeviceBaseInfoFragment.SHOW_TAG) as DeviceBaseInfoFragment
        val batteryTexts = StartScreen.visibleTexts(battery.requireView())
        assertTrue(batteryTexts.toString(), main.getString(R.string.Common_Home_Battery_Remaining_Tip, "80%") in batteryTexts)
        Finger.tap(battery.requireView().findViewById(R.id.aciv_close))

        Finger.tap(card.findViewById(R.id.aciv_more))
        val sheet = main.supportFragmentManager.findFragmentByTag(DeviceMoreFragment.SHOW_TAG) as DeviceMoreFragment
        val texts = StartScreen.visibleTexts(sheet.requireView())
        assertTrue(texts.toString(), "Front Door" in texts)
        assertTrue(texts.toString(), main.getString(R.string.Common_Tip_NoneSharePeople) in texts)   // nobody shares the owner's device

        Finger.tap(StartScreen.shown(sheet.requireView(), HomeShareItemView::class.java)
            .single { main.getString(R.string.device_detail) in StartScreen.visibleTexts(it) })
        val settings = generateSequence { AccountRun.nextStarted() }.first { it.component?.className == DeviceSettingReactActivity::class.java.name }
        assertEquals("SN181", settings.getParcelableExtra<DeviceInfo>(DeviceSettingReactActivity.KEY_DEVICE_INFO)!!.deviceId)
    }

    @Test
    fun receivedCameraNamesWhoSharedIt() {
        HomeSession.signIn()
        CloudStub.addAccount("13900000018", "Owner#18")
        val camera = CloudStub.Device("SN182", "Back Door", devType = 1)
        CloudStub.addDevice("13900000018", camera)
        CloudStub.addDevice(HomeSession.PHONE, camera.sharedFrom("13900000018"))   // the owner shared it, this account took it
        val home = HomeSession.home()
        val main = home.requireActivity()

        Finger.tap(home.requireView().findViewById(R.id.aciv_more))
        val sheet = main.supportFragmentManager.findFragmentByTag(DeviceMoreFragment.SHOW_TAG) as DeviceMoreFragment
        val texts = StartScreen.visibleTexts(sheet.requireView())
        assertTrue(texts.toString(), "Back Door" in texts)
        assertTrue(texts.toString(), main.getString(R.string.Common_Home_Ipc_Alert_Share_From) + "139****0018" in texts)
    }
}
