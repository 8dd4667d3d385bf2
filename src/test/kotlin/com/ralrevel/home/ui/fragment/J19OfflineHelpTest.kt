package com.ralrevel.home.ui.fragment

import cloudstub.CloudStub
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J19: an offline camera's card on the home tab shows the offline-help link; it opens the help (HomePopHelper.showOffLineHelperPop:
 * the app's project config keeps it a sheet rather than the /deviceOffline/helper page) with the device's name and the app's help text.
 */
@RunWith(AppTestRunner::class)
class J19OfflineHelpTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun offlineCardOpensTheHelp() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN191", "Shed", online = false, devType = 1))
        val home = HomeSession.home()

        Finger.tap(home.requireView().findViewById(R.id.actv_help))
        val help = home.requireActivity().supportFragmentManager.findFragmentByTag(DeviceOffLineHelpFragment.SHOW_TAG) as DeviceOffLineHelpFragment
        val texts = StartScreen.visibleTexts(help.requireView())
        assertTrue(texts.toString(), "Shed" in texts)
        assertTrue(texts.toString(), home.getString(com.talberel.yunruilite.R.string.Video_Device_Offline_Help) in texts)
    }
}
