/*
 * Shows an eight-direction PTZ joystick for a played device and turns its gestures into
 * PlayerPTZViewModel.setControl calls, each launched in lifecycleScope. The hosting activity is
 * notified through IPlayPTZEventListener, but only if it implements that interface. newInstance
 * packs the device entity and the dark-style flag into arguments. initData hands these to the view
 * model and rockerDarkStyle, and initView reads that flag when it sets up the rocker. setIVSInfo
 * turns arrows red when an axis reports an edge, and onFinish restores them. The slide helpers
 * animate the container that hosts this fragment and add or remove the fragment through the
 * activity's fragment manager.
 */
package com.ralrevel.play.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.FragmentPlayMultiWindowPtzBinding
import com.ralrevel.play.ui.viewmodel.PlayerPTZViewModel
import com.ralrevel.play.view.PTZRockerView
import com.galtedex.core.base.BaseFragment2
import kotlinx.coroutines.launch

class MultiWindowPTZFragment : BaseFragment2<FragmentPlayMultiWindowPtzBinding>() {

    /**
     * The viewModels() delegate scopes the model to this fragment instance and creates it lazily
     * on first access, which needs the fragment to be attached.
     */
    private val ptzViewModel: PlayerPTZViewModel by viewModels()
    /**
     * Defaults to true, matching the default in newInstance and the fallback in initData.
     * resetPressBackground and setIVSInfo read it when they pick arrow drawables.
     */
    private var rockerDarkStyle = true

    /**
     * Set to the inverse of the enable flag by setPTZEnable, alongside the rocker's own forbidden
     * state.
     */
    var isForbidden: Boolean = false

    /**
     * Assigned only in onAttach. While it is null, every ?. call on it does nothing, so close and
     * direction events are dropped.
     */
    private var playerPTZEventListener: IPlayPTZEventListener? = null


    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPlayMultiWindowPtzBinding {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container itself.
        return FragmentPlayMultiWindowPtzBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Passes the arguments bundle as-is, which may be null if the fragment was not built
        // through newInstance.
        ptzViewModel.init(arguments)
        // Falls back to dark when there are no arguments or the key is missing.
        rockerDarkStyle = arguments?.getBoolean(BUNDLE_KEY_PLAY_PTZ_DARK_STYLE, true) ?: true
    }

    override fun initView() {
        fgViewBinding?.btnClose?.setOnClickListener {
            playerPTZEventListener?.onPtzClose()
        }
        // DIRECTION_8 lets the rocker report diagonals as well as the four main directions.
        fgViewBinding?.rockerView?.setOnShakeListener(PTZRockerView.DirectionMode.DIRECTION_8,
            object : PTZRockerView.OnShakeListener {
                // Start out with the same values as the stop command sent in onFinish
                var operation = "10"
                // Updated on every gesture, but the stop command in onFinish sends the literal
                // "400", not this field.
                var clickTypeValue = "400"
                override fun direction(direction: PTZRockerView.Direction?) {}
                override fun onStart() {

                }

                override fun directionWithClickType(
                    direction: PTZRockerView.Direction?, clickType: PTZRockerView.ClickType?
                ) {
                    // The local clickTypeValue shadows the field. A command goes out only when the
                    // direction string differs from the last one. For example right, right, up
                    // sends two commands. A change of click type alone, in the same direction,
                    // sends nothing.
                    val directionValue = ptzViewModel.getDirection(direction)
                    val clickTypeValue = ptzViewModel.getClickType(clickType)
                    if (directionValue != operation) {
                        // The coroutine is cancelled with the fragment's lifecycle, so a pending
                        // setControl may not finish after the fragment is destroyed.
                        lifecycleScope.launch {
                            ptzViewModel.setControl(clickTypeValue, directionValue)
                        }
                    }
                    operation = directionValue
                    this.clickTypeValue = clickTypeValue
                    DHTraceLogger.debug(msg = "directionWithClickType=$direction=operation==$operation")
                    // Relies on getDirection returning a numeric string, because toInt throws
                    // NumberFormatException otherwise.
                    playerPTZEventListener?.directionWithClickType(operation.toInt())
                }

                override fun onFinish() {
                    // Resetting to "10" means the next gesture sends a command for any direction
                    // whose value is not "10".
                    operation = "10"
                    lifecycleScope.launch {
                        ptzViewModel.setControl("400", "10")
                    }
                    // -1 tells the listener the gesture has ended, unlike the direction values
                    // sent while moving.
                    playerPTZEventListener?.directionWithClickType(-1)
                    // Clears any red edge arrows that setIVSInfo set during the gesture.
                    resetPressBackground()
                }
            })
        // Only the light case is re-applied here. With the default true, the rocker keeps whatever
        // drawables it already has.
        if (!rockerDarkStyle) {
            setRockerStyle(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is picked up only when the attaching context itself implements the interface.
        if (context is IPlayPTZEventListener) {
            playerPTZEventListener = context
        }
    }

    fun setDevicePlayEntity(devicePlayEntity: DevicePlayEntity) {
        // Must be called after attach, because the lazy viewModels() delegate needs the fragment's
        // ViewModelStore.
        this.ptzViewModel.devicePlayEntity = devicePlayEntity
    }

    fun setRockerStyle(isDark: Boolean) {
        // The flag is stored before any drawable is set, so later calls to resetPressBackground
        // and setIVSInfo use the new style even if the binding is gone.
        this.rockerDarkStyle = isDark
        if (isDark) {
            fgViewBinding?.rockerView
                ?.setAreaBackground(R.drawable.smb_icon_multiscreen_ptzbg_160_n_dark, false)
            fgViewBinding?.rockerView
                ?.setRockerBackground(R.drawable.smb_icon_multiscreen_ptzoperate_160_n_dark, false)
            fgViewBinding?.rockerView
                ?.setAreaForeground(R.drawable.smb_icon_multiscreen_ptzdirection_160red_n_dark, false)
            fgViewBinding?.rockerView
                ?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
            fgViewBinding?.rockerView
                ?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
            fgViewBinding?.rockerView
                ?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
            fgViewBinding?.rockerView
                ?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
            // One invalidate after all setters redraws the rocker once instead of once per
            // drawable.
            fgViewBinding?.rockerView?.invalidate()
            fgViewBinding?.btnClose?.setImageResource(R.drawable.smb_icon_multiscreen_ptzclose_136_n)
        } else {
            fgViewBinding?.rockerView
                ?.setAreaBackground(R.drawable.smb_icon_multiscreen_ptzbg_160_n_dark, false)
            fgViewBinding?.rockerView
                ?.setRockerBackground(R.drawable.smb_icon_multiscreen_ptzoperate_160_n_dark, false)
            fgViewBinding?.rockerView
                ?.setAreaForeground(R.drawable.smb_icon_multiscreen_ptzdirection_160red_n_dark, false)
            fgViewBinding?.rockerView
                ?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
            fgViewBinding?.rockerView
                ?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
            fgViewBinding?.rockerView
                ?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
            fgViewBinding?.rockerView
                ?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
            fgViewBinding?.rockerView?.invalidate()
            fgViewBinding?.btnClose?.setImageResource(R.drawable.smb_icon_multiscreen_ptzclose_136_n)
        }
    }

    /**
     * Sets all four press drawables back to their non-red versions. It does not call invalidate,
     * so the change shows on the rocker's next redraw.
     */
    fun resetPressBackground() {
        fgViewBinding?.rockerView
            ?.setLeftPressBackground(
                R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark,
                false
            )
        fgViewBinding?.rockerView
            ?.setRightPressBackground(
                if (rockerDarkStyle) {
                    R.drawable.smb_icon_multiscreen_ptzright_160_p_dark
                } else R.drawable.smb_icon_multiscreen_ptzright_160_p_dark,
                false
            )
        fgViewBinding?.rockerView
            ?.setTopPressBackground(
                if (rockerDarkStyle) {
                    R.drawable.smb_icon_multiscreen_ptzup_160_p_dark
                } else R.drawable.smb_icon_multiscreen_ptzup_160_p_dark,
                false
            )
        fgViewBinding?.rockerView
            ?.setBottomPressBackground(
                if (rockerDarkStyle) {
                    R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark
                } else R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark,
                false
            )
    }

    fun setIVSInfo(info: List<Int>) {
        // Expects exactly [horizontal, vertical]. Any other size is ignored and leaves the arrows
        // as they are.
        if (info.size != 2) {
            return
        }
        // A value of 1 or -1 on an axis marks one arrow in red and shows the edge tip
        var autoToast = false
        // Each branch sets both arrows on the axis, so a red arrow left over from an earlier call
        // is cleared when the value flips.
        if (info[0] == 1) {
            fgViewBinding?.rockerView
                ?.setLeftPressBackground(
                    R.drawable.smb_icon_multiscreen_ptzleft_160red_p_dark,
                    false
                )
            fgViewBinding?.rockerView
                ?.setRightPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzright_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzright_160_p_dark,
                    false
                )
            autoToast = true
        } else if (info[0] == -1) {
            fgViewBinding?.rockerView
                ?.setLeftPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark,
                    false
                )
            fgViewBinding?.rockerView
                ?.setRightPressBackground(
                    R.drawable.smb_icon_multiscreen_ptzright_160red_p_dark,
                    false
                )
            autoToast = true
        } else {
            fgViewBinding?.rockerView
                ?.setLeftPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark,
                    false
                )
            fgViewBinding?.rockerView
                ?.setRightPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzright_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzright_160_p_dark,
                    false
                )
        }

        // On the vertical axis 1 maps to the bottom arrow and -1 to the top arrow.
        if (info[1] == 1) {
            fgViewBinding?.rockerView
                ?.setBottomPressBackground(
                    R.drawable.smb_icon_multiscreen_ptzdown_160red_p_dark,
                    false
                )
            fgViewBinding?.rockerView
                ?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
            autoToast = true
        } else if (info[1] == -1) {
            fgViewBinding?.rockerView
                ?.setBottomPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark,
                    false
                )
            fgViewBinding?.rockerView
                ?.setTopPressBackground(
                    R.drawable.smb_icon_multiscreen_ptzup_160red_p_dark,
                    false
                )
            autoToast = true
        } else {
            fgViewBinding?.rockerView
                ?.setTopPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzup_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzup_160_p_dark,
                    false
                )
            fgViewBinding?.rockerView
                ?.setBottomPressBackground(
                    if (rockerDarkStyle) {
                        R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark
                    } else R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark,
                    false
                )
        }
        // A single redraw covers both axes.
        fgViewBinding?.rockerView?.invalidate()
        // getString needs the fragment attached to a context, so the tip is skipped while
        // detached. It shows once per call even when both axes are at an edge.
        if (autoToast && isAdded) {
            toast(getString(R.string.Video_PTZ_Move_Edge_Tip))
        }
    }


    private fun setPTZEnable(enable: Boolean) {
        // Keeps isForbidden and the rocker's disabled state in step.
        this.isForbidden = !enable
        fgViewBinding?.rockerView?.forbidden(!enable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches on empty areas, so they do not fall through to the
        // player views underneath.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)

    }


    fun slideOutToRight(
        fragmentContainerPtz: FragmentContainerView,
        fragment: MultiWindowPTZFragment
    ) {
        // Moves the container right by its own width over 300 ms. The removal waits until the
        // animation ends.
        fragmentContainerPtz.animate()?.translationX(fragmentContainerPtz.width.toFloat())
            ?.setDuration(300)?.withEndAction {
                // Skips the removal if the fragment was detached before the animation finished.
                if (activity != null) {
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        remove(fragment)
                        // commitAllowingStateLoss lets the removal proceed even after the activity
                        // has saved its state.
                        commitAllowingStateLoss()
                    }
                }
            }?.start()
    }

    /**
     * Adds the fragment to R.id.fragment_container_ptz, then slides the container in from the
     * right over 300 ms. If the container has not been laid out yet, its width is 0 and no slide
     * is visible.
     */
    fun slideOutToLeft(
        activity: FragmentActivity,
        fragmentContainerPtz: FragmentContainerView,
        fragment: MultiWindowPTZFragment
    ) {
        activity.supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container_ptz, fragment)
            commitAllowingStateLoss()
        }

        fragmentContainerPtz.translationX = fragmentContainerPtz.width.toFloat() // 初始位置在屏幕外
        fragmentContainerPtz.animate().translationX(0f)
            ?.setDuration(300)
            ?.withEndAction {
            }?.start()
    }

    fun slideToBottom(fragmentContainerPtz: FragmentContainerView) {
        DHTraceLogger.debug("VideoMainController", "slideToBottom")
        // translationY is absolute, so repeated calls leave the container at 30 px down rather
        // than moving it further.
        fragmentContainerPtz.animate()?.translationY(30f)?.setDuration(300)?.withEndAction {

        }?.start()
    }

    fun slideToTop(fragmentContainerPtz: FragmentContainerView?) {
        DHTraceLogger.debug("VideoMainController", "slideToTop")
        // A null container makes this a no-op. Otherwise the container sits 50 px above its layout
        // position.
        fragmentContainerPtz?.animate()?.translationY(-50f)?.setDuration(300)?.withEndAction {

        }?.start()
    }

    /**
     * Implemented by the host activity to receive close requests and direction codes, including -1
     * when a gesture ends.
     */
    interface IPlayPTZEventListener {
        fun onPtzClose()
        fun directionWithClickType(direction: Int?)
    }

    companion object {
        const val BUNDLE_KEY_PLAY_INFO_BEAN = "ptz_play_info"
        const val BUNDLE_KEY_PLAY_PTZ_DARK_STYLE = "ptz_dark_style"
        /**
         * This is the intended way to build the fragment, because initData reads the view model
         * input and the style from these arguments.
         */
        fun newInstance(
            devicePlayEntity: DevicePlayEntity,
            isDarkStyle: Boolean = true
        ): MultiWindowPTZFragment {
            val fragment = MultiWindowPTZFragment()
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_KEY_PLAY_INFO_BEAN, devicePlayEntity)
                putBoolean(BUNDLE_KEY_PLAY_PTZ_DARK_STYLE, isDarkStyle)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
