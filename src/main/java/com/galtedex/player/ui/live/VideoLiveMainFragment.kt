/*
 * Shows the live-view operation menu for the playing channel as a four-column grid, shows the
 * cloud-storage entry views, and sends each menu tap to an action coroutine. Taps on a menu icon
 * are routed by the item's menuKey. Some actions first ask for confirmation in a popup, and device
 * commands are launched on Dispatchers.IO. Ten observer coroutines are started in initObserver.
 * The activity-scoped share model supplies the countdown jobs and the cloud-storage state mapping.
 * MenuAdapter draws each item's enabled state and icon from its PlayInfoBean, and it keeps its own
 * copy of the submitted list so that a siren countdown can redraw a single item. Countdown jobs
 * are collected here and cancelled when the view is destroyed.
 */
package com.galtedex.player.ui.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.CloudStorageState
import com.ralrevel.constant.DevType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentVideoLiveMainBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.utils.routeWechatMiniProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoLiveMainFragment : BaseFragment<FragmentVideoLiveMainBinding>(FragmentVideoLiveMainBinding::inflate) {
    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for
     * VideoHandlerShareViewModel gets this same instance and its state.
     */
    val mVideoViewShareModel by activityViewModels<VideoHandlerShareViewModel>()
    /**
     * Scoped to this fragment alone and recreated with it.
     */
    val mLiveViewMainModel by viewModels<LiveViewMainModel>()
    /**
     * Assigned in initView. Reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MenuAdapter
    /**
     * Holds only the most recently started siren countdown.
     */
    private var mCountDownJob: Job? = null
    /**
     * Collects every countdown job started by countDown so that onDestroyView can cancel all of
     * them, not only the latest.
     */
    private val mCountDownJobs = mutableListOf<Job>()
    var abilityToMenu = arrayListOf<GetMenuBean>()
    var mPlayModel: PlayModel = PlayModel.Live
    override fun initData() {

    }

    override fun initView() {
        // The combined storage view and the standalone storage view call the same handler.
        // initCloudState makes at most one of them visible at a time.
        fgViewBinding?.viewStorage?.viewStorage?.setOnClickListener {
            lifecycleScope.launch { handleCloudStorageAction() }
        }
        fgViewBinding?.viewStorageAlone?.viewStorage?.setOnClickListener {
            lifecycleScope.launch { handleCloudStorageAction() }
        }
        // The flow button inside the combined storage view and the standalone four-flow view call
        // different handlers.
        fgViewBinding?.viewStorage?.viewFlow?.setOnClickListener {
            lifecycleScope.launch { handleFlowAction() }
        }
        fgViewBinding?.viewFourFlowAlone?.viewFourFlow?.setOnClickListener {
            lifecycleScope.launch { handleFlowAltAction() }
        }
        mAdapter = MenuAdapter()
        // Fires for taps on the icon only. Taps on the countdown text are handled by the listener
        // registered below.
        mAdapter.addOnItemChildClickListener(R.id.img_menu) { adapter, view, position ->
            val item = adapter.getItem(position) as GetMenuBean
            // The primary channel id is passed to the privacy, white-light and siren actions. Only
            // the PTZ reset action uses ptzChannelId.
            val playChannelId = item.playInfoBean.channelId
            val deviceId = item.playInfoBean.deviceId ?: ""
            val isPrivacy = item.playInfoBean.isPrivacy
            // Starts as the primary channel. For a multi-channel item, the primary channel wins if
            // it supports PT/PTZ; otherwise the second channel is used if it does; if neither
            // does, it stays on the primary. Example: a primary channel without PTZ and a second
            // channel with PTZ makes ptzChannelId the second channel's id.
            var ptzChannelId = item.playInfoBean.channelId
            if (item.playInfoBean.multiFlag) {
                if (DeviceAbilityHelper.supportPTAndPTZ(item.playInfoBean.channelAbility)) {
                    ptzChannelId = item.playInfoBean.channelId
                } else if (DeviceAbilityHelper.supportPTAndPTZ(item.playInfoBean.secondChannel.channelAbility)) {
                    ptzChannelId = item.playInfoBean.secondChannel.channelId
                }
            }
            val indexOfPlayChannel = item.index
            val menuKey = item.menuKey
            if (menuKey == ChannelAbility.PT) {
                lifecycleScope.launch { showLivePtzAction() }
            } else if (menuKey == ChannelAbility.isPrivacy) {
                // The cast holds because item_menu_layout binds img_menu as a LottieAnimationView,
                // as onBindViewHolder also reads it. The view is handed to the action so it can
                // animate the tapped icon.
                val imgMenu = view as LottieAnimationView
                //隐私遮盖操作
                lifecycleScope.launch(Dispatchers.IO) {
                    cameraStatusAction(
                        isPrivacy,
                        item,
                        deviceId,
                        playChannelId,
                        indexOfPlayChannel,
                        position,
                        imgMenu
                    )
                }
            } else if (menuKey == ChannelAbility.WhiteLight) {
                // While privacy masking is on, a white-light tap is ignored without feedback. This
                // matches onBindViewHolder, which draws the icon as disabled in that state.
                if(item.playInfoBean.isPrivacy){
                    return@addOnItemChildClickListener
                }
                val imgMenu = view as LottieAnimationView
                //白光灯操作
                lifecycleScope.launch(Dispatchers.IO) {
                    WhiteLightAction(
                        item,
                        deviceId,
                        playChannelId,
                        indexOfPlayChannel,
                        position,
                        imgMenu
                    )
                }
            } else if (menuKey == ChannelAbility.Siren) {
                // Under privacy masking a siren tap is ignored silently. An open SIP call below is
                // reported with a toast before the tap is dropped.
                if(item.playInfoBean.isPrivacy){
                    return@addOnItemChildClickListener
                }
                if(item.playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey){
                    toast(getString(R.string.tip_offline))
                }
                if (item.playInfoBean.sipCallState == SipCallState.Open) {
                    toast(getString(R.string.tip_alarm_disable))
                    return@addOnItemChildClickListener
                }
                 // The siren is not started by the tap itself. alarmMenuClick runs only from the
                 // popup's callback, and the popup is destroyed when it is dismissed.
                 XPopup.Builder(requireContext())
                    .hasNavigationBar(true)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true)
                    .hasBlurBg(false)
                    .dismissOnTouchOutside(true)
                    .autoDismiss(true)
                     .asCustom(
                         DialogPopup(
                             requireContext(),
                             getString(R.string.tip_title),
                             getString(R.string.tip_alarm_content),
                             getString(R.string.tip_cancel),
                             getString(R.string.tip_sure),
                             okColorRes = R.color.color_eb4d44
                         ) {
                             // The tapped view is captured when the popup is built and reused when
                             // its callback runs.
                             val imgMenu = view as LottieAnimationView
                             lifecycleScope.launch(Dispatchers.IO) {
                                 alarmMenuClick(
                                     item,
                                     deviceId,
                                     playChannelId,
                                     indexOfPlayChannel,
                                     position,
                                     imgMenu
                                 )
                             }
                         }
                     ).show()
            } else if (menuKey == "FourPart") {
                //四分屏
                lifecycleScope.launch(Dispatchers.IO) {
                    // The "FourPart" key is a plain string literal, not a ChannelAbility constant.
                    // The bind branch for it must use the same literal.
                    playModelReset()
                }
            } else if (menuKey == ChannelAbility.ZoomFocus) {
                //缩放聚焦操作
                lifecycleScope.launch { zoomFocusShow() }
            } else if (menuKey == ChannelAbility.PTZReset) {
                // PTZ reset goes through the same confirmation pattern as the siren. Its command
                // targets ptzChannelId, so on a multi-channel device it can reach the second
                // channel.
                XPopup.Builder(requireContext())
                    .hasNavigationBar(true)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true)
                    .hasBlurBg(false)
                    .dismissOnTouchOutside(true)
                    .autoDismiss(true)
                    .asCustom(
                        DialogPopup(
                            requireContext(),
                            getString(R.string.tip_title
                            ), getString(R.string.title_ptz_reset_content),
                            getString(R.string.tip_cancel
                            ), getString(R.string.tip_sure),
                            okColorRes = R.color.color_eb4d44
                        ) {
                            val imgMenu = view as LottieAnimationView
                            lifecycleScope.launch(Dispatchers.IO) {
                                ptzReset(
                                    item,
                                    deviceId,
                                    ptzChannelId,
                                    indexOfPlayChannel,
                                    position,
                                    imgMenu
                                )
                            }
                        }
                    ).show()
            } else if (menuKey == ChannelAbility.CallApp) {
                //来电拨打
                lifecycleScope.launch { visualTalk() }
            }else if (menuKey == ChannelAbility.WeChatAppletBind) {
                //绑定/解绑微信
                routeWechatMiniProgram(
                    context = requireContext(),
                    deviceId = item.playInfoBean.deviceId?:"",
                    channelId = item.playInfoBean.channelId.toString(),
                    companyId = SMBProviderManager.getGalteDexSpaceProvider()
                        .getCurrentSpaceInfo()?.getCurrentCompanyId(),
                    finishActivity = false
                )
            }else if (menuKey == ChannelAbility.CallSetting) {
                //来电拨打设置
                SMBProviderManager.getH5Provider().launchCallSetting(item.playInfoBean.deviceId ?: "", item.playInfoBean.channelId.toString())
            }
        }
        // Tapping the countdown text shown while a siren is counting down only shows a toast. It
        // does not stop the siren.
        mAdapter.addOnItemChildClickListener(R.id.text_menu_count) { adapter, view, position ->
            val item = adapter.getItem(position) as GetMenuBean
            if(item.menuKey == ChannelAbility.Siren){
                toast(getString(R.string.tip_alram_end))
            }
        }
        //操作映射
        fgViewBinding?.rcvMenu?.layoutManager = GridLayoutManager(requireContext(), 4)
        fgViewBinding?.rcvMenu?.adapter = mAdapter
    }

    /**
     * Each observer runs in its own coroutine. A collector that suspends indefinitely therefore
     * cannot hold back the observers launched after it.
     */
    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch { observeAlarm() }
        lifecycleScope.launch { observePtzReset() }
        lifecycleScope.launch { observeUiDeviceInfoChange() }
        lifecycleScope.launch { observeUiLandAlarm() }
        lifecycleScope.launch { observeUiPlayInfoBean() }
        lifecycleScope.launch { observeUiPlayModelChange() }
        lifecycleScope.launch { observeUiPlayerStatus() }
        lifecycleScope.launch { observeWhiteLight() }
        lifecycleScope.launch { observeCloudStatus() }
        lifecycleScope.launch { observeUiPrivacy() }
    }

    /**
     * Starts a 10-tick siren countdown in lifecycleScope and registers the job with the shared
     * model. Every started job is cancelled in onDestroyView. A second call overwrites
     * mCountDownJob, which holds only the latest job.
     */
    fun countDown(playInfoBean: PlayInfoBean){
        // mVideoViewShareModel builds the countdown job inside this fragment's lifecycleScope, so
        // the job is also cancelled when that scope ends.
        mCountDownJob = mVideoViewShareModel.countDownCoroutine(
            duration = 10,
            scope = lifecycleScope,
            onTick = AlarmTimeUpdater(playInfoBean, this),
            onStart = NoOpTickListener,
            onEnd = CountDownFinishedListener(playInfoBean, this)
        )
        // The non-null assertion holds because the field was assigned on the line above. The share
        // model is given the job together with the channel bean it belongs to.
        mVideoViewShareModel.addSirenAlarmCountDown(mCountDownJob!!,playInfoBean)
        mCountDownJobs.add(mCountDownJob!!)
    }
    /**
     * 初始化云存储信息
     */
    fun initCloudState(playInfoBean: PlayInfoBean) {
        // Shared devices and door or entrance device types get no storage entry at all, so all
        // three views are hidden.
        if (playInfoBean.accessSource == AccessSource.shareDevice || playInfoBean.devType == DevType.door || playInfoBean.devType == DevType.entrance) {
            fgViewBinding?.viewStorage?.root?.visibility = View.GONE
            fgViewBinding?.viewStorageAlone?.root?.visibility = View.GONE
            fgViewBinding?.viewFourFlowAlone?.root?.visibility = View.GONE
        } else {
            // SmartPss access, or support4G explicitly false, shows only the standalone storage
            // view. A null support4G does not equal false, so it falls through to the combined
            // view.
            if (DeviceAbilityHelper.isSmartPss(playInfoBean.accessSource) || playInfoBean.support4G == false) {
                fgViewBinding?.viewStorage?.root?.visibility = View.GONE
                // In every branch of this method viewFourFlowAlone ends up hidden.
                fgViewBinding?.viewStorageAlone?.root?.visibility = View.VISIBLE
                fgViewBinding?.viewFourFlowAlone?.root?.visibility = View.GONE
            } else {
                fgViewBinding?.viewStorage?.root?.visibility = View.VISIBLE
                fgViewBinding?.viewStorageAlone?.root?.visibility = View.GONE
                fgViewBinding?.viewFourFlowAlone?.root?.visibility = View.GONE
            }
        }
        // A missing csStatus is passed on as "0". The share model decides which state that string
        // maps to.
        cloudStatusRefresh(playInfoBean.csStatus ?: "0")
    }

    //获取云存储状态
    fun cloudStatusRefresh(csStatus:String){
        DHTraceLogger.debug("getYunStorageStatus",csStatus)
        val state = mVideoViewShareModel.getCloudStorageState(csStatus)
        when (state) {
            CloudStorageState.None -> {
                fgViewBinding?.viewStorage?.imgCloudState?.setImageResource(R.mipmap.ic_service_none)
                fgViewBinding?.viewStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.ic_service_none)
            }

            CloudStorageState.AlmostExpired -> {
                fgViewBinding?.viewStorage?.imgCloudState?.setImageResource(R.mipmap.ic_service_almost_expired)
                fgViewBinding?.viewStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.ic_service_almost_expired)
            }

            CloudStorageState.Normal -> {
                fgViewBinding?.viewStorage?.imgCloudState?.setImageResource(R.mipmap.ic_service_have)
                fgViewBinding?.viewStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.ic_service_have)
            }

            CloudStorageState.Expired -> {
                fgViewBinding?.viewStorage?.imgCloudState?.setImageResource(R.mipmap.ic_service_expired)
                fgViewBinding?.viewStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.ic_service_expired)
            }

            else -> {}
        }
    }

    /**
     * All items use one layout, item_menu_layout. Each item is shown either as a Lottie icon or as
     * a countdown text, depending on its menuKey and state.
     */
    class MenuAdapter : BaseQuickAdapter<GetMenuBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_menu_layout, parent)
        }

        /**
         * Holders are recycled, so every matched branch sets the visibility of both the count text
         * and the icon. Without this, a holder reused from a counting siren would keep its icon
         * hidden. Null beans and null fields count as not private, not playing and not sleeping.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetMenuBean?) {
            holder.setText(R.id.text_menu_name, item?.menuName)
            val isPrivacy = item?.playInfoBean?.isPrivacy ?: false
            val isAnyWindowPlaying = item?.playInfoBean?.isAnyWindowPlaying() ?: false
            val onlineStatus = item?.playInfoBean?.onlineStatus ?: false
            val isRest = item?.playInfoBean?.isSleep ?: false
            val textMeunCount = holder.getView<AppCompatTextView>(R.id.text_menu_count)
            val imgMenu = holder.getView<LottieAnimationView>(R.id.img_menu)
            // Both PT and PTZ reset are enabled exactly when isPtzOperable is true. A null item or
            // bean counts as not operable.
            if (item?.menuKey == ChannelAbility.PT) {
                //点动操作
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                val isPtzOperable = item?.playInfoBean?.isPtzOperable() ?: false
                if (isPtzOperable) {
                    holder.setEnabled(R.id.img_menu, true)
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_ptz_selector)
                } else {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_ptz_disable)
                }
            } else if (item?.menuKey == ChannelAbility.PTZReset) {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                //复位操作
                val isPtzOperable = item?.playInfoBean?.isPtzOperable() ?: false
                if (isPtzOperable) {
                    holder.setEnabled(R.id.img_menu, true)
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_ptzreset_selector)
                } else {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_ptzreset_disable)
                }
            } else if (item?.menuKey == "FourPart") {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                holder.setEnabled(R.id.img_menu, true)
                holder.setImageResource(
                    R.id.img_menu,
                    R.drawable.btn_four_selector
                )
            } else if (item?.menuKey == ChannelAbility.WhiteLight) {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                // Offline, sleeping or privacy masking disables the lamp. The early return skips
                // the on/off icon choice.
                if (onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isRest || isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_lamp_disable)
                    return
                }
                holder.setEnabled(R.id.img_menu, true)
                // An enabled lamp shows the open-lamp selector when the light is on and the plain
                // selector when it is off.
                val isWhiteLight = item.playInfoBean.isWhiteLight
                if (isWhiteLight) {
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_lamp_open_selector)
                } else {
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_lamp_selector)
                }
            } else if (item?.menuKey == ChannelAbility.isPrivacy) {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                // The privacy switch is disabled only when the device is offline. Unlike the lamp
                // and the siren, sleeping does not disable it.
                if (onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_privacy_disable)
                    return
                }
                holder.setEnabled(R.id.img_menu, true)
                val isPrivacy = item.playInfoBean.isPrivacy
                if (isPrivacy) {
                    holder.setEnabled(R.id.img_menu, true)
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_privacy_on_selector)
                } else {
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_privacy_selector)
                }
            } else if (item?.menuKey == ChannelAbility.ZoomFocus) {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                // Zoom/focus requires privacy masking to be off and at least one window to be
                // playing. Privacy masking is checked first.
                if (isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_zoom_disable)
                } else {
                    if (isAnyWindowPlaying) {
                        holder.setEnabled(R.id.img_menu, true)
                        holder.setImageResource(R.id.img_menu, R.drawable.btn_zoom_selector)
                    } else {
                        holder.setEnabled(R.id.img_menu, false)
                        holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_zoom_disable)
                    }
                }
            } else if (item?.menuKey == ChannelAbility.Siren) {
                // The siren is disabled under the same conditions as the lamp. The disabled branch
                // forces the icon back into view, in case the holder was showing a countdown
                // before.
                if (onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isRest || isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_alarm_disable)
                    textMeunCount.visibility = View.GONE
                    imgMenu.visibility = View.VISIBLE
                    return
                }
                holder.setEnabled(R.id.img_menu, true)
                // A non-null alarmClickTime replaces the icon with its value as text.
                // updateTimeCount triggers the rebind that refreshes this text.
                if (item.playInfoBean.alarmClickTime != null && item.menuKey == ChannelAbility.Siren){
                    textMeunCount.visibility = View.VISIBLE
                    imgMenu.visibility = View.GONE
                    holder.setText(R.id.text_menu_count, item.playInfoBean.alarmClickTime.toString())
                } else{
                    textMeunCount.visibility = View.GONE
                    imgMenu.visibility = View.VISIBLE
                    holder.setImageResource(R.id.img_menu, R.drawable.btn_alarm_selector)
                }
            } else if (item?.menuKey == ChannelAbility.CallApp) {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                // Calling the device is disabled only while the device is offline.
                if (onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_menu_call_device_disable
                    )
                    return
                }
                holder.setEnabled(R.id.img_menu, true)
                holder.setImageResource(
                    R.id.img_menu,
                    R.drawable.btn_call_device_selector
                )
            }
            else if (item?.menuKey == ChannelAbility.WeChatAppletBind) {
                // The WeChat bind entry and the call-setting entry are always enabled, whatever
                // the device state.
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                holder.setEnabled(R.id.img_menu, true)
                holder.setImageResource(
                    R.id.img_menu,
                    R.drawable.btn_wechat_unbind_selector
                )
            }else if (item?.menuKey == ChannelAbility.CallSetting) {
                textMeunCount.visibility = View.GONE
                imgMenu.visibility = View.VISIBLE
                holder.setEnabled(R.id.img_menu, true)
                holder.setImageResource(
                    R.id.img_menu,
                    R.drawable.btn_call_setting_selector
                )
            }
        }

        /**
         * Mirrors the last non-null list passed to submitList. updateTimeCount searches it to find
         * the adapter position to refresh.
         */
        private var itemList = listOf<GetMenuBean>()

        /**
         * Refreshes the first item with the given menuKey, and only when that item belongs to the
         * same device as the bean passed in and its alarm flag is set. Example: a siren item for
         * device A with isAlarm true, passed a bean from device B, is not redrawn.
         */
        fun updateTimeCount(menuKey: String, playInfoBean: PlayInfoBean) {
            val indexOfBeanList = findIndexOfBean(menuKey, itemList)
            if (indexOfBeanList > -1) {
                val getMenuBean = itemList[indexOfBeanList]
                DHTraceLogger.debug(
                    "updateTimeCount", "开启警笛的是->${getMenuBean.playInfoBean.channelName}" +
                            "    切换的是->${playInfoBean.channelName}" +
                            "    是否开启警笛->${getMenuBean.playInfoBean.isAlarm}"
                )
                if (getMenuBean.playInfoBean.deviceId == playInfoBean.deviceId && getMenuBean.playInfoBean.isAlarm) {
                    notifyItemChanged(indexOfBeanList)
                }
            }
        }

        /**
         * A linear scan that returns the first index whose menuKey matches, so later duplicates
         * are never found. It returns -1 when nothing matches or the list is empty.
         */
        private fun findIndexOfBean(menuKey: String, itemList: List<GetMenuBean>): Int {
            for (i in itemList.indices) {
                if (itemList[i].menuKey == menuKey) {
                    return i
                }
            }
            return -1
        }

        /**
         * The adapter's list is replaced even for null, but itemList is replaced only when a
         * non-null list is given.
         */
        override fun submitList(list: List<GetMenuBean>?) {
            super.submitList(list)
            if (list != null) {
                itemList = list
            }
        }
    }
    /**
     * Cancels every countdown started during this view's life and clears the list. The next view
     * starts with an empty list and does not cancel the jobs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCountDownJobs.forEach { it.cancel() }
        mCountDownJobs.clear()
    }
}
