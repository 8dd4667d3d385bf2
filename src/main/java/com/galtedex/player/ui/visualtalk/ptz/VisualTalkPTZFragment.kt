/*
 * Builds the PTZ control panel for the visual talk screen. The rocker and zoom buttons pass their
 * events as string pairs to this fragment's own VisualTalkPTZViewModel through setControl, each
 * call launched on the fragment's lifecycle scope. The close button instead notifies the
 * activity-scoped VisualTalkViewModel, so the host screen handles closing. Arguments reach the PTZ
 * view model in initData, and two collectors on its playInfoBean flow set the zoom view's
 * visibility and enable both controls once a non-null value arrives.
 */
package com.galtedex.player.ui.visualtalk.ptz

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.ui.ptzview.ZoomView
import com.galtedex.player.databinding.FragmentVisualTalkPtzBinding
import com.galtedex.player.ui.visualtalk.VisualTalkViewModel
import kotlinx.coroutines.launch

/**
 * describe ： VisualTalk PTZ的UI
 */
class VisualTalkPTZFragment :
    BaseFragment<FragmentVisualTalkPtzBinding>(FragmentVisualTalkPtzBinding::inflate) {

    /**
     * Scoped to this fragment, so PTZ state lives and dies with it, unlike the activity-shared
     * model below.
     */
    private val visualTalkPtzViewModel: VisualTalkPTZViewModel by viewModels()
    private val visualTalkViewModel: VisualTalkViewModel by activityViewModels()

    companion object {
        // The bundle is kept as-is, null included, and is only read later when initData calls
        // parseArguments.
        fun newInstance(bundle: Bundle?): VisualTalkPTZFragment {
            return VisualTalkPTZFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initData() {
        visualTalkPtzViewModel.parseArguments(arguments)
    }

    override fun initView() {
        fgViewBinding?.btnClose?.setOnClickListener {
            visualTalkViewModel.notifyPtzClose()
        }
        // Each shake hands its clickType and direction straight to setControl, unchanged.
        fgViewBinding?.rockerView?.setOnShakeListener(
            RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
            OnCustomShakeListener { clickType, direction ->
                lifecycleScope.launch {
                    visualTalkPtzViewModel.setControl(clickType, direction)
                }
            }
        )

        // Clicks send "400" and long touches send "300000", paired with "8" for the big button and
        // "9" for the small one, while onFinish sends "400" with "10".
        fgViewBinding?.zoomView?.setOnZoomClickListener(object : ZoomView.OnZoomClickListener {
            override fun onZoomBigClick() {
                lifecycleScope.launch {
                    visualTalkPtzViewModel.setControl("400", "8")
                }
            }

            override fun onZoomSmallClick() {
                lifecycleScope.launch {
                    visualTalkPtzViewModel.setControl("400", "9")
                }
            }

            override fun onZoomBigTouch(event: MotionEvent?) {
                lifecycleScope.launch {
                    visualTalkPtzViewModel.setControl("300000", "8")
                }
            }

            override fun onZoomSmallTouch(event: MotionEvent?) {
                lifecycleScope.launch {
                    visualTalkPtzViewModel.setControl("300000", "9")
                }
            }

            override fun onFinish() {
                lifecycleScope.launch {
                    visualTalkPtzViewModel.setControl("400", "10")
                }
            }
        })
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            visualTalkPtzViewModel.playInfoBean.collect {
                // A null bean counts as unsupported, and INVISIBLE hides the zoom view but keeps
                // its layout space.
                if (it?.supportPTZAndZoomFocus() == true) {
                    fgViewBinding?.zoomView?.visibility = View.VISIBLE
                } else {
                    fgViewBinding?.zoomView?.visibility = View.INVISIBLE
                }
            }
        }
        // Runs in its own coroutine so it does not have to wait for the first collector to finish.
        lifecycleScope.launch {
            visualTalkPtzViewModel.playInfoBean.collect {
                // Null values leave the controls as they are, and nothing in this class ever
                // passes false.
                if (it != null) {
                    setPTZEnable(true)
                }
            }
        }
    }

    var isForbidden = false

    private fun setPTZEnable(enable: Boolean) {
        DHTraceLogger.debug("406176", "VisualTalkPTZFragment === setPTZEnable === enable:$enable")
        // Keeps the inverse of enable so code outside the class can read whether the controls are
        // blocked.
        isForbidden = !enable
        fgViewBinding?.rockerView?.forbidden(!enable)
        fgViewBinding?.zoomView?.forbidden(!enable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.isClickable =
            true //加入这句声明为可点击对象，否则会有穿透现象（否则高亮区域外的View触摸事件会响应到底层对应的layout上）
        super.onViewCreated(view, savedInstanceState)
    }
}
