package com.galtedex.hongdun.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.hongdun.HongDunDataManager
import com.galtedex.hongdun.R
import com.galtedex.hongdun.ui.fragment.HongDunSettingFragment
import com.galtedex.core.ui.widget.SwitchView
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * J21: with the safe box off, the safe space (as its provider opens it) offers only "open"; without biometric unlock
 * that asks to set it up and leads to the biometric settings, where switching it on asks for a biometric check, so
 * the switch and the stored setting stay off until one passes. With the safe box and biometric unlock on, the
 * home tab shows the safe-box icon, and the safe space it opens asks for the biometric check; once it passes, the
 * safe space lists the camera on a card laid out as the home's, with its guard icon (off, as the cloud holds it) in
 * the card's icon row, and a tap, confirmed, arms it.
 */
@RunWith(AppTestRunner::class)
class J21SafeSpaceTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun openNeedsBiometricsAndTheHomeIconAsksForIt() {
        val provider = SMBProviderManager.getHongDunSpaceProvider()!!
        provider.gotoHongDunSpace(AccountRun.app)
        val closed = AccountRun.open<HongDunSafeSpaceActivity>(AccountRun.nextStarted()!!)
        Finger.tap(closed.findViewById(R.id.bt_hongdun_open))
        // the popup that asks to switch biometric unlock on first reads on lines; its confirm opens the settings
        Reading.reads(closed.window.decorView, R.id.tv_content, R.id.tv_cancel, R.id.tv_sure)
        Finger.tap(closed.findViewById<TextView>(com.ralrevel.account.R.id.tv_sure))
        val settingsIntent = AccountRun.nextStarted()!!
        assertEquals(HongDunSafeSpaceSettingActivity::class.java.name, settingsIntent.component!!.className)

        val settings = AccountRun.open<HongDunSafeSpaceSettingActivity>(settingsIntent)
        val switch = settings.findViewById<SwitchView>(R.id.switch_biometric_btn)
        Finger.tap(switch)
        val page = settings.supportFragmentManager.fragments.filterIsInstance<HongDunSettingFragment>().single()
        assertTrue(page.childFragmentManager.fragments.any { it.javaClass.name == "androidx.biometric.BiometricFragment" })
        assertFalse(switch.isOpened)
        assertFalse(HongDunDataManager.hongDunBiometricOpenValue)

        // once switched on (its biometric check passed then), the home tab offers the safe box, which asks again
        HongDunDataManager.hongDunBiometricOpenValue = true
        HongDunDataManager.hongDunOpenValue = true
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN211", "Safe camera", devType = 1, ability = "HarmonyOS"))
        val home = HomeSession.home()
        Finger.tap(home.requireView().findViewById<View>(com.ralrevel.home.R.id.iv_hong_dun_safe_box))
        val again = AccountRun.open<HongDunSafeSpaceActivity>(generateSequence { AccountRun.nextStarted() }
            .first { it.component?.className == HongDunSafeSpaceActivity::class.java.name })
        val fragment = again.supportFragmentManager.fragments.filterIsInstance<HongDunSafeSpaceFragment>().single()
        assertTrue(fragment.childFragmentManager.fragments.any { it.javaClass.name == "androidx.biometric.BiometricFragment" })

        // a finger on the sensor passes it: the safe box lists its camera with the guard as the cloud holds it (off);
        // the first-time guard notice is read (its confirm waits out its countdown) and closed
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        repeat(2) { HomeSession.settle() }   // the notice's 6 s
        val confirm = again.window.decorView.findViewById<TextView>(R.id.tv_confirm)
        Reading.reads(confirm.parent.parent as View, R.id.tv_title, R.id.tv_content, R.id.tv_confirm)   // on the notice's card
        Finger.tap(confirm)
        HomeSession.settle()
        val guard = again.findViewById<ImageView>(R.id.aciv_guard)
        assertEquals(R.drawable.sdm_hongdun_icon_guard_close, shadowOf(guard.drawable).createdFromResId)
        // its card lays out as the home's: the name, then the guard and the other icons in one row, the picture under
        // them with the status view over it as wide as the card
        val top = guard.parent as View
        val card = top.parent as View
        val name = top.findViewById<TextView>(R.id.actv_device_name)
        val more = top.findViewById<View>(R.id.aciv_more)
        assertEquals("Safe camera", name.text.toString())
        assertTrue(name.right <= guard.left && guard.right < more.left && guard.top == more.top && more.right == top.width)
        assertTrue(card.findViewById<View>(R.id.aciv_device_snapshot_1).top >= top.bottom)
        assertEquals(card.width, card.findViewById<View>(R.id.hdsv).width)
        HomeSession.pictureSpansTheCardUnderThePlayIcon(card)
        // a tap on it, confirmed, arms the camera at the cloud (sentryMode/config): the icon shows it armed
        Finger.tap(guard)
        Finger.tap(again.window.decorView.findViewById<TextView>(com.ralrevel.account.R.id.tv_sure))
        HomeSession.settle()
        assertEquals(R.mipmap.sdm_hongdun_icon_guard_open, shadowOf(guard.drawable).createdFromResId)
        assertEquals("on", CloudStub.sentryModes["SN211"])
    }

    @Test
    fun firstOpenListsTheCameraWhenTheDeviceListAnswersLate() {
        // from the program's start, biometric unlock on and the safe box off, the safe space (as its provider opens it)
        HongDunDataManager.hongDunBiometricOpenValue = true
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN212", "Front door", devType = 1, ability = "HarmonyOS"))
        HomeSession.home()
        SMBProviderManager.getHongDunSpaceProvider()!!.gotoHongDunSpace(AccountRun.app)
        val space = AccountRun.open<HongDunSafeSpaceActivity>(generateSequence { AccountRun.nextStarted() }
            .first { it.component?.className == HongDunSafeSpaceActivity::class.java.name })
        // 立即开启 and a finger on the sensor while the cloud is slow: the device list answers after the page is shown
        synchronized(CloudStub) {
            Finger.tap(space.findViewById(R.id.bt_hongdun_open))
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        repeat(2) { HomeSession.settle() }   // the answer, and the first-time notice's 6 s
        Finger.tap(space.window.decorView.findViewById<TextView>(R.id.tv_confirm))
        repeat(10) { if (space.findViewById<TextView>(R.id.actv_device_name) == null) HomeSession.settle() }   // a busy machine answers later
        assertEquals("Front door", space.findViewById<TextView>(R.id.actv_device_name)?.text?.toString())
    }
}
