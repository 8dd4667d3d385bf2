/*
 * Shows a paged list of PTZ collection points for one device channel and turns the camera to a
 * point when the user taps it. The shared request mReq is first filled from the launching intent
 * in initData. Its channel and device are then kept current by the activity-scoped video view
 * model. Refresh and load-more both go through getData, which asks CollectionModel for presets and
 * writes the result into CollectListAdapter. Other flows gate taps through allowOperate, set the
 * highlighted item, and show or hide the loading indicator.
 */
package com.galtedex.player.ui.live.ptzmenu.collection

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentCollectionRefreshListBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.adapter.FullYLGridLayoutManager
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CollectionFragment : BaseFragment<FragmentCollectionRefreshListBinding>(FragmentCollectionRefreshListBinding::inflate), LoadRefreshLayout.LoadRefreshLayoutListener {
    companion object {
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"

        /**
         * 消息是否是从全屏展示，是的话该页面逻辑略有改变
         */
        const val MSG_LANDSCAPE_MODEL = "msg_landscape_model"
    }
    /**
     * Both view models are activity-scoped, so their flows and state are shared with other
     * fragments hosted by the same activity.
     */
    private val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()
    internal val mTAG = "CollectionFragment"
    internal val mViewModel: CollectionModel by activityViewModels()
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    /**
     * One request object is reused for every page load, so a channel change pushed by
     * uiPlayInfoBean applies to the next refresh or load-more.
     */
    internal val mReq = GetCruisePresetsParam()
    private val pageNum = 1
    private var pageSize = 30
    private var bMsgFromLandscape = false
    internal var completeCallback = false
    /**
     * Mirrors the player's PTZ-operable state from uiPlayerStatus and is checked before each item
     * tap is acted on.
     */
    internal var allowOperate = true

    override fun initData() {
        val channelId = activity?.intent?.getStringExtra(CHANNEL_ID)
        val deviceId = activity?.intent?.getStringExtra(DEVICE_ID)
        // A missing activity, intent or extra yields false, which means portrait behaviour.
        bMsgFromLandscape = activity?.intent?.getBooleanExtra(MSG_LANDSCAPE_MODEL, false) ?: false
        if (bMsgFromLandscape) {
            // the landscape flag is consumed once read
            activity?.intent?.putExtra(MSG_LANDSCAPE_MODEL, false)
        }
        mReq.pageNum = pageNum
        mReq.pageSize = pageSize
        mReq.channelId = channelId
        mReq.deviceId = deviceId
        requestDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }

    override fun onResume() {
        super.onResume()
        // Every resume triggers a refresh through the listener registered in initView, so the list
        // is reloaded from page 1.
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    internal lateinit var mAdapter: CollectListAdapter
    internal lateinit var helper: QuickAdapterHelper
    internal lateinit var footerAdapter: NoDataFooterAdapter
    override fun initView() {
        // The adapter is given the landscape flag read in initData, so initData must already have
        // run.
        mAdapter = CollectListAdapter(bMsgFromLandscape)
        helper = QuickAdapterHelper.Builder(mAdapter)
            .build()
        footerAdapter = NoDataFooterAdapter()
        // The list starts as a single column; getData replaces the layout manager once data
        // arrives.
        fgViewBinding?.rcvMessage?.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!allowOperate) {
                toast(getString(R.string.str_open_collection_tip))
                return@setOnItemClickListener
            }
            val item = mAdapter.getItem(position)
            DHTraceLogger.info(mTAG, "onItemClick...position:$position,bean:$item")
            lifecycleScope.launch {
                // A missing item sends a null index and an empty point code; the tapped position
                // is passed along with the point.
                mViewModel.addTurnCollection(
                    item?.index,
                    item?.pointCode ?: "",
                    mReq.channelId,
                    mReq.deviceId, position
                )
            }
        }
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.layout_yl_empty)
        // The empty view's tip gets grey text and a different icon in landscape, and black text
        // with the common empty icon otherwise.
        val tv_no_msg = mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
        tv_no_msg?.text = "暂无收藏点，请返回云台添加"
        if (bMsgFromLandscape) {
            tv_no_msg?.setTextColor(Color.parseColor("#8f8f8f"))
            tv_no_msg?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.mipmap.ic_no_msg_bg),
                null,
                null
            )
        } else {
            tv_no_msg?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.smb_common_empty),
                null,
                null
            )
            tv_no_msg?.setTextColor(Color.parseColor("#000000"))
        }
        // Tapping the empty view retries the load.
        mAdapter.emptyView?.setOnClickListener {
            fgViewBinding?.lryLayout?.autoRefresh()
        }
        // The helper's adapter wraps mAdapter so the no-data footer can later be attached after
        // the items.
        fgViewBinding?.rcvMessage?.adapter = helper.adapter
        if (bMsgFromLandscape) {
            // In landscape, the header and footer take the menu colour; the change is posted to
            // run after the current message.
            fgViewBinding?.lryLayout?.post {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(resources.getColor(R.color.color_play_menu))
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(resources.getColor(R.color.color_play_menu))
            }
        }
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this@CollectionFragment)
    }

    override fun initObserver() {
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean.collect {
                // Null play info is ignored, keeping the previous channel and device.
                it ?: return@collect
                DHTraceLogger.info(mTAG, "uiPlayInfoBean：$it")
                mReq.channelId = it.getCollectionPointChannelId()
                mReq.deviceId = it.deviceId
            }
        }
        lifecycleScope.launch {
            mViewModel.loadingShow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.uiTurnStatus.collect {
                // Each emitted position highlights that item; the tab-change collector below
                // clears it with -1.
                mAdapter.setSelectPosition(it)
            }
        }

        lifecycleScope.launch {
            mVideoViewShareModel.ptzTabChangedEvent.collect {
                mAdapter.setSelectPosition(-1)
            }
        }

        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayerStatus.collect {
                it ?: return@collect
                allowOperate = it.isPtzOperable()
            }
        }
    }

    override fun onRefresh() {
        getData(true)
    }

    override fun onLoadMore() {
        getData(false)
    }

    /**
     * 供外部调用刷新接口
     */
    fun refresh() {
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    private fun getData(bRefresh: Boolean) {
        if (bRefresh) {
            // A refresh always restarts from the first page.
            mReq.pageNum = 1
        } else {
            // Load-more advances from the last requested page, so with page size 30 the third call
            // asks for page 3 (items 61 to 90). A failed load steps the counter back.
            mReq.pageNum = mReq.pageNum + 1
        }
        lifecycleScope.launch {
            // The completion callback ends both the refresh and the load animation, whichever one
            // was running.
            launchCatchFlow({
                mViewModel.getCruisePresets(mReq)
            }, completeCallback = {
                completeCallback = true
                fgViewBinding?.lryLayout?.finishRefresh()
                fgViewBinding?.lryLayout?.finishLoad()
            }, catchCallback = {
                it.printStackTrace()
                if (!bRefresh) {
                    // Undoing the increment makes the next load-more request the same page again.
                    mReq.pageNum = mReq.pageNum - 1
                }
            }).collect {
                if (bRefresh) {
                    // A refresh drops the footer and binds mAdapter directly. The grid uses two
                    // columns when items exist and one otherwise, so the empty view keeps the full
                    // width.
                    helper.removeAdapter(footerAdapter)
                    if (it?.isNotEmpty() == true) {
                        fgViewBinding?.rcvMessage?.layoutManager = GridLayoutManager(requireContext(), 2)
                    } else {
                        fgViewBinding?.rcvMessage?.layoutManager = GridLayoutManager(requireContext(), 1)
                    }
                    fgViewBinding?.rcvMessage?.adapter = mAdapter
                    // Reports to the model whether the first page came back null or empty.
                    mViewModel.handleEmptyList(it.isNullOrEmpty())
                    mAdapter.submitList(it)
                    fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
                } else {
                    // Load-more binds the helper's adapter again so the footer can be attached.
                    fgViewBinding?.rcvMessage?.adapter = helper.adapter
                    if (it?.isNotEmpty() == true) {
                        mAdapter.addAll(it)
                    } else {
                        // An empty page ends paging. For example, if page 3 returns nothing, the
                        // footer is shown and load-more stays disabled until the next refresh
                        // re-enables it.
                        fgViewBinding?.rcvMessage?.layoutManager = FullYLGridLayoutManager(requireContext(), 2)
                        helper.addAfterAdapter(footerAdapter)
                        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                    }
                }
            }
        }
    }
}
