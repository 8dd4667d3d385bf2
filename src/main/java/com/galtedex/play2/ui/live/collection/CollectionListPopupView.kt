/*
 * A bottom popup that lists a device channel's saved presets, pages them from the activity-scoped
 * CollectionModel, and lets the user pick, add or batch-handle them. onCreate fills the shared
 * request, wires the views, then calls autoRefresh, and the refresh layout answers through
 * onRefresh and onLoadMore into getData. getData collects the model's preset flow and changes the
 * adapter, layout manager and footer to match each page. Two further collectors pass the model's
 * loading flag to the host activity and its turn status to the adapter's selected position.
 */
package com.galtedex.play2.ui.live.collection

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.widget.MyLoadRefreshLayout
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.player.ui.adapter.FullYLGridLayoutManager
import com.galtedex.play2.ui.live.collection.handle.CollectBatchHandleActivity
import kotlinx.coroutines.launch

class CollectionListPopupView(
    private val context: FragmentActivity,
    val activityResult: ActivityResultLauncher<Intent>? = null,
    val deviceId: String,
    val channelId: String,
    val showDoormant: Boolean = false,
    val callback: () -> Unit
) :
    BottomPopupView(context), LoadRefreshLayout.LoadRefreshLayoutListener {


    /**
     * ViewModelProvider keyed on the FragmentActivity gives the activity's instance, so state in
     * CollectionModel outlives this popup; lazy defers creation to first use in onCreate.
     */
    private val mViewModel: CollectionModel by lazy {
        ViewModelProvider(context)[CollectionModel::class.java]
    }

    private lateinit var ivBack: View

    private lateinit var refreshLayout: MyLoadRefreshLayout

    private lateinit var recyclerView: RecyclerView

    private lateinit var mAdapter: CollectListAdapter

    private lateinit var helper: QuickAdapterHelper

    private lateinit var footerAdapter: NoDataFooterAdapter

    private var completeCallback = false

    /**
     * mReq, pageNum and pageSize are property initializers, so they exist before onCreate writes
     * them into the request ahead of the first autoRefresh.
     */
    override fun onCreate() {
        super.onCreate()
        mReq.pageNum = pageNum
        mReq.pageSize = pageSize
        mReq.channelId = channelId
        mReq.deviceId = deviceId

        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener { dismiss() }
        recyclerView = findViewById(R.id.rcv_message)
        refreshLayout = findViewById(R.id.lry_layout)

        mAdapter = CollectListAdapter(context)
        // While allowOperate is false every click only shows a tip; otherwise position 0 is the
        // add entry and any other position is sent to the model.
        mAdapter.setOnItemClickListener { adapter, view, pos ->
            if (!allowOperate) {
                val tip = context.getString(R.string.str_open_collection_tip)
                toast(tip)
                return@setOnItemClickListener
            }
            when (pos) {
                0 -> {
                    addCollection()
                }

                else -> {
                    // A null item still reaches the model with a null index and an empty point
                    // code; pos is passed along with them.
                    val item = mAdapter.getItem(pos)
                    lifecycleScope.launch {
                        mViewModel.addTurnCollection(
                            item?.index,
                            item?.pointCode ?: "",
                            mReq.channelId, mReq.deviceId, pos
                        )
                    }
                }
            }
        }
        helper = QuickAdapterHelper.Builder(mAdapter).build()
        footerAdapter = NoDataFooterAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The empty view stays off until a load returns an empty page, so it is not shown before
        // the first result arrives.
        mAdapter.setEmptyViewEnable(false)
        mAdapter.setEmptyViewLayout(context, com.ralrevel.play.R.layout.layout_collection_empty)
        mAdapter.emptyView?.findViewById<TextView>(R.id.btn_add_cruise)?.text =
            "+  " + resources.getString(R.string.Video_Favorite_Save_Point)
        recyclerView.adapter = helper.adapter

        // Tapping the empty view retries the load, while its add button goes to the add callback
        // instead.
        mAdapter.emptyView?.setOnClickListener { refreshLayout.autoRefresh() }
        findViewById<View>(R.id.iv_add_preset).setOnClickListener {
            // activityResult may be null; it is passed through with the device, channel and
            // showDoormant flag.
            CollectBatchHandleActivity.launch(
                activityResult,
                context,
                deviceId,
                channelId,
                showDoormant
            )
        }
        mAdapter.emptyView?.findViewById<View>(R.id.btn_add_cruise)?.setOnClickListener {

            addCollection()
        }

        // Load-more stays off until a refresh delivers a page, which turns it on.
        refreshLayout.setLoadMoreEnable(false)
        refreshLayout.setRefreshLayoutListener(this)
        refreshLayout.autoRefresh()
        // showLoading and hideLoading cast the context to VideoMainActivity, so any other host
        // activity throws ClassCastException.
        lifecycleScope.launch {
            mViewModel.loadingShow.collect {
                if (it) showLoading()
                else hideLoading()
            }
        }

        lifecycleScope.launch {
            mViewModel.uiTurnStatus.collect {
                mAdapter.setSelectPosition(it)
            }
        }

    }

    /**
     * Reloads from the first page through the same path as a pull-to-refresh.
     */
    fun refreshList() {
        DHTraceLogger.debug(msg = "handleRefreshList=" + 2)
        refreshLayout.autoRefresh()
    }

    fun addCollection() {
        callback.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_collection_list
    }


    /**
     * One request object is reused for every load, so its pageNum carries the paging position
     * between calls.
     */
    private val mReq = GetCruisePresetsParam()

    private val pageNum = 1
    private var pageSize = 30
    override fun onRefresh() {
        getData(true)
    }

    override fun onLoadMore() {
        getData(false)
    }

    private var allowOperate: Boolean = true

    private fun getData(bRefresh: Boolean) {
        // A refresh resets to the first page and a load-more advances the shared request's page
        // number before the call, so each load-more asks for the page after the last one
        // loaded.
        if (bRefresh) mReq.pageNum = pageNum
        else mReq.pageNum++
        lifecycleScope.launch {
            // On failure a load-more steps pageNum back: with page 2 loaded, load-more sets 3,
            // fails, and returns to 2 so a retry asks for page 3 again. Both indicators are
            // finished on completion whichever load ran.
            launchCatchFlow({
                mViewModel.getCruisePresets(
                    mReq
                )
            }, completeCallback = {
                completeCallback = true
                refreshLayout.finishRefresh()
                refreshLayout.finishLoad()
            }, catchCallback = { e ->
                if (!bRefresh) mReq.pageNum--
                e.printStackTrace()
            }).collect {
                // On refresh the footer is removed first so it can be re-added after the new list.
                // When items arrive and the manager is still linear, it becomes a two-column grid
                // and a blank PresetInfo is put at index 0 as the add entry.
                if (bRefresh) {
                    helper.removeAdapter(footerAdapter)
                    val list = it.toMutableList()
                    findViewById<View>(R.id.iv_add_preset).showByFlag(list.isNotEmpty())
                    if (it.isNotEmpty()) {
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            recyclerView.layoutManager =
                                FullYLGridLayoutManager(context, 2, RecyclerView.VERTICAL, false )
                            // The leading placeholder item acts as the add entry (position 0)
                            list.add(0, PresetInfo())
                        }
                    } else {
                        // An empty refresh returns to the linear manager so the empty view spans
                        // the width.
                        if (recyclerView.layoutManager is FullYLGridLayoutManager) {
                            recyclerView.layoutManager = LinearLayoutManager(context)
                        }
                    }
                    mAdapter.submitList(list)
                    refreshLayout.setLoadMoreEnable(true)
                } else {
                    // During load-more an empty page means no more data, so load-more is turned
                    // off.
                    if (it.isNotEmpty()) {
                        mAdapter.addAll(it)
                    } else {
                        refreshLayout.setLoadMoreEnable(false)
                    }
                }
                // The footer follows any non-empty page; an empty page enables the adapter's empty
                // view.
                if (it.isNotEmpty()) {
                    helper.addAfterAdapter(footerAdapter)
                } else {
                    mAdapter.setEmptyViewEnable(true)
                }
            }
        }
    }

     fun showLoading() {
        (context as VideoMainActivity).showLoading()
    }

     fun hideLoading() {
        (context as VideoMainActivity).hideLoading()
    }

    fun toast(tip: String) {
        ToastUtils.showShortText(context, tip)
    }
}
