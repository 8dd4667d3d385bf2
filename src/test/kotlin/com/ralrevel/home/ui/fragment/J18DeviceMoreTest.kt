package com.ralrevel.home.ui.fragment

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.home.ui.search.SMBSearchActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** J18: a device row's "more" opens the device sheet (HomePopHelper.showDeviceSharePage) for that device. */
@RunWith(AppTestRunner::class)
class J18DeviceMoreTest {
    @Test
    fun moreOpensTheDeviceSheet() {
        DeviceManager.setDevices(mutableListOf(DeviceEntity("SN181", name = "Front Door")))
        val activity = Robolectric.buildActivity(SMBSearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.input_editText).apply { setText("front"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        HomeSession.settle()

        val rv = activity.findViewById<RecyclerView>(R.id.search_device_result_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.aciv_more).performClick()
        HomeSession.settle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(DeviceMoreFragment.SHOW_TAG) as DeviceMoreFragment
        assertEquals("Front Door", sheet.requireView().findViewById<TextView>(R.id.actv_device_name).text.toString())
    }
}
