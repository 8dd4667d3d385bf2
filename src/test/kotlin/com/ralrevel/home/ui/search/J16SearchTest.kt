package com.ralrevel.home.ui.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.bean.DeviceEntity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** J16: typing a key in the search page lists the home list's devices whose name or serial matches it. */
@RunWith(AppTestRunner::class)
class J16SearchTest {
    @Test
    fun searchListsMatchingDevices() {
        DeviceManager.setDevices(mutableListOf(DeviceEntity("SN161", name = "Front Door"),
            DeviceEntity("SN162", name = "Garage"), DeviceEntity("SN163", name = "Back door")))

        val activity = Robolectric.buildActivity(SMBSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.input_editText)
        input.setText("door")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        HomeSession.settle()

        val rv = activity.findViewById<RecyclerView>(R.id.search_device_result_rv)
        assertEquals(2, rv.adapter!!.itemCount)
    }
}
