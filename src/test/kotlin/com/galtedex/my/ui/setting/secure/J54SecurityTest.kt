package com.galtedex.my.ui.setting.secure

import android.content.Intent
import android.os.Looper
import android.view.View
import com.galtedex.my.ui.setting.secure.close_account.CloseAccountPersonalActivity
import com.galtedex.my.ui.setting.secure.terminal.TerminalManagerStatusMyActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J54: account security (from settings) opens closing the account and the terminal manager.
 */
@RunWith(AppTestRunner::class)
class J54SecurityTest {

    @Test
    fun securityOpensCloseAccountAndTerminals() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SecurityMyActivity::class.java, Intent(app, SecurityMyActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<SecurityMyFragment>().single().fgViewBinding!!

        fun opens(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity.component?.className }
        assertEquals(CloseAccountPersonalActivity::class.java.name, opens(b.tvCloseAccount))
        assertEquals(TerminalManagerStatusMyActivity::class.java.name, opens(b.tvTerminalManagement))
    }
}
