package com.ralrevel.home.ui.fragment

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.rn.DeviceSettingReactActivity
import com.galtedex.rn.bean.DeviceInfo
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.ui.TabHomeFragment
import com.ralrevel.home.ui.search.SMBSearchActivity
import com.ralrevel.home.ui.widget.HomeShareItemView
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J18: a device row's "more" opens the device sheet (HomePopHelper.showDeviceSharePage) for that device; the account's own
 * device (the cloud's shareStatus "owner") shows that nobody shares it, and "device detail" opens the device's own settings
 * (its play info decrypted for the settings page).
 */
@RunWith(AppTestRunner::class)
class J18DeviceMoreTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun moreOpensTheDeviceSheet() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN181", "Front Door", devType = 1))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()   // the home tab loads the cloud's devices
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SMBProviderManager.getTabHomeProvider().getTabBean().fragment as TabHomeFragment).commitNow()
        HomeSession.settle()
        val activity = Robolectric.buildActivity(SMBSearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.input_editText).apply { setText("front"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        HomeSession.settle()

        val rv = activity.findViewById<RecyclerView>(R.id.search_device_result_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.aciv_more).performClick()
        HomeSession.settle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(DeviceMoreFragment.SHOW_TAG) as DeviceMoreFragment
        assertEquals("Front Door", sheet.requireView().findViewById<TextView>(R.id.actv_device_name).text.toString())
        val texts = StartScreen.visibleTexts(sheet.requireView())
        assertTrue(texts.toString(), activity.getString(R.string.Common_Tip_NoneSharePeople) in texts)   // nobody shares the owner's device

        StartScreen.shown(sheet.requireView(), HomeShareItemView::class.java)
            .single { activity.getString(R.string.device_detail) in StartScreen.visibleTexts(it) }.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceSettingReactActivity::class.java.name, settings.component?.className)
        assertEquals("SN181", settings.getParcelableExtra<DeviceInfo>(DeviceSettingReactActivity.KEY_DEVICE_INFO)!!.deviceId)
    }
}
