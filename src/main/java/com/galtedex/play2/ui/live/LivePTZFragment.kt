/*
 * Drives the pan-tilt control panel shown beside a live video: direction rocker, zoom buttons,
 * collect-point and watch-position buttons, an ability menu grid, and cloud storage and data-flow
 * banners. initData registers the result launcher, initView wires every click and gesture to a
 * coroutine on lifecycleScope, and initObserver subscribes collector objects to flows from the
 * activity-shared VideoPlayViewModel and the fragment-scoped VideoPTZViewModel. Task and collector
 * objects receive the fragment itself, so they can reach its public and internal members such as
 * initRefreshUi, setPTZEnable and handlePtzEdgeDirection. isPTZForbidden gates the collect and
 * watch-position clicks. isEnable and isDoorMantOpen decide how the watch-position button looks.
 */
package com.galtedex.play2.ui.live

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils
import com.chad.library.adapter.base2.util.dp2px
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.toInt
import com.lxj.xpopup.XPopup
import com.fendarel.FlowEventBus
import com.ralrevel.constant.CloudStorageState
import com.ralrevel.constant.DevType
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.databinding.FragmentLivePtzBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.pop.DialogTipPopup
import com.galtedex.core.ui.pop.EditTextWithPicDialogPopup
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.ui.ptzview.ZoomView
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.IllegalSearchInputFilter
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.bean.req.AddHousePointReq
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter
import com.galtedex.play2.ui.live.collection.CollectionListPopupView
import com.galtedex.play2.ui.live.cruise.CruiseHomeViewModel
import com.galtedex.play2.ui.live.cruise.halfShow
import com.galtedex.play2.util.live.PlayLiveUtils
import kotlinx.coroutines.launch
import java.util.ArrayList

class LivePTZFragment : BaseFragment2<FragmentLivePtzBinding>() {

    /**
     * Assigned in initData and handed to every CollectionListPopupView that handleFav creates.
     * handleFav therefore depends on initData having run first, because reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Null until the first handleFav call and replaced on every later call, so the launcher
     * callback refreshes only the popup that was opened most recently.
     */
    var collectionListPopupView: CollectionListPopupView? = null
    /**
     * Rebuilt on each showAlterDialog call. It holds the naming dialog that is currently shown.
     */
    lateinit var editTextWithPicDialogPopup: EditTextWithPicDialogPopup

    /**
     * Written on every rocker gesture before the direction task is launched. Reading it before the
     * first gesture throws, because it is lateinit.
     */
    lateinit var ptzDirection: String

    /**
     * Created in initView. updateAbilityMenu calls submitList on it, so that method must not run
     * before initView.
     */
    lateinit var abilityMenuAdapter: AbilityMenuAdapter

    //云台是否禁用
    private var isPTZForbidden = false

    //是不是开启回归点
    var isDoorMantOpen = false

    //能不能设置回归点
    private var isShowDoorMant = false

    /**
     * Supplies currentDevicePlayEntity and most of the flows collected in initObserver, so every
     * fragment of the same activity sees one device.
     */
    internal val mVideoPlayModel: VideoPlayViewModel by activityViewModels() // 跟随 activity 共享数据

    /**
     * Scoped to this fragment, so its state is dropped when the fragment is destroyed. It serves
     * the dormant lookup plus the tip, snapshot, direction, cloud and dialog flows.
     */
    internal val mPtzViewModel: VideoPTZViewModel by viewModels()

    internal val mCruiseHomeViewModel: CruiseHomeViewModel by viewModels()

    /**
     * Mirrors the resume state: it is false after onResume and true after onPause.
     */
    var hidden = false

    /**
     * Replaced wholesale by updateAbilityMenu, and that same list instance is passed to the
     * adapter.
     */
    private var mAbilityMenuList: ArrayList<GetMenuBean> = arrayListOf()

    //上传点位; a new request for each naming dialog, so dormantLocation set for an earlier point
    // does not carry over to the next one
    var addHousePointReq = AddHousePointReq()

    /**
     * Empty until initRefreshUi runs. getDormant sends this value, so a lookup made before the
     * refresh carries an empty id.
     */
    var deviceId = ""

    /**
     * Filled by initRefreshUi. It falls back to 0 when the conversion gives null.
     */
    var channelId = 0

    // 巡航点 通道号
    private var mCruiseChannelId: String? = "0"

    // 收藏点 通道号
    var mCollectionChannelId: String? = "0"

    // 回归点开关是否可用
    private var isEnable = true

    // 记录最后一次滚动的scrollY值
    private var mLastScrollY = 0

    // 收藏按钮原始布局参数与对齐方式
    private var mCollectOriginParams: ConstraintLayout.LayoutParams? = null
    /**
     * Stays NO_GRAVITY until initRefreshUi captures the button's real gravity the first time it
     * runs.
     */
    private var mCollectOriginGravity = Gravity.NO_GRAVITY

    /**
     * Inflates without attaching to the container, because the fragment framework adds the
     * returned root to the container itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentLivePtzBinding.inflate(inflater, container, false)

    /**
     * Only RESULT_OK triggers a refresh. A cancelled or failed result leaves the open collection
     * list as it was.
     */
    override fun initData() {

        // 通过ActivityResultLauncher注册回调
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            // 处理onActivityResult中的逻辑
            if (result.resultCode == Activity.RESULT_OK) {
                // 刷新收藏点列表
                collectionListPopupView?.refreshList()
            }
        }
    }

    /**
     * Sets up listeners and the first device state. When currentDevicePlayEntity is null, the PTZ
     * block is skipped and isPTZForbidden keeps whatever value it already had.
     */
    override fun initView() {
        DHTraceLogger.debug("LivePTZFragment initView...")

        mVideoPlayModel.currentDevicePlayEntity?.let { devicePlayEntity ->
            if (!devicePlayEntity.isOnlineMode || devicePlayEntity.isPrivacyMode || devicePlayEntity.isSleepMode) {
                // A device that is offline, in privacy mode or asleep gets the rocker, zoom and
                // collect button disabled, and the forbidden flag is set through setPTZEnable.
                setPTZEnable(false)
            } else {
                // This branch only clears the flag. It does not re-enable the rocker or zoom
                // views, which stay as setPTZEnable last left them.
                isPTZForbidden = false
            }
        }

        // 云台方向控制
        fgViewBinding?.rockerView?.setOnShakeListener(
            RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
            OnCustomShakeListener { currentClickType, currentDirection ->
// 方向手势
                ptzDirection = currentDirection
                // Each gesture event starts its own coroutine in lifecycleScope, passing the click
                // type and direction to ControlDirectionTask. The coroutine is cancelled when the
                // fragment's lifecycle is destroyed.
                lifecycleScope.launch {
                    ControlDirectionTask(this@LivePTZFragment, currentClickType, currentDirection).run()
                }
            },
        )

        // Click and press-and-hold (touch) on either zoom button run separate suspend functions.
        // onFinish runs FinishPtzTask when the press ends.
        fgViewBinding?.zoomView?.setOnZoomClickListener(object : ZoomView.OnZoomClickListener {
            override fun onZoomBigClick() {
                lifecycleScope.launch {
                    zoomBigClick()
                }
            }

            override fun onZoomSmallClick() {
                lifecycleScope.launch {
                    zoomSmallClick()
                }
            }

            override fun onZoomBigTouch(motionEvent: MotionEvent) {
                lifecycleScope.launch {
                    zoomBigTouch()
                }
            }

            override fun onZoomSmallTouch(motionEvent: MotionEvent) {
                lifecycleScope.launch {
                    zoomSmallTouch()
                }
            }

            override fun onFinish() {
                lifecycleScope.launch {
                    FinishPtzTask(this@LivePTZFragment).run()
                }
            }
        })
        // The Boolean returned by handleFav is ignored here.
        fgViewBinding?.tvCollectCurrent?.setOnClickListener {
            handleFav()
        }

        // 守望位
        fgViewBinding?.layoutDormant?.setOnClickListener {
            // 云台不可用禁止操作
            if (isPTZForbidden) {
                // A forbidden PTZ returns before showLoading, so no spinner flashes.
                return@setOnClickListener
            }

            showLoading()
            // isEnable holds the last result of getDormant. When it is false, the spinner is
            // hidden at once and the tip dialog explains that a collect point must first be set as
            // the watch position.
            if (!isEnable) {
                hideLoading()
                showNoneDormant()
                return@setOnClickListener
            }

            lifecycleScope.launch {
                dormantLocation()
            }
        }

        // 全部能力
        abilityMenuAdapter = AbilityMenuAdapter()
        abilityMenuAdapter.setItemParams(true)
        // Runs after the adapter is created, because updateAbilityMenu submits straight into it.
        updateAbilityMenu()
        // Four items per row.
        fgViewBinding?.abilityMenuWithoutPtz?.layoutManager = GridLayoutManager(requireContext(), 4)
        fgViewBinding?.abilityMenuWithoutPtz?.adapter = abilityMenuAdapter

        // Only taps on the icon child react. Each tap posts the item, its position and the tapped
        // view on FlowEventBus instead of handling the ability here.
        abilityMenuAdapter.addOnItemChildClickListener(R.id.img_menu_icon) { adapter, view, position ->
            val data = adapter.getItem(position) as GetMenuBean
            FlowEventBus.post(
                PlayEvent.DeviceAbilityClick(
                    data,
                    position,
                    view,
                ),
            )
        }

        // 云存储点击事件
        fgViewBinding?.layoutCloudStorage?.viewStorage?.setOnClickListener {
            lifecycleScope.launch {
                cloudStorage()
            }
        }
        // 云流量点击事件
        fgViewBinding?.layoutCloudStorage?.viewFlow?.setOnClickListener {
            lifecycleScope.launch {
                handleFlow()
            }
        }

        // 单通道云存储
        fgViewBinding?.layoutCloudStorageAlone?.viewStorage?.setOnClickListener {
            lifecycleScope.launch {
                cloudStorageAgain()
            }
        }

        // 4G单通道云流量
        fgViewBinding?.layoutFourFlowAlone?.viewFlowAlone?.setOnClickListener {
            lifecycleScope.launch {
                HandleFlowTask(this@LivePTZFragment).run()
            }
        }

        // 关闭按钮
        fgViewBinding?.ivDelete?.setOnClickListener {
            // Hides the cloud banner and its close button. initRefreshUi shows both again on every
            // device refresh.
            fgViewBinding?.cloudView?.visibility = View.GONE
            fgViewBinding?.ivDelete?.visibility = View.GONE
        }

        // 检查白光灯状态
        mVideoPlayModel.mVideoMainDeviceStatusController?.checkWhiteLightStatus()

        // 监听滚动点位
        fgViewBinding?.clLiveFunctionRoot?.viewTreeObserver?.addOnScrollChangedListener {
            // Only a positive scrollY is stored, under a key that includes the device id.
            // Returning to the top is not saved, so scrolling to 300 and then back to 0 leaves 300
            // in the cache. A null deviceId yields the key suffix "null".
            val scrollY = fgViewBinding?.clLiveFunctionRoot?.scrollY
            if ((scrollY ?: 0) > 0) {
                mLastScrollY = scrollY ?: 0
                val devId = "last_ptz_scroll_position_${mVideoPlayModel.currentDevicePlayEntity?.deviceId}"
                DHCacheHelper.set(devId, scrollY ?: 0)
                DHTraceLogger.debug("LivePTZFragment devId:$devId,set scrollY:$scrollY")
            } else {
                DHTraceLogger.debug("LivePTZFragment scrollY:$scrollY")
            }
        }
        // Posted so the restore runs after the first layout pass, once the scroll container has
        // content to scroll.
        fgViewBinding?.clLiveFunctionRoot?.post {
            scrollLastPosition()
        }
    }

    /**
     * 收藏点位弹窗
     */
    private fun handleFav(): Boolean {
        // 云台不可用禁止操作
        if (isPTZForbidden) {
            // Returns true only when PTZ is forbidden. It returns false in every other case,
            // including when no device entity is available and nothing opens.
            return true
        }
        val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
        currentDevicePlayEntity?.apply {
            // A new popup is built on every call, using the device id, the local-record channel id
            // (an empty string when null), the shared result launcher and whether the
            // watch-position option is supported.
            collectionListPopupView = CollectionListPopupView(
                requireActivity(),
                activityResultLauncher,
                this.deviceId ?: "",
                this.getChannelIdForQueryLocalRecord() ?: "",
                isShowDoorMant,
            ) {
                // 系统自动拍照保存
                val path = FileUtil.get().appExternalPhotosPath + System.currentTimeMillis() + ".jpg"
                // The capture file name is the app photos path plus the current millisecond time
                // plus ".jpg", so two captures in the same millisecond would share a name.
                lifecycleScope.launch {
                    FavCaptureTask(this@LivePTZFragment, path).capture()
                }
            }
            // While the half-height popup is shown or hidden, the shared view model is told
            // whether to show PTZ on the play window.
            collectionListPopupView?.halfShow(requireContext()) { isShow ->
                mVideoPlayModel.showPtzOnPlayWindow(isShow)
            }
        }

        return false
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope. These collectors live as long as the
     * fragment, not its view, and every collector receives this fragment to act on.
     */
    override fun initObserver() {
        super.initObserver()

        lifecycleScope.launch { mPtzViewModel.mTipState.collect(ToastFlowCollector(this@LivePTZFragment)) }

        lifecycleScope.launch { mVideoPlayModel.uiPlayStatusFlow.collect(PtzPlayStatusCollector(this@LivePTZFragment)) }

        lifecycleScope.launch { mPtzViewModel.uiSnapPathResult.collect(SnapPathCollector(this@LivePTZFragment)) }

        lifecycleScope.launch { mPtzViewModel.uiSnapPathRequest.collect(ScreenCaptureCollector(this@LivePTZFragment)) }

        lifecycleScope.launch { mPtzViewModel.uiDirectionFunction.collect(PtzDirectionCollector(this@LivePTZFragment)) }

        lifecycleScope.launch { mPtzViewModel.uiTurnCollection.collect(TurnCollectionCollector(this@LivePTZFragment)) }

        // 点击存储增值服务
        lifecycleScope.launch { mVideoPlayModel.uiCloudStorageShareFlow.collect(CloudStorageLauncher(this@LivePTZFragment)) }

        // 点击存储增值服务
        lifecycleScope.launch { mPtzViewModel.uiCloudStorage.collect(CloudStorageCollector(this@LivePTZFragment)) }

        // 点击流量增值服务
        lifecycleScope.launch { mPtzViewModel.uiFlow.collect(PackageManageLauncher(this@LivePTZFragment)) }

        // 云存储状态变化了
        lifecycleScope.launch { mVideoPlayModel.cloudStatus.collect(CloudStatusFlowCollector(this@LivePTZFragment)) }

        // 页面切换
        lifecycleScope.launch { mVideoPlayModel.uiPageChangeFlow.collect(PagePlayEntityFlowCollector(this@LivePTZFragment)) }

        // 多个模式变化发送事件
        lifecycleScope.launch { mVideoPlayModel.uiMultiPlayModeFlow.collect(MultiPlayModeFlowCollector(this@LivePTZFragment)) }

        // 到达边缘
        lifecycleScope.launch { mVideoPlayModel.uiPtzEdgeFlow.collect(PtzDirectionFlowCollector(this@LivePTZFragment)) }

        // 设备状态刷新
        lifecycleScope.launch { mVideoPlayModel.uiDeviceStatusFlow.collect(DeviceStatusFlowCollector(this@LivePTZFragment)) }

        // 白光灯状态
        lifecycleScope.launch { mVideoPlayModel.mUiWhiteLightFlow.collect(LampStatusFlowCollector(this@LivePTZFragment)) }

        // 警报
        lifecycleScope.launch { mVideoPlayModel.uiAlarmFlow.collect(AlarmResultCollector(this@LivePTZFragment)) }

        // 地锁告警
        lifecycleScope.launch { mVideoPlayModel.uiLandAlarmFlow.collect(SirenTimeCountCollector(this@LivePTZFragment)) }

        // 云台复位
        lifecycleScope.launch { mVideoPlayModel.uiControlPTZResetFlow.collect(PtzResetResultCollector(this@LivePTZFragment)) }

        // 底部弹窗展示
        lifecycleScope.launch { mPtzViewModel.uiDialogShowFlow.collect(DialogMessageCollector(this@LivePTZFragment)) }

        // 刷新列表
        lifecycleScope.launch { mVideoPlayModel.uiRefreshAbilityListFlow.collect(SirenLightStatusCollector(this@LivePTZFragment)) }
    }

    /**
     * 设置最后的位置
     */
    fun scrollLastPosition() {
        // Uses the same key format as the scroll listener in initView, so each device restores its
        // own position. The default is 0 (top) when nothing was saved.
        val devId = "last_ptz_scroll_position_${mVideoPlayModel.currentDevicePlayEntity?.deviceId}"
        val lastPosition = DHCacheHelper.get(devId, 0)
        DHTraceLogger.debug("LivePTZFragment devId:$devId,scrollLastPosition scrollY:$lastPosition")
        // Posted again so the scroll waits until any pending layout has finished.
        fgViewBinding?.clLiveFunctionRoot?.post {
            fgViewBinding?.clLiveFunctionRoot?.scrollTo(0, lastPosition)
        }
    }

    /**
     * Re-derives the whole panel from one device entity. deviceId and channelId are stored before
     * getDormant runs, because getDormant reads them.
     */
    fun initRefreshUi(currentDevicePlayEntity: DevicePlayEntity) {
        DHTraceLogger.debug("initShowPtz === devicePlayEntity:${currentDevicePlayEntity.supportPTAndPTZ()}")
        // 云台控制
        if (currentDevicePlayEntity.supportPTAndPTZ()) {
            // With PTZ support the rocker station is shown and the standalone ability grid is
            // hidden. Without PTZ support it is the other way round.
            fgViewBinding?.llPtzStation?.visibility = View.VISIBLE
            fgViewBinding?.abilityMenuWithoutPtz?.visibility = View.GONE
        } else {
            fgViewBinding?.llPtzStation?.visibility = View.GONE
            fgViewBinding?.abilityMenuWithoutPtz?.visibility = View.VISIBLE
        }
        fgViewBinding?.cloudView?.visibility = View.VISIBLE
        fgViewBinding?.ivDelete?.visibility = View.VISIBLE

        deviceId = currentDevicePlayEntity.deviceId ?: ""
        // Converted once here, and later used as a string by getDormant.
        channelId = currentDevicePlayEntity.channelId.toInt() ?: 0

        // 为巡航点设置 通道号
        mCruiseChannelId = currentDevicePlayEntity.cruiseChannelId
        // The cruise and collection channel ids come from the entity as given. Either may be null
        // despite the "0" defaults.
        mCollectionChannelId = currentDevicePlayEntity.getCollectionPointChannelId()

        // 支持变倍时显示变倍控件
        if (currentDevicePlayEntity.supportPTZAndZoomFocus) {
            fgViewBinding?.zoomView?.visibility = View.VISIBLE
            fgViewBinding?.tvChangeZoom?.visibility = View.VISIBLE
        } else {
            // INVISIBLE, not GONE, so the zoom controls still take up space and the layout does
            // not shift between devices.
            fgViewBinding?.zoomView?.visibility = View.INVISIBLE
            fgViewBinding?.tvChangeZoom?.visibility = View.INVISIBLE
        }

        // 显示守望位
        isShowDoorMant = currentDevicePlayEntity.supportDormantLocation()
        // isShowDoorMant also feeds handleFav and showAlterDialog, so it must be set before either
        // opens a dialog.
        fgViewBinding?.layoutDormant.showByFlag(isShowDoorMant)

        fgViewBinding?.tvCollectCurrent.showByFlag(currentDevicePlayEntity.supportCollection)

        fgViewBinding?.tvCollectCurrent?.let { tv ->
            if (mCollectOriginParams == null) {
                // The original params are copied only on the first call, before any branch below
                // has changed the button, so later calls always restore the layout-file values.
                mCollectOriginParams = ConstraintLayout.LayoutParams(tv.layoutParams as ConstraintLayout.LayoutParams)
                mCollectOriginGravity = tv.gravity
            }
        }
        if (!isShowDoorMant) {
            // Without a watch-position button, the collect button becomes content-wide and 40dp
            // tall, with a 98dp right margin and centred text. The 0x0 fallback applies only if no
            // original was captured, and its width and height are overwritten here.
            var tempParams = ConstraintLayout.LayoutParams(
                mCollectOriginParams ?: ConstraintLayout.LayoutParams(0, 0),
            )
            tempParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT // 宽度由内容决定
            tempParams.height = 40.dp2px() // 高度40dp
            tempParams = tempParams.apply { this.setMargins(0, 0, 98.dp2px(), 0) }
            fgViewBinding?.tvCollectCurrent?.layoutParams = tempParams
            fgViewBinding?.tvCollectCurrent?.gravity = Gravity.CENTER
        } else {
            mCollectOriginParams?.let {
                // A copy of the saved params is assigned, so later changes to the button's params
                // cannot alter the stored original.
                fgViewBinding?.tvCollectCurrent?.layoutParams = ConstraintLayout.LayoutParams(it)
                fgViewBinding?.tvCollectCurrent?.gravity = mCollectOriginGravity
            }
        }

        // 获取回归点
        if (isShowDoorMant) {
            // Fetches the watch-position state only for devices that support it. For other devices
            // isEnable keeps its previous value.
            getDormant(false)
        }

        // 刷新云存储状态
        initCloudState(currentDevicePlayEntity)

        // 获取云存储状态
        mVideoPlayModel.mVideoMainDeviceStatusController?.getYunStorageStatus(
            currentDevicePlayEntity.deviceId ?: "",
            currentDevicePlayEntity.channelId.toString(),
        )
    }

    /**
     * 控制View状态
     */
    fun intViewStatus(canBeUsed: Boolean) {
        // Swaps colors and drawables between normal and disabled variants. The isPTZForbidden flag
        // is not changed here; that happens only in setPTZEnable.
        DHTraceLogger.debug("LivePTZFragment === intViewStatus === canBeUsed：$canBeUsed")
        if (canBeUsed) {
            fgViewBinding?.apply {
                tvChangeZoom.setTextColor(Color.BLACK)
                tvCollectCurrent.setTextColor(Color.BLACK)
                tvCollectCurrent.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.smb_icon_live_collect_24_n, 0, 0, 0)

                // When enabled, the watch-position look depends on isDoorMantOpen: the selected
                // icon with brand color, or the normal icon in black.
                if (isDoorMantOpen) { // 开启回归点
                    ivDormant.setImageResource(R.drawable.smb_icon_live_keepwatch_24_s)
                    tvLocationCurrent.setTextColor(resources.getColor(R.color.brand_bg_1_normal))
                } else { // 未开启
                    ivDormant.setImageResource(R.drawable.smb_icon_live_keepwatch_24_n)
                    tvLocationCurrent.setTextColor(resources.getColor(R.color.black))
                }
            }

            (fgViewBinding?.zoomView as ZoomView).setZoomBigBackGround(requireContext().getDrawable(R.drawable.smb_icon_live_zoomoon_44))
            (fgViewBinding?.zoomView as ZoomView).setZoomSmallBackGround(requireContext().getDrawable(R.drawable.smb_icon_live_zoomoin_44))

            (fgViewBinding?.rockerView as RockerView).setAreaBackground(requireContext().getDrawable(R.drawable.smb_yl_icon_live_ptz))
            (fgViewBinding?.rockerView as RockerView).setPositionArrowBackground(
                R.drawable.smb_icon_live_ptz_left,
                R.drawable.smb_icon_live_ptz_top,
                R.drawable.smb_icon_live_ptz_right,
                R.drawable.smb_icon_live_ptz_bottom,
            )
        } else {
            fgViewBinding?.apply {
                tvChangeZoom.setTextColor(Color.GRAY)
                tvCollectCurrent.setTextColor(Color.GRAY)
                tvCollectCurrent.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.smb_icon_live_collect_24_d, 0, 0, 0)

                // When disabled, the watch-position icon and text go grey whatever isDoorMantOpen
                // holds.
                tvLocationCurrent.setTextColor(Color.GRAY)
                ivDormant.setImageResource(R.drawable.smb_icon_live_keepwatch_24_d)
            }

            (fgViewBinding?.zoomView as ZoomView).setZoomBigBackGround(requireContext().getDrawable(R.drawable.smb_icon_live_zoomoon_44_d))
            (fgViewBinding?.zoomView as ZoomView).setZoomSmallBackGround(requireContext().getDrawable(R.drawable.smb_icon_live_zoomoin_44_d))

            (fgViewBinding?.rockerView as RockerView).setAreaBackground(requireContext().getDrawable(R.drawable.smb_yl_icon_live_ptz_d))
            (fgViewBinding?.rockerView as RockerView).setPositionArrowBackground(
                R.drawable.smb_icon_live_ptz_left_d,
                R.drawable.smb_icon_live_ptz_top_d,
                R.drawable.smb_icon_live_ptz_right_d,
                R.drawable.smb_icon_live_ptz_bottom_d,
            )
        }
    }

    fun handlePtzDirection(ptzDirection: String) {
        // Direction codes are "0" up, "1" down, "2" left and "3" right. The pressed arrow keeps
        // its drawable and the other three are reset to normal. For example, "2" resets top,
        // bottom and right. Any other code changes nothing.
        when (ptzDirection) {
            "0" -> { // 上
                (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_down_n))
                (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_left_n))
                (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_right_n))
            }

            "1" -> { // 下
                (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_n))
                (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_left_n))
                (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_right_n))
            }

            "2" -> { // 左
                (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_n))
                (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_down_n))
                (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_right_n))
            }

            "3" -> { // 右
                (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_n))
                (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_down_n))
                (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_left_n))
            }
        }
    }

    fun handlePtzEdgeDirection(ptzDirection: String?) {
        // A null direction is ignored. Otherwise the arrow that hit the edge turns red and the
        // other three are reset. For example, "1" gives a red bottom with normal top, left and
        // right.
        ptzDirection?.let {
            when (it) {
                "0" -> { // 上
                    (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_red_top))
                    (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_down_n))
                    (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_left_n))
                    (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_right_n))
                }

                "1" -> { // 下
                    (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(
                        requireContext().getDrawable(
                            R.drawable.smb_icon_live_ptz_red_down,
                        ),
                    )
                    (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_n))
                    (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_left_n))
                    (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_right_n))
                }

                "2" -> { // 左
                    (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(
                        requireContext().getDrawable(
                            R.drawable.smb_icon_live_ptz_red_left,
                        ),
                    )
                    (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_n))
                    (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_down_n))
                    (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_right_n))
                }

                "3" -> { // 右
                    (fgViewBinding?.rockerView as RockerView).setRightPressBitmap(
                        requireContext().getDrawable(
                            R.drawable.smb_icon_live_ptz_red_right,
                        ),
                    )
                    (fgViewBinding?.rockerView as RockerView).setTopPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_n))
                    (fgViewBinding?.rockerView as RockerView).setBottomPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_down_n))
                    (fgViewBinding?.rockerView as RockerView).setLeftPressBitmap(requireContext().getDrawable(R.drawable.smb_icon_live_ptz_left_n))
                }
            }
        }
    }

    fun updateAbilityMenu() {
        val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
        // With no current device, the adapter keeps its previous list. Otherwise the list is
        // rebuilt from the device and whether it is a super device.
        currentDevicePlayEntity?.let {
            // 获取标准能力
            mAbilityMenuList = PlayLiveUtils.getAbilityToMenu(it, it.isSuper)

            abilityMenuAdapter.submitList(mAbilityMenuList)
        }
    }

    private fun showNoneDormant() {
        // The tip dialog is destroyed on dismiss and closes on an outside tap. Its confirm action
        // does nothing.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                DialogTipPopup(
                    requireContext(),
                    "提示",
                    "你尚未设置收藏点，请点击右下角收藏点位并设置为守望位后，守望位功能才能被开启使用",
                ) {},
            )
            .show()
    }

    fun showAlterDialog(path: String) {
        // A new request object is created per dialog, so the confirm listener below fills the
        // request that belongs to this dialog.
        addHousePointReq = AddHousePointReq()
        // Names are limited to 20 characters and pass through IllegalSearchInputFilter. The
        // captured image path is shown in the dialog and later given to showAlterDialogFlow.
        editTextWithPicDialogPopup = EditTextWithPicDialogPopup(
            requireContext(),
            getString(R.string.popup_name_tip),
            "",
            path,
            hint = getString(R.string.popup_tip_name_hint),
            maxLength = 20,
            inputFilter = IllegalSearchInputFilter,
            cancelColorRes = R.color.color_eb4d44,
            confirmListener = { pointName ->
                addHousePointReq.pointCode = pointName
                lifecycleScope.launch {
                    showAlterDialogFlow(path)
                }
            },
            bShowDeleteContent = false,
            doormantCallback = {
                if (isShowDoorMant) {
                    // The watch-position choice is recorded only for devices that support it.
                    // Otherwise dormantLocation keeps the new request's default.
                    addHousePointReq.dormantLocation = it
                }
            },
            isShowDoormant = isShowDoorMant,
        )
        // Back and outside taps do not close this dialog, so it closes only through its own
        // buttons.
        XPopup.Builder(requireContext())
            .dismissOnBackPressed(false)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true)
            .asCustom(editTextWithPicDialogPopup)
            .show()
    }

    fun getDormant(fromButtonClick: Boolean) {
        // The view model reports a Boolean through the callback. That value becomes isEnable, and
        // the button is then redrawn to match. The fromButtonClick argument is not read in this
        // body.
        lifecycleScope.launch {
            mPtzViewModel.getDormantLocation(deviceId, channelId.toString()) {
                isEnable = it
                setLocationState()
            }
        }
    }

    fun setLocationState() {
        // Three looks: unavailable shows the disabled icon and the base title with the text color
        // unchanged; available and open shows the selected icon, the close title and the brand
        // color; available and closed shows the normal icon, the open title and black text.
        DHTraceLogger.debug("406176", "LivePTZFragment === setLocationState === isEnable：$isEnable === isOpen：$isDoorMantOpen")
        if (!isEnable) {
            fgViewBinding?.ivDormant?.setImageResource(R.drawable.smb_icon_live_keepwatch_24_d)
            fgViewBinding?.tvLocationCurrent?.setText(R.string.title_ptz_location)
        } else {
            if (isDoorMantOpen) {
                fgViewBinding?.ivDormant?.setImageResource(R.drawable.smb_icon_live_keepwatch_24_s)
                fgViewBinding?.tvLocationCurrent?.setText(R.string.title_close_ptz_location)
                fgViewBinding?.tvLocationCurrent?.setTextColor(resources.getColor(R.color.brand_bg_1_normal))
            } else {
                fgViewBinding?.ivDormant?.setImageResource(R.drawable.smb_icon_live_keepwatch_24_n)
                fgViewBinding?.tvLocationCurrent?.setText(R.string.title_open_ptz_location)
                fgViewBinding?.tvLocationCurrent?.setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    fun setPTZEnable(enable: Boolean) {
        // The flag is read by handleFav and by the watch-position click. Only the rocker, the zoom
        // view and the collect button are switched here; their drawables are changed by
        // intViewStatus.
        isPTZForbidden = !enable
        DHTraceLogger.debug("SMBPlay", "setPTZEnable === boolean:$enable")
        fgViewBinding?.rockerView?.forbidden(!enable)
        fgViewBinding?.zoomView?.forbidden(!enable)
        fgViewBinding?.apply {
            tvCollectCurrent.isEnabled = enable
        }
    }

    /**
     * 处理下云存储的视图显示
     */
    private fun initCloudState(devicePlayEntity: DevicePlayEntity) {
        // Shared devices, door devices and entrance devices hide every cloud layout and the banner
        // and use 20dp station padding. The two other branches use 10dp.
        if (devicePlayEntity.deviceEntity.isShareDevice() ||
            devicePlayEntity.deviceEntity.devType == DevType.door ||
            devicePlayEntity.deviceEntity.devType == DevType.entrance
        ) {// 共享设备及门类设备隐藏
            fgViewBinding?.layoutCloudStorage?.root?.visibility = View.GONE
            fgViewBinding?.layoutCloudStorageAlone?.root?.visibility = View.GONE
            fgViewBinding?.layoutFourFlowAlone?.root?.visibility = View.GONE
            fgViewBinding?.cloudView?.visibility = View.GONE
            fgViewBinding?.ivDelete?.visibility = View.GONE
            val paddingPix = CommonUtils.dp2px(context, 20f)
            fgViewBinding?.llPtzStation?.setPadding(paddingPix, paddingPix, paddingPix, paddingPix)
        } else {
            // A 4G device not accessed through SmartPss gets the combined storage and flow layout.
            // Every other device gets the single-channel storage layout. layoutFourFlowAlone is
            // hidden in all three branches.
            if (!DeviceAbilityHelper.isSmartPss(devicePlayEntity.deviceEntity.accessSource) && // 不是SmartPss
                devicePlayEntity.deviceEntity.support4G // 是4G设备
            ) {
                fgViewBinding?.layoutCloudStorage?.root?.visibility = View.VISIBLE
                fgViewBinding?.layoutCloudStorageAlone?.root?.visibility = View.GONE
                fgViewBinding?.layoutFourFlowAlone?.root?.visibility = View.GONE
                fgViewBinding?.ivDelete?.visibility = View.VISIBLE
                val paddingPix = CommonUtils.dp2px(context, 10f)
                fgViewBinding?.llPtzStation?.setPadding(paddingPix, paddingPix, paddingPix, paddingPix)
            } else {
                fgViewBinding?.layoutCloudStorage?.root?.visibility = View.GONE
                fgViewBinding?.layoutCloudStorageAlone?.root?.visibility = View.VISIBLE
                fgViewBinding?.layoutFourFlowAlone?.root?.visibility = View.GONE
                fgViewBinding?.ivDelete?.visibility = View.VISIBLE
                val paddingPix = CommonUtils.dp2px(context, 10f)
                fgViewBinding?.llPtzStation?.setPadding(paddingPix, paddingPix, paddingPix, paddingPix)
            }
        }

        // 获取当前的状态
        cloudStatusRefresh(devicePlayEntity.csStatus ?: "0")
    }

    /**
     * 刷新云存储的状态
     */
    fun cloudStatusRefresh(state: String) {
        DHTraceLogger.debug("getYunStorageStatus", "$state")
        // Each known state sets three images: the combined label, the standalone label and the
        // standalone banner. Only None uses the activate-now banner. When the controller is null
        // or returns any other value, the images stay as they were.
        when (mVideoPlayModel.mVideoMainDeviceStatusController?.getCloudStorageState(state)) {
            CloudStorageState.None -> {
                fgViewBinding?.layoutCloudStorage?.imgCloudState?.setImageResource(R.mipmap.smb_lable_cloudstorage_notactivated_54)
                fgViewBinding?.layoutCloudStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.smb_lable_cloudstorage_notactivate)
                fgViewBinding?.layoutCloudStorageAlone?.aivCloudStatus?.setImageResource(R.mipmap.smb_banner_cloudstorage_activatenow)
            }

            CloudStorageState.AlmostExpired -> {
                fgViewBinding?.layoutCloudStorage?.imgCloudState?.setImageResource(R.mipmap.smb_lable_cloudstorage_expiredsoon_54)
                fgViewBinding?.layoutCloudStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.smb_lable_cloudstorage_expiredsoon)
                fgViewBinding?.layoutCloudStorageAlone?.aivCloudStatus?.setImageResource(R.mipmap.smb_banner_cloudstorage_viewdetail)
            }

            CloudStorageState.Normal -> {
                fgViewBinding?.layoutCloudStorage?.imgCloudState?.setImageResource(R.mipmap.smb_lable_cloudstorage_activated_54)
                fgViewBinding?.layoutCloudStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.smb_lable_cloudstorage_activated)
                fgViewBinding?.layoutCloudStorageAlone?.aivCloudStatus?.setImageResource(R.mipmap.smb_banner_cloudstorage_viewdetail)
            }

            CloudStorageState.Expired -> {
                fgViewBinding?.layoutCloudStorage?.imgCloudState?.setImageResource(R.mipmap.smb_lable_cloudstorage_expired_54)
                fgViewBinding?.layoutCloudStorageAlone?.imgCloudStateAlone?.setImageResource(R.mipmap.smb_lable_cloudstorage_expired)
                fgViewBinding?.layoutCloudStorageAlone?.aivCloudStatus?.setImageResource(R.mipmap.smb_banner_cloudstorage_viewdetail)
            }

            else -> {
            }
        }
    }

    /**
     * Setting the root clickable lets it consume touches on empty areas. It is done before calling
     * super.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // 拦截点击事件，防止穿透
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so that hidden tracks whether the fragment is in the resumed state.
        hidden = false
    }

    override fun onPause() {
        super.onPause()

        hidden = true
    }
}
