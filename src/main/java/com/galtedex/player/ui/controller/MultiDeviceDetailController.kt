/*
 * Drives the top detail overlay of the player fragment: the bitrate text, the back-channel name
 * and the record-time text. changePlayInfo is the usual entry point. It stores multiFlag, picks
 * the channel name from the cell window mode, re-anchors the views once layout has run, and then
 * calls showDetail. showDetail hands off to showBitRate, which hides both texts again through the
 * callback it passes to viewModel.showBitRate. The shared multiFlag decides whether the
 * back-channel name may ever be shown. getDetailAnimator returns translationY animators that the
 * caller plays to slide the texts up or back.
 */
package com.galtedex.player.ui.controller

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.VideoPlayFragmentModel
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * 多窗口画中画顶部详情
 */
class MultiDeviceDetailController(
    private val viewModel:VideoPlayFragmentModel,
    private val fgViewBinding: FragmentVideoPlayMainBinding?,
    private var multiFlag:Boolean) {
    private val playManager : PlayManagerProxy = viewModel.getPlayManager()
    /**
     * backChannelName and tvBackChannel both read tvBackChannelName, so they are the same view.
     * All of these views are resolved once at construction and stay null when the binding is null.
     */
    private val backChannelName = fgViewBinding?.fragmentVideoPlay?.tvBackChannelName
    private val tvBitrate = fgViewBinding?.fragmentVideoPlay?.tvBitrate
    private val tvBackChannel = fgViewBinding?.fragmentVideoPlay?.tvBackChannelName
    private val recordTimeTxt = fgViewBinding?.fragmentVideoPlay?.playModuleRecordTimeTxt

    fun changePlayInfo(newInfo: PlayInfoBean,bLandscape: Boolean) {
        multiFlag = newInfo.multiFlag
        backChannelName?.visibility = if (newInfo.multiFlag) View.VISIBLE else View.GONE

        // When the cell window at newInfo.index is in ReversePicInPic, the second channel's name
        // is shown; otherwise the main channel's. A null name becomes an empty text, which later
        // keeps the view hidden.
        backChannelName?.text = if (playManager.getCurCellWindowMode(newInfo.index) == CellWindowMode.ReversePicInPic){
            newInfo.secondChannel.channelName
        }else{
            newInfo.channelName
        } ?: ""
        viewModel.resetBitrate()
        adjustDeviceDetailPosition(bLandscape)
        // Reached after the bitrate reset and the position adjustment. An offline device sets show
        // to false, which hides both texts.
        showDetail(newInfo.devicePlayerStatus != DevicePlayerStatus.OFFLINE.key)
    }

    fun showBitRate(show: Boolean,delayTime: Long){
        tvBitrate?.visibility = if (show)View.VISIBLE else View.GONE
        // The back-channel name needs show, non-empty text and multiFlag all together. Otherwise
        // it is gone even when the bitrate is visible.
        tvBackChannel?.apply { visibility = if (show && text.isNotEmpty() && multiFlag) View.VISIBLE else View.GONE }
        DHTraceLogger.debug("406176", "MultiDeviceDetailController === showBitRate === show：$show")
        // The lambda hides both views. When it runs, relative to delayTime, is decided by
        // viewModel.showBitRate.
        viewModel.showBitRate(delayTime){
            tvBitrate?.visibility = View.GONE
            tvBackChannel?.visibility = View.GONE
        }
    }

    /**
     * With no arguments the text is reset to "00:00" and hidden.
     */
    fun setPlayRecordTime(time:String = "00:00",visibility:Int = View.GONE){
        recordTimeTxt?.visibility = visibility
        recordTimeTxt?.text = time
    }

    fun onModeChanged(
        playInfoBean: PlayInfoBean?,
        oldMode: CellWindowMode,
        newMode: CellWindowMode
    ) {
        // A null bean leaves the overlay untouched and is not logged.
        playInfoBean ?: return
        DHTraceLogger.info(
            TAG,
            "mainName = ${playInfoBean.channelName}, " +
                    "secondName = ${playInfoBean.secondChannel.channelName}, " +
                    "oldMode = $oldMode, " +
                    "newMode = $newMode"
        )

        PlayStatusViewUtil.get()?.showDeviceDetail(1,viewModel.currentMainBitrate(),viewModel.currentSubBitrate(), true, newMode)
        when(newMode){
            CellWindowMode.PicInPic -> {
                tvBitrate?.text = viewModel.currentMainBitrate()
                // The name comes from the view model's current bean, not from the playInfoBean
                // argument. PicInPic shows the main bitrate and name; ReversePicInPic shows the
                // sub ones.
                backChannelName?.text = viewModel.getCurrentPlayInfoBean().channelName
                showDetail(true)
            }
            CellWindowMode.ReversePicInPic -> {
                tvBitrate?.text = viewModel.currentSubBitrate()
                backChannelName?.text = viewModel.getCurrentPlayInfoBean().secondChannel.channelName
                showDetail(true)
            }
            CellWindowMode.TopBottom -> {
                // TopBottom hides this overlay. Any other mode leaves the texts as they were.
                showDetail(false)
            }
            else -> {}
        }
    }

    fun updateDetail(subIndex: Int, speed: String){
        PlayStatusViewUtil.get()?.updateDeviceDetail(
            subIndex = subIndex, speed = speed)
    }

    fun updateMainBitrate(speed:String?){
        // A null speed clears the text.
        tvBitrate?.text = speed ?: ""
    }


    /**
     * The back-channel rule here matches showBitRate, which is then called with a 5000 delay. So
     * every showDetail also schedules the auto-hide.
     */
    fun showDetail(show: Boolean) {

        backChannelName?.apply {
            visibility = if (show && text.isNotEmpty() && multiFlag) View.VISIBLE else View.GONE
        }
        DHTraceLogger.debug("406176", "MultiDeviceDetailController === showDetail === show：$show")
        showBitRate(show,5000)

    }

    /**
     * 生成顶部显示／隐藏动画
     * @param hide Boolean 是否向上隐藏
     * @return List<Animator>
     */
    fun getDetailAnimator( bLandscape: Boolean,hide: Boolean,toUpStartDis:Float,toUpEndDis:Float): List<Animator> {
        // Landscape gives no animators, because the texts are anchored to iv_back there.
        if (bLandscape) return emptyList()
        // In multi-channel TopBottom mode, the texts inside the custom cell views move by the
        // caller's distances instead of the fragment's own texts.
        return if (multiFlag && viewModel.getWindowCellMode() == CellWindowMode.TopBottom) {
            //自定义布局
            getCustomDetailViewAnimator(toUpStartDis,toUpEndDis)
        } else {
            val height = fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.height ?: 0
            // Sums are integers and are halved as floats. For example, with a shadow height of 100
            // and a bitrate height of 40, hiding animates from 0 to -70 and showing from -70 to 0.
            val startDis = if (hide) 0f else -((tvBitrate?.height?:0) + height) / 2f
            val endDis = if (hide) -(height + (tvBitrate?.height?:0)) / 2f else 0f
            listOf(
                ObjectAnimator.ofFloat(tvBitrate, "translationY", startDis, endDis),
                ObjectAnimator.ofFloat(backChannelName, "translationY", startDis, endDis)
            )
        }
    }

    //上下模式
    private fun getCustomDetailViewAnimator(toUpStartDis:Float,toUpEndDis:Float): List<Animator> {
        // Views are looked up in the selected window's main (0, index, "MULTI_CHANNEL_DETAIL") and
        // vice (index, 1) custom views. Each missing view is skipped, so the list can be empty,
        // and all entries share the same start and end.
        val index = playManager.selectedWindowIndex
        val mainCustomView: CustomBaseView? = playManager.getCustomView(0, index, "MULTI_CHANNEL_DETAIL")
        val viceCustomView: CustomBaseView? = playManager.getCustomView(index, 1)

        val main_channelName = mainCustomView?.findViewById<View>(com.galtedex.player.R.id.tv_channel_name)
        val main_bitrate = mainCustomView?.findViewById<View>(com.galtedex.player.R.id.tv_bitrate)
        val vice_channelName= viceCustomView?.findViewById<View>(com.galtedex.player.R.id.tv_channel_name)
        val vice_bitrate = viceCustomView?.findViewById<View>(com.galtedex.player.R.id.tv_bitrate)

        val animatorList = arrayListOf<Animator>()
        vice_channelName?.run {
            animatorList += ObjectAnimator.ofFloat(this,"translationY",toUpStartDis,toUpEndDis)
        }
        vice_bitrate?.run {
            animatorList += ObjectAnimator.ofFloat(this,"translationY",toUpStartDis,toUpEndDis)
        }
        main_channelName?.run {
            animatorList += ObjectAnimator.ofFloat(this,"translationY",toUpStartDis,toUpEndDis)
        }
        main_bitrate?.run {
            animatorList += ObjectAnimator.ofFloat(this,"translationY",toUpStartDis,toUpEndDis)
        }
        return animatorList
    }

    /**
     * Only changes later visibility decisions. Views already shown keep their state until the next
     * show call.
     */
    fun setMultiFlag(flag: Boolean) {
        multiFlag = flag
    }

    fun adjustDeviceDetailPosition(bLandscape: Boolean) {
        fgViewBinding?.fragmentVideoPlay?.bgShadowTop?.run {
            // Posting on the shadow view defers the work until after layout, so the heights read
            // below are measured. The layoutParams casts require ConstraintLayout parents.
            post {
                // In landscape both texts are centred on iv_back. topToBottom is set to -1
                // (ConstraintLayout's unset value) so it does not fight the new constraints, and
                // any slide offset is cleared.
                if(bLandscape){
                    tvBitrate?.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = com.galtedex.player.R.id.iv_back
                        params.bottomToBottom = com.galtedex.player.R.id.iv_back
                        params.topToBottom = -1
                        layoutParams = params
                    }
                    tvBitrate?.translationY = 0f
                    backChannelName?.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = com.galtedex.player.R.id.iv_back
                        params.bottomToBottom = com.galtedex.player.R.id.iv_back
                        params.topToBottom = -1
                        layoutParams = params
                    }
                    backChannelName?.translationY = 0f
                }else{
                    val shadowHeight = fgViewBinding.fragmentVideoPlay.bgShadowTop.height
                    val visibility = fgViewBinding.fragmentVideoPlay.bgShadowTop.translationY
                    // The value held in visibility is the shadow's translationY. When it is
                    // non-zero, the texts start at the same hidden offset that getDetailAnimator
                    // ends at, so the next show animation begins from where they sit.
                    val h = if (visibility != 0f) -((tvBitrate?.height?:0) + shadowHeight) / 2f else 0f
                    tvBitrate?.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = -1
                        params.bottomToBottom = -1
                        params.topToBottom = com.galtedex.player.R.id.bg_shadow_top
                        layoutParams = params
                    }
                    tvBitrate?.translationY = h

                    backChannelName?.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = -1
                        params.bottomToBottom = -1
                        params.topToBottom = com.galtedex.player.R.id.bg_shadow_top
                        layoutParams = params
                    }
                    backChannelName?.translationY = h
                }
            }
        }
    }

    companion object{
        private const val TAG = "DeviceDetailController"
    }
}
