package com.galtedex.my.ui.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cloudstub.CloudStub
import com.galtedex.core.ui.pickerview.view.WheelPicker
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.MyRun
import com.galtedex.my.ui.about.MyAboutActivity
import com.galtedex.my.ui.account.AccountManagerActivity
import com.galtedex.my.ui.account.AccountManagerFragment
import com.galtedex.my.ui.setting.alarm.DeviceAlarmMyActivity
import com.galtedex.my.ui.setting.alarm.DeviceAlarmMyFragment
import com.galtedex.my.ui.setting.permissions.SystemPermissionsActivity
import com.galtedex.my.ui.setting.permissions.SystemPermissionsFragment
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.YLHttpErrorCode
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * J53: the settings screen (opened from the My tab) hides the account entries when logged out
 * and opens the device-warning (its sound-notice row lists the notice sounds), permission and
 * about screens; "clear cache" shows the cache size and asks (the question and its buttons read on lines);
 * confirmed, it empties the cache folder. Signed in, the
 * notification settings list the cloud's message types by group and switch one off there (msgNotification), the
 * the notification settings show each type's description from the cloud, the alarm-time screen shows the cloud's
 * period and saves a new one, and logging out (account screen) revokes the token.
 */
@RunWith(AppTestRunner::class)
class J53SettingsTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun settingsOpensItsScreens() {
        AccountRun.pointAtCloudStub()   // the app's server setting: the API clients it builds once serve the whole run
        val app = RuntimeEnvironment.getApplication()
        java.io.File(app.cacheDir, "j53.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        val activity = MyRun.open<SettingMyActivity>(MyRun.tab().fgViewBinding!!.tvSetting).get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>().single()
        val b = fragment.fgViewBinding!!
        assertEquals(View.GONE, b.tvAccountSecurityLayout.visibility)

        fun opens(view: View) = Finger.tap(view).let { shadowOf(activity).nextStartedActivity.component?.className }
        Finger.tap(b.tvMyDeviceWarning)
        val alarmRun = Robolectric.buildActivity(DeviceAlarmMyActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val alarm = alarmRun.get()
        shadowOf(Looper.getMainLooper()).idle()
        val a = alarm.supportFragmentManager.fragments.filterIsInstance<com.galtedex.my.ui.setting.alarm.DeviceAlarmMyFragment>().single().fgViewBinding!!
        Finger.tap(a.switchVideoBtn)
        Finger.tap(a.tvSoundNotice)
        val sound = Robolectric.buildActivity(SoundTypeActivity::class.java, shadowOf(alarm).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the sound-notice row opens the list of notice sounds
        assertEquals(4, sound.get().supportFragmentManager.fragments.filterIsInstance<SoundTypeFragment>().single().fgViewBinding!!.recyclerView.adapter!!.itemCount)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        sound.pause().stop().destroy()   // back (the system key) to the settings
        alarmRun.pause().stop().destroy()
        assertEquals(SystemPermissionsActivity::class.java.name, opens(b.tvPrivilege))
        assertEquals(MyAboutActivity::class.java.name, opens(b.tvAbout))

        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("3.00MB", b.tvListBtnClearCache.rightText.toString())
        Finger.tap(b.tvListBtnClearCache)
        shadowOf(Looper.getMainLooper()).idle()
        val ask = StartScreen.shown(activity.window.decorView, DialogPopup::class.java).single()
        Reading.reads(ask, com.talberel.yunruilite.R.id.tv_content, com.talberel.yunruilite.R.id.tv_cancel, com.talberel.yunruilite.R.id.tv_sure)
        Finger.tap(ask.findViewById<View>(com.talberel.yunruilite.R.id.tv_sure))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("0.00MB", b.tvListBtnClearCache.rightText.toString())
        assertEquals(0, app.cacheDir.listFiles()!!.size)
    }

    @Test
    fun turnedScreenKeepsOneCopy() {
        // a phone has its shared storage, which the permissions screen asks about; Robolectric has none until one is added
        ShadowEnvironment.addExternalDir("emulated/0")
        AccountRun.pointAtCloudStub()
        val activity = MyRun.open<SettingMyActivity>(MyRun.tab().fgViewBinding!!.tvSetting).get()
        Finger.tap(activity.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>().single().fgViewBinding!!.tvPrivilege)
        // the phone turned: the screen is built again around the fragment it saved
        val permissions = Robolectric.buildActivity(SystemPermissionsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, permissions.get().supportFragmentManager.fragments.filterIsInstance<SystemPermissionsFragment>().size)
    }

    @Test
    fun notificationsAlarmTimeAndLogOut() {
        HomeSession.signIn()
        DHCacheHelper.set("access_token", ApiClient.get().token)   // as the login screens keep it
        CloudStub.noticeTypes += listOf(CloudStub.NoticeType("1", "报警消息", "101", "移动侦测", "画面中有物体移动时提醒"),
            CloudStub.NoticeType("1", "报警消息", "102", "人形检测", "画面中出现人形时提醒"))
        val app = RuntimeEnvironment.getApplication()
        val tab = MyRun.tab()
        val settingsRun = MyRun.open<SettingMyActivity>(tab.fgViewBinding!!.tvSetting)
        val settings = settingsRun.get()
        val b = settings.supportFragmentManager.fragments.filterIsInstance<SettingMyFragment>().single().fgViewBinding!!
        fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        var shown: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null
        @Suppress("UNCHECKED_CAST")
        fun open(entry: View): FragmentActivity = Finger.tap(entry).let { shadowOf(settings).nextStartedActivity }.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<FragmentActivity>, it).setup() }.also { shown = it; settle() }.get()
        fun back() = shown!!.pause().stop().destroy()   // the system's back key
        fun alarmTime(screen: FragmentActivity) = screen.supportFragmentManager.fragments.filterIsInstance<DeviceAlarmMyFragment>().single()
            .fgViewBinding!!.tvWarningTime

        val types = open(b.tvNotifierProPlus).window.decorView
        assertTrue(StartScreen.visibleTexts(types).toString(), StartScreen.visibleTexts(types).containsAll(
            listOf("报警消息", "移动侦测", "画面中有物体移动时提醒", "人形检测", "画面中出现人形时提醒")))
        Finger.tap(StartScreen.shown(types, SwitchView::class.java).first())
        settle()
        back()
        assertEquals(listOf(false, true), StartScreen.shown(open(b.tvNotifierProPlus).window.decorView, SwitchView::class.java).map { it.isOpened })
        back()

        val alarm = alarmTime(open(b.tvMyDeviceWarning))
        assertEquals("00:00-23:59", alarm.rightText.toString())
        Finger.tap(alarm)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // the wheels turn by a fling, not a tap: set where each stops
        StartScreen.shown(picker, WheelPicker::class.java).forEachIndexed { i, wheel -> wheel.setCurrentPosition(listOf(8, 0, 18, 0)[i], false) }
        Finger.tap(StartScreen.shown(picker, TextView::class.java).single { it.text == app.getString(android.R.string.ok) })
        settle()
        back()
        assertEquals("08:00-18:00", alarmTime(open(b.tvMyDeviceWarning)).rightText.toString())
        back()

        val token = ApiClient.get().token
        settingsRun.pause().stop().destroy()   // back to the My tab, whose header opens the account screen
        val account = MyRun.open<AccountManagerActivity>(tab.fgViewBinding!!.headerLayout).get()
        Finger.tap(account.supportFragmentManager.fragments.filterIsInstance<AccountManagerFragment>().single().fgViewBinding!!.tvOutLogin)
        Finger.tap(StartScreen.shown(account.window.decorView, DialogPopup::class.java).single().findViewById<View>(com.talberel.yunruilite.R.id.tv_sure))
        settle()
        val signIn = URL("http://127.0.0.1:${CloudStub.start()}/gateway/membership/member/getMember/v2").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer $token") }
        assertEquals(YLHttpErrorCode.TokenValid, JSONObject(signIn.getInputStream().reader().readText()).getString("code"))
    }
}
