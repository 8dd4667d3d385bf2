package com.ralrevel.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.account.login.LoginPassActivity
import com.ralrevel.account.login.LoginVerifyActivity
import com.ralrevel.account.view.PasswordView
import com.ralrevel.account.view.PhoneView
import org.robolectric.RuntimeEnvironment
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.Finger
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the account job tests share: the app's server setting, the main looper, started screens. */
object AccountRun {
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /**
     * Points the app at the cloud stand-in the way ServerConfigFragment does (environmentType + server_suffix
     * give the host, server_port, server_agreement false for http), then runs HttpInitializer as the restart would.
     */
    fun pointAtCloudStub(): Int {
        val port = CloudStub.start()
        DHCacheHelper.set("server_agreement", false)
        DHCacheHelper.set("server_port", port.toString())
        DHCacheHelper.set("server_suffix", ".0.0.1")
        DHCacheHelper.set("environmentType", "127")
        HttpInitializer().create(app)
        return port
    }

    /**
     * The login screen as a signed-out user reaches it: the program's start (splash -> the signed-out main screen,
     * HomeSession.home), then a finger on the home tab's 登录 (UserService.startLoginActivity: the SMS login screen).
     */
    fun loginScreen(): LoginVerifyActivity {
        val home = HomeSession.home()
        while (nextStarted() != null) Unit   // screens started on the way here
        Finger.tap(home.requireView().findViewById<View>(R.id.actv_login))
        return open(nextStarted()!!)
    }

    /** The phone typed on the SMS login screen, the agreement ticked and 下一步 tapped: the code screen it opens. */
    fun codeScreen(login: LoginVerifyActivity, phone: String): InputVerifyActivity {
        login.findViewById<PhoneView>(R.id.view_phone).getPhoneEditText().setText(phone)
        agree(login)
        Finger.tap(login.findViewById<View>(R.id.btn_next))
        return open(nextStarted()!!)
    }

    /** An account with this password at the cloud, logged in from the program's start on the password screen; the screen started next. */
    fun loggedIn(phone: String, password: String): Intent? {
        CloudStub.addAccount(phone, password)
        return passwordLogin(loginScreen(), phone, password)
    }

    /** On the login screen, 密码登录: phone and password typed, the agreement ticked, login; the screen started next. */
    fun passwordLogin(screen: LoginVerifyActivity, phone: String, password: String): Intent? {
        Finger.tap(screen.findViewById<View>(R.id.tv_pwd_login))
        val login = open<LoginPassActivity>(nextStarted()!!)
        login.findViewById<PhoneView>(R.id.view_phone).getPhoneEditText().setText(phone)
        login.findViewById<PasswordView>(R.id.view_password).getEditText().setText(password)
        agree(login)
        Finger.tap(login.findViewById<View>(R.id.btn_next))
        settle()
        return nextStarted()
    }

    /** Ticks the login screen's agreement box (the screen keeps the last choice, so it may be ticked already). */
    fun agree(screen: Activity) {
        val box = screen.findViewById<CheckBox>(R.id.check_agreement)
        if (!box.isChecked) Finger.tap(box)
    }

    /** Runs the main looper until the IO work it waits on (requests to the stand-in) is done. */
    fun settle(rounds: Int = 60) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    /** The next activity the app started (from any context), or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Creates and shows the activity the intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }
}
