/*
 * Drives the live-view pan-tilt-zoom panel. Rocker and zoom gestures go as control commands to the
 * activity-scoped VideoHandlerShareViewModel, whose play-info and player-status flows also decide
 * which controls are shown and whether they respond. Saving a favourite point is a chain: the
 * collect button requests a snapshot, its path returns on uiSnapPathResult, a naming dialog opens,
 * and the confirmed name is posted through CruiseHomeViewModel before the shared model switches to
 * the collection tab. The dormant toggle reads and writes a per-channel flag and repaints its icon
 * from the answer. deviceId and channelId come only from play info, so earlier requests carry the
 * empty defaults.
 */
package com.galtedex.player.ui.live.ptzmenu.ptz

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogTipPopup
import com.galtedex.core.ui.pop.EditTextWithPicDialogPopup
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.ui.ptzview.ZoomView
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.req.AddHousePointReq
import com.galtedex.player.databinding.FragmentLivePtzHomeBinding
import com.galtedex.player.reactrouter.AppNetErrorHandler
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.event.SnapScene
import com.galtedex.player.ui.live.ptzmenu.cruise.CruiseHomeViewModel
import kotlinx.coroutines.launch

class LivePTZHomeFragment : BaseFragment<FragmentLivePtzHomeBinding>(FragmentLivePtzHomeBinding::inflate) {
    /**
     * A new request object is created for each dialog, so fields set earlier, such as
     * dormantLocation, do not carry over to the next point.
     */
    private var addHousePointReq: AddHousePointReq = AddHousePointReq()
    /**
     * Fragment-scoped, used only to upload a new favourite point, unlike mViewModel, which is
     * shared through the activity.
     */
    private val mCruiseHomeViewModel by viewModels<CruiseHomeViewModel>()
    private lateinit var editTextWithPicDialogPopup: EditTextWithPicDialogPopup
    /**
     * True between onPause and onResume; while set, snapshot results are dropped so no naming
     * dialog opens for a paused fragment.
     */
    var hidden = false
    /**
     * When false, the dormant icon shows its enable-named image, and a tap shows the
     * no-favourite-point tip instead of calling the device.
     */
    private var isEnable = true
    /**
     * Lateinit: any use before initData assigns it throws.
     */
    private lateinit var mViewModel: VideoHandlerShareViewModel
    /**
     * Empty and 0 until the first play info arrives; dormant queries and point saves read them at
     * call time.
     */
    private var deviceId: String = ""
    private var channelId: Int = 0
    private var mCruiseChannelId = "0";//巡航通道ID
    /**
     * Sent as the channelId of a saved point, separate from the numeric channelId used for dormant
     * calls.
     */
    private var mCollectionChannelId = "0"//云台收藏通道ID

    private var isOpen = false //定点守望位是否打开
    /**
     * Holds the inverse of the last isPtzOperable value; only the collect button checks it, while
     * the rocker and zoom views get their own forbidden flag.
     */
    var isForbidden = false //云台控制是否禁用
    /**
     * Also decides whether the naming dialog offers the dormant checkbox and whether its callback
     * is honoured.
     */
    private var isShowDoormant = false //是否显示守望位

    override fun initData() {
        mViewModel = ViewModelProvider(requireActivity())[VideoHandlerShareViewModel::class.java]
    }

    override fun initView() {
        // Direction events are forwarded unchanged, each in its own coroutine, so this listener
        // does not wait for one command before sending the next.
        fgViewBinding?.rockerView?.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, OnCustomShakeListener { clickType, direction ->
            // 处理方向
            lifecycleScope.launch {
                mViewModel.setControl(clickType, direction)
            }
        })

        // Click and touch variants send the same direction codes with a different first argument;
        // onFinish sends a third code of its own.
        fgViewBinding?.zoomView?.setOnZoomClickListener(object : ZoomView.OnZoomClickListener {
            override fun onZoomBigClick() {
                lifecycleScope.launch {
                    mViewModel.setControl("400", "8")
                }
            }

            override fun onZoomSmallClick() {
                lifecycleScope.launch {
                    mViewModel.setControl("400", "9")
                }
            }

            override fun onZoomBigTouch(motionEvent: MotionEvent) {
                lifecycleScope.launch {
                    mViewModel.setControl("300000", "8")
                }
            }

            override fun onZoomSmallTouch(motionEvent: MotionEvent) {
                lifecycleScope.launch {
                    mViewModel.setControl("300000", "9")
                }
            }

            override fun onFinish() {
                lifecycleScope.launch {
                    mViewModel.setControl("400", "10")
                }
            }
        })

        fgViewBinding?.tvCollectCurrent?.setOnClickListener {
            if (isForbidden) {
                ToastUtils.showShortText(requireContext(), getString(R.string.tip_ptz_disable))
                return@setOnClickListener
            }
            // The millisecond timestamp gives each snapshot a distinct file name; the result
            // returns on uiSnapPathResult, not here.
            val photoPath = FileUtil.get().appExternalPhotosPath + System.currentTimeMillis() + ".jpg"
            lifecycleScope.launch {
                mViewModel.handleScreenCaptureRequest(photoPath, SnapScene.PTZ)
            }
        }

        fgViewBinding?.layoutDormant?.setOnClickListener {
            // Loading is shown first and closed on both exits: at once on the disabled path,
            // otherwise in the device callback.
            showLoading()
            if (!isEnable) {
                hideLoading()
                showNoneDormant()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                // Sends the opposite of the cached isOpen. On success the state is re-read with
                // fromButtonClick true instead of flipping isOpen locally, so icon and toast
                // follow what the device reports; a false result leaves both unchanged.
                mViewModel.setDormantLocation(deviceId, channelId.toString(), !isOpen) {
                    hideLoading()
                    DHTraceLogger.debug("406176", "LivePTZHomeFragment === setOnClickListener === it:$it")
                    if (!it) return@setDormantLocation
                    getDormant(true)
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mViewModel.uiSnapPathResult.collect { event ->
                event ?: return@collect
                if (!hidden) showAlterDialog(event.path)
            }
        }

        lifecycleScope.launch {
            mViewModel.uiPlayInfoBean.collect { playInfo ->
                playInfo ?: return@collect
                // Ids are stored before getDormant below runs, so its query targets this play
                // info's device and channel.
                this@LivePTZHomeFragment.deviceId = playInfo.deviceId ?: ""
                this@LivePTZHomeFragment.channelId = playInfo.channelId
                this@LivePTZHomeFragment.mCruiseChannelId = playInfo.getCruiseChannelId()
                this@LivePTZHomeFragment.mCollectionChannelId = playInfo.getCollectionPointChannelId()
                if (playInfo.supportPTZAndZoomFocus()) {
                    fgViewBinding?.zoomView?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the zoom view's layout space, so the other
                    // controls do not shift.
                    fgViewBinding?.zoomView?.visibility = View.INVISIBLE
                }

                fgViewBinding?.clTips.showByFlag(playInfo.supportCruise())
                isShowDoormant = playInfo.supportDormantLocation()
                fgViewBinding?.layoutDormant.showByFlag(isShowDoormant)
                fgViewBinding?.tvCollectCurrent.showByFlag(playInfo.supportCollection())//显示收藏点

                // Silent refresh: fromButtonClick false updates the icon without a toast.
                if (isShowDoormant) getDormant(false)
            }
        }
        // 设备状态
        lifecycleScope.launch {
            mViewModel.uiPlayerStatus.collect {
                it ?: return@collect
                setPTZEnable(it.isPtzOperable())
            }
        }

    }

    /** 获取守望位 [fromButtonClick] 是否是按钮点击触发的此函数 */
    private fun getDormant(fromButtonClick: Boolean) {
        lifecycleScope.launch {
            mViewModel.getDormantLocation(deviceId, channelId.toString()) {
                DHTraceLogger.debug("406176", "LivePTZHomeFragment === getDormantLocation === it:$it")
                // isOpen is overwritten on every read; the toast appears only for button-driven
                // reads.
                isOpen = it
                if (fromButtonClick) {
                    if (isOpen) {
                        toast("守望位已开启，每次休眠前都会回到设置的守望点")
                    } else {
                        toast("守望位已关闭")
                    }
                }
                setLocationState()
            }
        }
    }

    private fun setLocationState() {
        DHTraceLogger.debug("406176", "LivePTZHomeFragment === setLocationState === isEnable：$isEnable === isOpen：$isOpen")
        // The disabled case takes precedence over isOpen.
        if (!isEnable) {
            fgViewBinding?.ivDormant?.setImageResource(R.mipmap.btn_dormant_location_enable)
            fgViewBinding?.tvLocationCurrent?.setTextColor(resources.getColor(R.color.C_T7))
            return
        }
        // Both states use the same text colour; only the icon differs.
        if (isOpen) {
            fgViewBinding?.ivDormant?.setImageResource(R.mipmap.btn_dormant_location_select)
            fgViewBinding?.tvLocationCurrent?.setTextColor(resources.getColor(R.color.C_T2))
        } else {
            fgViewBinding?.ivDormant?.setImageResource(R.mipmap.btn_dormant_location_unselect)
            fgViewBinding?.tvLocationCurrent?.setTextColor(resources.getColor(R.color.C_T2))
        }
    }

    /** 设置云台界面控制是否有效 **/
    private fun setPTZEnable(enable: Boolean) {
        // The collect button reads isForbidden, while the rocker and zoom views get the flag
        // directly.
        isForbidden = !enable
        fgViewBinding?.rockerView?.forbidden(!enable)
        fgViewBinding?.zoomView?.forbidden(!enable)
    }

    private fun showAlterDialog(path: String) {
        addHousePointReq = AddHousePointReq()
        // With isOkDismiss false the dialog stays open on confirm and closes only in the success
        // collector, so a failed save keeps the typed name for a retry.
        editTextWithPicDialogPopup = EditTextWithPicDialogPopup(
            context = requireContext(),
            title = getString(R.string.popup_name_tip),
            content = "",
            imgUrl = path,
            hint = getString(R.string.popup_tip_name_hint),
            maxLength = 20,
            okColorRes = R.color.color_eb4d44,
            confirmListener = OnInputConfirmListener { text ->
                addHousePointReq.pointCode = text
                lifecycleScope.launch {
                    launchCatchFlow({
                        // Set inside the request block, so the ids current at confirm time are
                        // used, not those at dialog opening.
                        addHousePointReq.deviceId = deviceId
                        addHousePointReq.channelId = mCollectionChannelId
                        mCruiseHomeViewModel.addHousePoint(path, requireContext(), addHousePointReq)
                    }, {
                        showLoading()
                    }, {
                        hideLoading()
                    }, {
                        it.printStackTrace()
                        // Any non-BusinessException gives a null code and message, landing in the
                        // first branch with the net_error text.
                        val errCode = if (it is BusinessException) it.errorCode else null
                        val errMsg = if (it is BusinessException) it.errorMessage else null
                        when {
                            errCode.isNullOrEmpty() -> toast(errMsg ?: getString(R.string.net_error))
                            //未登录或其他设备登录
                            errCode == "401" -> AppNetErrorHandler.get().onGotoLogin(errCode)
                            errCode == "YL112001" -> toast("收藏点最多设置300个")
                            // Matches "PE" anywhere in the code. PE100441 shows the server
                            // message, or nothing when it is null; for example PE100500 shows the
                            // generic save-failure text.
                            errCode.indexOf("PE") >= 0 -> {
                                when (errCode) {
                                    "PE100441" -> errMsg?.let { err -> toast(err) }
                                    else -> toast(getString(R.string.common_save_failure))
                                }
                            }

                            else -> {
                                toast(errMsg ?: getString(R.string.net_error))
                            }
                        }
                    }).collect {
                        // Runs only when the flow emits, so the collection tab is switched only
                        // after a successful save.
                        editTextWithPicDialogPopup.dismissPopup()
                        //需要刷新ui 收藏列表
                        toast(getString(R.string.common_save_success))
                        mViewModel.handleTurnTabCollection()
                    }
                }
            },
            isOkDismiss = false,
            isChecked = false,
            isShowDoormant = isShowDoormant,
            doormantCallback = { isChecked ->
                if (isShowDoormant) addHousePointReq.dormantLocation = isChecked
            }
        )
        // Outside taps cannot close this dialog, so a stray touch does not discard the typed name.
        XPopup.Builder(requireContext()).hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true).hasBlurBg(false).dismissOnTouchOutside(false)
            .autoDismiss(true).asCustom(editTextWithPicDialogPopup).show()

    }

    private fun showNoneDormant() {
        // This tip may be closed by an outside tap, and its confirm listener does nothing.
        XPopup.Builder(context).hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true).hasBlurBg(false).dismissOnTouchOutside(true)
            .autoDismiss(true).asCustom(DialogTipPopup(requireContext(), "提示", "你尚未设置收藏点，请点击右下角收藏点位并设置为守望位后，守望位功能才能被开启使用", OnConfirmListener { })).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes taps on empty areas, so they do not fall through to views
        // beneath this fragment.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables snapshot dialogs once the fragment is visible again.
        hidden = false
    }

    override fun onPause() {
        super.onPause()
        // Set after super.onPause, so snapshot results arriving while paused are ignored.
        hidden = true
    }
}
