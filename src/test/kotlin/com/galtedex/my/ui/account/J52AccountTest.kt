package com.galtedex.my.ui.account

import android.content.Intent
import android.os.Looper
import android.view.View
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J52: the account screen (from the My tab's header) shows the user's name and opens the name and
 * phone-number changes; a new name saved there reaches the cloud (updateAppletUser) and the user.
 */
@RunWith(AppTestRunner::class)
class J52AccountTest {
    @After
    fun tearDown() = CloudStub.stop()

    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    @Test
    fun accountOpensNameAndPhoneChange() {
        HomeSession.signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AccountManagerActivity::class.java, Intent(app, AccountManagerActivity::class.java)).setup().get()
        settle()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<AccountManagerFragment>().single().fgViewBinding!!
        assertEquals(HomeSession.PHONE, b.tvName.rightText.toString())

        fun opens(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity }
        assertEquals(ChangePhoneNumberMyActivity::class.java.name, opens(b.tvPhoneNumber).component?.className)
        val nameChange = opens(b.tvName)
        assertEquals(NameChangeMyActivity::class.java.name, nameChange.component?.className)

        val change = Robolectric.buildActivity(NameChangeMyActivity::class.java, nameChange).setup().get()
        val form = change.supportFragmentManager.fragments.filterIsInstance<NameChangeMyFragment>().single().fgViewBinding!!
        form.viewName.name = "小王"
        val save = form.title.findViewById<android.widget.TextView>(com.talberel.yunruilite.R.id.text_right)
        assertEquals(View.VISIBLE, save.visibility)
        assertEquals("保存", save.text.toString())
        save.performClick()
        settle()
        assertTrue(change.isFinishing)
        assertEquals("小王", SMBProviderManager.getUserProvider().getUserInfo().name)
    }
}
