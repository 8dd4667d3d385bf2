package com.galtedex.play2.ui.live.cruise

import android.app.Activity
import android.view.View
import android.widget.TextView
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.live.cruise.detail.CruiseDetailActivity
import com.galtedex.play2.ui.live.cruise.detail.CruiseNameActivity
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J32 (cruise): a plan tapped in the live view's cruise list opens CruiseDetailActivity, whose name row opens
 * CruiseNameActivity with the device, channel and cruise; a new name typed and saved goes back as the "name" extra with
 * RESULT_OK (an empty name cannot be saved) and the detail screen renames the plan at the cloud
 * (cruise/renameCruisePlan); "delete" removes it there (cruise/deleteCruisePlan) and closes.
 */
@RunWith(AppTestRunner::class)
class J32CruiseNameTest {
    @After
    fun tearDown() {
        PlayRun.closeScreens()
        CloudStub.stop()
    }

    @Test
    fun renameAndDeleteCruise() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN326", "Gate", devType = 1, ability = "Preset,Tour,SBPD"))
        val plan = CloudStub.CruisePlan("SN326", "0", 1, "Gate tour", 10, listOf(1)).also { CloudStub.cruisePlans += it }
        val live = CruiseRun.openLiveView("SN326")
        val list = CruiseRun.openCruiseList(live)
        Finger.tap(CruiseRun.views(list, R.id.iv_enter).single())   // the plan row's arrow
        val detail = Robolectric.buildActivity(CruiseDetailActivity::class.java, shadowOf(live).nextStartedActivityForResult.intent).setup().get()
        PlayRun.settle()
        assertEquals("Gate tour", detail.actViewBinding.tvNameValue.text.toString())

        Finger.tap(detail.actViewBinding.layoutName)
        val intent = shadowOf(detail).nextStartedActivityForResult.intent
        val nameRun = Robolectric.buildActivity(CruiseNameActivity::class.java, intent).setup()
        val screen = nameRun.get()
        PlayRun.settle()
        val views = screen.actViewBinding
        assertEquals("Gate tour", views.etName.text.toString())

        views.etName.setText("")
        assertFalse(views.btSave.isEnabled)
        assertEquals(View.GONE, views.ivDelete.visibility)

        views.etName.setText("YardTour")
        Finger.tap(views.btSave)
        PlayRun.settle()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("YardTour", shadowOf(screen).resultIntent.getStringExtra("name"))
        assertEquals("SN326", shadowOf(screen).resultIntent.getStringExtra(CruiseNameActivity.DEVICE_ID))

        nameRun.pause().stop().destroy()   // the system closes the finished screen and hands its result back
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        PlayRun.settle()
        assertEquals("YardTour" to "YardTour", plan.name to detail.actViewBinding.tvNameValue.text.toString())
        Finger.tap(detail.actViewBinding.tvDelete)
        PlayRun.settle()
        assertEquals(0, CloudStub.cruisePlans.size)
        assertTrue(detail.isFinishing)
    }

    /** The stay picker opens at the plan's own stay, so saving it untouched keeps the plan's duration. */
    @Test
    fun untouchedStayPickerKeepsTheDuration() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN327", "Gate", devType = 1, ability = "Preset,Tour,SBPD"))
        val plan = CloudStub.CruisePlan("SN327", "0", 1, "Gate tour", 150, listOf(1)).also { CloudStub.cruisePlans += it }
        val live = CruiseRun.openLiveView("SN327")
        Finger.tap(CruiseRun.views(CruiseRun.openCruiseList(live), R.id.iv_enter).single())
        val detail = Robolectric.buildActivity(CruiseDetailActivity::class.java, shadowOf(live).nextStartedActivityForResult.intent).setup().get()
        PlayRun.settle()
        assertEquals("2分30秒", detail.actViewBinding.tvRemainValue.text.toString())

        Finger.tap(detail.actViewBinding.ctlTime)
        PlayRun.settle()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        Finger.tap(CruiseRun.views(picker, -1).filterIsInstance<TextView>().single { it.text.toString() == "保存" })
        PlayRun.settle()
        assertEquals(150, plan.duration)
        assertEquals("2分30秒", detail.actViewBinding.tvRemainValue.text.toString())
    }
}
