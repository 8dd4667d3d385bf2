/*
 * Shows a pull-to-refresh list of cruise plans for one device channel, where each plan can be
 * switched on or off or opened in a detail screen. initData reads the channel id, device id and
 * landscape flag from the host activity's intent and registers the result launcher. initView
 * builds the adapter and the refresh layout, and initObserver collects the shared view model
 * flows. Every reload ends in getData, which fetches the plans, fills the adapter and updates
 * isLoadFinish; switch taps only reach the view model while that flag is true.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.databinding.CommonRefreshListBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.live.ptzmenu.cruise.detail.CruiseDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CruisePlanFragment : BaseFragment<CommonRefreshListBinding>(CommonRefreshListBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {

    private val mViewModel: CruisePlanModel by activityViewModels()

    private final val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()

    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    /**
     * Set in initData before initView reads it, so it decides the adapter mode and the empty-view
     * and header colours.
     */
    private var bMsgFromLandscape = false

    companion object {
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"
        const val MSG_LANDSCAPE_MODEL = "msg_landscape_model"
    }

    override fun initData() {
        channelId = activity?.intent?.getStringExtra(CHANNEL_ID)
        deviceId = activity?.intent?.getStringExtra(DEVICE_ID)
        bMsgFromLandscape = activity?.intent?.getBooleanExtra(MSG_LANDSCAPE_MODEL, false) ?: false

        // The flag is cleared in the intent after it is read, so a later read of the same intent
        // gets false.
        if (bMsgFromLandscape) {
            activity?.intent?.putExtra(MSG_LANDSCAPE_MODEL, false)
        }

        requestDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    refresh()
                } else if (result.resultCode == 1) {
                    lifecycleScope.launch {
                        refresh()
                        mVideoViewShareModel.showAddCruiseFragment(true, result.data)
                    }
                }
            }
    }


    /**
     * Assigned in initView. The collectors in initObserver call it, so initView must run before
     * they receive a value.
     */
    internal lateinit var mAdapter: CruisePlanAdapter

    /**
     * Gates the switch listener: false while getData is fetching, true once data arrives or the
     * flow completes.
     */
    internal var isLoadFinish = false

    /**
     * Starts from the intent and is overwritten whenever uiPlayInfoBean emits a non-null bean.
     */
    internal var channelId: String? = null

    internal var deviceId: String? = null

    override fun initView() {

        mAdapter = CruisePlanAdapter(bMsgFromLandscape, lifecycleScope)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Passing requestDataLauncher routes the detail screen's result back to the callback
            // registered in initData.
            CruiseDetailActivity.launch(requestDataLauncher, requireActivity(), deviceId, channelId, item)
        }
        fgViewBinding?.rcvMessage?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rcvMessage?.adapter = mAdapter
        mAdapter.setEmptyViewEnable(true)

        mAdapter.setEmptyViewLayout(requireContext(), R.layout.layout_yl_empty)
        // The tip text is fixed, while the colour and icon depend on landscape mode: grey with one
        // icon in landscape, black with another otherwise.
        mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)?.apply {
            text = "还未设置巡航，无法开启巡航功能"
        }?.run {
            if (bMsgFromLandscape) {
                setTextColor(Color.parseColor("#8f8f8f"))
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this@CruisePlanFragment.resources.getDrawable(R.mipmap.ic_no_msg_bg),
                    null,
                    null
                )
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this@CruisePlanFragment.resources.getDrawable(R.drawable.smb_common_empty),
                    null,
                    null
                )
                setTextColor(Color.parseColor("#000000"))
            }

        }
        // Tapping the empty view starts a refresh, giving the user a way to retry.
        mAdapter.emptyView?.setOnClickListener {
            fgViewBinding?.lryLayout?.autoRefresh()
        }


        mAdapter.setOnSwitchListener(object : OnSwitchListener {
            override fun onChange(bean: CruiseInfo, position: Int) {
                if (isLoadFinish) {//页面是否加载完成
                    // The new state is the inverse of the current one: enable 1 sends 0, and any
                    // other value sends 1. Null ids are sent as empty strings.
                    val onOff: Int = if (bean.enable == 1) 0 else 1
                    mViewModel.turnCruisePlan(channelId ?: "", deviceId ?: "", bean.index, onOff)
                }
            }
        })
        if (bMsgFromLandscape) {
            // The header and footer colours are set inside post, so they are applied on a later
            // pass of the UI thread rather than during initView.
            fgViewBinding?.lryLayout?.post {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(
                    resources.getColor(
                        R.color.color_play_menu
                    )
                )
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(
                    resources.getColor(
                        R.color.color_play_menu
                    )
                )
            }
        }
        // Only pull-to-refresh is used, which is why onLoadMore does nothing.
        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the fragment resumes, including on return from the detail
        // screen.
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    override fun initObserver() {

        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayerStatus.collect {
                // Switches are disabled unless the player status says PTZ is operable. A null
                // status also disables them, and every row is then redrawn.
                mAdapter.isForbidden(it?.isPtzOperable() != true)
                mAdapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean.collect {
                DHTraceLogger.info(mTAG, "uiPlayInfoBean：$it")
                // A null bean keeps the previous ids.
                it ?: return@collect
                channelId = it.getCruiseChannelId()
                deviceId = it.deviceId
            }
        }

        lifecycleScope.launch {
            mViewModel.turnUiStatus.collect {
                // The second element is the message shown to the user. After a 200 ms pause the
                // list is refetched directly, without the refresh animation.
                ToastUtils.showShortText(Utils.getContext(), it.second)
                delay(200)
                getData()
            }
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiCruisePlanControl.collect {

                refresh()

            }
        }


        //自定义loadingShow
        lifecycleScope.launch {
            mViewModel.loadingShow.collect {
                if (it) {
                    showLoading()
                } else hideLoading()
            }
        }

    }

    override fun onRefresh() {
        getData()
    }

    override fun onLoadMore() {

    }

    val mTAG = "CruisePlanFragment"

    fun refresh() {
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    internal fun getData() {
        val param = GetCruisePlanParam()
        param.channelId = channelId
        param.deviceId = deviceId

        // Cleared before the request starts, so switch taps made during the fetch are ignored.
        isLoadFinish = false
        lifecycleScope.launchWhenCreated {
            launchCatchFlow({
                mViewModel.getCruisePlan(param)
            }, completeCallback = {
                isLoadFinish = true
            },
                catchCallback = {
                    it.printStackTrace()
                    fgViewBinding?.lryLayout?.finishRefresh()
                    fgViewBinding?.lryLayout?.finishLoad()
                }).collect { data ->
                fgViewBinding?.lryLayout?.finishRefresh()
                fgViewBinding?.lryLayout?.finishLoad()
                // The list is handed to the adapter first. The view model is then told whether it
                // is empty, so an empty result drives the empty-view state.
                mAdapter.submitList(data)
                mViewModel.handleShowEmptyView(data.isEmpty())
                isLoadFinish = true
            }
        }
    }
}
