package com.galtedex.my.ui.about

import android.os.Looper
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.MyRun
import com.galtedex.my.ui.setting.SettingMyActivity
import com.galtedex.my.ui.setting.SettingMyFragment
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J55: "about" (the My tab's settings, then "about") shows the app's name and asks the cloud for the newest app version (IYLMyApi.getVersion); a newer one is
 * offered on the check-update row, which opens NewVersionActivity with it; its "update" offers the update (the
 * update dialog with what is new), which can be closed when optional. Signed in, the
 * personal-information list (MyPeopleFindActivity) opens a category's entries (MyMessagesActivity);
 * the device's lead to MyDeviceInfoActivity.
 */
@RunWith(AppTestRunner::class)
class J55AboutTest {

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun aboutOffersNewVersion() {
        val app = RuntimeEnvironment.getApplication()
        val port = CloudStub.start()
        DHCacheHelper.set("server_agreement", false)
        DHCacheHelper.set("server_port", port.toString())
        DHCacheHelper.set("server_suffix", ".0.0.1")
        DHCacheHelper.set("environmentType", "127")
        HttpInitializer().create(app)
        com.ralrevel.home.HomeSession.signIn()
        val tab = MyRun.tab()
        CloudStub.appVersion = "99.1.0"   // after the start, whose own update check would offer it over the main screen

        val settings = MyRun.open<SettingMyActivity>(tab.fgViewBinding!!.tvSetting).get()
        val activity = MyRun.open<MyAboutActivity>(settings.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>()
            .single().fgViewBinding!!.tvAbout).get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyAboutFragment>().single()
        val row = fragment.fgViewBinding!!.tvCheckUpdate
        for (i in 1..200) { shadowOf(Looper.getMainLooper()).idle(); if (row.rightText.isNotEmpty()) break; Thread.sleep(25) }
        assertEquals("YunRui Lite", fragment.fgViewBinding!!.tvIcon.text.toString())   // the app's label
        assertEquals("V99.1.0", row.rightText.toString())

        Finger.tap(row)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewVersionActivity::class.java.name, next.component?.className)
        assertEquals("99.1.0", (next.getSerializableExtra("versionBean") as com.talberel.autonet.tabmy.bean.GetVersionResp.DataBean).version)
        val detailsRun = Robolectric.buildActivity(NewVersionActivity::class.java, next).setup()
        val details = detailsRun.get()
        Finger.tap(details.actViewBinding.btnUpgrade)
        val offer = ShadowDialog.getLatestDialog()
        val offered = com.talberel.yunruilite.StartScreen.visibleTexts(offer.window!!.decorView)
        assertTrue(offered.toString(), offered.contains(app.getString(com.galtedex.my.R.string.title_update_now)))
        // 立即升级 spans the dialog's 300dp card but for its 20dp margins
        assertEquals(260 * app.resources.displayMetrics.density, offer.findViewById<android.view.View>(com.galtedex.my.R.id.btn_upgrade).width.toFloat(), 1f)
        Finger.tap(offer.findViewById(com.galtedex.my.R.id.btn_cancel))
        assertFalse(offer.isShowing)
        detailsRun.pause().stop().destroy()   // back (the system key) to "about"

        // signed in, the personal-information list leads by its device category to the device's information
        Finger.tap(fragment.fgViewBinding!!.tvPeopleFind)
        val find = Robolectric.buildActivity(MyPeopleFindActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        Finger.tap(find.supportFragmentManager.fragments.filterIsInstance<MyPeopleFindFragment>().single().fgViewBinding!!.tvEquipmentInformation)
        val messages = Robolectric.buildActivity(MyMessagesActivity::class.java, shadowOf(find).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = messages.supportFragmentManager.fragments.filterIsInstance<MyMessagesFragment>().single().fgViewBinding!!.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        Finger.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(MyDeviceInfoActivity::class.java.name, shadowOf(messages).nextStartedActivity.component?.className)
    }
}
