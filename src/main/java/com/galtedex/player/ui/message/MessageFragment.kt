/*
 * Shows one paged list of alarm messages for a device or channel, with refresh, load-more, single
 * or batch selection, deletion, a password prompt and an alarm-type filter. initData builds the
 * query in mReq from the host activity's intent, and initView wires the adapter and refresh
 * layout. Pull-to-refresh and load-more go through getData, which advances mReq.pageNum and
 * collects fetchMessages() into the adapter. The current time window, alarm type and selected id
 * are written back into the activity intent by handleMessageSyncParam, and read again by initData
 * and handleSyncReq, so several instances in one activity can share one filter. mMessageUICallback
 * receives every parameter change so the hosting screen can mirror it.
 */
package com.galtedex.player.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.AlarmType
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SharePermissionsType
import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.launchWithLoading
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetAlarmTypeBean
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.databinding.CommonRefreshListBinding
import com.galtedex.player.ui.VideoMainActivity
import com.galtedex.player.ui.message.handle.MessageHandleActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galtedex.player.ui.VideoHandlerShareViewModel
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.bean.req.GetMessageListReq
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.galtedex.player.ui.message.pop.MsgExpandPopup
import com.galtedex.player.ui.message.pop.MsgFilterPopup
import com.galtedex.player.ui.message.pop.MsgLandscapeFilterPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 消息列表fragment
 */
/**
 * 消息列表
 */
class MessageFragment : BaseFragment<CommonRefreshListBinding>(
    CommonRefreshListBinding::inflate
), LoadRefreshLayout.LoadRefreshLayoutListener {
    //告警消息item适配器
    internal lateinit var mAdapter: MessageListAdapter

    /**
     * Read by initObserver, handFilterPop and the expand popup; being lateinit, it must be
     * assigned before those run or Kotlin throws on access.
     */
    lateinit var mViewModel: VideoMessageViewModel

    var mTAG = MessageFragment::class.java.simpleName

    //是否是横屏的消息list
    var bMsgFromLandscape: Boolean = false

    //首页传过来的消息回调
    var mMessageUICallback: MessageUICallback? = null

    /**
     * 启动消息处理界面
     */
    internal lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    /**
     * Scoped to the host activity by activityViewModels, so every fragment of that activity
     * observes the same play-info, play-model and message-sync flows.
     */
    val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()

    /**
     * Produces the default start and end strings for mReq in the form "yyyy-MM-dd HH:mm:ss".
     */
    private var mTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Set by handlePageSelected and reset to -1 on each refresh through updateSelectPage.
     */
    internal var mSelectPage = -1//-1 代表未选择，PAGE_THIS 代表本页，PAGE_All 代表全部
    var mCurrentPlayModel = PlayModel.Live

    /**
     * Single query object reused for every page request; its fields are mutated in place by the
     * filter, time and sync methods.
     */
    val mReq = GetMessageListReq()
    var bMsgEditModel = false
    internal var footerAdapter: NoDataFooterAdapter? = null
    lateinit var helper: QuickAdapterHelper

    /**
     * Defaults to an empty bean and is not assigned anywhere else in this class.
     */
    var playInfoBean: PlayInfoBean = PlayInfoBean()
    /**
     * Checked by getData before any request and reported to the callback in setMessageUICallback;
     * when false, the list is emptied and shows the no-permission tip.
     */
    var hasPermissionGetData = true

    /**
     * Reads all query inputs from the activity intent; missing string extras arrive as null and
     * fall back to defaults below.
     */
    override fun initData() {
        // Comparing with true turns a null activity or intent into false instead of null.
        bMsgEditModel = activity?.intent?.getBooleanExtra(MSG_OPE_MODEL, false) == true

        val channelId = activity?.intent?.getStringExtra(CHANNEL_ID)
        val deviceId = activity?.intent?.getStringExtra(DEVICE_ID)
        val tempStartTime = activity?.intent?.getStringExtra(MSG_START_TIME)
        val tempEndTime = activity?.intent?.getStringExtra(MSG_END_TIME)
        val tempAlarmType = activity?.intent?.getStringExtra(MSG_ALARM_TYPE)
        val tempSelectedId = activity?.intent?.getStringExtra(MSG_SELECTED_ID)
        val multiFlag = activity?.intent?.getBooleanExtra(MULTI_FLAG, false)
        bMsgFromLandscape = activity?.intent?.getBooleanExtra(MSG_LANDSCAPE_MODEL, false) == true
        // Writing false back means later fragments built from the same intent start in portrait
        // style unless the extra is set again.
        if (bMsgFromLandscape) {
            activity?.intent?.putExtra(MSG_LANDSCAPE_MODEL, false)
        }
        // Fixed value sent with every request from this fragment.
        mReq.msgTypes = "1"

        // Twenty messages per page; getData advances pageNum against this size.
        mReq.pageSize = 20
        mReq.channelId = channelId
        mReq.deviceId = deviceId
        // An empty or missing start time falls back to the beginning of the current day, so the
        // first load covers today only.
        mReq.createStartTime = if (tempStartTime.isNullOrEmpty()) {
            mTimeFormat.format(TimeDataHelper.getStartTimeByDay(Calendar.getInstance()).time)//今日的开始时间
        } else {
            tempStartTime
        }
        mReq.createEndTime = if (tempEndTime.isNullOrEmpty()) {
            mTimeFormat.format(TimeDataHelper.getEndTimeByDay(Calendar.getInstance()).time)//今日的结束时间
        } else {
            tempEndTime
        }
        // queryType is only set in batch-edit mode; otherwise mReq keeps whatever value it was
        // constructed with.
        if (bMsgEditModel) {
            val deviceType = activity?.intent?.getIntExtra(DEV_TYPE, -1)
            val deviceSubType = activity?.intent?.getIntExtra(DEV_SUB_TYPE, -1)
            setMessageQueryType(deviceType, deviceSubType, multiFlag == true)
        }

        // A missing alarm type becomes AlarmType.UNKNOWN, the same fallback handleSyncReq uses, so
        // both sides compare equal.
        mReq.alarmType = tempAlarmType ?: AlarmType.UNKNOWN
        mReq.selectedMsgId = tempSelectedId
        DHTraceLogger.debug(
            "leer", "initView this:" + this + ", mMessageUICallback:" + mMessageUICallback
                    + ",bMsgFromLandscape:" + bMsgFromLandscape + ", mReq：" + mReq
        )
        // The callback is often still null here; setMessageUICallback sends the same parameters
        // again once it is attached.
        mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)

        // AndroidX throws if registration happens after the fragment has moved past CREATED, so
        // the launcher is registered during initData rather than on demand.
        requestDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val bean = it.data?.getParcelableExtra<MessageBean>(MSG_BEAN)
                    if (bean != null) {
                        // Every loaded row whose id matches gets the returned status and is
                        // redrawn; if the message is not loaded, nothing changes.
                        mAdapter.items.forEachIndexed { index, item ->
                            if (bean.messageId == item.messageId) {
                                item.status = bean.status
                                mAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Creates mAdapter, so getData, handleSyncReq and the other adapter users must not run before
     * this.
     */
    override fun initView() {
        DHTraceLogger.info(mTAG, "initView... this:$this")

        val layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rcvMessage?.layoutManager = layoutManager
        // The adapter is told whether it is in edit mode and landscape style at construction, so
        // those flags must be final by now.
        mAdapter = MessageListAdapter(bMsgEditModel, bMsgFromLandscape, lifecycleScope, layoutManager)

        if (bMsgEditModel) {
            val multiFlag = activity?.intent?.getBooleanExtra(MULTI_FLAG, false) == true
            if (multiFlag) {
                mAdapter.setMutFlag(true)
            }
        }

        // In edit mode a tap toggles the row and reports it; otherwise selection is exclusive.
        // Example: row 3 checked, tap row 5, so row 3 is unchecked and redrawn, row 5 checked and
        // redrawn, and a request for row 5 starts.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            DHTraceLogger.info(mTAG, "onItemClick...position:$position,bean:$item")
            if (bMsgEditModel) {
                // Null-safe toggle: a null or false check state becomes true.
                item?.bCheck = !(item?.bCheck == true)
                DHTraceLogger.info(mTAG, "onItemClick...是批量编辑模式，暂不处理")
                if (item != null) {
                    val result = item.bCheck
                    mMessageUICallback?.onCheckItem(item.messageId, result)
                }
            } else {
                // Tapping the row that is already selected does nothing, so no duplicate request
                // starts.
                if (item?.bCheck == true) return@setOnItemClickListener
                var last = -1
                mAdapter.items.forEachIndexed { index, messageBean ->
                    if (index == position) {
                        messageBean.bCheck = true
                    } else {
                        if (messageBean.bCheck) {
                            last = index
                        }
                        messageBean.bCheck = false
                    }
                }
                if (last >= 0) {
                    mAdapter.notifyItemChanged(last)
                }
                lifecycleScope.launch {
                    itemCheckRequest(item, this@MessageFragment, position)
                }
            }
            // Runs in both modes so the tapped row always repaints its new check state.
            mAdapter.notifyItemChanged(position)
        }

        mAdapter.addOnItemChildClickListener(R.id.iv_expand) { adapter, view, position ->
            handleListItemPop(adapter, view, position)
        }

        // Only rows whose decryptStatus equals 2 open the password prompt; taps on other rows are
        // ignored.
        mAdapter.addOnItemChildClickListener(R.id.iv_decrypt) { adapter, _, position ->
            val messageBean = adapter.getItem(position) as MessageBean
            if (messageBean.decryptStatus == 2) {
                showVerifyPopup(position)
            }
        }

        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(
            requireContext(), R.layout.layout_yl_empty
        )
        // The same tv_tip view is rewritten by getData to switch between the empty and
        // no-permission messages.
        val tvTip = mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
        tvTip?.text = getString(R.string.str_empty_msg)

        if (bMsgFromLandscape) {
            tvTip?.setTextColor(Color.parseColor("#8f8f8f"))
            tvTip?.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.mipmap.ic_no_msg_bg), null, null
            )
        } else {
            tvTip?.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.drawable.smb_common_empty), null, null
            )
            tvTip?.setTextColor(Color.parseColor("#000000"))
        }

        // Tapping the empty placeholder retries by triggering a refresh.
        mAdapter.emptyView?.setOnClickListener {
            fgViewBinding?.lryLayout?.autoRefresh()
        }

        val builder = QuickAdapterHelper.Builder(mAdapter)

        // The RecyclerView receives the helper's wrapping adapter, not mAdapter directly.
        helper = builder.build()
        footerAdapter = NoDataFooterAdapter()
        fgViewBinding?.let {
            it.rcvMessage.adapter = helper.adapter
        }

        //横屏设置
        if (bMsgFromLandscape) {
            // Deferred with post so the refresh layout's header and footer exist before they are
            // restyled.
            fgViewBinding?.lryLayout?.post {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(
                    resources.getColor(R.color.black)
                )
                fgViewBinding?.lryLayout?.setHeaderViewLottie("lottie_pull_down_refresh_local.json")
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(
                    resources.getColor(R.color.black)
                )
            }
        }

        // Routes pull-down to onRefresh and pull-up to onLoadMore.
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)

        // Only batch-edit mode loads immediately; otherwise the first load waits for a refresh
        // requested from outside, such as refresh, updateTime or handleSyncReq.
        if (bMsgEditModel) {
            fgViewBinding?.lryLayout?.autoRefresh()
        }
    }

    /**
     * Each flow gets its own coroutine because collect suspends until its flow ends, so collecting
     * them in sequence would leave later flows unobserved.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            mViewModel.msgHandleAction.collect(msgHandleActionCollector(this@MessageFragment))
        }
        lifecycleScope.launch {
            mViewModel.msgFilterAlarmType.collect(msgFilterAlarmTypeCollector(this@MessageFragment))
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean.collect(
                uiPlayInfoBeanCollector(
                    this@MessageFragment
                )
            )
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayModelChange.collect(
                uiPlayModelChangeCollector(
                    this@MessageFragment
                )
            )
        }
        lifecycleScope.launch {
            // The collector receives the coroutine scope as well as the fragment.
            mVideoViewShareModel.uiMessageSyncReq.collect(
                uiMessageSyncReqCollector(
                    this, this@MessageFragment
                )
            )
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiMessageNext.collect(uiMessageNextCollector(this@MessageFragment))
        }
        lifecycleScope.launch {
            mVideoViewShareModel.loadingShow.collect(loadingShowCollector(this@MessageFragment))
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiDisMissPop.collect(uiDisMissPopCollector(this@MessageFragment))
        }
    }

    /**
     * Returns early when detached, since getData needs a context for its strings and popups.
     */
    override fun onRefresh() {
        if (context == null) {
            return
        }
        // A refresh clears any page selection before the first page is requested again.
        updateSelectPage()
        mMessageUICallback?.onRefreshMsgData()
        getData(true)
    }

    /**
     * Loads the next page; pageNum is advanced inside getData.
     */
    override fun onLoadMore() {
        if (context == null) {
            return
        }
        getData(false)
    }

    fun refresh() {
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    /**
     * Immediately pushes the current filter and permission flag, so a callback attached after
     * initData still gets the initial state.
     */
    fun setMessageUICallback(callback: MessageUICallback) {
        mMessageUICallback = callback
        DHTraceLogger.debug(
            "leer", "setMessageUICallback this:" + this + ", mMessageUICallback:" +
                    mMessageUICallback + ", mReq：" + mReq
        )
        mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)
        mMessageUICallback?.onMessagePermission(hasPermissionGetData)
    }

    /**
     * The refresh is requested before the new values are written to the intent; both use the
     * just-updated mReq.
     */
    fun updateTime(startTime: String, endTime: String) {
        mReq.createStartTime = startTime
        mReq.createEndTime = endTime
        fgViewBinding?.lryLayout?.autoRefresh()
        handleMessageSyncParam()
    }

    /**
     * A null value is stored as is; handleMessageSyncParam writes UNKNOWN to the intent in its
     * place.
     */
    fun updateTypes(it: String?) {
        mReq.alarmType = it
        DHTraceLogger.debug("leer", "updateTypes this:" + this + ", mReq：" + mReq)
        fgViewBinding?.lryLayout?.autoRefresh()
        handleMessageSyncParam()
    }

    /**
     * With a null bean and no checked row, only a toast is shown; otherwise deletion waits for the
     * user to confirm the dialog.
     */
    fun handleDeleteMsg(bean: MessageBean?, deleteAll: Boolean = false, deletePage: Boolean = false) {
        val tempRet = mAdapter.items.any {
            it.bCheck
        }
        if (bean == null && !tempRet) {
            toast("请选择需要删除的消息")
        } else {
            XPopup.Builder(requireContext()).hasNavigationBar(true).isViewMode(false)
                .isDestroyOnDismiss(true).hasBlurBg(false).dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogPopup(
                        requireContext(),
                        getString(R.string.tip_title),
                        getString(R.string.tip_message_control),
                        getString(R.string.tip_cancel),
                        getString(R.string.common_delete),
                        okColorRes = R.color.color_eb4d44,
                        confirmListener = {
                            lifecycleScope.launch {
                                handleDeleteMsgRequest(
                                    this@MessageFragment, deleteAll, bean, deletePage
                                )
                            }
                        }
                    )
                ).show()
        }
    }

    fun handFilterPop() {
        // Asks the view model for alarm types matching the current device, channel and query type;
        // null fields are sent as empty strings.
        mViewModel.getAlarmMessageType(mReq.deviceId ?: "", mReq.channelId, mReq.queryType ?: "")
    }

    /**
     * Any selectPage other than -1 checks every loaded row, and -1 unchecks them all; the whole
     * range is then redrawn.
     */
    fun handlePageSelected(selectPage: Int) {
        updateSelectPage(selectPage)
        mAdapter.items.forEach {
            it.bCheck = mSelectPage != -1
        }
        mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
    }

    fun updateSelectPage(selectPage: Int = -1) {
        mSelectPage = selectPage
    }

    /**
     * Input is limited to the listed characters and 32 characters in length.
     */
    private fun showVerifyPopup(position: Int) {
        editPasswordDialogPopup =
            EditTextDialogPopup(
                requireContext(),
                getString(R.string.popup_pwd_tip),
                digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
                hint = getString(R.string.popup_tip_pwd_hint),
                maxLength = 32,
                toColor = R.color.color_eb4d44,
                confirmListener = { text ->
                    lifecycleScope.launch {
                        // Verification runs in a coroutine; the lines after the launch store the
                        // typed text on the row without waiting for its outcome.
                        VerifyPasswordCoroutine(this@MessageFragment, text).run()
                    }
                    mAdapter.getItem(position)?.devicePwd = text
                    mAdapter.notifyItemChanged(position)
                },
            )
        // dismissOnTouchOutside(false) keeps the prompt open until the user confirms or cancels.
        XPopup.Builder(requireContext()).hasNavigationBar(true).isViewMode(false)
            .isDestroyOnDismiss(true).hasBlurBg(false).dismissOnTouchOutside(false).autoDismiss(true)
            .asCustom(editPasswordDialogPopup).show()
    }

    /**
     * Holds the most recently shown password prompt.
     */
    internal var editPasswordDialogPopup: EditTextDialogPopup? = null

    /**
     * Clears the selected id, unchecks every checked row and redraws only those rows, then saves
     * the cleared selection to the intent.
     */
    internal fun resetSelectedItemUI() {
        mReq.selectedMsgId = ""
        mAdapter.items.forEachIndexed { index, item ->
            if (item.bCheck) {
                item.bCheck = false
                mAdapter.notifyItemChanged(index)
            }
        }
        handleMessageSyncParam()
    }

    /**
     * bRefresh true restarts at page 1; false increments first. Example: refresh gives pageNum 1,
     * and two load-mores then request pages 2 and 3.
     */
    private fun getData(bRefresh: Boolean) {
        if (hasPermissionGetData) {
            if (bRefresh) {
                mReq.pageNum = 1
            } else {
                ++mReq.pageNum
            }
            // The intent is updated before the request so other instances see the filter being
            // loaded.
            handleMessageSyncParam()
            lifecycleScope.launch {
                // fetchMessages is collected into MessageFragmentDataCollector, which is told
                // whether this is a refresh; failures go to MessageFragmentErrorHandler, and
                // completion ends the refresh or load animation.
                launchCatchFlow(
                    { fetchMessages() }, completeCallback = { finishRefreshAndLoad() },
                    catchCallback = MessageFragmentErrorHandler
                ).collect(MessageFragmentDataCollector(bRefresh, this@MessageFragment))
            }

            val tips = mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
            tips?.text = getString(R.string.str_empty_msg)
        } else {
            // Without permission the list is emptied, the placeholder shows the no-permission
            // text, and both indicators are finished so neither keeps spinning.
            mAdapter.submitList(arrayListOf())
            val tips = mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
            tips?.text = getString(R.string.tip_no_permission)
            fgViewBinding?.lryLayout?.finishRefresh()
            fgViewBinding?.lryLayout?.finishLoad()
        }
    }

    /**
     * The expand popup opens only if the tapped view carries an XPopup.Builder under the iv_expand
     * tag key; a null view or a missing or other tag does nothing.
     */
    private fun handleListItemPop(
        adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
    ) {
        if (view == null) {
            return
        }

        val tag = view.getTag(R.id.iv_expand) ?: return
        if (tag is XPopup.Builder) {
            val bean = adapter?.getItem(position) as MessageBean
            tag.atView(view).asCustom(
                MsgExpandPopup(requireContext(), lifecycleScope, mViewModel, bean)
            ).show()
        }
    }

    /**
     * Only a VideoMainActivity host stores the filter; the keys written are those read back by
     * initData and handleSyncReq.
     */
    internal fun handleMessageSyncParam() {
        if (activity is VideoMainActivity) {
            activity?.intent?.putExtra(MSG_START_TIME, mReq.createStartTime)
            activity?.intent?.putExtra(MSG_END_TIME, mReq.createEndTime)
            activity?.intent?.putExtra(MSG_ALARM_TYPE, mReq.alarmType ?: AlarmType.UNKNOWN)
            activity?.intent?.putExtra(MSG_SELECTED_ID, mReq.selectedMsgId)
            DHTraceLogger.debug(
                "handleMessageSyncParam", "handleMessageSyncParam this:" + this +
                        ",setMessageUICallback :$mMessageUICallback, mReq：$mReq"
            )
        }
    }

    /**
     * Compares the filter stored in the intent with mReq. If only the selected id differs, the
     * check mark moves without reloading; otherwise mReq adopts the stored filter and refreshes.
     */
    internal fun handleSyncReq() {
        val startTime = activity?.intent?.getStringExtra(MSG_START_TIME)
        val endTime = activity?.intent?.getStringExtra(MSG_END_TIME)
        // Defaults to UNKNOWN like initData, so a null mReq.alarmType never equals it and forces
        // the reload branch.
        val alarmType = activity?.intent?.getStringExtra(MSG_ALARM_TYPE) ?: AlarmType.UNKNOWN
        val selectedMsgId = activity?.intent?.getStringExtra(MSG_SELECTED_ID)
        DHTraceLogger.debug(
            "leer",
            "handleSyncReq this:" + this + ",mMessageUICallback :" + mMessageUICallback + ", mReq：" + mReq
        )
        DHTraceLogger.debug(
            "leer", "this:" + this + ",startTime:" + startTime + ", endTime：" + endTime +
                        "，alarmType：" + alarmType + ",selectedMsgId:" + selectedMsgId
        )
        // Example: same times and type, intent id "B", mReq id "A", so row A is unchecked, row B
        // checked, both redrawn, and no request is sent.
        if (startTime == mReq.createStartTime && endTime == mReq.createEndTime && alarmType == mReq.alarmType) {
            if (selectedMsgId != mReq.selectedMsgId) {
                mReq.selectedMsgId = selectedMsgId
                var last = -1
                var cur = -1
                mAdapter.items.forEachIndexed { index, messageBean ->
                    if (messageBean.messageId == mReq.selectedMsgId) {
                        messageBean.bCheck = true
                        cur = index
                    } else {
                        if (messageBean.bCheck) {
                            last = index
                        }
                        messageBean.bCheck = false
                    }
                }
                if (last >= 0) {
                    mAdapter.notifyItemChanged(last)
                }
                if (cur >= 0) {
                    mAdapter.notifyItemChanged(cur)
                }
            } else {
                // The callback is given the filter both before and after mReq takes the stored
                // values.
                mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)
                mReq.createStartTime = startTime
                mReq.createEndTime = endTime
                mReq.alarmType = alarmType
                DHTraceLogger.debug("leer", "this:" + this + ",handleSyncReq mReq：" + mReq)
                mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)

                // Reached when the selected id also matches, so even an unchanged filter is
                // reloaded.
                fgViewBinding?.lryLayout?.autoRefresh()
            }
        } else {
            mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)
            mReq.createStartTime = startTime
            mReq.createEndTime = endTime
            mReq.alarmType = alarmType
            DHTraceLogger.debug("leer", "this:" + this + ",handleSyncReq mReq：" + mReq)
            mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)

            fgViewBinding?.lryLayout?.autoRefresh()
        }
    }

    /**
     * Pre-checks the entry whose alarmType equals the current one before showing the list.
     */
    internal fun showAlarmTypePop(alarmTypeList: List<GetAlarmTypeBean>) {
        alarmTypeList.forEach { item ->
            if (item.alarmType == mReq.alarmType) {
                item.check = true
            }
        }

        // Landscape opens a right-side panel 30% of the screen wide, for example 324 px on a 1080
        // px screen; portrait uses a draggable popup capped at half the screen height.
        if (bMsgFromLandscape) {
            XPopup.Builder(requireContext()).hasStatusBar(false).hasNavigationBar(false)
                .popupPosition(PopupPosition.Right).popupWidth(
                    (ScreenUtils.getScreenWidth(context) * 0.3).toInt()
                ).asCustom(
                    MsgLandscapeFilterPopup(
                        requireActivity(),
                        alarmTypeList,
                        object : MsgLandscapeFilterPopup.OnSelectCallback {
                            override fun onSelect(content: String, alarmType: String) {
                                // The chosen entry's content string becomes mReq.alarmType, which
                                // also triggers a refresh and an intent update.
                                updateTypes(content)
                                mMessageUICallback?.onSyncParam(
                                    mReq.createStartTime, mReq.createEndTime, mReq.alarmType
                                )
                            }
                        },
                    )
                ).show()
        } else {
            XPopup.Builder(requireContext()).enableDrag(true).maxHeight(
                (ScreenUtils.getScreenHeight(requireContext()) * 0.5).toInt()
            ).isDestroyOnDismiss(true).asCustom(
                MsgFilterPopup(
                    requireContext(),
                    alarmTypeList,
                    object : MsgFilterPopup.OnSelectCallback {
                        override fun onSelect(content: String, alarmType: String) {
                            updateTypes(content)
                            mMessageUICallback?.onSyncParam(
                                mReq.createStartTime, mReq.createEndTime, mReq.alarmType
                            )
                        }
                    },
                )
            ).show()
        }
    }

    /**
     * Returns the first loaded row with a matching id, or -1 if none is loaded.
     */
    fun findIndexByMessageId(messageId: String): Int {
        mAdapter.items.forEachIndexed { index, item ->
            if (item.messageId == messageId) {
                return index
            }
        }
        return -1
    }

    /**
     * Same selection rules as a row tap, but positions outside the loaded list are ignored, edit
     * mode does not report the toggle, and playback goes through handleMessagePlayVideo.
     */
    fun playVideoByPosition(position: Int) {
        if (position < 0 || position >= mAdapter.items.size) return
        val item = mAdapter.getItem(position)
        DHTraceLogger.info(mTAG, "onItemClick...position:$position,bean:$item")
        if (bMsgEditModel) {
            item?.bCheck = !(item?.bCheck == true)
            DHTraceLogger.info(mTAG, "onItemClick...是批量编辑模式，暂不处理")
        } else {
            if (item?.bCheck == true) return
            var last = -1
            mAdapter.items.forEachIndexed { index, messageBean ->
                if (index == position) {
                    messageBean.bCheck = true
                } else {
                    if (messageBean.bCheck) {
                        last = index
                    }
                    messageBean.bCheck = false
                }
            }
            if (last >= 0) {
                mAdapter.notifyItemChanged(last)
            }
            lifecycleScope.launch {
                handleMessagePlayVideo(item, this@MessageFragment, position)
            }
        }
        mAdapter.notifyItemChanged(position)
    }

    /**
     * Implementers must supply every method except onNextPageMsgReceived, which does nothing by
     * default, and getKeepMsgCheckStatusOnMsgReceive, which returns false by default.
     */
    interface MessageUICallback {
        /**
         * 同步参数
         */
        fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?)

        /**
         * 消息界面权限控制
         */
        fun onMessagePermission(hasPermission: Boolean)

        /**
         * 消息删除回调
         */
        fun onMessageDelete(delResult: Boolean)

        /**
         * 消息列表收到翻页消息
         */
        fun onNextPageMsgReceived(nextPage: List<MessageBean>) {

        }

        /**
         * 收到翻页消息时是否保持消息的选中状态
         */
        fun getKeepMsgCheckStatusOnMsgReceive(): Boolean = false

        /**
         * 点击消息项的回调
         */
        fun onCheckItem(messageId: String?, check: Boolean)

        /**
         * 刷新消息数据
         */
        fun onRefreshMsgData()
    }

    /**
     * 用来确定请求的数据类型
     */
    internal fun setMessageQueryType(
        deviceType: Int?, deviceSubType: Int?, multiFlag: Boolean = false
    ) {
        // Devices reported as having channels query by "channel"; others use "all" when multiFlag
        // is set and "devChnel" otherwise.
        if (DeviceAbilityHelper.isDeviceAndChannels(deviceType, deviceSubType)) {
            mReq.queryType = "channel"
        } else {
            mReq.queryType = if (multiFlag) "all" else "devChnel"
        }
    }

    /**
     * 是否全部选中
     */
    fun isAllChecked(): Boolean {
        // Returns true for an empty list, since no row fails the check.
        mAdapter.items.forEach {
            if (!it.bCheck) {
                return false
            }
        }
        return true
    }

    /**
     * The page constants are the values handlePageSelected may store in mSelectPage; the string
     * keys name intent extras shared by initData, handleMessageSyncParam, handleSyncReq and the
     * result launcher.
     */
    companion object {

        const val PAGE_THIS = 1

        const val PAGE_All = 2

        const val MSG_ALARM_TYPE = "msg_alarm_type"

        const val CHANNEL_ID = "channelId_msg"

        const val DEVICE_ID = "deviceId_msg"

        const val MSG_START_TIME = "msg_start_time"

        const val MSG_END_TIME = "msg_end_time"

        const val MSG_SELECTED_ID = "msg_selected_id"

        const val MSG_OPE_MODEL = "msg_ope_model"

        const val MSG_BEAN = "msg_bean"

        const val MSG_LANDSCAPE_MODEL = "msg_landscape_model"

        const val DEV_TYPE = "dev_type"

        const val DEV_SUB_TYPE = "dev_sub_type"

        const val MULTI_FLAG = "multi_flag"

    }
}
