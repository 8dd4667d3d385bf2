package com.galtedex.play2.ui.live.cruise

import cloudstub.CloudStub
import com.galtedex.play2.ui.live.cruise.CruiseRun.views
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J32 (cruise): on the live view of a camera, the cruise list (CruiseMainDialogFragment) loads the channel's plans
 * from the cloud (none yet); its "add cruise" opens CruiseAddDialogFragment, whose selection popup lists the
 * channel's presets (cruise/presets/query); the presets tapped in turn make the plan, which "add" sends to the
 * cloud (cruise/addCruisePlan) in that order.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = CruiseRun.PHONE)
class J32CruiseAddTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun addCruisePlanOfTwoPresets() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN321", "Gate camera", devType = 1))
        CloudStub.presets += listOf(CloudStub.Preset("p1", "SN321", "0", 1, "Gate"), CloudStub.Preset("p2", "SN321", "0", 2, "Yard"))
        val screen = CruiseRun.openLiveView("SN321")
        val list = CruiseRun.openCruiseList(screen)
        views(list.requireView(), R.id.btn_add_cruise).single().performClick()
        HomeSession.settle()
        val add = list.childFragmentManager.fragments.filterIsInstance<CruiseAddDialogFragment>().single()

        add.fgViewBinding!!.ivJumpSelect.performClick()
        HomeSession.settle()
        val select = views(screen.window.decorView, -1).filterIsInstance<CruiseSelectPopupView>().single()
        val cards = views(select, R.id.check_view)
        assertEquals(2, cards.size)
        cards[1].performClick()   // Yard first, then Gate
        cards[0].performClick()
        views(select, R.id.btn_submit).single().performClick()
        HomeSession.settle()
        assertEquals(listOf("Yard", "Gate"), add.mPresetAdapter.items.drop(1).map { it.name })

        add.fgViewBinding!!.btnAddCruise.performClick()
        HomeSession.settle()
        val plan = CloudStub.cruisePlans.single()
        assertEquals("SN321" to "0", plan.deviceId to plan.channelId)
        assertEquals(listOf(2, 1), plan.presets)
        assertTrue(add.isRemoving || !add.isAdded)
    }
}
