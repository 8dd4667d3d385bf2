package com.galtedex.my.ui.about

import android.content.Intent
import android.os.Looper
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J55: "about" shows the app's name and asks the cloud for the newest app version (IYLMyApi.getVersion); a newer one is
 * offered on the check-update row, which opens NewVersionActivity with it. Signed in, the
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
        CloudStub.appVersion = "99.1.0"

        val activity = Robolectric.buildActivity(MyAboutActivity::class.java, Intent(app, MyAboutActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyAboutFragment>().single()
        val row = fragment.fgViewBinding!!.tvCheckUpdate
        for (i in 1..200) { shadowOf(Looper.getMainLooper()).idle(); if (row.rightText.isNotEmpty()) break; Thread.sleep(25) }
        assertEquals("YunRui Lite", fragment.fgViewBinding!!.tvIcon.text.toString())   // the app's label
        assertEquals("V99.1.0", row.rightText.toString())

        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewVersionActivity::class.java.name, next.component?.className)
        assertEquals("99.1.0", (next.getSerializableExtra("versionBean") as com.talberel.autonet.tabmy.bean.GetVersionResp.DataBean).version)

        // signed in, the personal-information list leads by its device category to the device's information
        fragment.fgViewBinding!!.tvPeopleFind.performClick()
        val find = Robolectric.buildActivity(MyPeopleFindActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        find.supportFragmentManager.fragments.filterIsInstance<MyPeopleFindFragment>().single().fgViewBinding!!.tvEquipmentInformation.performClick()
        val messages = Robolectric.buildActivity(MyMessagesActivity::class.java, shadowOf(find).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = messages.supportFragmentManager.fragments.filterIsInstance<MyMessagesFragment>().single().fgViewBinding!!.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MyDeviceInfoActivity::class.java.name, shadowOf(messages).nextStartedActivity.component?.className)
    }
}
