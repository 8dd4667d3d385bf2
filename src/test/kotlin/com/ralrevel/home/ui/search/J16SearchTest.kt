/*
 * Each test signs in, seeds devices in the cloud stub and opens the home tab. It then taps the
 * search box and opens the search screen from the intents started on the way. It types a key,
 * fires the keyboard's search action, waits for the results and reads the result list.
 */
package com.ralrevel.home.ui.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J16: the home tab's search box opens the search page; a key lists the home list's devices whose name or serial matches it,
 * an NVR with those of its channels whose names match it, in any letter case.
 */
@RunWith(AppTestRunner::class)
class J16SearchTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun searchListsMatchingDevices() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN161", "Front Door", devType = 1))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN162", "Garage", devType = 1))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN163", "Back door", devType = 1))
        val home = HomeSession.home()

        Finger.tap(home.requireView().findViewById(R.id.ssv))
        // The tap only starts the screen, so the test drains started intents until it reaches the
        // search activity's and then opens that activity itself.
        val activity = AccountRun.open<SMBSearchActivity>(generateSequence { AccountRun.nextStarted() }
            .first { it.component?.className == SMBSearchActivity::class.java.name })
        // typed, then the keyboard's search key
        val input = activity.findViewById<EditText>(R.id.input_editText)
        input.setText("door")
        // Setting the text does not search by itself; the search runs on the editor's search
        // action, and settle() lets its results load.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        HomeSession.settle()

        val rv = activity.findViewById<RecyclerView>(R.id.search_device_result_rv)
        // With the key "door", "Front Door" and "Back door" match and "Garage" does not, so the
        // count is 2.
        assertEquals(2, rv.adapter!!.itemCount)
        val texts = StartScreen.visibleTexts(rv)
        assertTrue(texts.toString(), "Front Door" in texts && "Back door" in texts && "Garage" !in texts)
    }

    @Test
    fun nvrListsItsChannelsMatchingTheKeyInAnotherCase() {
        HomeSession.signIn()
        // With channels = 2, the expected rows are the device "Lobby Cam" plus channels "Lobby Cam
        // 1" and "Lobby Cam 2".
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN164", "Lobby Cam", devType = 1, devSubType = 1, channels = 2))
        val home = HomeSession.home()

        Finger.tap(home.requireView().findViewById(R.id.ssv))
        val activity = AccountRun.open<SMBSearchActivity>(generateSequence { AccountRun.nextStarted() }
            .first { it.component?.className == SMBSearchActivity::class.java.name })
        val input = activity.findViewById<EditText>(R.id.input_editText)
        // The key is lowercase while the names start with "Lobby", which checks case-insensitive
        // matching.
        input.setText("lobby")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        HomeSession.settle()

        val texts = StartScreen.visibleTexts(activity.findViewById(R.id.search_device_result_rv))
        // containsAll checks only that these three rows are present, not the total row count.
        assertTrue(texts.toString(), texts.containsAll(listOf("Lobby Cam", "Lobby Cam 1", "Lobby Cam 2")))
    }
}
