package com.galtedex.play2.ui.live.collection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.collection.handle.CollectBatchHandleActivity
import com.galtedex.play2.ui.live.collection.handle.CollectionBatchFragment
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * J32 (presets): the PTZ panel opens CollectBatchHandleActivity for a device channel; its list loads the
 * channel's presets from the cloud (cruise/presets/query); "this page" selects them all and delete, confirmed in
 * the dialog, removes them at the cloud (cruise/presets/delete).
 */
@RunWith(AppTestRunner::class)
class J32CollectionBatchTest {
    private val phone = "13800000032"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun deletePresetsOfThisPage() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.presets += listOf(CloudStub.Preset("p1", "dev-32", "0", 1, "Gate"), CloudStub.Preset("p2", "dev-32", "0", 2, "Yard"),
            CloudStub.Preset("p3", "dev-32", "1", 1, "Other channel"))

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CollectBatchHandleActivity.launch(null, host, "dev-32", "0", false)
        val intent = org.robolectric.Shadows.shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(CollectBatchHandleActivity::class.java, intent).setup().get()
        PlayRun.settle()
        val list = screen.supportFragmentManager.findFragmentById(R.id.message_fragment) as CollectionBatchFragment
        assertEquals(listOf("Gate", "Yard"), list.mAdapter.getItems().map { it.name })

        screen.actViewBinding.ctvThis.performClick()
        assertTrue(list.mAdapter.getItems().all { it.check })
        screen.actViewBinding.tvDelete.performClick()
        PlayRun.settle()
        val dialog = shown(screen.window.decorView, DialogPopup::class.java).single()
        shown(dialog, TextView::class.java).first { it.text == "删除" }.performClick()
        PlayRun.settle()

        assertEquals(listOf("p3"), CloudStub.presets.map { it.id })
    }

    private fun <T : View> shown(view: View, type: Class<T>): List<T> {
        if (!view.isShown) return emptyList()
        val self = if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()
        if (view !is ViewGroup) return self
        return self + (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
    }
}
