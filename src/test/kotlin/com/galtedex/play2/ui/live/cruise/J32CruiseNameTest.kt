package com.galtedex.play2.ui.live.cruise

import android.app.Activity
import android.content.Intent
import android.view.View
import cloudstub.CloudStub
import com.galtedex.play2.PlayRun
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.ui.live.cruise.detail.CruiseDetailActivity
import com.galtedex.play2.ui.live.cruise.detail.CruiseNameActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J32 (cruise): the cruise detail screen (CruiseDetailActivity, opened from the cruise list) opens CruiseNameActivity
 * (CruiseNameActivity.launch) with the device, channel and cruise; a new name typed and saved goes back as the "name"
 * extra with RESULT_OK (an empty name cannot be saved) and the detail screen renames the plan at the cloud
 * (cruise/renameCruisePlan); "delete" removes it there (cruise/deleteCruisePlan) and closes.
 */
@RunWith(AppTestRunner::class)
class J32CruiseNameTest {
    private val phone = "13800000323"

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun renameAndDeleteCruise() {
        PlayRun.loggedInAtCloudStub(phone)
        CloudStub.addDevice(phone, CloudStub.Device("dev-32", "Gate", devType = 1))
        val plan = CloudStub.CruisePlan("dev-32", "0", 1, "Gate tour", 10, listOf(1)).also { CloudStub.cruisePlans += it }
        val detail = Robolectric.buildActivity(CruiseDetailActivity::class.java, Intent(PlayRun.app, CruiseDetailActivity::class.java)
            .putExtra(CruiseDetailActivity.DEVICE_ID, "dev-32").putExtra(CruiseDetailActivity.CHANNEL_ID, "0")
            .putExtra(CruiseDetailActivity.CRUISE_BEAN, CruiseInfo(index = 1, name = "Gate tour", duration = 10))).setup().get()
        PlayRun.settle()
        detail.actViewBinding.layoutName.performClick()
        val intent = shadowOf(detail).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(CruiseNameActivity::class.java, intent).setup().get()
        PlayRun.settle()
        val views = screen.actViewBinding
        assertEquals("Gate tour", views.etName.text.toString())

        views.etName.setText("")
        assertFalse(views.btSave.isEnabled)
        assertEquals(View.GONE, views.ivDelete.visibility)

        views.etName.setText("YardTour")
        assertTrue(views.btSave.isEnabled)
        views.btSave.performClick()
        PlayRun.settle()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("YardTour", shadowOf(screen).resultIntent.getStringExtra("name"))
        assertEquals("dev-32", shadowOf(screen).resultIntent.getStringExtra(CruiseNameActivity.DEVICE_ID))

        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        PlayRun.settle()
        assertEquals("YardTour" to "YardTour", plan.name to detail.actViewBinding.tvNameValue.text.toString())
        detail.actViewBinding.tvDelete.performClick()
        PlayRun.settle()
        assertEquals(0, CloudStub.cruisePlans.size)
        assertTrue(detail.isFinishing)
    }
}
