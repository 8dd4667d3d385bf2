package com.velvara.monitor_trace.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.talberel.yunruilite.initializers.MccsInitializer
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.velvara.monitor_trace.R
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J60: the event binding screen searches the analytics server's visual events (TracePlugin issue
 * Trace_GetVisualEvent), the chosen one is bound to the button (Trace_BindVisualEvent) and the
 * screen closes. The analytics server is the cloud stand-in, set through the monitor's own
 * "dhdata" et_event_ip preference, which its initializer reads.
 */
@RunWith(AppTestRunner::class)
class J60EventBindTest {

    @After
    fun tearDown() = CloudStub.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The monitor pointed at the cloud stand-in, and the bind page opened for the home's add button. */
    private fun openForAddButton(): EventRelateActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("dhdata", Context.MODE_PRIVATE).edit().putString("et_event_ip", "http://127.0.0.1:${CloudStub.start()}").commit()
        MccsInitializer().create(app)
        val intent = Intent(app, EventRelateActivity::class.java).putExtra(EventRelateActivity.PARAM_BTN, "btn_add")
            .putExtra(EventRelateActivity.PARAM_PAGE, "HomeActivity").putExtra(EventRelateActivity.PARAM_BTN_TEXT, "添加")
        return Robolectric.buildActivity(EventRelateActivity::class.java, intent).setup().get()
    }

    @Test
    fun searchSelectAndBind() {
        val app = RuntimeEnvironment.getApplication()
        val port = CloudStub.start()
        CloudStub.visualEvents["cfg-1"] = "添加设备按钮"
        CloudStub.visualEvents["cfg-2"] = "分享按钮"
        app.getSharedPreferences("dhdata", Context.MODE_PRIVATE).edit().putString("et_event_ip", "http://127.0.0.1:$port").commit()
        MccsInitializer().create(app)

        val intent = Intent(app, EventRelateActivity::class.java)
            .putExtra(EventRelateActivity.PARAM_BTN, "btn_add")
            .putExtra(EventRelateActivity.PARAM_PAGE, "HomeActivity")
            .putExtra(EventRelateActivity.PARAM_BTN_TEXT, "添加")
        val activity = Robolectric.buildActivity(EventRelateActivity::class.java, intent).setup().get()
        assertEquals("添加", activity.findViewById<EditText>(R.id.txt_serach_input).text.toString())

        assertEquals(listOf("搜索", "提交"), listOf(R.id.btn_search, R.id.btn_submit).map { activity.findViewById<Button>(it).text.toString() })
        Finger.tap(activity.findViewById<Button>(R.id.btn_search))
        val list = activity.findViewById<RecyclerView>(R.id.rv_title_list)
        waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter?.itemCount)

        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("添加设备按钮", activity.findViewById<TextView>(R.id.txt_event_title).text.toString())

        Finger.tap(activity.findViewById<Button>(R.id.btn_submit))
        waitFor { activity.isFinishing }
        assertEquals("btn_add@HomeActivity", CloudStub.eventBindings["cfg-1"])
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** Searching again and again: the searches share the monitor's request threads instead of each leaving one behind. */
    @Test
    fun searchesLeaveNoThreadEach() {
        val activity = openForAddButton()
        val threads = Thread.activeCount()
        repeat(12) {
            Finger.tap(activity.findViewById<Button>(R.id.btn_search))
            waitFor { !activity.mProgressDialog!!.isShowing }
        }
        assertTrue(Thread.activeCount() - threads < 12)
    }

    /** An uncaught exception is reported with how long the app has run (here 90 s), not the battery level. */
    @Test
    fun crashReportsRunDuration() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("dhdata", Context.MODE_PRIVATE).edit().putString("et_event_ip", "http://127.0.0.1:${CloudStub.start()}").commit()
        MccsInitializer().create(app)
        SystemClock.sleep(90_000)
        Thread { throw IllegalStateException("crash") }.apply { start(); join() }
        waitFor { CloudStub.crashReports.isNotEmpty() }
        assertEquals(90_000L, JSONArray(CloudStub.crashReports[0]).getJSONObject(0).getLong("run_duration"))
    }

    /** The dialog's custom name, refused by the server (no such route): the loading closes and the failure shows. */
    @Test
    fun customNameFailureUnblocks() {
        val activity = openForAddButton()
        Finger.tap(activity.findViewById<Button>(R.id.btn_bind))
        val dialog = activity.bindDialog
        dialog.findViewById<EditText>(R.id.txt_serach_input)!!.setText("添加按钮")
        Finger.tap(dialog.findViewById<Button>(R.id.btn_submit)!!)
        waitFor { !activity.mProgressDialog!!.isShowing }
        assertEquals(false, activity.mProgressDialog!!.isShowing)
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
    }
}
