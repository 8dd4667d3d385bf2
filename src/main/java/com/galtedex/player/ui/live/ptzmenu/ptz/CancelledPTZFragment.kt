/*
 * Shows a pan-tilt rocker panel and sends each rocker shake to the activity-scoped
 * VideoHandlerShareViewModel through setControl. newInstance stores the play info and style flag
 * as arguments, which initData reads before initView wires the views. Close and indicator taps
 * swap visibility between the indicator layout and the PTZ layout. Whether the rocker accepts
 * input comes from the play info's isPtzOperable; it is applied during view setup and again
 * whenever setDevicePlayEntity supplies new play info.
 */
package com.galtedex.player.ui.live.ptzmenu.ptz

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.player.databinding.FragmentCancelledPtzBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import kotlinx.coroutines.launch

class CancelledPTZFragment : BaseFragment<FragmentCancelledPtzBinding>(FragmentCancelledPtzBinding::inflate) {

    /**云台是否禁止控制，true为禁止，false为允许*/
    var isForbidden = false
    private var rockerDarkStyle = true
    /**
     * Scoped to the host activity, so the same model instance is reached by anything else using
     * that activity's view-model store.
     */
    private val ptzViewModel by activityViewModels<VideoHandlerShareViewModel>()

    interface IPlayPTZEventListener {
        fun onPtzClose()
    }

    /**
     * Set only in onAttach when the host context implements the interface, otherwise it stays
     * null.
     */
    private var playerPTZEventListener: IPlayPTZEventListener? = null

    private var playInfoBean: PlayInfoBean? = null

    override fun initData() {
        playInfoBean = arguments?.getParcelable(BUNDLE_KEY_PLAY_INFO_BEAN)
        // Missing arguments or a missing key both fall back to dark style, so only an explicit
        // false changes it.
        rockerDarkStyle = arguments?.getBoolean(BUNDLE_KEY_PLAY_PTZ_DARK_STYLE, true) ?: true
    }

    override fun initView() {
        fgViewBinding?.let {
            it.btnClose?.setOnClickListener {
                // Close shows the indicator and hides the PTZ layout; tapping the indicator
                // reverses this.
                fgViewBinding?.layoutIndicator?.showByFlag(true)
                fgViewBinding?.layoutPtz?.showByFlag(false)
            }
        }
        fgViewBinding?.let {
            it.rockerView?.setOnShakeListener(
                RockerView.DirectionMode.DIRECTION_4_ROTATE_45, OnCustomShakeListener { clickType, direction ->
                    lifecycleScope.launch {
                        ptzViewModel.setControl(clickType, direction)
                    }
                })
        }
        if (!rockerDarkStyle) {
            setRockerStyle(false)
        }
        // Null play info counts as not operable, so the rocker starts forbidden until play info
        // arrives.
        val isPTZOperable = playInfoBean != null && playInfoBean!!.isPtzOperable()
        setPTZEnable(isPTZOperable)
        fgViewBinding?.let {
            it.layoutIndicator?.setOnClickListener {
                fgViewBinding?.let {
                    it.layoutIndicator?.showByFlag(false)
                    it.layoutPtz?.showByFlag(true)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IPlayPTZEventListener) playerPTZEventListener = context
    }

    fun setDevicePlayEntity(playInfoBean: PlayInfoBean) {
        this.playInfoBean = playInfoBean
        setPTZEnable(playInfoBean.isPtzOperable())
    }

    fun setIVSInfo(info: List<Int>) {
        // no-op
    }

    fun setRockerStyle(isDark: Boolean) {

    }

    /**
     * 控制云台是否响应操作
     * */
    fun setPTZEnable(enable: Boolean) {
        DHTraceLogger.debug(msg = "CancelledPTZFragment setPTZEnable=$enable")
        // The flag is recorded even when the binding is null, while the null-safe view updates are
        // skipped in that case.
        isForbidden = !enable
        fgViewBinding?.rockerView?.forbidden(!enable)
        fgViewBinding?.ptzHorizontalIndicator?.isEnabled = enable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches, so taps on empty panel areas do not fall through to
        // views underneath.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val BUNDLE_KEY_PLAY_INFO_BEAN = "ptz_play_info"
        const val BUNDLE_KEY_PLAY_PTZ_DARK_STYLE = "ptz_dark_style"

        fun newInstance(playInfoBean: PlayInfoBean, isDarkStyle: Boolean = true): CancelledPTZFragment {
            val instance = CancelledPTZFragment()
            instance.arguments = Bundle().apply {

                putParcelable(BUNDLE_KEY_PLAY_INFO_BEAN, playInfoBean)
                putBoolean(BUNDLE_KEY_PLAY_PTZ_DARK_STYLE, isDarkStyle)
            }
            return instance
        }

    }
}
