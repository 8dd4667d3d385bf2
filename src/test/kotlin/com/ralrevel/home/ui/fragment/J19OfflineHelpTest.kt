package com.ralrevel.home.ui.fragment

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.home.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J19: the offline-help route (HomePopHelper.showOffLineHelperPop) opens the page with the app's help text. */
@RunWith(AppTestRunner::class)
class J19OfflineHelpTest {
    @Test
    fun routeOpensHelpWithTheAppsText() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/deviceOffline/helper").navigation(app)
        com.ralrevel.home.HomeSession.settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeviceOfflineHelperActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(DeviceOfflineHelperActivity::class.java, intent).setup().get()
        assertEquals(app.getString(com.talberel.yunruilite.R.string.Video_Device_Offline_Help),
            page.findViewById<TextView>(R.id.tv_help).text.toString())
    }
}
