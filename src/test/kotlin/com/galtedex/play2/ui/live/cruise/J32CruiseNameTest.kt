package com.galtedex.play2.ui.live.cruise

import android.app.Activity
import android.content.Intent
import android.view.View
import com.galtedex.play2.PlayRun
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.ui.live.cruise.detail.CruiseNameActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J32 (cruise): the cruise detail screen opens CruiseNameActivity (CruiseNameActivity.launch) with the device,
 * channel and cruise; a new name typed and saved goes back as the "name" extra with RESULT_OK; an empty name
 * cannot be saved.
 */
@RunWith(AppTestRunner::class)
class J32CruiseNameTest {

    @Test
    fun renameCruise() {
        val intent = Intent(PlayRun.app, CruiseNameActivity::class.java)
            .putExtra(CruiseNameActivity.DEVICE_ID, "dev-32")
            .putExtra(CruiseNameActivity.CHANNEL_ID, "0")
            .putExtra(CruiseNameActivity.CRUISE_BEAN, cruise())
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
    }

    private fun cruise() = CruiseInfo().apply { name = "Gate tour" }
}
