package com.galtedex.player.humanoidui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import androidx.recyclerview.widget.GridLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Door playback screen. It slides the playback controls in and out together and can ask other apps
 * to pause their music.
 */
class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    private val mTAG: String = javaClass.simpleName

    private var mPlayViewToolUIHide: Boolean = false

    private lateinit var horizontalMenuList: ArrayList<GetMenuBean>

    /**
     * 横屏的按钮适配器
     */
    private lateinit var mHorizontalControlAdapter: HorizontalControlAdapter

    /**
     * 播放UI控件显示和隐藏的动画
     */
    private val mPlayViewToolUiAnimator: AnimatorSet = AnimatorSet()

    private fun notifyHorizontal(playInfoBean: PlayInfoBean) {
        //更新横屏菜单
        horizontalMenuList = mVideoPlayFragmentModel.getHorizontalMenu(playInfoBean)
        // Only the list contents are updated here. The grid span set in initHorizontalControl
        // stays as it was.
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }

    /**
     * 处理显示和隐藏按钮，根据mPlayViewToolUIHide 的状态处理
     */
    private fun handleHideOrShowPlayUIButton(duration: Int = 300) {
        DHTraceLogger.info("kelso", "handleHideOrShowPlayUIButton start mPlayViewToolUIHide:$mPlayViewToolUIHide")
        // 150dp in pixels is used as the slide distance for both edges, so views fully leave the
        // screen only if they sit within that distance of it.
        val navigationBarHeight = ScreenUtils.dipToPx(requireContext(), 150f)
        // The flag is flipped before the offsets are worked out, so every value below describes
        // the state being entered. Moving this line below them would run each animation backwards.
        mPlayViewToolUIHide = !mPlayViewToolUIHide
        val deleteNavigationBarHeight = - navigationBarHeight
        val addNavigationBarHeight = navigationBarHeight
        // Top views move up and bottom views move down by the same distance. When hiding, the top
        // goes from 0 to -150dp and the bottom from 0 to +150dp. Showing runs the same path in
        // reverse.
        val startTopY = if (mPlayViewToolUIHide) 0f else deleteNavigationBarHeight
        val endTopYFoldingFull = if (mPlayViewToolUIHide) deleteNavigationBarHeight else 0f
        val startBottomY = if (mPlayViewToolUIHide) 0f else addNavigationBarHeight
        val endBottomYFoldingFull = if (mPlayViewToolUIHide) addNavigationBarHeight else 0f

        val mPlayViewToolUIHideAnimator1 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.tvChannelName, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator2 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.tvBitrate, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator3 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator4 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator5 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.bgShadowTop, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator6 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.bgShadowBottom, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator7 = ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.ivSetting, "translationY", startTopY, endTopYFoldingFull)
        val mPlayViewToolUIHideAnimator8 =  ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl, "translationY", startBottomY, endBottomYFoldingFull)
        val mPlayViewToolUIHideAnimator9=  ObjectAnimator.ofFloat(fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.layoutRecord, "translationY", startBottomY, endBottomYFoldingFull)

        DHTraceLogger.info("kelso", "handleHideOrShowPlayUIButton end mPlayViewToolUIHide:$mPlayViewToolUIHide")


        // One shared AnimatorSet is rebuilt and restarted on each toggle, so the nine views always
        // move with the same duration and timing.
        mPlayViewToolUiAnimator.playTogether(
            mPlayViewToolUIHideAnimator1,
            mPlayViewToolUIHideAnimator2,
            mPlayViewToolUIHideAnimator3,
            mPlayViewToolUIHideAnimator4,
            mPlayViewToolUIHideAnimator5,
            mPlayViewToolUIHideAnimator6,
            mPlayViewToolUIHideAnimator7,
            mPlayViewToolUIHideAnimator8,
            mPlayViewToolUIHideAnimator9
        )
        mPlayViewToolUiAnimator.duration = duration.toLong()
        mPlayViewToolUiAnimator.start()
        // The new state is copied to the model so other code there can read whether the controls
        // are hidden.
        mVideoPlayFragmentModel.mPlayViewToolUIHideStatus = mPlayViewToolUIHide
    }

    private fun initHorizontalControl(playInfoBean: PlayInfoBean) {
        horizontalMenuList = mVideoPlayFragmentModel.getHorizontalMenu(playInfoBean)
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.layoutManager =
            GridLayoutManager(requireContext(),horizontalMenuList.size)
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.rcvControl?.adapter =
            mHorizontalControlAdapter
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }
    /**
     * 尝试通过申请临时音频焦点停止正在播放的音乐
     */
    private fun tryStopMusicAction() {
        val mAudioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val vIsActivity = mAudioManager.isMusicActive
        DHTraceLogger.debug(mTAG, "tryStopMusicAction 现在是否有音乐在播放？ vIsActivity:" + vIsActivity)
        // Focus is requested only when music is already active, so nothing happens when the device
        // is silent.
        if (vIsActivity) {
            try {
                // Transient focus asks the app currently playing to pause. A null listener means
                // this screen is not told when focus changes later.
                mAudioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                // A failed request is only logged, and playback setup goes on.
                e.printStackTrace()
                DHTraceLogger.debug(mTAG, "tryStopMusicAction 停止播放音乐失败")
            }
        }
    }
}
