/*
 * Seeds the cloud stub with three presets, opens the live view's preset list and then the batch
 * screen it asks for, and deletes from there. The batch screen is not launched by the live view in
 * the test; its start intent is caught and the activity is built from it. The presets left at the
 * cloud stub show which ones the delete reached.
 */
package com.galtedex.play2.ui.live.collection

import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.LivePTZFragment
import com.galtedex.play2.ui.live.collection.handle.CollectBatchHandleActivity
import com.galtedex.play2.ui.live.collection.handle.CollectionBatchFragment
import com.galtedex.play2.ui.playback.PlaybackRun
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J32 (presets): on the live view of a camera with presets, "collect" lists the channel's presets from the cloud
 * (cruise/presets/query); the list's manage icon opens CollectBatchHandleActivity for the channel; "this page" selects
 * them all and delete, confirmed in the dialog, removes them at the cloud (cruise/presets/delete).
 */
@RunWith(AppTestRunner::class)
class J32CollectionBatchTest {
    /**
     * Runs after each test, so the next one starts with no screens left open and the cloud stub
     * stopped.
     */
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun deletePresetsOfThisPage() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN325", "Gate", devType = 1, ability = "CollectionPoint", channelAbility = "PTZ"))
        // Two presets sit on channel 0 of SN325 and one, p3, on channel 1; the live view shows
        // channel 0, so only Gate and Yard should reach the batch list.
        CloudStub.presets += listOf(CloudStub.Preset("p1", "SN325", "0", 1, "Gate"), CloudStub.Preset("p2", "SN325", "0", 2, "Yard"),
            CloudStub.Preset("p3", "SN325", "1", 1, "Other channel"))
        val live = PlayRun.liveView("SN325")
        Finger.tap(PlaybackRun.find<LivePTZFragment>(live).fgViewBinding!!.tvCollectCurrent)
        HomeSession.settle()
        val list = PlayRun.shown(live.window.decorView).filterIsInstance<CollectionListPopupView>().single()
        Finger.tap(list.findViewById(R.id.iv_add_preset))

        // Robolectric records an activity started for a result without launching it; the recorded
        // intent carries the channel to the batch screen.
        val intent = shadowOf(live).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(CollectBatchHandleActivity::class.java, intent).setup().get()
        PlayRun.settle()
        val batch = screen.supportFragmentManager.findFragmentById(R.id.message_fragment) as CollectionBatchFragment
        assertEquals(listOf("Gate", "Yard"), batch.mAdapter.getItems().map { it.name })

        Finger.tap(screen.actViewBinding.ctvThis)
        // Every listed item is checked right after the tap, before any settle.
        assertTrue(batch.mAdapter.getItems().all { it.check })
        Finger.tap(screen.actViewBinding.tvDelete)
        PlayRun.settle()
        val dialog = PlayRun.shown(screen.window.decorView).filterIsInstance<DialogPopup>().single()
        Finger.tap(PlayRun.textView(dialog, "删除"))
        PlayRun.settle()

        // Only p3 is left: the delete removed the two checked channel-0 presets and kept the other
        // channel's one.
        assertEquals(listOf("p3"), CloudStub.presets.map { it.id })
    }
}
