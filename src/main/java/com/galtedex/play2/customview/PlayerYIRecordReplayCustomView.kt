package com.galtedex.play2.customview

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.databinding.LayoutCustomViewPlayerRecordReplayBinding
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.play2.ui.VideoPlayViewModel

/**
 *  录像播放结束后的重播视图：点击重播后隐藏并重新播放当前窗口，请求播放命中本窗口时隐藏
 */
class PlayerYIRecordReplayCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val viewModel: VideoPlayViewModel
) : SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_RECORD_REPLAY = "player_replay_record"
    }

    private val binding by lazy {
        LayoutCustomViewPlayerRecordReplayBinding.inflate(LayoutInflater.from(context), this, true).also {
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            it.replayLayout.setOnClickListener { replay() }
            it.ivPlayReplay.setOnClickListener { replay() }
        }
    }

    private fun replay() {
        hide()
        viewModel.playSingle()
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        this.playWindowMode = playWindowMode ?: return
    }

    /**
     * 按窗口模式调整提示字号
     */
    fun updateViewConfig() {
        val small = (playWindowMode.mode == 2 && playWindowMode.spanCount == 2)
                || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)
        binding.tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (small) 12f else 14f)
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_RECORD_REPLAY
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun show() {
        super.show()
        binding.root.visibility = View.VISIBLE
    }
}
