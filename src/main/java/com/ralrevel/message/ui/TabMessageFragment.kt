package com.ralrevel.message.ui

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.message.R
import com.ralrevel.message.bean.ActionPopItem
import com.ralrevel.message.bean.MessageBean
import com.ralrevel.message.databinding.FragmentTabMessageBinding
import com.ralrevel.message.ui.adapter.EventMessageAdapter
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.ralrevel.widget.refresh.LoadRefreshLayout
import com.ui.pop.MarkItemPopWindow
import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.push.PushMessageUtil
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.dp
import com.galtedex.core.utils.storage.getHomeBgRes
import com.galtedex.core.utils.storage.getSwitchViewValueIsLite
import com.galtedex.protocol.router.frame.tab.IDHFrameTabHomeProvider
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.scene.ISceneProvider
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.protocol.router.scene.SceneImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 智慧消息 tab 事件消息列表
 */
class TabMessageFragment : MessageBaseFragment<FragmentTabMessageBinding>(FragmentTabMessageBinding::inflate),
    BaseQuickAdapter.OnItemLongClickListener<MessageBean>, BaseQuickAdapter.OnItemClickListener<MessageBean>,
    LoadRefreshLayout.LoadRefreshLayoutListener {
    lateinit var footerAdapter: NoDataFooterAdapter
    lateinit var helper: QuickAdapterHelper
    private lateinit var mDHLoginProvider: IDHLoginProvider
    lateinit var mAdapter: EventMessageAdapter
    private var mHongDunBiometricResultLauncher: ActivityResultLauncher<Intent>? = null
    private var tempMessageBean: MessageBean? = null
    private var tempDeviceEntity: IDeviceEntity? = null
    override fun initData() {
        // The result is cast with as, so this throws if the route resolves to nothing or to
        // another type.
        mDHLoginProvider = ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
        // The launcher is registered in initData because an ActivityResultLauncher has to be
        // registered before the fragment is started. Its callback reads the message and device
        // saved by jumpNextView just before the auth screen was opened.
        mHongDunBiometricResultLauncher =
            SMBProviderManager.getHongDunSpaceProvider()?.getHongDunAuthInterceptorActivityResultLauncher(this) {
                if (it == true) {
                    val fromSpace =
                        SMBProviderManager.getUserProvider().getUserInfo().accountType == "3"//是否家庭空间
                    val deviceEntity = MessageEntity(
                        tempMessageBean?.messageId ?: "",
                        tempMessageBean?.channelId,
                        tempMessageBean?.channelName,
                        tempMessageBean?.createTime,
                        null,
                        "",
                        "",
                        fromSpace
                    )
                    tempDeviceEntity?.let { device ->
                        JumpNextViewHelper.jumpNextView(
                            device, requireActivity(), deviceEntity
                        )
                    }
                }
                // Both saved values are cleared whether auth passed, failed or was cancelled, so a
                // later result can never open a message left over from an earlier tap.
                tempDeviceEntity = null
                tempMessageBean = null
            }
    }

    override fun initView() {
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
        fgViewBinding?.ivSearch?.clickWithTrigger {
            val serviceFunc = ARouter.getInstance().build("/frameTabHome/event").navigation() as IDHFrameTabHomeProvider
            // A null company name is replaced with "" before it is logged and passed to the search
            // screen.
            var orgName = IDHLoginProvider.get().getUserInfo().companyName
            if (null == orgName) {
                orgName = ""
            }
            DHTraceLogger.debug("orgName", orgName)
            serviceFunc.startSMBSearchActivity(requireActivity(), orgName)
        }
        fgViewBinding?.ivEventMsgClear?.clickWithTrigger {
            // The confirm dialog is shown only when the list has rows. An empty list just shows a
            // toast.
            if (mAdapter.items.isEmpty()) {
                DHTraceLogger.debug("事件列表无数据")
                toast("暂无未读消息")
            } else {
                showDialog(
                    content = "确定清除所有未读消息为已读吗？",
                ) {
                    mViewModel.setReadMessage(mutableListOf())
                }
            }
        }
        // The adapter gets lifecycleScope, so any work it launches is cancelled with the fragment.
        mAdapter = EventMessageAdapter(lifecycleScope)
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(
            requireContext(), R.layout.layout_event_msg_empty
        )
        fgViewBinding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        mAdapter.setOnItemClickListener(this)//点击事件
        mAdapter.setOnItemLongClickListener(this)//长按事件
        val sceneProvider = ARouter.getInstance().build("/moduleSpace/event").navigation() as ISceneProvider
        sceneProvider.addSceneListener(mSceneImpl)
        //设置asAdapter组合多个, 底部提示Adapter加载
        helper = QuickAdapterHelper.Builder(mAdapter).build()
        footerAdapter = NoDataFooterAdapter()
        // The RecyclerView is given the helper's combined adapter, not mAdapter, so the footer can
        // appear.
        fgViewBinding?.recyclerView?.adapter = helper.adapter
        //不需要加载更多操作
        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
    }

    /**
     * 设置背景
     */
    fun displayRootBg() {
        val scene = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        fgViewBinding?.clMessageRoot?.setBackgroundResource(
            getHomeBgRes(
                getSwitchViewValueIsLite(
                    requireContext(), scene
                )
            )
        )
    }

    override fun initObserver() {
        super.initObserver()
        DHTraceLogger.debug("TabMessageFragment ... start")

        val liteModeOwner = viewLifecycleOwner
        liteModeOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            FlowEventBus.getFlow(Event.LiteModeChange::class.java.simpleName, false)
                .collect { event ->
                    // 在UI生命周期范围内，确保数据收集只在合适的生命周期状态下执行
                    liteModeOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (event is Event.LiteModeChange) {
                            displayRootBg()
                            val scene = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
                            mAdapter.isCSpace = getSwitchViewValueIsLite(requireContext(), scene)
                        }
                    }
                }
        }
        val authPassOwner = viewLifecycleOwner
        authPassOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            FlowEventBus.getFlow(Event.HongdunAuthPass::class.java.simpleName, false)
                .collect { event ->
                    authPassOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (event is Event.HongdunAuthPass) {
                            //hongdun auth pass jumpNextView
                            jumpNextView(mAdapter.getItem(event.position), event.deviceEntity)
                        }
                    }
                }
        }
        lifecycleScope.launch {
            mViewModel.dataList.collect { dataList ->
                fgViewBinding?.lryLayout?.finishRefresh()
                mAdapter.submitList(dataList)
                accUnReadNum(dataList)
                if (dataList.isNotEmpty()) {
                    // The footer is shown only under a non-empty list. An empty list shows the
                    // adapter's empty view instead, so the two never appear together.
                    helper.addAfterAdapter(footerAdapter)
                } else {
                    helper.removeAdapter(footerAdapter)
                }
            }
        }
        lifecycleScope.launch {
            // Loading is shown or hidden only while the fragment is at least STARTED. The other
            // collectors keep running for the whole fragment lifetime.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.loadingShow.collect {
                    if (it) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.refreshList.collect {
                // Scroll to the top first, so the refreshed list is shown from its newest entry.
                fgViewBinding?.recyclerView?.scrollToPosition(0)
                fgViewBinding?.lryLayout?.autoRefresh()
            }
        }

        lifecycleScope.launch {
            mViewModel.resetBadge.collect {
                if (it) {
                    PushMessageUtil.updateUnReadMessage(requireContext())
                } else {
                    // Here the app badge is lowered by exactly one. When the flag is true, the
                    // whole unread count is recomputed instead.
                    BadgeUtil.setBadgeCount(requireContext(), BadgeUtil.badgeTotalNum - 1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh on every resume, but only for a logged-in user, so the list is never requested
        // without a session.
        if (mDHLoginProvider.isLogin()) {
            fgViewBinding?.recyclerView?.scrollToPosition(0)
            fgViewBinding?.lryLayout?.autoRefresh()
        }
    }

    private val mSceneImpl = object : SceneImpl() {
        override fun onSwitchSceneListener(scene: SceneBean) {
            // A space switch refreshes the list only when logged in, but the background and the
            // adapter's lite flag are always updated.
            if (mDHLoginProvider.isLogin()) {
                fgViewBinding?.lryLayout?.autoRefresh()
            }
            fgViewBinding?.clMessageRoot?.setBackgroundResource(
                getHomeBgRes(
                    getSwitchViewValueIsLite(
                        requireContext(), scene
                    )
                )
            )
            mAdapter.isCSpace = getSwitchViewValueIsLite(requireContext(), scene)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val sceneProvider = ARouter.getInstance().build("/moduleSpace/event").navigation() as ISceneProvider
        // The scene listener is removed in onDestroy, so a space switch cannot reach this fragment
        // after it is gone.
        sceneProvider.removeSceneListener(mSceneImpl)
    }

    override fun onRefresh() {
        getData()
    }

    override fun onLoadMore() {}
    override fun onFinishRefresh() {}
    override fun onLongClick(
        adapter: BaseQuickAdapter<MessageBean, *>, view: View, position: Int
    ): Boolean {
        val markItemPopWindow = MarkItemPopWindow(
            requireContext(), object : HDPopup.OnPopItemClickListener<ActionPopItem> {
                override fun onItemClick(
                    position: Int, item: ActionPopItem, popup: IHDPopup
                ) {
                    item.onClick()
                    popup.dismiss()
                }
            })
        markItemPopWindow.subList(buildAddPopItems(adapter.getItem(position)))
        // The popup is shifted 10dp down and 3dp left of the item's picture view.
        markItemPopWindow.offsetYBottom(10f.dp.toInt())
        markItemPopWindow.offsetAfterX(-3f.dp.toInt())
        val ivPic = view.findViewById<View>(R.id.iv_pic)
        markItemPopWindow.show(ivPic)
        // Returning true consumes the long press, so the item click does not also fire.
        return true
    }


    private fun buildAddPopItems(item: MessageBean?): MutableList<ActionPopItem> {
        val list = arrayListOf<ActionPopItem>()
        list.add(
            ActionPopItem(
                requireContext(),
                R.string.delete_event_msg,
                R.mipmap.ic_gray_delete
            ) {
                // If the row has no item, the menu entry does nothing. A null deviceId or
                // channelId is sent as "".
                item?.let { messageBean ->
                    showDialog(content = "确定删除通道的所有报警事件？", ok = "删除") {
                        mViewModel.deleteMessage(
                            messageBean.deviceId ?: "",
                            messageBean.channelId ?: "",
                            messageBean.msgType.toString()
                        )
                    }
                }
            }
        )
        return list
    }

    override fun onClick(
        adapter: BaseQuickAdapter<MessageBean, *>, view: View, position: Int
    ) {
        val item = adapter.getItem(position)
        // Items marked "messageList" open the per-channel message list. All other items open the
        // device or channel page directly.
        if (item?.jumpTowards != "messageList") {
            val deviceList = SMBProviderManager.getHomeProvider().getAllDevices()
            // Both device lists are merged so the deviceId lookup also finds devices from the
            // second provider.
            deviceList.addAll(SMBProviderManager.getHomeProvider().getAllHongDunDevices())
            val deviceEntity = deviceList.firstOrNull {
                it.deviceId == item?.deviceId
            }
            // A message whose device no longer exists triggers a scroll to the top and a refresh,
            // so the stale row drops out of the list.
            if (deviceEntity == null) {
                toast("该设备已被删除")
                fgViewBinding?.recyclerView?.scrollToPosition(0)
                fgViewBinding?.lryLayout?.autoRefresh()
                return
            }
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    deviceEntity.devType, deviceEntity.devSubType
                )
            ) {
                // Whether the channel still exists is reported through a callback, so the jump
                // happens inside it and not after this call.
                SMBProviderManager.getHomeProvider().isContainChannel(
                    requireContext(), deviceEntity.deviceId, item?.channelId
                ) {
                    if (it.not()) {
                        toast("该通道已被删除")
                        fgViewBinding?.recyclerView?.scrollToPosition(0)
                        fgViewBinding?.lryLayout?.autoRefresh()
                        // Only the callback returns here. onClick has already returned by this
                        // point.
                        return@isContainChannel
                    }
                    val channelEntity =
                        deviceEntity.getChannels().firstOrNull { channelEntity -> channelEntity.channelId == item?.channelId }
                    channelEntity?.let { one ->
                        jumpNextView(item, one as IDeviceEntity)
                    }
                }
            } else {
                jumpNextView(item, deviceEntity)
            }
        } else {
            MessageListActivity.launch(
                requireContext(), item?.deviceId, item?.channelId, item?.deviceType
            )
        }
    }

    fun jumpNextView(item: MessageBean?, deviceEntity: IDeviceEntity) {
        // The biometric check only applies when the target is a DeviceEntity. A channel passed
        // from onClick goes straight to the jump.
        if (deviceEntity is DeviceEntity) {
            if (SMBProviderManager.getHongDunSpaceProvider()?.getHongDunSafeBoxSwitch() == true && SMBProviderManager.getHongDunSpaceProvider()
                    ?.isHongDunDevice(deviceEntity) == true
            ) {
                DHTraceLogger.debug("HongDunBiometricAuth", "jumpNextView------auth")
                // Save the message and device before starting auth. The launcher callback has no
                // other way to learn which item started it.
                tempMessageBean = item
                tempDeviceEntity = deviceEntity
                SMBProviderManager.getHongDunSpaceProvider()?.goHongDunBiometricAuthInterceptor(
                    context, mHongDunBiometricResultLauncher
                )
                return
            }
        }
        val fromSpace = SMBProviderManager.getUserProvider().getUserInfo().accountType == "3"//是否家庭空间
        val messageEntity = MessageEntity(
            item?.messageId ?: "",
            item?.channelId,
            item?.channelName,
            item?.createTime,
            null,
            "",
            "",
            fromSpace
        )
        JumpNextViewHelper.jumpNextView(
            deviceEntity, requireActivity(), messageEntity
        )
    }

    /**
     * 设备是否包含通道信息
     */
    private fun isContainChannel(deviceEntity: DeviceEntity, clickChannelId: String?): Boolean {
        // The first matching channel id returns true. An empty channel list, or a null id with no
        // null-id channel, returns false.
        deviceEntity.deviceChannels.forEach {
            if (it.id == clickChannelId) return true
        }
        return false
    }

    private fun getData() {
        mViewModel.getMessageForDeviceChannel()
    }

    /**
     * 累计未读消息数
     */
    fun accUnReadNum(list: List<MessageBean>) {
        // Unread counts are summed over every row. For example, rows with 2, 0 and 5 unread set
        // the tab dot to 7.
        var unRead = 0
        list.forEach {
            unRead += it.unReadNum
        }
        PushMessageUtil.updateTabMessageDot(requireContext(), unRead)
    }
}
