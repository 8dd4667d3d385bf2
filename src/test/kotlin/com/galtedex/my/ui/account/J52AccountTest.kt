package com.galtedex.my.ui.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.my.MyRun
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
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
 * phone-number changes; a new name saved there reaches the cloud (updateAppletUser) and the user; a new
 * phone number typed goes on ("next") to the SMS check of that number.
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
        val activity = MyRun.open<AccountManagerActivity>(MyRun.tab().fgViewBinding!!.headerLayout).get()
        settle()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<AccountManagerFragment>().single().fgViewBinding!!
        assertEquals(HomeSession.PHONE, b.tvName.rightText.toString())

        fun opens(view: View) = Finger.tap(view).let { shadowOf(activity).nextStartedActivity }
        val phoneChange = opens(b.tvPhoneNumber)
        assertEquals(ChangePhoneNumberMyActivity::class.java.name, phoneChange.component?.className)
        val nameChange = opens(b.tvName)
        assertEquals(NameChangeMyActivity::class.java.name, nameChange.component?.className)

        val change = Robolectric.buildActivity(NameChangeMyActivity::class.java, nameChange).setup().get()
        val form = change.supportFragmentManager.fragments.filterIsInstance<NameChangeMyFragment>().single().fgViewBinding!!
        form.viewName.findViewById<EditText>(com.galtedex.my.R.id.et_name_my).setText("小王")
        val save = form.title.findViewById<android.widget.TextView>(com.talberel.yunruilite.R.id.text_right)
        assertEquals("保存", save.text.toString())
        Finger.tap(save)
        settle()
        assertTrue(change.isFinishing)
        assertEquals("小王", SMBProviderManager.getUserProvider().getUserInfo().name)

        val phone = Robolectric.buildActivity(ChangePhoneNumberMyActivity::class.java, phoneChange).setup().get()
        val phoneForm = phone.supportFragmentManager.fragments.filterIsInstance<ChangePhoneNumberMyFragment>().single().fgViewBinding!!
        phoneForm.viewPhone.findViewById<EditText>(com.galtedex.my.R.id.et_login_phone).setText("13900000052")
        Finger.tap(phoneForm.btnNext)
        val verify = shadowOf(app).nextStartedActivity
        assertEquals(InputVerifyActivity::class.java.name, verify.component?.className)
        assertEquals("13900000052", verify.getStringExtra(InputVerifyActivity.PHONE))
    }
}
