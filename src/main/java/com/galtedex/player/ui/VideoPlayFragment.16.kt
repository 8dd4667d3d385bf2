package com.galtedex.player.ui

import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevType
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.VideoSubDevType
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.MessagePlayBean
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.view.VideoResolutionLandScapePopupView
import com.galtedex.player.utils.PlayStatusViewUtil
import com.galtedex.player.utils.getResolutionFromLocal
import kotlinx.coroutines.launch

open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>() ,
    PlayStatusViewUtil.PlayStatusViewListener {
    private val mTAG = ""
    private var bLandscape = false
    private var mResolutionLandScapeView: VideoResolutionLandScapePopupView? = null

    /**
     * 设置水平方向PTZ是否可以操作（Rocker，zoomView）
     */
    internal fun setPTZEnable(enable: Boolean) {
        DHTraceLogger.debug(msg = "VideoPlayFragment setPTZEnable=$enable")
        getFgViewBinding()?.fragmentVideoPlay?.rockerViewHorizontal?.forbidden(!enable)
        getFgViewBinding()?.fragmentVideoPlay?.zoomViewHorizontal?.forbidden(!enable)
    }

    /**
     * 根据当前页刷新分屏左右翻页按钮与页码显示
     */
    internal fun handleSplitPageIndicator(currentPage: Int, totalPage: Int) {
        DHTraceLogger.info(
            mTAG,
            "handleSplitPageIndicator...currentPage：$currentPage，totalPage$totalPage"
        )
        // Branches assume a zero-based page index; with one page (0 of 1) both arrows are
        // disabled, e.g. 0 of 3 enables only right, 2 of 3 only left.
        if (currentPage <= 0 && currentPage == (totalPage - 1)) {
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = false
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitRight?.isEnabled = false
        } else if (currentPage <= 0 && currentPage < (totalPage - 1)) {
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = false
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitRight?.isEnabled = true
        } else if (currentPage > 0 && currentPage == (totalPage - 1)) {
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = true
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitRight?.isEnabled = false
        } else {
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitLeft?.isEnabled = true
            getFgViewBinding()?.fragmentVideoPlay?.ivSplitRight?.isEnabled = true
        }
        // Shown one-based, so page index 2 of 3 reads "3/3"; totalPage 0 would show "1/0".
        getFgViewBinding()?.fragmentVideoPlay?.tvSplitIndicator?.text =
            "${currentPage + 1}/${totalPage}"
    }

    /**
     *  停止音乐播放
     */
    internal fun tryStopMusicAction() {
        val devContext = requireContext()
        val mAudioManager = devContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val musicActive = mAudioManager.isMusicActive
        DHTraceLogger.debug(
            mTAG,
            "tryStopMusicAction 现在是否有音乐在播放？ vIsActivity:$musicActive"
        )
        // Focus is requested only when another player is already active, so an idle device is left
        // untouched.
        if (musicActive) {
            //请求短暂音频焦点，让其他app停止播放声音
            try {
                // A null listener means this fragment is never told when focus returns; transient
                // gain asks other apps to pause rather than release for good.
                mAudioManager.requestAudioFocus(
                    null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
                DHTraceLogger.debug(mTAG, "tryStopMusicAction 停止播放音乐失败")
            }
        }
    }

    /**
     * 刷新横屏抽屉的播放状态
     */
    fun refreshLandScopeDrawer() {
        // The drawer toggle is shown only in landscape and only outside live mode; portrait always
        // hides it.
        if (bLandscape) {
            getMViewShareModel().handlePlayModelStatus()
            getFgViewBinding()?.fragmentVideoPlay?.btnLeftPop?.showByFlag(getMViewShareModel().playModel != PlayModel.Live)
        } else {
            getFgViewBinding()?.fragmentVideoPlay?.btnLeftPop?.showByFlag(false)
        }
    }

    /** ----------消息列表开始 ---------- */

    private fun handMessageBean(messageBean: MessageBean) {
        // Alarm playback carries no player info and channel -1, so the proxy works from the
        // message and the current play info alone.
        val messageBeanPlay: MessagePlayBean = MessagePlayBean(
            messageBean,
            videoPlayerInfo = null,
            channelId = -1,
            playInfoBean = getCurrentPlayInfoBean()
        )
        DHTraceLogger.debug("406176","VideoPlayFragment === handMessageBean ==== 报警录像回放")
        // Playback runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            PlayProxyMgr.runMessageAlarmPlayback(this@VideoPlayFragment, messageBeanPlay
            )

        }
    }

    private fun handMessageBean(messageBean: MessagePlayBean) {
        lifecycleScope.launch {
            PlayProxyMgr.runMessagePlayback(this@VideoPlayFragment, messageBean)
        }
    }


    /*----------- 消息列表结束 -----------*/


    /** 双光分辨率功能开始*/
    /**获取默认图片大小*/
    internal fun getDefaultImageSize(): Int {
        val defaultResolution = getDefaultResolution()
        // Falls back to image size 1 when no resolution is stored locally and the device lists
        // none.
        return defaultResolution?.imageSize ?: 1
    }

    /**获取支持的分辨率列表*/
    internal fun getResolutions(): ArrayList<Resolution> {
        DHTraceLogger.debug("406176","VideoPlayFragment === getResolutions === resolutions：${getCurrentPlayInfoBean().resolutions}")
        return getCurrentPlayInfoBean().resolutions
    }

    /**获取默认分辨率*/
    internal fun getDefaultResolution(): Resolution? {
        // A locally saved choice for this device wins; otherwise the last entry of the supported
        // list is the default, and an empty list gives null.
        val resolution = getResolutionFromLocal(
            requireActivity(),
            getCurrentPlayInfoBean().deviceId
        ) ?: getResolutions().lastOrNull()
        return resolution
    }

    /**设置标题名称*/
    internal fun setTitle(playInfoBean: PlayInfoBean) {
        getFgViewBinding()?.fragmentVideoPlay?.tvChannelName?.text =
            if (playInfoBean.devType == DevType.video && playInfoBean.devSubType == VideoSubDevType.IPC
                || playInfoBean.multiFlag
            )
                playInfoBean.deviceName
            else
                playInfoBean.channelName
    }

    /**显示码流切换*/
    internal fun showStreamSwitch() {
        val supportVQS = getCurrentPlayInfoBean().supportVQS()
        // The stream switch icon and the binocular stream text are mutually exclusive: exactly one
        // is visible.
        getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.visibility =
            if (supportVQS) View.GONE else View.VISIBLE
        getFgViewBinding()?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.isVisible = supportVQS
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.isVisible =
            supportVQS

        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.isVisible =
            supportVQS
    }

    /**分辨率点击*/
    private val mItemTextViewClickListener: ItemTextViewClickListener<GetMenuBean> =  ItemTextViewClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as GetMenuBean
        when (item.menuKey) {
            "BINO_CULAR_RESOLUTION_MODE" -> {
                //分辨率
                val resolutions = getResolutions()
                val defaultImageSize = getDefaultImageSize()
                // The popup is built once with the first resolution list and callback; later opens
                // only refresh its selection, so a changed resolution list is not picked up.
                if (mResolutionLandScapeView == null) {
                    mResolutionLandScapeView =
                        VideoResolutionLandScapePopupView(
                            requireActivity(),
                            resolutions,
                            defaultImageSize
                        ) { resolution: Resolution ->
                            mVideoPlayFragmentModel.mPlayStatusViewUtil?.sendResolutionChange(resolution.imageSize)
                        }
                } else {
                    // Reads the default again so a choice saved since the last open is shown as
                    // selected.
                    mResolutionLandScapeView?.refreshSelectedStatus(getDefaultImageSize())
                }
                XPopup.Builder(requireActivity())
                    .popupPosition(PopupPosition.Right)  //右边
                    .hasNavigationBar(false)
                    .hasStatusBar(false)
                    .asCustom(mResolutionLandScapeView).show()
            }
        }
    }

    /**显示分享*/
    internal fun initShowShare() {
        val currentPlayInfoBean = mVideoPlayFragmentModel.currentPlayInfoBean
        // Share is shown only in portrait, single-screen, for devices not reached through the
        // listed access sources and not door or entrance types; any one failing condition hides
        // it.
        if (currentPlayInfoBean.accessSource != AccessSource.smartPss &&
            currentPlayInfoBean.accessSource != AccessSource.shareDevice &&
            !bLandscape &&
            !mVideoPlayFragmentModel.isSpilt &&
            currentPlayInfoBean.devType != DevType.door &&
            currentPlayInfoBean.devType != DevType.entrance
        ) getFgViewBinding()?.fragmentVideoPlay?.ivShare?.visibility = View.VISIBLE
        else getFgViewBinding()?.fragmentVideoPlay?.ivShare?.visibility = View.GONE
    }

    /**显示全屏按钮*/
    internal fun showVerticalFullScreenIcon() {
        // Runs after showStreamSwitch would overwrite its fullscreen visibility, so call order
        // decides which rule wins.
        val multiFlag = mVideoPlayFragmentModel.currentPlayInfoBean.multiFlag
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.isVisible =
            multiFlag

        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.isVisible =
            multiFlag
    }
    /*--------双光分辨率功能结束------------*/

}
