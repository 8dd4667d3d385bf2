package com.galtedex.my.ui

import cloudstub.CloudStub
import com.galtedex.my.MyRun
import com.galtedex.my.R
import com.galtedex.my.ui.setting.SettingMyActivity
import com.ralrevel.account.AccountRun
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J51: the My tab, reached from the app's start by the main screen's "我的" tab; logged out it lists the
 * three public tools; its 服务 and 设置 rows are 48dp high, and "settings" opens SettingMyActivity.
 */
@RunWith(AppTestRunner::class)
class J51TabMyTest {

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun myTabListsToolsAndOpensSettings() {
        AccountRun.pointAtCloudStub()   // the app's server setting: the API clients it builds once serve the whole run
        val fragment = MyRun.tab()

        val names = fragment.mAdapter.items.map { it.title }
        assertEquals(
            listOf(R.string.my_list_tools_btn_device_install, R.string.my_list_tools_btn_device_pwd_reset,
                R.string.my_list_tools_btn_wifi).map { fragment.getString(it) },
            names
        )
        // the 服务 and 设置 rows are as high as the settings screen's rows (48dp)
        val rowHeight = (48 * fragment.resources.displayMetrics.density).toInt()
        assertTrue(listOf(fragment.fgViewBinding!!.tvService, fragment.fgViewBinding!!.tvSetting).all { it.height >= rowHeight })
        Finger.tap(fragment.fgViewBinding!!.tvSetting)
        assertEquals(SettingMyActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
    }
}
