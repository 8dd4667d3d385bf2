package com.galtedex.my.ui.account

import android.content.Intent
import android.os.Looper
import android.view.View
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J52: the account screen (from the My tab's header) opens the name and phone-number changes.
 */
@RunWith(AppTestRunner::class)
class J52AccountTest {

    @Test
    fun accountOpensNameAndPhoneChange() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AccountManagerActivity::class.java, Intent(app, AccountManagerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<AccountManagerFragment>().single().fgViewBinding!!

        fun opens(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity.component?.className }
        assertEquals(NameChangeMyActivity::class.java.name, opens(b.tvName))
        assertEquals(ChangePhoneNumberMyActivity::class.java.name, opens(b.tvPhoneNumber))
    }
}
