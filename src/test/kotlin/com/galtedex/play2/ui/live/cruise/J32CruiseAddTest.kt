package com.galtedex.play2.ui.live.cruise

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.cruise.CruiseRun.views
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J32 (cruise): on the live view of a camera with presets, the ability menu's "cruise" shows the cruise list
 * (CruiseListPopupView) with the channel's plans from the cloud (none yet); its "add cruise" opens CruiseAddPopupView,
 * whose selection popup lists the channel's presets (cruise/presets/query); the presets tapped in turn make the plan,
 * which "add" sends to the cloud (cruise/addCruisePlan) in that order; the list then shows it.
 */
@RunWith(AppTestRunner::class)
class J32CruiseAddTest {
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun addCruisePlanOfTwoPresets() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN321", "Gate camera", devType = 1, ability = "Preset,Tour,SBPD"))
        CloudStub.presets += listOf(CloudStub.Preset("p1", "SN321", "0", 1, "Gate"), CloudStub.Preset("p2", "SN321", "0", 2, "Yard"))
        val screen = CruiseRun.openLiveView("SN321")
        val list = CruiseRun.openCruiseList(screen)
        assertEquals(0, views(list, R.id.tv_name).size)
        Finger.tap(views(list, R.id.btn_add_cruise).single())
        HomeSession.settle()
        val add = views(screen.window.decorView, -1).filterIsInstance<CruiseAddPopupView>().single()

        Finger.tap(views(add, R.id.iv_jump_select).single())
        HomeSession.settle()
        val select = views(screen.window.decorView, -1).filterIsInstance<CruiseSelectPopupView>().single()
        val cards = views(select, R.id.check_view)
        assertEquals(2, cards.size)
        // an unpicked preset's ring shows on the list: on screen, its top differs from the list beside it
        val seen = screen.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
        val (x, y) = IntArray(2).also(cards[0]::getLocationInWindow)
        val grey = { dx: Int, dy: Int -> seen.getPixel(x + dx, y + dy).let { Color.red(it) + Color.green(it) + Color.blue(it) } }
        assertTrue((0 until cards[0].height / 2).any { abs(grey(cards[0].width / 2, it) - grey(1, 1)) > 150 })
        Finger.tap(cards[1])   // Yard first, then Gate
        Finger.tap(cards[0])
        Finger.tap(views(select, R.id.btn_submit).single())
        HomeSession.settle()
        assertEquals(listOf("Yard", "Gate"), add.mPresetAdapter.presetList.map { it.name })

        Finger.tap(views(add, R.id.btn_add_cruise).single())
        HomeSession.settle()
        val plan = CloudStub.cruisePlans.single()
        assertEquals("SN321" to "0", plan.deviceId to plan.channelId)
        assertEquals(listOf(2, 1), plan.presets)
        assertTrue(!add.isShow)
        assertEquals(1, views(list, R.id.tv_name).size)   // the list reloads with the new plan
    }

    /** The selection's picture opens the browser on it; a swipe turns to the next picture, whose check mark shows it picked. */
    @Test
    fun browsePresetPictures() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN322", "Gate camera", devType = 1, ability = "Preset,Tour,SBPD"))
        CloudStub.presets += listOf(CloudStub.Preset("p1", "SN322", "0", 1, "Gate"), CloudStub.Preset("p2", "SN322", "0", 2, "Yard"))
        val screen = CruiseRun.openLiveView("SN322")
        Finger.tap(views(CruiseRun.openCruiseList(screen), R.id.btn_add_cruise).single())
        HomeSession.settle()
        Finger.tap(views(screen.window.decorView, R.id.iv_jump_select).single())
        HomeSession.settle()
        val select = views(screen.window.decorView, -1).filterIsInstance<CruiseSelectPopupView>().single()
        Finger.tap(views(select, R.id.check_view)[1])   // Yard picked
        Finger.tap(views(select, R.id.bga_collection)[0])   // Gate's picture
        HomeSession.settle()

        val browser = views(screen.window.decorView, -1).filterIsInstance<BrowserPicScreenPopup>().single()
        val pager = views(browser, R.id.vp_pic).single() as ViewPager2
        val badge = views(browser, R.id.check_view).single()
        val picked = { Bitmap.createBitmap(badge.width, badge.height, Bitmap.Config.ARGB_8888).also { badge.draw(Canvas(it)) }
            .getPixel(badge.width / 4, badge.height / 2) == Color.parseColor("#eb4d44") }   // the red disc of a picked one
        val picture = { views(pager, R.id.photo_view).single { IntArray(2).also(it::getLocationOnScreen)[0] == IntArray(2).also(pager::getLocationOnScreen)[0] } }
        assertEquals(0, pager.currentItem)
        assertEquals(pager.width to pager.height, picture().width to picture().height)
        assertTrue(!picked())
        CruiseRun.swipeLeft(pager)
        assertEquals(1, pager.currentItem)
        assertEquals(pager.width to pager.height, picture().width to picture().height)
        assertTrue(picked())
    }
}
