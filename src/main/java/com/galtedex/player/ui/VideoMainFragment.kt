/*
 * Hosts the video player child fragment and drives its guide overlay and video-call entry.
 * initData reads the host activity's intent bundle rather than the fragment arguments, picks the
 * selected PlayInfoBean, may open the WeChat bind dialog, and may override the bean's channel id.
 * initObserver collects two flows from the activity-scoped VideoHandlerShareViewModel: one shows
 * and positions the guide overlay, the other opens VisualTalkActivity. The public getters pass
 * through to the VideoPlayFragment found in fragment_video_play_main.
 */
package com.galtedex.player.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.R
import com.galtedex.player.bean.BigData
import com.galtedex.player.bean.GuidePicture
import com.galtedex.player.databinding.FragmentVideoMainBinding
import com.galtedex.player.ui.visualtalk.BindMiniProgramDialogActivity
import com.galtedex.player.ui.visualtalk.VisualTalkActivity
import com.galtedex.player.utils.getIgnoreBindWechatTipKey
import kotlinx.coroutines.launch

class VideoMainFragment : BaseFragment<FragmentVideoMainBinding>(FragmentVideoMainBinding::inflate) {


    /**
     * Stays null when the bundle or play list is missing or the index is negative.
     */
    var playInfoBean: PlayInfoBean? = null
    private var userId: String? = null
    private var companyId: String? = null
    //是否打开绑定通知弹窗
    private var showWeChatBindTip = false
    private val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()

    companion object {
        fun newInstance(bundle: Bundle?): VideoMainFragment {
            val fragment = VideoMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        DHTraceLogger.debug("视频拉流耗时", "VideoMainFragment页面接收到数据")
        val bundle = activity?.intent?.getBundleExtra("key_bundle_info")
        val bigData: BigData? = bundle?.getBinder("preview_channel_info_list") as? BigData
        val playInfoBeanList = bigData?.playList
        val selIndex = bundle?.getInt("sel_index")
        // Bundle.getInt returns 0 for a missing key, so selIndex is null only when the bundle is
        // null, and a missing "sel_index" selects the first entry.
        if(bundle == null || playInfoBeanList.isNullOrEmpty() || selIndex == null || selIndex < 0) {
            DHTraceLogger.debug(msg = "设备列表服务返回数据异常....")
        } else {
            playInfoBean = playInfoBeanList[selIndex]
        }

        userId = bundle?.getString("user_id")
        companyId = bundle?.getString("company_id")
        // A missing key or a null bundle both give false.
        showWeChatBindTip = bundle?.getBoolean("show_wechat_bind_tip")?:false

        // isSuper is true only when the current account type equals 3; a null space info gives
        // false.
        mVideoViewShareModel.isSuper = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()?.getCurrentAccountType() == 3
        if(showWeChatBindTip){
            playInfoBean?.let {
                // A null userId falls back to an empty string when building the preference key.
                val bindKey = getIgnoreBindWechatTipKey(it, userId?:"")
                // The dialog is skipped once a true value is stored under this bean and user key.
                if(!PreferencesHelper.getInstance(requireContext()).getBoolean(bindKey, false)) {
                    BindMiniProgramDialogActivity.launch(requireActivity(),it,
                        userId,companyId,false)
                }
            }
        }

        val splashEntranceId = bundle?.getString("channel_id")
        // The override happens only when the text is non-empty and a bean was selected; "12" gives
        // channel 12, while text that is not an integer gives 0.
        if(!TextUtils.isEmpty(splashEntranceId) && playInfoBean!=null){
            playInfoBean?.channelId = splashEntranceId?.toIntOrNull()?:0
        }
    }

    override fun initView() {
    }

    override fun initObserver() {
        super.initObserver()

        // 监听引导信息，显示或隐藏引导层
        lifecycleScope.launch {
            // A null emission hides the overlay.
            mVideoViewShareModel.guideInfoFlow.collect { guideInfo ->
                if(guideInfo==null){
                    fgViewBinding?.flGuider.showByFlag(false)
                    return@collect
                }
                // A stored true flag skips this emission and leaves the overlay in its current
                // state.
                val isShow =  PreferencesMMKVHelper.get(guideInfo.key, false)
                if(isShow){
                    return@collect
                }
                fgViewBinding?.flGuider.showByFlag(true)
                // Clicking hides the overlay and stores the flag so later emissions with this key
                // are skipped, then runs the optional callback.
                fgViewBinding?.flGuider?.setOnClickListener {
                    fgViewBinding?.flGuider.showByFlag(false)
                    PreferencesMMKVHelper.set(guideInfo.key,true)
                    guideInfo.onClicked?.invoke()
                }

                // 获取子 View 在窗口中的坐标
                val location = IntArray(2) // 用于存储坐标
                // The overlay's window position converts the pictures' window coordinates into
                // margins relative to the overlay.
                fgViewBinding?.flGuider?.getLocationInWindow(location)

                fun applyGuidePicture(view: ImageView, picture: GuidePicture?) {
                    view.isVisible = picture != null
                    if (view.isVisible) {
                        picture?.let {
                            view.setImageResource(it.pngResId)
                        }
                        // This assumes a FrameLayout parent. A missing size gives 0. For example,
                        // picture x 300 with the overlay at window x 40 gives a leftMargin of 260.
                        val params = view.layoutParams as FrameLayout.LayoutParams
                        params.width = picture?.pictureWidth ?: 0
                        params.height = picture?.pictureHeight ?: 0
                        view.scaleType = picture?.picScaleType
                        // 修改左边距和上边距为引导图坐标减去子 View 的坐标
                        params.leftMargin = picture?.x?.minus(location[0]) ?: 0 // 修改为相对于子 View 的左边距
                        params.topMargin = picture?.y?.minus(location[1]) ?: 0 // 修改为相对于子 View 的顶部边
                        // 设置更新后的布局参数
                        view.layoutParams = params
                    }
                }

                // Each image view is shown or hidden on its own, depending on whether its picture
                // is present.
                fgViewBinding?.ivGuider?.let { applyGuidePicture(it, guideInfo.guiderPicture1) }
                fgViewBinding?.ivGuider2?.let { applyGuidePicture(it, guideInfo.guiderPicture2) }
            }
        }

        lifecycleScope.launch {
            mVideoViewShareModel.uiVisualTalk.collect {
                // Nothing opens when no VideoPlayFragment is attached or it has no current bean.
                getCurrentPlayInfoBean()?.run {
                    DHTraceLogger.debug(
                        "406176",
                        "VideoMainFragment === getCurrentPlayInfoBean === 打开视频通话页面，it=$this"
                    )
                    VisualTalkActivity.launch(requireActivity(), this)
                }
            }
        }
    }


    /**
     * 获取当前播放的数据
     */
    fun getCurrentPlayInfoBean(): PlayInfoBean? {
        // Returns null when the container holds no VideoPlayFragment.
        return (childFragmentManager.findFragmentById(R.id.fragment_video_play_main) as? VideoPlayFragment)?.currentPlayInfoBean
    }

    /**
     * Does nothing unless the container holds a VideoPlayFragment.
     */
    fun getSingleDeviceInfo(){
        if (childFragmentManager.findFragmentById(R.id.fragment_video_play_main) is VideoPlayFragment) {
            (childFragmentManager.findFragmentById(R.id.fragment_video_play_main) as VideoPlayFragment).getSingleDeviceInfo()
        }
    }
}
