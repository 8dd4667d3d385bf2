package com.galtedex.player.ui

import android.animation.AnimatorSet
import android.content.res.Configuration
import android.view.OrientationEventListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.player.R
import com.galtedex.player.bean.BigData
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.ui.controller.AudioController
import com.galtedex.player.ui.controller.MultiDeviceDetailController
import com.galtedex.player.ui.controller.PlayWindowModeController
import com.galtedex.player.ui.view.VideoResolutionBottomPopupView
import com.galtedex.player.ui.view.VideoResolutionLandScapePopupView
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.launch

class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(FragmentVideoPlayMainBinding::inflate) ,
    PlayStatusViewUtil.PlayStatusViewListener {

    private val mViewShareModel by activityViewModels<VideoHandlerShareViewModel>()

    private val mVideoPlayFragmentModel by viewModels<VideoPlayFragmentModel>()

    private lateinit var modeController:PlayWindowModeController

    private lateinit var detailController: MultiDeviceDetailController

    private lateinit var audioController: AudioController

    private lateinit var mHorizontalControlAdapter: HorizontalControlAdapter

    private val mPlayViewToolUiAnimator = AnimatorSet()

    private lateinit var mPlayWindow: PlayWindow

    private val mTAG = "VideoPlayFragment"

    private var msgLandscapePopView: BasePopupView? = null
    private var playBackLandscapePopView: BasePopupView? = null

    private var editPasswordDialogPopup: com.galtedex.core.ui.pop.EditTextDialogPopup? = null

    private var mResolutionLandScapeView: VideoResolutionLandScapePopupView? = null
    private var mResolutionVerticalView: VideoResolutionBottomPopupView? = null

    private var mMessageId: String? = null

    private var mPlayViewToolUIHide = false

    private val horizontalMenuList: java.util.ArrayList<GetMenuBean> = java.util.ArrayList<GetMenuBean>()

    private var mOrientationListener: OrientationEventListener? = null

    private var bLandscape = false

    private var currentCaptureInfo: CaptureInfo? = null

    private var inGuide = false

    private var mLandscapeOrientationFalg = false

    private var mPreRotation = -1

    private var layoutVerticalRecordControlSpeed = true
    override fun initData() {
        DHTraceLogger.debug("406176","VideoPlayFragment=initData")

        val bundle = activity?.intent?.getBundleExtra("key_bundle_info")

        // The safe cast yields null when the binder is absent or not a BigData, which ends in the
        // same error toast as an empty list.
        val channelList = bundle?.getBinder("preview_channel_info_list") as? BigData<PlayInfoBean>
        val originList = channelList?.getPlayList()
        // Bundle.getInt returns 0 when the key is missing, so selIndex is null only when the
        // bundle itself is null, and a missing index falls back to the first channel.
        val selIndex = bundle?.getInt("sel_index")
        mMessageId = bundle?.getString("message_id")

        // All three failure branches only show a toast and leave the model without play data;
        // initialization continues, so later steps run against the model's default
        // currentPlayInfoBean.
        if(selIndex !=null && selIndex >= 0) {

            if (!originList.isNullOrEmpty()) {
                // An index past the end is rejected here rather than clamped, so a stale index
                // never selects a different channel.
                if (selIndex >= originList.size) {
                    toast("视频播放数据异常")
                }else{
                    originList[selIndex].let {
                        setTitle(it)
                        DHTraceLogger.debug("479207","mViewShareModel firstDeviceId="+it.deviceId)
                        mViewShareModel.firstDeviceId = it.deviceId
                        mVideoPlayFragmentModel.iniData(selIndex,it,originList)
                    }
                }
            }else{
                toast("视频播放数据异常")
            }
        }else{
            toast("视频播放数据异常")
        }

        // 监听返回键
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this))


        DHTraceLogger.debug("406176","VideoPlayFragment=initData完成")
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel because AnimatorSet.cancel fires onAnimationCancel
        // and onAnimationEnd, which would otherwise run against views being torn down.
        mPlayViewToolUiAnimator.removeAllListeners()
        mPlayViewToolUiAnimator.cancel()
        mOrientationListener?.disable()
        mVideoPlayFragmentModel.stopRecordControl()
        mVideoPlayFragmentModel.stopTalkControl()
        mVideoPlayFragmentModel.onDestroy()
        // modeController is lateinit and only assigned in initView, so this throws if the view was
        // destroyed before initView finished.
        modeController.destroy()
        // The countdown map lives in the activity-scoped model and outlives this view, so it is
        // cleared here explicitly.
        mViewShareModel.countDownMap.clear()
        PlayStatusViewUtil.get()?.unInitialize()
        // willAwake is cleared on every view teardown so a recreated view does not inherit it.
        mVideoPlayFragmentModel.currentPlayInfoBean.willAwake = false
        super.onDestroyView()
    }

    override fun initView() {
        DHTraceLogger.debug("406176","VideoPlayFragment=initView")
        // Throws if the binding is not inflated yet, so initView must only run after the view is
        // created; every later step relies on mPlayWindow.
        mPlayWindow = fgViewBinding?.fragmentVideoPlay?.playWindow!!
        mPlayWindow.toolbarHeight = 0
        val context = requireContext()

        mVideoPlayFragmentModel.initPlayWindowView(context,mPlayWindow)

        PlayStatusViewUtil.get()?.init(mVideoPlayFragmentModel.playManager,requireContext(),this)

        // 设备更多功能适配
        initControl()
        initShowShare()

        showVerticalFullScreenIcon()


        modeController = PlayWindowModeController(requireActivity(),fgViewBinding,mVideoPlayFragmentModel.playManager,mVideoPlayFragmentModel,currentPlayInfoBean.multiFlag)
        detailController = MultiDeviceDetailController(mVideoPlayFragmentModel,fgViewBinding,currentPlayInfoBean.multiFlag)
        mHorizontalControlAdapter = HorizontalControlAdapter()
        audioController = AudioController(mVideoPlayFragmentModel,mViewShareModel,fgViewBinding,mHorizontalControlAdapter,currentPlayInfoBean,currentPlayInfoBean.multiFlag)

        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.img_menu, mItemChildListener)
        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.tv_menu, mItemTextViewClickListener)
        // Only the siren item reacts to a tap on the count label; taps on other items are ignored.
        mHorizontalControlAdapter.addOnItemChildClickListener(R.id.text_menu_count_hor) { adapter, _, pos ->
            (adapter.getItem(pos) as GetMenuBean).run {
                if (menuKey == ChannelAbility.siren) {
                    toast(getString(R.string.tip_alram_end))
                }
            }
        }
        // 适配屏幕旋转
        initOrientationEventListener()
        showStreamSwitch()
        DHTraceLogger.info(mTAG,"VideoPlayFragment === initView === mMessageId:"+mMessageId)
        // A null or empty message id means live preview; otherwise the model is only prepared and
        // playback is driven by the message jump.
        if (mMessageId.isNullOrEmpty()) {
            mVideoPlayFragmentModel.play()
            mVideoPlayFragmentModel.jumpFromMessage = false
        } else{
            // 直接跳转至回放
            mVideoPlayFragmentModel.prepare()
            mVideoPlayFragmentModel.jumpFromMessage = true
            mMessageId?.let {
                // The jump runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed, not when only its view is.
                lifecycleScope.launch {
                    handleJumpMessage(it,this@VideoPlayFragment)
                }
            }
        }

        mVideoPlayFragmentModel.countStartEnterTime(true)
        fgViewBinding?.howlingTips?.setOnClickListener {
            onHowlingTipsClick(it)
        }
        // The immersion bar follows the current configuration, so a fragment recreated in
        // landscape starts in the landscape style before any orientation callback arrives.
        changeImmersionBar(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        adjustPlayWindow()
        adjustLandScape()
        handleOffVerticalRecordControl()
        DHTraceLogger.debug(mTAG,"VideoPlayFragment=initView完成")
    }

    /**
     * These listeners are built when the fragment is constructed, so they already exist when
     * initView registers them with the adapter.
     */
    private val popCallBack = PopCallBack(this)

    private val mItemTextViewClickListener = BaseQuickAdapter.OnItemChildClickListener<GetMenuBean> { adapter, view, pos ->
       onMenuTextClick(this,adapter,view,pos)
    }

    private val mItemChildListener = BaseQuickAdapter.OnItemChildClickListener<GetMenuBean> { adapter, view, pos ->
        onMenuChildClick(this,adapter,view,pos)
    }

}
