package com.galtedex.player.humanoidui

import android.animation.AnimatorSet
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DoorPlayFragment :
    BaseFragment<FragmentDoorPlayMainBinding>(FragmentDoorPlayMainBinding::inflate),
    PlayStatusViewUtil.PlayStatusViewListener {
    internal val mViewShareModel: DoorHandlerShareViewModel by activityViewModels()
    internal val mVideoPlayFragmentModel: DoorPlayFragmentMode by viewModels()
    internal var playBackLandscapePopView: BasePopupView? = null
    internal var msgLandscapePopView: BasePopupView? = null
    internal var mPlayViewToolUIHide = false

    private val mPlayViewToolUiAnimator = AnimatorSet()
    internal val mTAG = "DoorPlayFragment"
    private var horizontalMenuList = arrayListOf<GetMenuBean>()
    internal lateinit var mHorizontalControlAdapter: HorizontalControlAdapter
    internal var mLandscapeOrientationFalg = false
    private var mOrientationListener: OrientationEventListener? = null
    private var currentCaptureInfo: CaptureInfo? = null

    private lateinit var mPlayWindow: PlayWindow
    internal var mPreRotation = OrientationEventListener.ORIENTATION_UNKNOWN

    internal var bLandscape = false

    private val mItemChildListener =
        BaseQuickAdapter.OnItemChildClickListener<GetMenuBean> { adapter, view, position ->
            onItemChildMenuClick(adapter, view, position)
        }

    /**
     * Listeners are removed before cancel(), because AnimatorSet.cancel() reports
     * onAnimationCancel and onAnimationEnd to any listeners still attached, and those would then
     * run against a view that is being torn down.
     */
    override fun onDestroyView() {
        mPlayViewToolUiAnimator.removeAllListeners()
        mPlayViewToolUiAnimator.cancel()
        mOrientationListener?.disable()
        // Recording and talk are stopped before the model's onDestroy(), so both are ended while
        // the model is still set up.
        mVideoPlayFragmentModel.run {
            stopRecordControl()
            stopTalkControl()
            onDestroy()
        }
        // The shared PlayStatusViewUtil was initialised in initView with this fragment as its
        // listener, so it is released here before the view goes away.
        PlayStatusViewUtil.get()?.unInitialize()
        super.onDestroyView()
    }

    override fun initData() {
        val params = activity?.intent?.getBundleExtra("key_bundle_info")
        val playInfoList =
            params?.getParcelableArrayList<PlayInfoBean>("preview_channel_info_list")
        val selIndex = params?.getInt("sel_index")
        DHTraceLogger.info(mTAG, "iniView....selIndex:$selIndex,playInfoList:$playInfoList")
        // A missing bundle or a missing "sel_index" both leave selIndex null and only show a
        // toast; playback data is then never passed to the model.
        if (selIndex == null) {
            toast("视频播放数据异常")
        } else {
            if (playInfoList.isNullOrEmpty()) {
                toast("视频播放数据异常")
            } else {
                // selIndex must lie inside playInfoList, or this indexing throws. A null entry at
                // that index fails at the !! below.
                val currentPlayInfo = playInfoList[selIndex]
                fgViewBinding?.fragmentDoorPlay?.tvChannelName?.text =
                    currentPlayInfo?.channelName
                mVideoPlayFragmentModel.iniData(selIndex, currentPlayInfo!!, playInfoList)
            }
        }
        // The callback is tied to this fragment's lifecycle, so it only handles back presses while
        // the fragment is at least STARTED and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            DoorPlayFragmentBackPressCallback(this@DoorPlayFragment)
        )
    }

    /**
     * Every stream is collected only while the fragment is RESUMED. Collection stops when it drops
     * below RESUMED and starts again on the next resume, so a stream that keeps its latest value
     * hands it over again after a pause. Streams read with collectLatest cancel an unfinished
     * handler when a newer value arrives. The ones read with collect handle every value in order.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            mVideoPlayFragmentModel.deviceStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver1(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mScreenOrientation.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(DoorPlayFragmentInitObserver2(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mAlarmRecordList.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver3(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mAlarmRecordLastId.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver4(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayWindowStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver5(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.innerStatusNumSet.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver6(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayModel.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver7(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.playWindowViewStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver8(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.ptzCtrlEvent.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(DoorPlayFragmentInitObserver9(this@DoorPlayFragment)::invoke)
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.mPlayStatusFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver10(this@DoorPlayFragment)::invoke)
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.recordClipStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver11(this@DoorPlayFragment)::invoke)
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.recordDoorClipStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(DoorPlayFragmentInitObserver12(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mViewShareModel.mPlayerSettingModeInner.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver13(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPresetList.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver14(this@DoorPlayFragment)::invoke)
        }
        // mPagerDeviceInfo is collected twice, each time by its own handler. Both run for every
        // value.
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPagerDeviceInfo.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver15(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPagerDeviceInfo.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver16(this@DoorPlayFragment)::invoke)
        }
        // This is the second collector of mPlayModel, beside the one above.
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayModel.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver17(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.ptzTrackList.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver18(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.ptzTrackType.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver19(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.swingStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver20(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.panoramaStatus.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver21(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.swingVariable.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver22(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.panoramaVariable.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver23(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.mPlayStatusViewModel.bTalking.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver24(this@DoorPlayFragment)::invoke)
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.restartPlay.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(DoorPlayFragmentInitObserver25(this@DoorPlayFragment)::invoke)
        }
    }

    /**
     * Video, talk and recording are all stopped whenever the fragment is no longer visible.
     * onResume starts playback again.
     */
    override fun onStop() {
        super.onStop()
        mVideoPlayFragmentModel.stopAllVideo()
        mVideoPlayFragmentModel.stopTalkControl()
        mVideoPlayFragmentModel.stopRecordControl()
    }

    override fun onResume() {
        super.onResume()
        // In Live mode the current page resumes through onResumePlayCurrentPage. Any other mode
        // replays the current page with playCurrentPage.
        if (mViewShareModel.playModel == PlayModel.Live) {
            mVideoPlayFragmentModel.onResumePlayCurrentPage()
        } else {
            mVideoPlayFragmentModel.playCurrentPage()
        }
    }

    override fun initView() {
        //init playerView
        mPlayWindow = fgViewBinding?.fragmentDoorPlay?.playWindow!!
        // Toolbar height 0 hides the play window's own toolbar area.
        mPlayWindow.setToolbarHeight(0)
        // The play window is handed to the model before PlayStatusViewUtil is initialised with the
        // model's playManager.
        mVideoPlayFragmentModel.initPlayWindowView(requireContext(), mPlayWindow)
        PlayStatusViewUtil.get()
            ?.init(mVideoPlayFragmentModel.playManager, requireContext(), this)

        initControl()
        mHorizontalControlAdapter = HorizontalControlAdapter()
        mHorizontalControlAdapter.addOnItemChildClickListener(
            R.id.img_menu,
            mItemChildListener
        )
        // A tap on the count label of the siren entry only shows a hint toast. Taps on other
        // entries do nothing here.
        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.text_menu_count_hor) { adapter, view, position ->
            val item = adapter.getItem(position) as GetMenuBean
            val count = item.menuKey
            //判断是否是警报
            if (count == ChannelAbility.siren) {
                toast(getString(R.string.tip_alram_end))
            }
        }
        //监听设备的方向
        initOrientationEventListener()
        DHTraceLogger.info(mTAG, "iniView....this:$this")
        //start play
        mVideoPlayFragmentModel.play()
        mVideoPlayFragmentModel.countStartEnterTime(true)
        initVoiceShow()
        // The immersive bar is set from the orientation the fragment starts in, so a fragment
        // created in landscape starts in the landscape style.
        changeImmersionBar(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        adjustPlayWindow()
        adjustLandScape()
    }

    private fun initVoiceShow() {
        fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.visibility = View.VISIBLE
        // INVISIBLE keeps the button's space in the layout, so the icon does not shift. GONE would
        // remove that space.
        fgViewBinding?.layoutPlayFunctionBar?.btnVoiceSwitch?.visibility = View.INVISIBLE
    }

}
