/*
 * Shows a paged list of alarm messages for one device or channel inside a pull-to-refresh layout,
 * with tap-to-play, long-press action menus, and filter, edit, delete and password popups. All
 * query state lives in one mutable request, mReq. initData seeds it from the host activity's
 * intent extras. Each refresh or load-more reads it to fetch a page, and popups and setters change
 * it before triggering a refresh. After each change or fetch, the time range, alarm type and
 * selected id are written back into the activity intent by handleMessageSyncParam. handleSyncReq
 * later reads them from there to realign this list. Playback, loading views and popup dismissal
 * are driven through flows of the activity-scoped VideoPlayViewModel, collected in initObserver.
 */
package com.galtedex.play2.ui.message

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.constant.AlarmType
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.CommonRefreshList2Binding
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.ui.pop.MarkItemPopWindow
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.dp
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.res.GetAlarmTypeBean
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.bean.req.GetMessageListReq
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.message.MessageViewModel.MsgHandleAction
import com.galtedex.play2.ui.message.pop.MsgFilterPopup
import com.galtedex.play2.ui.message.pop.MsgLandscapeFilterPopup
import com.galtedex.play2.view.getHorizontalCustomPopupView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.MsgEditPopup

/**
 * Implementing the refresh listener maps a pull-down to onRefresh, which fetches page 1, and a
 * pull-up to onLoadMore, which fetches the next page.
 */
class MessageFragment : BaseFragment2<CommonRefreshList2Binding>(), LoadRefreshLayout.LoadRefreshLayoutListener {
    val mTAG: String = "MessageFragment"
    /**
     * Registered in initData; its result handler copies a returned message's status onto the
     * matching list rows.
     */
    lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    /**
     * Wraps mAdapter; helper.adapter, not mAdapter itself, is what the RecyclerView is given in
     * initView.
     */
    lateinit var helper: QuickAdapterHelper
    lateinit var mAdapter: MessageListNewAdapter
    /**
     * Fragment-scoped; its msgHandleAction and msgFilterAlarmType flows are collected in
     * initObserver.
     */
    val mViewModel: MessageViewModel by viewModels()
    /**
     * Scoped to the host activity, so its playback state and flows are shared with everything else
     * in that activity.
     */
    val mPlayViewModel: VideoPlayViewModel by activityViewModels()
    /**
     * One request object reused for every fetch. pageNum is changed in place, and MsgEditPopup
     * receives this same instance, so its edits apply to the next fetch.
     */
    val mReq = GetMessageListReq()

    /**
     * Used only in initData to format the default day bounds when the intent carries no time
     * range.
     */
    private var mTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var footerAdapter: NoDataFooterAdapter? = null
    private var devicePlayEntity: DevicePlayEntity? = null

    /**
     * -1 means no page is selected. handlePageSelected checks every item when this is anything
     * else and unchecks them all when it is -1.
     */
    var mSelectPage = -1

    /**
     * Dismissed whenever uiDisMissPopFlow emits.
     */
    private var messageFilterPopupView: PlayerAutoOrientationPopupView? = null
    /**
     * Read from the intent in initData. It selects the dark colours, the landscape filter popup
     * and the adapter's mode.
     */
    var bMsgFromLandscape = false
    /**
     * Kept as a field so the confirm handler built inside showVerifyPopup can dismiss the popup
     * that owns it.
     */
    var editPasswordDialogPopup: EditTextDialogPopup? = null
    /**
     * Optional listener. setMessageUICallback replays the current query to it, so attaching it
     * after initData still delivers the parameters.
     */
    var mMessageUICallback: MessageUICallback? = null

    /**
     * Of these methods, this class itself calls only onRefreshMsgData (before each pull-down
     * fetch), onSyncParam (when the range or type is set or changed) and onMessagePermission (on
     * attach).
     */
    interface MessageUICallback {
        /**
         * 刷新消息
         */
        fun onRefreshMsgData()

        /**
         * 选中一条消息
         * @param messageId
         * @param check
         */
        fun onCheckItem(messageId: String, check: Boolean)

        /**
         * 同步参数
         * @param startTime
         * @param endTime
         * @param alarmType
         */
        fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?)

        /**
         * 删除消息
         */
        fun onMessageDelete(delResult: Boolean)

        fun onMessagePermission(hasPermission: Boolean)
        /**
         * Empty default so implementers need not override it.
         */
        fun onNextPageMsgReceived(nextPage: List<MessageBean?>?) {}

        /**
         * Returns false unless an implementer overrides it.
         */
        fun getKeepMsgCheckStatusOnMsgReceive(): Boolean {
            return false
        }
    }

    /**
     * Pushes the current start time, end time, alarm type and permission flag to the new callback
     * at once, because mReq may already have been filled before the callback existed.
     */
    fun setMessageUICallback(callback: MessageUICallback) {
        this.mMessageUICallback = callback
        DHTraceLogger.debug(
            mTAG,
            "setMessageUICallback this:" + this + ", mMessageUICallback:" + mMessageUICallback + ", mReq：" + mReq
        )
        mMessageUICallback?.onSyncParam(
            mReq.createStartTime,
            mReq.createEndTime,
            mReq.alarmType
        )
        mMessageUICallback?.onMessagePermission(hasPermissionGetData)
    }

    /**
     * When false, getData sends no request; it clears the list and shows the no-permission empty
     * view instead.
     */
    var hasPermissionGetData = true;

    /**
     * Missing or empty time extras fall back to the current day's bounds from TimeDataHelper, and
     * a null alarm type falls back to AlarmType.UNKNOWN.
     */
    override fun initData() {
        val channelId = activity?.intent?.getStringExtra(CHANNEL_ID)
        val deviceId = activity?.intent?.getStringExtra(DEVICE_ID)
        val startTime = activity?.intent?.getStringExtra(MSG_START_TIME)
        val endTime = activity?.intent?.getStringExtra(MSG_END_TIME)
        val alarmType = activity?.intent?.getStringExtra(MSG_ALARM_TYPE)
        val selectedId = activity?.intent?.getStringExtra(MSG_SELECTED_ID)
        val multiFlag =
            activity?.intent?.getBooleanExtra(MULTI_FLAG, false)

        // The elvis fallback makes a detached fragment, where activity is null, count as portrait.
        bMsgFromLandscape = activity?.intent?.getBooleanExtra(MSG_LANDSCAPE_MODEL, false)?:false
        if (bMsgFromLandscape) {
            // Clears the extra once read, so any later read of the same intent gets false.
            activity?.intent?.putExtra(MSG_LANDSCAPE_MODEL, false)
        }
        mReq.run {
            msgTypes = "1"
            pageSize = 20
            // The mReq prefix is needed because the local vals channelId and deviceId shadow the
            // receiver's properties inside run.
            mReq.channelId = channelId
            mReq.deviceId = deviceId
            this.createStartTime = if (startTime.isNullOrEmpty()) {
                mTimeFormat.format(TimeDataHelper.getStartTimeByDay(Calendar.getInstance()).time)
            } else {
                startTime
            }
            this.createEndTime = if (endTime.isNullOrEmpty()) {
                mTimeFormat.format(TimeDataHelper.getEndTimeByDay(Calendar.getInstance()).time)
            } else {
                endTime
            }
            this.alarmType = alarmType ?: AlarmType.UNKNOWN
            this.selectedMsgId = selectedId
        }
        DHTraceLogger.debug(
            mTAG,
            "initView this:" + this + ", mMessageUICallback:" + mMessageUICallback + ",bMsgFromLandscape:" + bMsgFromLandscape + ", mReq：" + mReq
        )
        // Reaches only a callback attached before initData; setMessageUICallback covers the later
        // case.
        mMessageUICallback?.onSyncParam(
            mReq.createStartTime,
            mReq.createEndTime,
            mReq.alarmType
        )

        //详情页返回后同步消息状态
        requestDataLauncher =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only status is copied from the returned bean. Every row whose messageId
                    // matches is updated and rebound, and a null extra changes nothing.
                    val messageBean = result.data?.getParcelableExtra<MessageBean>(MSG_BEAN)
                    messageBean?.run {
                        mAdapter.items.forEachIndexed { position, item ->
                            if (messageBean.messageId == item.messageId) {
                                item.status = messageBean.status
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Builds the adapter with the landscape flag, lifecycle scope and layout manager. It then
     * wires the tap, long-press and decrypt-icon handlers, styles the empty view and refresh
     * header and footer for the current mode, and registers the refresh listener last.
     */
    override fun initView() {
        DHTraceLogger.info(mTAG, "initView... this:" + this)
        devicePlayEntity = mPlayViewModel.currentDevicePlayEntity
        val layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rcvMessage?.layoutManager = layoutManager
        mAdapter = MessageListNewAdapter(bMsgFromLandscape, lifecycleScope, layoutManager)
        val multiFlag =
            activity?.intent?.getBooleanExtra(MULTI_FLAG, false)
        // multiFlag is Boolean?, so comparing with true treats a missing activity the same as
        // false.
        if (multiFlag == true) {
            mAdapter.setMutFlag(true)
            mReq.mMultiFlag = true
        }
        // A tap on a row that is already checked returns early, so the selected message is not
        // replayed.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.getItem(position)
            DHTraceLogger.info(mTAG, "onItemClick...position:" + position + ",bean:" + bean)
            if (bean?.bCheck == true) {
                return@setOnItemClickListener
            }
            handleRecordPlay(position)
        }
        // Returning true consumes the long press so no tap follows it.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            handleListItemPop(adapter, view, position)
            true
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_decrypt) { adapter, view, position ->
            val bean = adapter.getItem(position) as MessageBean
            // Only a decryptStatus of 2 opens the password prompt; any other value ignores the
            // tap.
            if (bean.decryptStatus == 2) {
                showVerifyPopup(position)
            }
        }
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.layout_event_empty)
        val emptyTip = mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
        val emptyRoot = mAdapter.emptyView?.findViewById<ConstraintLayout>(R.id.empty_root)
        emptyTip?.text = "暂无事件"
        if (bMsgFromLandscape) {
            fgViewBinding?.lryLayout?.setBackgroundColor(resources.getColor(R.color.bg_message_color))
            emptyRoot?.setBackgroundColor(resources.getColor(R.color.bg_message_color))
            emptyTip?.setTextColor(resources.getColor(R.color.color_66ffffff))
        } else {
            fgViewBinding?.lryLayout?.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
            emptyRoot?.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
            emptyTip?.setTextColor(requireContext().resources.getColor(R.color.neutral_fg_4_normal))
        }

        // Tapping the empty view starts the layout's refresh, which ends up in onRefresh and
        // refetches page 1.
        mAdapter.emptyView?.setOnClickListener {
            fgViewBinding?.lryLayout?.autoRefresh()
        }
        helper = QuickAdapterHelper.Builder(mAdapter)
            .build()
        footerAdapter = NoDataFooterAdapter()
        fgViewBinding?.rcvMessage?.adapter = helper.adapter


        //初始化refresh
        if (bMsgFromLandscape) {
            // Posted to the layout so the header and footer styling runs on a later turn of the
            // main thread's message loop, not during this call.
            fgViewBinding?.lryLayout?.post {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(
                    resources.getColor(
                        R.color.black
                    )
                )
                fgViewBinding?.lryLayout?.setHeaderViewLottie("lottie_pull_down_refresh_local.json")
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(
                    resources.getColor(
                        R.color.black
                    )
                )
            }
        } else {
            fgViewBinding?.lryLayout?.post {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(
                    resources.getColor(
                        R.color.color_f7f7f7
                    )
                )
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(
                    resources.getColor(
                        R.color.color_f7f7f7
                    )
                )
            }
        }
        // Set after mAdapter exists, so onRefresh and onLoadMore never touch an uninitialised
        // adapter through this path.
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): CommonRefreshList2Binding {
        return CommonRefreshList2Binding.inflate(inflater, viewGroup, false)
    }

    /**
     * Each flow gets its own coroutine in the fragment's lifecycleScope, so one suspended collect
     * does not block the others, and all stop when that scope is cancelled.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            mPlayViewModel.uiUpdatePlayTypeFlow.collect {
                DHTraceLogger.info(
                    mTAG,
                    "uiUpdatePlayTypeFlow ... this:" + this@MessageFragment
                )
                // Each emitted value goes to a new PlayTypeCollector bound to this fragment.
                PlayTypeCollector(this@MessageFragment).emit(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.msgHandleAction.collect(HandleActionCollector(this@MessageFragment))
        }
        lifecycleScope.launch {
            mViewModel.msgFilterAlarmType.collect {
                showAlarmTypePop(it)
            }
        }

        lifecycleScope.launch {
            mPlayViewModel.uiPageChangeFlow.collect {
                // devicePlayEntity is updated before the collector runs, so anything it reaches in
                // this fragment sees the new device.
                devicePlayEntity = it
                DevicePlayCollector(this@MessageFragment).emit(it)
            }
        }
        lifecycleScope.launch {
            mPlayViewModel.mVideoMainLSController?.uiMessageSyncReqFlow?.collect {
                handleSyncReq()
            }
        }
        lifecycleScope.launch {
            mPlayViewModel.uiMessageNextFlow.collect {
                DHTraceLogger.debug(mTAG, "uiMessageNextFlow it:" + it)
                // Passes true for isAutoRecordTab, so handleRecordPlay unchecks every row,
                // including this position.
                handleRecordPlay(it, true)
            }
        }
        lifecycleScope.launch {
            mPlayViewModel.uiLoadingShowFlow.collect {
                DHTraceLogger.debug(mTAG, "uiLoadingShowFlow... this:" + this@MessageFragment)
                mPlayViewModel.mMessageMainController?.handleLoadingCustomView(true)
            }
        }
        lifecycleScope.launch {
            mPlayViewModel.uiDisMissPopFlow.collect {
                DHTraceLogger.debug(mTAG, "uiDisMissPopFlow... this:" + this@MessageFragment)
                messageFilterPopupView?.dismiss()
            }
        }
    }

    /**
     * Returns early when detached. Otherwise it clears the page selection, tells the callback and
     * fetches page 1.
     */
    override fun onRefresh() {
        if (context == null) {
            return
        }
        updateSelectPage()
        mMessageUICallback?.onRefreshMsgData()
        getData(true)
    }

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
     * mReq is updated before autoRefresh, so the fetch it starts uses the new range; the new
     * values are then written back to the intent.
     */
    fun updateTime(startTime: String, endTime: String) {
        mReq.createStartTime = startTime
        mReq.createEndTime = endTime
        fgViewBinding?.lryLayout?.autoRefresh()
        handleMessageSyncParam()
    }

    /**
     * Same order as updateTime: set the type, refresh, then sync the intent.
     */
    fun updateTypes(alarmType: String?) {
        mReq.alarmType = alarmType
        DHTraceLogger.debug("leer", "updateTypes this:" + this + ", mReq：" + mReq)
        fgViewBinding?.lryLayout?.autoRefresh()
        handleMessageSyncParam()
    }

    /**
     * Needs either a bean or at least one checked row; otherwise it only shows a toast. On
     * confirm, it launches deleteMsgWithLoading with messageBean, which is null when the checked
     * rows are meant.
     */
    fun handleDeleteMsg(
        messageBean: MessageBean?,
        deleteAll: Boolean = false,
        deletePage: Boolean = false
    ) {
        val checkList = mAdapter.items.filter { it.bCheck }
        if (messageBean == null && checkList.isEmpty()) {
            toast("请选择需要删除的消息")
            return
        }
        XPopup.Builder(requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false) //是否开启毛玻璃效果，默认关闭
            .dismissOnTouchOutside(true)
            .autoDismiss(true).asCustom(
                DialogPopup(requireContext(),
                    "",
                    getString(R.string.tip_message_delete),
                    getString(R.string.tip_cancel),
                    getString(R.string.common_delete),
                    okColorRes = R.color.color_eb4d44,
                    confirmListener = OnConfirmListener {
                        lifecycleScope.launch {
                            deleteMsgWithLoading(messageBean)
                        }
                    })
                    .apply {
                        setTitleVisible(false)
                    }
            )
            .show()
    }

    /**
     * Only requests the alarm types; the list arrives through msgFilterAlarmType, whose collector
     * opens showAlarmTypePop. A null deviceId or queryType is sent as an empty string.
     */
    fun handFilterPop() {
        val deviceId = mReq.deviceId ?: ""
        mViewModel.getAlarmMessageType(
            deviceId,
            mReq.channelId,
            mReq.queryType ?: ""
        )
    }

    /**
     * A BooleanRef is captured by both callbacks. The popup's refresh callback only sets it, so
     * the list refreshes once on dismissal however many times that callback fired.
     */
    fun handleEditPop() {
        val onRefresh = Ref.BooleanRef().apply {
            element = false
        }
        XPopup.Builder(requireContext()).setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
                if (onRefresh.element) {
                    fgViewBinding?.lryLayout?.autoRefresh()
                }
            }
        })
            .enableDrag(true)
            .maxHeight(ScreenUtils.getScreenHeight(requireContext()) - 96f.dp.toInt())
            .isDestroyOnDismiss(true)
            .asCustom(
                MsgEditPopup(requireActivity(), mReq, object : MsgEditPopup.OnRefreshCallback {
                    override fun onCallback() {
                        onRefresh.element = true
                    }
                })
            )
            .show()
    }


    /**
     * For example, handlePageSelected(1) checks every row, while -1 unchecks them all. In both
     * cases the whole range is rebound.
     */
    fun handlePageSelected(page: Int) {
        updateSelectPage(page)
        mAdapter.items.forEach {
            it.bCheck = mSelectPage != -1
        }
        mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
    }

    fun updateSelectPage(page: Int = -1) {
        mSelectPage = page
    }

    /**
     * Clears the selected id to an empty string and rebinds only rows that were checked, then
     * writes the cleared id back to the intent.
     */
    fun resetSelectedItemUI() {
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
     * Writes only when hosted by VideoMainActivity. A null alarm type is stored as
     * AlarmType.UNKNOWN, the same default handleSyncReq uses when reading.
     */
    fun handleMessageSyncParam() {
        if (activity is VideoMainActivity) {
            activity?.intent?.putExtra(MSG_START_TIME, mReq.createStartTime)
            activity?.intent?.putExtra(MSG_END_TIME, mReq.createEndTime)
            activity?.intent?.putExtra(MSG_ALARM_TYPE, mReq.alarmType ?: AlarmType.UNKNOWN)
            activity?.intent?.putExtra(MSG_SELECTED_ID, mReq.selectedMsgId)
            DHTraceLogger.debug(
                "handleMessageSyncParam",
                "handleMessageSyncParam this:" + this + ",setMessageUICallback :" + mMessageUICallback + ", mReq：" + mReq
            )
        }

    }

    /**
     * Compares the intent's values with mReq. If the range and type match but the selected id
     * differs, only the checked row moves and nothing is fetched. In every other case, including a
     * full match, it reports the old parameters, adopts the intent's values, reports the new ones
     * and refreshes. For example, a changed alarm type with the same range takes the outer else
     * and refetches.
     */
    fun handleSyncReq() {
        val startTime =
            activity?.intent?.getStringExtra(MSG_START_TIME)
        val endTime = activity?.intent?.getStringExtra(MSG_END_TIME)
        val alarmType = activity?.intent?.getStringExtra(MSG_ALARM_TYPE) ?: AlarmType.UNKNOWN
        val selectedId = activity?.intent?.getStringExtra(MSG_SELECTED_ID)

        DHTraceLogger.debug(
            mTAG,
            "handleSyncReq this:" + this + ",mMessageUICallback :" + mMessageUICallback + ", mReq：" + mReq
        )
       DHTraceLogger.debug(
            mTAG,
            "this:" + this + ",startTime:" + startTime + ", endTime：" + endTime + "，alarmType：" + alarmType + ",selectedMsgId:" + selectedId
        )

        if (mReq.createStartTime == startTime && mReq.createEndTime == endTime && mReq.alarmType == alarmType) {
            if (mReq.selectedMsgId != selectedId) {
                mReq.selectedMsgId = selectedId
                // -1 means no row found. preIndex keeps only the last row that was checked before
                // this pass.
                var selectIndex = -1;
                var preIndex = -1;
                mAdapter.items.forEachIndexed { index, item ->
                    if (item.messageId == mReq.selectedMsgId) {
                        selectIndex = index
                        item.bCheck = true
                    } else {
                        if (item.bCheck) {
                            preIndex = index
                        }
                        item.bCheck = false
                    }
                }

                if (preIndex >= 0) {
                    mAdapter.notifyItemChanged(preIndex)
                }
                if (selectIndex >= 0) {
                    mAdapter.notifyItemChanged(selectIndex)
                }
            } else {
                // The old parameters are reported first and the adopted ones after, so the
                // callback sees both sides of the change.
                mMessageUICallback?.onSyncParam(
                    mReq.createStartTime,
                    mReq.createEndTime,
                    mReq.alarmType
                )
                mReq.createStartTime = startTime
                mReq.createEndTime = endTime
                mReq.alarmType = alarmType
                DHTraceLogger.debug("leer", "this:" + this + ",handleSyncReq mReq：" + mReq)
                mMessageUICallback?.onSyncParam(
                    mReq.createStartTime,
                    mReq.createEndTime,
                    mReq.alarmType
                )
                fgViewBinding?.lryLayout?.autoRefresh()
            }
        } else {
            mMessageUICallback?.onSyncParam(
                mReq.createStartTime,
                mReq.createEndTime,
                mReq.alarmType
            )
            mReq.createStartTime = startTime
            mReq.createEndTime = endTime
            mReq.alarmType = alarmType
            DHTraceLogger.debug("leer", "this:" + this + ",handleSyncReq mReq：" + mReq)
            mMessageUICallback?.onSyncParam(
                mReq.createStartTime,
                mReq.createEndTime,
                mReq.alarmType
            )
            fgViewBinding?.lryLayout?.autoRefresh()
        }
    }


    /**
     * The row position is captured when the prompt opens. Confirming stores the entered text as
     * that row's devicePwd and rebinds it, and input is capped at 32 characters.
     */
    private fun showVerifyPopup(position: Int) {
        editPasswordDialogPopup = EditTextDialogPopup(
            requireContext(),
            getString(R.string.popup_pwd_tip),
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
            hint = getString(R.string.popup_tip_pwd_hint),
            maxLength = 32,
            toColor = R.color.color_eb4d44,
            isPassword = false,
            confirmListener = {
                val bean = mAdapter.getItem(position)
                bean?.devicePwd = it

                mAdapter.notifyItemChanged(position)
                editPasswordDialogPopup?.dismissPopup()
            }
        )
        // dismissOnTouchOutside(false) means only the dialog's own controls close it.
        XPopup.Builder(requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false) //是否开启毛玻璃效果，默认关闭
            .dismissOnTouchOutside(false)
            .autoDismiss(true)
            .asCustom(editPasswordDialogPopup)
            .show()
    }

    /**
     * Refresh sets pageNum to 1, and load-more adds one before the request: two load-mores after a
     * refresh fetch page 3. The intent is synced before the fetch. launchCatchFlow calls
     * finishRefreshAndLoad on completion and PrintStackTraceHandler on error, and results go to
     * MessageFragmentGetDataCollector along with the refresh flag.
     */
    private fun getData(bRefresh: Boolean) {

        if (hasPermissionGetData) {
            if (bRefresh) {
                mReq.pageNum = 1
            } else {
                mReq.pageNum = (mReq.pageNum) + 1
            }
            handleMessageSyncParam()
            lifecycleScope.launch {
                launchCatchFlow({ fetchMessageList(this@MessageFragment) },
                    completeCallback = { finishRefreshAndLoad(this@MessageFragment) },
                    catchCallback = PrintStackTraceHandler
                )
                    .collect(MessageFragmentGetDataCollector(bRefresh, this@MessageFragment))
            }

            val emptyTip =
                mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
            emptyTip?.text = "暂无事件"
        } else {
            // With no request to end them, the refresh and load indicators are stopped here
            // directly.
            mAdapter.submitList(arrayListOf())
            val emptyTip =
                mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
            emptyTip?.text = getString(R.string.tip_no_permission)
            mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
                ?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.smb_img_emptypage_nopermission_160),
                    null,
                    null
                )
            fgViewBinding?.lryLayout?.finishRefresh()
            fgViewBinding?.lryLayout?.finishLoad()
        }
    }

    /**
     * Only messages whose hour is null get a menu. It is anchored to the row's iv_msg_pic view
     * with fixed dp offsets.
     */
    private fun handleListItemPop(
        adapter: BaseQuickAdapter<MessageBean, *>,
        view: View,
        position: Int
    ) {
        val messageBean = adapter.getItem(position) as MessageBean
        if (messageBean.hour == null) {

            val wndPopImpl = MarkItemPopWindow<ActionPopItem>(requireContext(),
                MessageFragmentListItemPopListener()
            )
            val popItems = buildAddPopItems(messageBean)
            wndPopImpl.subList(popItems)
            wndPopImpl.offsetYBottom((10f).dp.toInt())
            wndPopImpl.offsetAfterX(-3f.dp.toInt())
            wndPopImpl.show(view.findViewById<View>(R.id.iv_msg_pic))
            wndPopImpl.setBackgroundAlpha(1f)
        }
    }

    /**
     * Three entries in fixed order: record playback, detail, delete. Each action is bound to this
     * bean and this fragment.
     */
    private fun buildAddPopItems(messageBean: MessageBean): List<ActionPopItem> {
        val actionPopItemList: MutableList<ActionPopItem> = ArrayList()
        //查看录像
        actionPopItemList.add(
            ActionPopItem(
                requireContext(), "查看录像",
                null, MsgRecordPlayPopItemAction(messageBean, this)
            )
        )
        //查看详情
        actionPopItemList.add(
            ActionPopItem(
                requireContext(), "查看详情",
                null, MsgDetailPopItemAction(messageBean, this)
            )
        )
        //删除消息
        actionPopItemList.add(
            ActionPopItem(
                requireContext(), "删除消息",
                null, MsgDeletePopItemAction(messageBean, this)
            )
        )
        return actionPopItemList
    }


    /**
     * Marks the entry whose alarmType equals mReq.alarmType as checked by mutating the passed
     * beans. Landscape uses a horizontal popup, and portrait a draggable popup capped at half the
     * screen height. In both, updateTypes receives the selected content string, not the alarmType
     * argument.
     */
    fun showAlarmTypePop(list: List<GetAlarmTypeBean>) {
        list.forEach {
            if (it.alarmType == mReq.alarmType)
                it.check = true
        }
        if (bMsgFromLandscape) {
            MsgLandscapeFilterPopup(requireActivity(), list, object : MsgLandscapeFilterPopup.OnSelectCallback {
                override fun onSelect(content: String, alarmType: String) {
                    updateTypes(content)
                    mMessageUICallback?.onSyncParam(
                        mReq.createStartTime,
                        mReq.createEndTime,
                        mReq.alarmType
                    )
                }
            }) .getHorizontalCustomPopupView(requireActivity(),true).show()

        } else {

            XPopup.Builder(requireContext()).enableDrag(true)
                .maxHeight((ScreenUtils.getScreenHeight(requireContext()) * 0.5).toInt())
                .isDestroyOnDismiss(true)
                .asCustom(

                    MsgFilterPopup(
                        requireContext(),
                        list, object : MsgFilterPopup.OnSelectCallback {
                            override fun onSelect(content: String, alarmType: String?) {
                                updateTypes(content)
                                mMessageUICallback?.onSyncParam(
                                    mReq.createStartTime,
                                    mReq.createEndTime,
                                    mReq.alarmType
                                )
                            }
                        })
                )
                .show()
        }
    }

    /**
     * 设置消息查询范围参数
     */
    fun setMessageQueryType(devType: Int?, devSubType: Int?, multiFlag: Boolean = false) {
        // For example, a device with channels always queries "channel". Otherwise the query is
        // "all" when multiFlag is true and "devChnel" when it is false.
        if (DeviceAbilityHelper.isDeviceAndChannels(devType, devSubType)) {
            mReq.queryType = "channel"
        } else {
            mReq.queryType = if (multiFlag) "all" else "devChnel"
        }
    }

    /**
     * An empty list returns true, since all holds vacuously.
     */
    fun isAllChecked(): Boolean {
        return mAdapter.items.all { it.bCheck }
    }

    /**
     * Stops playback on the selected window if it is running and shows the loading view. It then
     * checks only the tapped row, and only when isAutoRecordTab is exactly false: null or true
     * unchecks every row. The previously checked row is rebound before the playback coroutine
     * starts, and the tapped row after it is launched.
     */
    fun handleRecordPlay(position: Int, isAutoRecordTab: Boolean? = false) {
        if (mPlayViewModel.playManager.isPlaying(mPlayViewModel.selIndex)) {
            mPlayViewModel.stopPlayVideo()
        }
        mPlayViewModel.handleProgress()
        mPlayViewModel.mMessageMainController?.handleLoadingCustomView(true)
        val bean = mAdapter.getItem(position)
        var preCheckPos = -1
        mAdapter.items.forEachIndexed { index, item ->
            if (index == position && isAutoRecordTab == false) {
                item.bCheck = true
            } else {
                if (item.bCheck) {
                    preCheckPos = index
                }
                item.bCheck = false
            }

        }
        if (preCheckPos >= 0) {
            mAdapter.notifyItemChanged(preCheckPos)
        }
        lifecycleScope.launch {
            recordPlayCoroutine(
                bean,
                position,
                isAutoRecordTab
            )
        }
        mAdapter.notifyItemChanged(position)
    }

    /**
     * Intent extra keys. MSG_START_TIME, MSG_END_TIME, MSG_ALARM_TYPE and MSG_SELECTED_ID carry
     * the values that handleMessageSyncParam writes and handleSyncReq reads, and MSG_BEAN carries
     * the result from the detail screen.
     */
    companion object {
        const val MSG_OPE_MODEL = "msg_ope_model"
        const val MSG_BEAN = "msg_bean"
        const val MSG_START_TIME = "msg_start_time"
        const val MSG_END_TIME = "msg_end_time"
        const val MSG_SELECTED_ID = "msg_selected_id"
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"
        const val DEV_TYPE = "dev_type"
        const val DEV_SUB_TYPE = "dev_sub_type"
        const val MULTI_FLAG = "multi_flag"
        const val MSG_ALARM_TYPE = "msg_alarm_type"
        const val PAGE_THIS = 1
        const val PAGE_All = 2
        const val MSG_LANDSCAPE_MODEL = "msg_landscape_model"
    }

}
