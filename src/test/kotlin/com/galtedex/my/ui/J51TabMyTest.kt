package com.galtedex.my.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.galtedex.my.R
import com.galtedex.my.ui.setting.SettingMyActivity
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J51: the My tab comes from the tab provider (ARouter /frameTabMy/event) as the main frame gets
 * it; logged out it lists the three public tools, and "settings" opens SettingMyActivity.
 */
@RunWith(AppTestRunner::class)
class J51TabMyTest {

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun myTabListsToolsAndOpensSettings() {
        val provider = ARouter.getInstance().build(RouterPath.SERVICE_TAB_MY).navigation() as IDHFrameTabMyProvider
        val tab = provider.getTabBean()
        val fragment = tab.fragment as TabMyFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()

        val names = fragment.mAdapter.items.map { it.title }
        assertEquals(
            listOf(R.string.my_list_tools_btn_device_install, R.string.my_list_tools_btn_device_pwd_reset,
                R.string.my_list_tools_btn_wifi).map { host.getString(it) },
            names
        )
        Finger.tap(fragment.fgViewBinding!!.tvSetting)
        assertEquals(SettingMyActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
