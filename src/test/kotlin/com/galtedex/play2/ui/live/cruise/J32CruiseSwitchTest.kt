/*
 * Sets up a camera whose channel "0" holds two cruise plans, Morning already running, then opens
 * the live view's cruise list and taps each plan's switch in turn. Each tap's effect is read back
 * from the cloud stub's plan objects through their enable fields: 1 means running, 0 stopped.
 */
package com.galtedex.play2.ui.live.cruise

import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.cruise.CruiseRun.views
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J32 (cruise list rules): the channel's plans load from the cloud (cruise/getCruisePlan); while one plan runs,
 * another cannot be switched on (CruisePlanAdapter's interject); switching the running one off reaches the cloud
 * (cruise/enableCruisePlan).
 */
@RunWith(AppTestRunner::class)
class J32CruiseSwitchTest {
    /**
     * Runs after each test, even a failed one, closing the screens before the cloud stub stops.
     */
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun onlyOnePlanRunsAtATime() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN322", "Yard camera", devType = 1, ability = "Preset,Tour,SBPD"))
        // enable = 1 makes Morning the running plan; Evening keeps the constructor's default,
        // which the later checks read as 0.
        val morning = CloudStub.CruisePlan("SN322", "0", 1, "Morning", 10, listOf(1, 2), enable = 1)
        val evening = CloudStub.CruisePlan("SN322", "0", 2, "Evening", 10, listOf(2, 1))
        CloudStub.cruisePlans += listOf(morning, evening)
        val list = CruiseRun.openCruiseList(CruiseRun.openLiveView("SN322"))
        assertEquals(listOf("Morning", "Evening"), views(list, R.id.tv_name).map { (it as TextView).text.toString() })

        // Collected once, in row order: [0] is Morning, [1] is Evening.
        val switches = views(list, R.id.switch_btn)
        Finger.tap(switches[1])
        HomeSession.settle()
        // Evening is still 0 and Morning still 1, so the refused switch-on changed nothing at the
        // cloud.
        assertEquals(1 to 0, morning.enable to evening.enable)

        Finger.tap(switches[0])
        HomeSession.settle()
        // Both are now 0: switching Morning off wrote enable = 0 to its cloud plan.
        assertEquals(0 to 0, morning.enable to evening.enable)
    }
}
