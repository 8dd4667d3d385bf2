/*
 * Lets the user search configured visual events, select one and bind it to the button named in the
 * launch extras, or give that button a custom name. Each request is a JSON Issue tagged with a
 * command string and sent through the TracePlugin obtained from Matrix. Replies arrive later
 * through callback or onError and are routed by that same string. The selection lives in a
 * SelectDataManager shared with EventItemAdapter, and its observer calls keep mSelVisualEventModel
 * current. Paging uses mPageIndex and mIsRefresh: queryTitle reads them and callback advances
 * mPageIndex.
 */
package com.velvara.monitor_trace.ui

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvara.monitor_lib.Matrix
import com.velvara.monitor_lib.plugin.NetResponseCallBack
import com.velvara.monitor_lib.report.Issue
import com.velvara.monitor_trace.R
import com.velvara.monitor_trace.TracePlugin
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import org.json.JSONObject

/**
 * Reified helper that builds a TypeToken for T, so generic targets such as
 * PageDataResp<VisualEventModel> keep their element type when parsed.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)

class EventRelateActivity : AppCompatActivity(), NetResponseCallBack, View.OnClickListener, EventItemAdapter.ItemClickListener,
    SelectDataManager.DataSelectObserver<VisualEventModel>, OnLoadmoreListener {
    companion object {

        val PARAM_BTN = "PARAM_BTN"
        val PARAM_PAGE = "PARAM_PAGE"
        val PARAM_BTN_TEXT = "PARAM_BTN_TEXT"

        /**
         * Extras are read back in onCreate under the same keys.
         */
        fun jump(context: Context, btnName: String, pageId: String, btnText: String) {

            val intent = Intent(context, EventRelateActivity::class.java)
            intent.putExtra(PARAM_BTN, btnName)
            intent.putExtra(PARAM_PAGE, pageId)
            intent.putExtra(PARAM_BTN_TEXT, btnText)
            context.startActivity(intent)
        }
    }

    var mPlugin: TracePlugin? = null
    var mProgressDialog: ProgressDialog? = null
    lateinit var btnName: String
    var mPageId: String = ""
    // The event that submit will bind. onSelect and onItemClick set it, and onUnSelect clears it.
    var mSelVisualEventModel: VisualEventModel? = null

    // 1-based index of the last page merged into the list. A new search resets it to 1.
    var mPageIndex: Int = 1
    val PAGE_SIZE_DEFAULT = 20
    // True when results should replace the list (search), false when they should be appended
    // (load-more).
    var mIsRefresh = true

    lateinit var mAdapter: EventItemAdapter
    var mSelectDataManager = SelectDataManager<VisualEventModel>()
    lateinit var bindDialog: BindDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_relate)
        val txtTitle = findViewById<TextView>(R.id.txt_common_title)
        txtTitle.text = "点击事件关联"

        // Without the plugin no request can be sent, so the screen closes. The return stops the
        // rest of setup from running after finish.
        val plugin = Matrix.with().getPluginByClass(TracePlugin::class.java)
        mPlugin = plugin
        if (mPlugin == null) {
            Toast.makeText(this, "TracePlugin 获取失败", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Registered before any request so replies reach callback. onDestroy unregisters it.
        mPlugin?.observeNetResponse(this)
        btnName = intent.getStringExtra(PARAM_BTN).toString()
        mPageId = intent.getStringExtra(PARAM_PAGE).toString()
        val btnText = intent.getStringExtra(PARAM_BTN_TEXT).toString()

        val txtSearchInput = findViewById<EditText>(R.id.txt_serach_input)
        txtSearchInput.setText(btnText)

        mSelectDataManager.getSelData()

        val txtBtnId = findViewById<TextView>(R.id.txt_btn_id)
        txtBtnId.text = btnName

        val txtPageId = findViewById<TextView>(R.id.txt_page_id)
        txtPageId.text = mPageId

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        val list = findViewById<RecyclerView>(R.id.rv_title_list)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(itemDecoration)

        val rvTitleList = findViewById<RecyclerView>(R.id.rv_title_list)
        rvTitleList.setLayoutManager(layoutManager)

        // btnName is passed as the adapter's current bind ID, so an event already bound to this
        // button is pre-selected when it first appears.
        mAdapter = EventItemAdapter(this, mSelectDataManager, btnName)
        val rv = findViewById<RecyclerView>(R.id.rv_title_list)
        rv.adapter = mAdapter
        mAdapter.mItemClickListener = this

        val btnBack = findViewById<ImageButton>(R.id.btn_common_back)
        btnBack.setOnClickListener(this)

        val btnSubmit = findViewById<Button>(R.id.btn_submit)
        btnSubmit.setOnClickListener(this)

        val btnSearch = findViewById<Button>(R.id.btn_search)
        btnSearch.setOnClickListener(this)
        val btnBind = findViewById<Button>(R.id.btn_bind)
        btnBind.setOnClickListener(this)

        mSelectDataManager.addDataObserver(this)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnLoadmoreListener(this)

        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Pull-to-refresh stays off. Load-more starts off and callback switches it on only after a
        // full page arrives.
        smartRefreshLayout.setEnableRefresh(false)

        val smartRefreshLayout2 = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        smartRefreshLayout2.setEnableLoadmore(false)

        // Paired with the ENABLE_COLLECT broadcast sent in onDestroy.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("DISABLE_COLLECT"))
    }

    // Undoes onCreate's setup: hides any progress dialog, stops plugin replies and selection
    // events, and re-enables collection.
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        mPlugin?.unregisterObserver(this)
        mSelectDataManager.delDataObserver(this)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ENABLE_COLLECT"))
    }

    /**
     * Uses the current mPageIndex and mIsRefresh, so callers must set both before calling; a
     * load-more asks for the page after mPageIndex. The reply arrives in callback under cmd
     * "Trace_GetVisualEvent".
     */
    private fun queryTitle(keywords: String) {
        showLoading()

        val mIssue = Issue()
        val jsonObject = JSONObject()
        jsonObject.put("searchKey", keywords)
        jsonObject.put("pageNo", if (mIsRefresh) mPageIndex else mPageIndex + 1)
        jsonObject.put("pageSize", PAGE_SIZE_DEFAULT)

        mIssue.setTag("Trace_GetVisualEvent")
        mIssue.setContent(jsonObject)
        mPlugin?.onDetectIssue(mIssue)
    }

    // Checks run in order, and nothing is sent without a selected event's config ID. From onClick,
    // eventId is the button name and eventViewName is the page ID.
    private fun bindEvent(eventConfigId: String?, eventId: String?, eventViewName: String) {
        if (TextUtils.isEmpty(eventConfigId)) {
            Toast.makeText(this, "未选择事件关联信息", Toast.LENGTH_LONG).show()
            return
        } else if (eventId == null) {
            Toast.makeText(this, "未检测到事件", Toast.LENGTH_LONG).show()
            return
        }
        showLoading()

        val mIssue = Issue()
        val jsonObject = JSONObject()
        jsonObject.put("appEventConfigId", eventConfigId)
        jsonObject.put("bindEventId", eventId)
        jsonObject.put("bindEventViewName", eventViewName)

        mIssue.setTag("Trace_BindVisualEvent")
        mIssue.setContent(jsonObject)
        mPlugin?.onDetectIssue(mIssue)
    }

    // The button text goes into both event_id and event_name, with event_type 0 and the alias
    // typed in the dialog.
    private fun bindCustomName(alias: String, btnText: String) {
        showLoading()

        val mIssue = Issue()
        val jsonObject = JSONObject()
        jsonObject.put("event_id", btnText)
        jsonObject.put("event_type", 0)
        jsonObject.put("event_name", btnText)
        jsonObject.put("event_alias", alias)

        mIssue.setTag("Trace_BindCustomName")
        mIssue.setContent(jsonObject)
        mPlugin?.onDetectIssue(mIssue)
    }

    // Creates the dialog on first use and reuses it afterwards. hideLoading only dismisses it.
    private fun showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            if (mProgressDialog != null) {
                mProgressDialog!!.setTitle("加载中……")
            }
        }
        mProgressDialog?.show()
    }

    private fun hideLoading() {
        mProgressDialog?.dismiss()
    }

    // success is read from inside the response object. Only the three commands below are handled,
    // and UI work is posted with runOnUiThread so it runs on the main thread.
    override fun callback(result: String?) {
        if (result == null) {
            return
        }

        val jsonObject = JSONObject(result)
        val cmd = jsonObject.optString("cmd")
        val response = jsonObject.optJSONObject("response")!!

        val success = response.optBoolean("success")

        if (cmd == "Trace_GetVisualEvent") {
            hideLoading()
            if (success) {
                val res = Gson().fromJson<PageDataResp<VisualEventModel>>(response.toString())

                val data = res.data

                runOnUiThread {
                    // A short page means no more results. With PAGE_SIZE_DEFAULT 20, a page of 13
                    // disables load-more, while exactly 20 enables it even if the next page is
                    // empty.
                    if (data.size < PAGE_SIZE_DEFAULT) {
                        Toast.makeText(this, "已加载完毕", Toast.LENGTH_LONG).show()
                        // 禁止上拉加载
                        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        smartRefreshLayout.setEnableLoadmore(false)
                    } else {
                        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        smartRefreshLayout.setEnableLoadmore(true)
                    }
                    // A search replaces the rows and leaves mPageIndex at 1. A load-more appends
                    // the rows, then moves mPageIndex from, for example, 1 to 2.
                    if (mIsRefresh) {
                        mAdapter.updateData(data as ArrayList<VisualEventModel>)
                    } else {
                        mAdapter.addMoreData(data as ArrayList<VisualEventModel>)
                        mPageIndex++
                    }
                }
            } else {
                runOnUiThread {
                    Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show()
                }
            }
        }

        // On success the screen closes. A reply without success only hides the loading dialog.
        if (cmd == "Trace_BindVisualEvent") {
            hideLoading()
            if (success) {
                runOnUiThread {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }

        if (cmd == "Trace_BindCustomName") {
            hideLoading()
            if (success) {
                runOnUiThread {
                    Toast.makeText(this, "绑定成功", Toast.LENGTH_LONG).show()
                    // bindDialog is assigned only when the bind button is pressed, so this check
                    // avoids reading an uninitialized lateinit.
                    if (::bindDialog.isInitialized) {
                        bindDialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onProgress(progress: String) { }

    // All three commands share one short failure toast. Errors for other commands are ignored.
    override fun onError(cmd: String?, errorCode: Int?) {
        if (cmd == "Trace_GetVisualEvent" || cmd == "Trace_BindVisualEvent" || cmd == "Trace_BindCustomName") {
            runOnUiThread {
                Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show()
            }
            hideLoading()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_common_back -> {
                finish()
            }
            R.id.btn_search -> {
                // Resetting paging makes the query ask for page 1 and makes the reply replace the
                // list.
                mIsRefresh = true
                mPageIndex = 1
                val txtSearchInput = findViewById<EditText>(R.id.txt_serach_input)
                val searchKeywords = txtSearchInput.text.toString()
                queryTitle(searchKeywords.trim())
            }
            R.id.btn_submit -> {
                // bindEvent rejects the call when no event is selected.
                val eventConfigId = mSelVisualEventModel?.appEventConfigId
                bindEvent(eventConfigId, btnName, mPageId)
            }
            R.id.btn_bind -> {
                // A new dialog is created on each press and stored so a successful custom-name
                // reply can dismiss it.
                bindDialog = BindDialog(this)
                bindDialog.setOnClickListener {
                    bindCustomName(it, btnName)
                }
                bindDialog.show()
            }
        }
    }

    override fun onItemClick(item: VisualEventModel) {
        mSelVisualEventModel = item
    }

    // Observer callback from the shared selection. It records the event and shows its name.
    override fun onSelect(index: Int, target: VisualEventModel) {
        mSelVisualEventModel = target

        val txtTitle = findViewById<TextView>(R.id.txt_event_title)
        txtTitle.text = target.eventName
    }

    override fun onUnSelect(index: Int, target: VisualEventModel) {
        // With nothing selected, a later submit stops at bindEvent's missing-config check.
        mSelVisualEventModel = null

        val txtTitle = findViewById<TextView>(R.id.txt_event_title)
        txtTitle.text = ""
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Ends the footer animation after 1500 ms, whenever the reply arrives.
        smartRefreshLayout.finishLoadmore(1500)
        // Page N+1 is fetched using the same search text read from the input field. mPageIndex
        // advances only when that page arrives, so a failed page is asked for again.
        mIsRefresh = false
        val txtSearchInput = findViewById<EditText>(R.id.txt_serach_input)
        val searchKeywords = txtSearchInput.text.toString()
        queryTitle(searchKeywords.trim())
    }
}
