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

/**
 * 消息列表fragment
 */
class MessageFragment : BaseFragment<CommonRefreshListBinding>() {

    //告警消息item适配器
    private lateinit var mAdapter: MessageListAdapter

    lateinit var mViewModel: VideoMessageViewModel

    /**
     * A single request object holds the paging, time, type and channel filters. All query paths
     * change and reuse it.
     */
    private val mReq = MessageReq()

    private lateinit var mCurrentPlayModel: PlayModel

    //是否是编辑模式
    private var bMsgEditModel: Boolean = false

    //资源通道信息
    private var playInfoBean = PlayInfoBean()

    private var mTAG = MessageFragment::class.java.simpleName

    //是否是横屏的消息list
    private var bMsgFromLandscape: Boolean = false

    //设备是否有getData权限
    private var hasPermissionGetData: Boolean = true

    //首页传过来的消息回调
    private var mMessageUICallback: MessageUICallback? = null

    /**
     * 启动消息处理界面
     */
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>


    override fun initViews(savedInstanceState: Bundle?) {
        mAdapter = MessageListAdapter()
        fgViewBinding!!.recyclerView.adapter = mAdapter
        mViewModel = getViewModelNew<VideoMessageViewModel>(this)
        mCurrentPlayModel = PlayModel.AlarmRecord
        // The launcher is registered during view setup, before the fragment is started, as the
        // result API requires. The result itself is ignored.
        requestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }


    override fun observerData() {
        initObserver()
    }

    private fun initObserver() {
        //处理Item点击
        lifecycleScope.launch {
            mAdapter.getOnClickSourceType().collect { action ->
                if (action.handleType == 2) { //删除
                    handleDeleteMsg(action.itemData)
                } else {
                    // The read update runs in its own coroutine, so the handle screen opens at
                    // once without waiting for the network call. Items already read skip the
                    // update but still open the screen.
                    lifecycleScope.launch {
                        if (action.itemData.bRead) { //已读消息不用操作
                            return@launch
                        }
                        val checkIndex = findIndexByMessageId(action.itemData.messageId)
                        // The item is marked read locally before the request. A failed request is
                        // only printed and the flag stays set.
                        action.itemData.bRead = true
                        launchCatchFlow({
                            mViewModel.setReadMessage(
                                arrayListOf(
                                    action.itemData.messageId
                                )
                            )
                        }) {
                            it.printStackTrace()
                        }.collect {
                            //已读后角标数减一
                            BadgeUtil.setBadgeCount(requireContext(), BadgeUtil.badgeTotalNum - 1)
                        }
                        // The index is looked up before the await. It is -1 if the message is not
                        // in the list.
                        mAdapter.notifyItemChanged(checkIndex)
                    }
                    val intent = Intent(requireActivity(), MessageHandleActivity::class.java)
                    intent.run {
                        putExtra("msg_id_key", action.itemData.messageId)
                    }
                    requestDataLauncher.launch(intent)
                }
            }
        }

        //告警类型回调
        lifecycleScope.launch {
            messageEvent.getAlarmTypeFlow().collect {
                showAlarmTypePop(it)
            }
        }

        //播放界面传递过来的通道信息的分发
        lifecycleScope.launch {
            VideoPlayManager.playInfoForMessageFlow().collect { uiPlayInfoBean ->
                DHTraceLogger.debug(mTAG, "通道信息分发 uiPlayInfoBean：$uiPlayInfoBean")
                // A shared device may read messages only if its share rights list the alarm
                // permission. An indexOf of -1 means no permission. A null list yields 0 and so
                // counts as permitted. Own devices are always permitted.
                hasPermissionGetData = if (uiPlayInfoBean.accessSource == AccessSource.shareDevice)
                    (uiPlayInfoBean.shareAuthority?.indexOf(SharePermissionsType.alarm) ?: 0) > -1
                else true
                mMessageUICallback?.onMessagePermission(hasPermissionGetData)
                //记录资源配置
                playInfoBean = uiPlayInfoBean
                //设置请求类型
                setMessageQueryType(
                    playInfoBean.devType,
                    playInfoBean.devSubType,
                    playInfoBean.multiFlag
                )
                //设置是否是多通道
                mAdapter.mutFlag = uiPlayInfoBean.multiFlag


                //重置参数
                if (!(mReq.deviceId == uiPlayInfoBean.deviceId && mReq.channelId == uiPlayInfoBean.channelId.toString())) {
                    mReq.deviceId = uiPlayInfoBean.deviceId
                    mReq.alarmType = AlarmType.UNKNOWN
                    // For multi-channel devices the channel id in the request is left as it was,
                    // so the query is not narrowed to the single channel that was reported.
                    if (!uiPlayInfoBean.multiFlag) {
                        mReq.channelId = uiPlayInfoBean.channelId.toString()
                    }
                }
                // The refresh runs for every dispatch, even when the channel is unchanged. This
                // reloads page 1 with the current filters.
                fgViewBinding?.lryLayout?.autoRefresh()
                //同步时间和类型给年月日
                mMessageUICallback?.onSyncParam(
                    mReq.createStartTime,
                    mReq.createEndTime,
                    mReq.alarmType
                )
            }
        }

        //监听播放模式的变化
        lifecycleScope.launch {
            VideoPlayManager.playModelFlow().collect { uiPlayModel ->
                mCurrentPlayModel = uiPlayModel
                //非告警录像播放模式时，清除选中的item
                if (uiPlayModel != PlayModel.AlarmRecord) {
                    // Selection UI is reset only if a message is actually selected.
                    mReq.selectedMsgId?.let {
                        if (it.isNotEmpty()) {
                            //重置其他选中的item
                            resetSelectedItemUI()
                        }
                    }
                }
            }
        }

        //横竖屏类型相同时同步查询条件
        lifecycleScope.launch {
            getMessageUICallback().collect {
                DHTraceLogger.debug(
                    "leer",
                    "setMessageUICallback this:$this, mMessageUICallback:${mMessageUICallback}, it：$it,bMsgFromLandscape:$bMsgFromLandscape"
                )
                // Both the portrait and the landscape lists receive this signal. Only the one
                // whose orientation flag matches the emitted value, and only inside
                // VideoMainActivity, copies the shared filters.
                if (activity is VideoMainActivity && it == bMsgFromLandscape) {
                    //同步查询条件数据
                    handleSyncReq()
                }
            }
        }
    }

    /**
     * 同步查询 条件再请求网络数据
     */
    private fun handleSyncReq() {
        DHTraceLogger.debug(
            "leer",
            "接收到横竖屏数据同步操作 从监听的点单独去接收数据，此时需要同步记录的数据 有：$this"
        )

        // apply changes the shared request in place, so later refresh and load-more calls use
        // these filters. The page goes back to 1 because the filters changed.
        mViewModel.getMessageDataFlow(mReq.apply {
            createStartTime = mMessageUICallback?.selectedTimeMessageStartTime
            createEndTime = mMessageUICallback?.selectedTimeMessageEndTime
            alarmType = mMessageUICallback?.selectedMessageAlarmType
            pageNum = 1
        }).asLiveData().observe(this) {
            mAdapter.submitList(it)
        }
    }

    /**
     * 是否展示弹框 并刷新数据
     */
    private fun showAlarmTypePop(it: List<GetAlarmTypeBean>?) {
        it?.let { list ->
            showBottomActionOption(
                mCtx = requireActivity(),
                title = "请选择告警类型",
                data = list,
                currentType = if (mReq.alarmType.isNullOrEmpty()) "" else mReq.alarmType,
                key = "alarmTypeName",
                actionBack = string2Char(mReq.alarmType)
            ).let { hashMap ->
                if (!hashMap.isNullOrEmpty() && checkDeviceIdChannelIdValid(
                        playInfoBean.deviceId,
                        playInfoBean.channelId.toString()
                    ).asLiveData().value!!
                ) {
                    // The picker map must contain "code" whenever it is not empty. The code
                    // becomes the new alarm type filter.
                    val code = hashMap["code"]!!
                    mReq.alarmType = code.toString()

                    val msg = hashMap["msg"].toString()
                    fgViewBinding?.bannerView?.setTextColor(
                        requireContext().resources.getColor(
                            R.color.common_red
                        )
                    )
                    // The banner shows the start to end range. A missing end time repeats the
                    // start time.
                    fgViewBinding?.bannerView?.text =
                        "${string2Char(mReq.createStartTime)}- ${
                            if (mReq.createEndTime.isNullOrEmpty()) string2Char(mReq.createStartTime) else string2Char(
                                mReq.createEndTime
                            )
                        }${if (msg == "全部") "" else msg}消息列表"
                    mMessageUICallback?.onSyncAlarmType(msg)
                    //重置数据
                    mMessageUICallback?.selectedMessageAlarmType = mReq.alarmType
                    fgViewBinding?.lryLayout?.autoRefresh()
                } else {
                    // An empty choice with a valid device and channel does nothing. Only an
                    // invalid pair shows the error toast.
                    if (!checkDeviceIdChannelIdValid(
                            playInfoBean.deviceId,
                            playInfoBean.channelId.toString()
                        ).asLiveData().value!!
                    ) {
                        toast(getString(R.string.error_message_default))
                    }
                }

            }
        }
    }

    /**
     * 初始化数据请求，数据回调等
     */
    override fun initData(isInit: Boolean) {
        if (isInit) {
            //加载更多
            fgViewBinding!!.lryLayout.setOnLoadMoreListener {
                // The first item is captured before the request, so the adapter can place the new
                // page relative to the data shown when loading began.
                val date = mAdapter.currentFirstData
                mReq.isFirst = false
                // Paging is one-based. A refresh resets it to 1 and each load-more moves it up by
                // one, so pages 2, 3 and on follow the first.
                mReq.pageNum += 1
                launchWithCollect(
                    mViewModel.getMessageDataFlow(
                        mReq
                    )
                ) {
                    it.forEach { info ->
                        info.playModel = mCurrentPlayModel
                        // When the device reports no time zone, GMT+8:00 is used for display.
                        info.deviceTimeZone = playInfoBean.deviceTimeZone ?: "GMT+8:00"
                    }
                    mAdapter.addData(
                        date,
                        it,
                        fgViewBinding
                    )
                    // Returning true marks the load-more as consumed. An empty page returns false,
                    // which tells the list there is no more data.
                    it.isNotEmpty()  //返回true的时候才会消耗掉.
                }
            }
            //刷新
            fgViewBinding!!.lryLayout.setOnRefreshListener {
                mReq.isFirst = true
                mReq.pageNum = 1
                launchWithCollect(
                    mViewModel.getMessageDataFlow(
                        mReq
                    )
                ) {
                    it.forEach { info ->
                        info.playModel = mCurrentPlayModel
                        info.deviceTimeZone = playInfoBean.deviceTimeZone ?: "GMT+8:00"
                    }
                    mAdapter.submitList(it, fgViewBinding)
                }
            }
            setMessageQueryType(
                playInfoBean.devType,
                playInfoBean.devSubType,
                playInfoBean.multiFlag
            )

            //接收云台操作
            VideoActionManager.sendCloudParamFlow().asLiveData().observe(this) {
                mAdapter.uiPtz = it
            }

            // region 设置选择时间
            messageEvent.getTimeFlow().observe(this) {
                // Without alarm permission the chosen time range is ignored and the request stays
                // unchanged.
                if (!hasPermissionGetData) {
                    return@observe
                }
                mReq.createStartTime = it[0]
                mReq.createEndTime = it[1]
                // The alarm type is taken from the home callback so the time and type filters stay
                // in step.
                mReq.alarmType = mMessageUICallback?.selectedMessageAlarmType
                //有消息时弹出消息选择框
                handleTimeFlow()
            }
            // endregion


            launchWithCollect(getMessageUICallback()) {
                DHTraceLogger.debug(
                    mTAG,
                    "接收到被赋值的消息回调 获取观察者，在首页添加观察者：$this，mMessageUICallback：$mMessageUICallback"
                )
            }
            //切换播放其他文件时，需要清除原有的选中item UI
            messageEvent.observe(this, Observer {
                resetSelectedItemUI()
            })
        }
    }

    private fun handleTimeFlow() {
        // The message picker appears only when the list already has items. An empty list clears
        // the play state instead.
        if (!MyTools.isListEmpty(mAdapter.items)) {
            launchWithCollectAfterStarted({
                checkDeviceIdChannelIdValid(
                    playInfoBean.deviceId,
                    playInfoBean.channelId.toString()
                ).collect {
                    if (it) {
                        showBottomActionOption(
                            mCtx = requireActivity(),
                            title = "请选择需要查看的消息",
                            data = mAdapter.items,
                            key = "createTime",
                            actionBack = ""
                        ).let {
                            if (!it.isNullOrEmpty()) {
                                // The picker result carries the chosen MessageBean under "data".
                                // It is marked selected, and then played in the current play mode.
                                val data = it["data"] as MessageBean
                                data.playModel = mCurrentPlayModel
                                handleItemClickAction(data, 1)
                                VideoPlayManager.play(data)
                            }
                        }
                    } else {
                        toast(getString(R.string.error_message_default))
                    }
                }
            }, {})
        } else {
            //选择时间后一个消息也没有，需要清除播放记录
            mMessageUICallback?.clearPlayState()
        }
    }

    /**
     * 编辑完成条目响应
     */
    private fun handleEditCompleteAck(
        deleteAllMsg: Boolean,
        bAllChecked: Boolean,
        bAllDelete: Boolean
    ) {
        bMsgEditModel = deleteAllMsg
        // Per-item edit state is set only when the action covers neither all items nor all
        // deletions.
        if (!bAllChecked && !bAllDelete) {
            mAdapter.setItemEditState(deleteAllMsg)
        }
        // List editing is allowed again only when edit mode is off.
        mMessageUICallback?.setPermitMsgListEdit(!deleteAllMsg)
    }

    /**
     * 删除消息
     */
    private fun handleEditDeleteAck(bAllDelete: Boolean) {
        if (bAllDelete)
            handleDeleteMsg(null, true, false)
        else
            handleDeleteMsg(null, false, false)
    }

    /**
     * 设置消息回调
     */
    fun setMessageUICallback(callback1: MessageUICallback?) {
        //首页传过来的参数赋值
        mMessageUICallback = callback1
        mMessageUICallback?.handlePlayInfoForHandleMessageFlow()?.asLiveData()?.observe(this) {
            // The list must hold start time, end time and alarm type at indices 0, 1 and 2.
            if (!it.isNullOrEmpty()) {
                mReq.createStartTime = it[0]
                mReq.createEndTime = it[1]
                mReq.alarmType = it[2]
                fgViewBinding!!.lryLayout.autoRefresh()
            }
        }
        callback1?.handleEditCompleteAck()?.asLiveData()?.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                // The flags arrive in this order: delete-all mode, all checked, all deleted.
                handleEditCompleteAck(it[0], it[1], it[2])
            }
        })
        callback1?.handleEditDeleteAck()?.asLiveData()?.observe(this, Observer {
            handleEditDeleteAck(it)
        })
    }


    /**
     * 初始化监听时间
     * ViewPager 切换调用
     */
    override fun lazyLoadUi() {
    }

    // region ItemClick 回调
    //点击item 展示详情，告知播放
    private fun handleItemClickAction(messageItem: MessageBean, handleType: Int) {
        if (handleType == 1) {
            /**
             * 重置消息列表
             * 重置消息bean 的选中标志
             */
            messageItem.isSelected = true
            mReq.selectedMsgId = messageItem.messageId
            mAdapter.notifySelectedItem(messageItem.messageId)
            //设置banner的
            mMessageUICallback?.onSyncMessageBanner(
                messageItem.alarmTypeName,
                messageItem.startTime
            )
        }
    }

    /**
     * 删除选中的消息列表调用的接口
     */
    private fun deleteMsgRequest(
        typeAll: Boolean,
        bean: MessageBean?
    ): Flow<Int> {
        // In the non-all path, checked items are gathered. A single bean passed in is marked
        // checked and is the only one sent. When nothing is checked the flow throws, which routes
        // to the failure callback.
        return if (typeAll != true) {
            val selectedMsgList = ArrayList<String>()
            val iterator = run {
                if (bean != null) {
                    bean.bCheck = true
                    arrayListOf(bean)
                } else
                    mAdapter.items
            }.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.bCheck) selectedMsgList.add(next.messageId)
            }
            if (!MyTools.isListEmpty(selectedMsgList)) {
                flow {
                    val apiRes = mViewModel.deleteMessageById(selectedMsgList)
                    // Only code 200 counts as success. Any other code shows the server message and
                    // then throws.
                    if (apiRes.code == 200) {
                        emit(apiRes.code)
                    } else {
                        toast(apiRes.message)
                        throw Exception()
                    }
                }
            } else {
                flow {
                    throw Exception()
                }
            }
        } else {
            flow {
                // In the all path the selected message id is used first, and the passed bean's id
                // only when the selection is empty. When neither gives an id the flow completes
                // without emitting.
                mReq.selectedMsgId?.let {
                    if (it.isEmpty()) {
                        bean?.messageId
                    } else it
                }?.let {
                    if (it.isNotEmpty()) {
                        val apiRes = mViewModel.deleteMessageById(arrayListOf(it))
                        if (apiRes.code == 200) {
                            emit(apiRes.code)
                        } else {
                            toast(apiRes.message)
                            throw Exception()
                        }
                    } else {
                        throw Exception()
                    }
                }
            }
        }
    }

    /**
     * 根据消息id获取在列表中的下标
     */
    private fun findIndexByMessageId(messageId: String): Int {
        // Returns -1 when no item has the id. The first match wins.
        var checkIndex = -1
        for (i in mAdapter.items.indices) {
            if (mAdapter.items[i].messageId == messageId) {
                checkIndex = i
                break
            }
        }
        return checkIndex
    }

    private fun handleDeleteMsg(
        bean: MessageBean?,
        deleteAll: Boolean = false,
        deletePage: Boolean = false
    ) {
        lifecycleScope.launch {
            launchWithLoading(
                this@MessageFragment,
                {
                    deleteMsgRequest(
                        deleteAll,
                        bean
                    ).collect()
                },
                {
                    mMessageUICallback?.onMessageDelete(false)
                },
                {
                    toast(getString(R.string.download_task_cancel_success))
                    mMessageUICallback?.onMessageDelete(true)
                    if (bMsgEditModel) {
                        if (deleteAll == true) {
                            // In edit mode, delete-all clears the whole list. Otherwise only
                            // checked items are removed.
                            mAdapter.submitList(null)
                        } else {
                            //找出选中的条目执行删除操作
                            val iterator = mAdapter.items.iterator() as MutableIterator<MessageBean>
                            while (iterator.hasNext()) {
                                if (iterator.next().bCheck) {
                                    iterator.remove() //执行移除操作
                                }
                            }
                            mAdapter.notifyDataSetChanged()
                            // After a page delete, the list reloads from page 1 to fill the gap.
                            if (deletePage) {
                                fgViewBinding?.lryLayout?.autoRefresh()
                            } else
                                DHTraceLogger.info(mTAG, "删除用户选中的数据")

                        }
                    } else
                        bean?.apply {
                            // Outside edit mode only the single bean is removed from the adapter.
                            mAdapter.remove(this)
                        }
                }
            )
        }
    }

    // endregion


    /**
     *
     *  重置其他选中的item
     *   1. 是告警录像 消息播放模式
     *   2. 播放界面接收到了的已读消息
     */
    private fun resetSelectedItemUI() {
        // Assumes the host is VideoMainActivity. Selection is cleared only when this fragment is
        // the one currently shown.
        if ((activity as VideoMainActivity).checkCurrentFragment(this::class.java)) {
            mAdapter.items.forEach { it.isSelected = false }
            // An empty id, not null, marks "no selection", which the play-mode listener checks.
            mReq.selectedMsgId = ""
            mMessageUICallback?.onSyncMessageBanner(
                "",
                ""
            )
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 消息界面与首页之间的回调
     */
    interface MessageUICallback {
        var selectedTimeMessageStartTime: String?
        var selectedTimeMessageEndTime: String?
        var selectedMessageAlarmType: String?

        fun onMessageDelete(success: Boolean)

        fun onMessagePermission(hasPermission: Boolean)

        fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?)

        fun onSyncAlarmType(alarmTypeName: String)

        fun onSyncMessageBanner(alarmTypeName: String?, startTime: String?)

        fun setPermitMsgListEdit(permit: Boolean)

        fun clearPlayState()

        fun handlePlayInfoForHandleMessageFlow(): Flow<List<String>?>

        fun handleEditCompleteAck(): Flow<List<Boolean>?>

        fun handleEditDeleteAck(): Flow<Boolean>
    }

}
