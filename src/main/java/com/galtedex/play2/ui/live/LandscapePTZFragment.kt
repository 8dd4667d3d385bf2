/*
 * Hosts a landscape pan-tilt rocker with a close button, drawing its look from an arguments bundle
 * that newInstance builds with a device entity and a dark-style flag. initData hands that bundle
 * to a fragment-scoped view model and reads the style, and initView relies on that style already
 * being set. Each rocker gesture runs a control call on the view model in a lifecycle coroutine
 * and also reports the direction to a host listener taken from the attaching Context. Outside
 * callers can recolor the direction highlights from a two-value list, restyle the rocker, and
 * slide the container view in and out.
 */
package com.galtedex.play2.ui.live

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
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.FragmentPlayLandscapePtzBinding
import com.ralrevel.play.ui.viewmodel.PlayerPTZViewModel
import com.ralrevel.play.view.PTZRockerView
import com.galtedex.core.base.BaseFragment2
import kotlinx.coroutines.launch

/**
 * 播放云台控制
 */
class LandscapePTZFragment :
    BaseFragment2<FragmentPlayLandscapePtzBinding>(){


    /**
     * Scoped to this fragment through viewModels(), so it is recreated with the fragment rather
     * than shared with the activity.
     */
    private val ptzViewModel: PlayerPTZViewModel by viewModels()

    /**
     * Written only by setPTZEnable, always as the inverse of the value passed to the rocker's
     * forbidden call.
     */
    var isForbidden = false

    // 默认夜间模式
    private var rockerDarkStyle = true

    /**
     * Stays null unless the attaching Context implements the interface, in which case every
     * callback through the safe calls does nothing.
     */
    private var playerPTZEventListener: IPlayPTZEventListener? = null

    companion object {
        /**
         * ptzViewModel.init receives the whole bundle, so it reads the entity stored under this
         * key itself.
         */
        const val BUNDLE_KEY_PLAY_INFO_BEAN = "ptz_play_info"

        const val BUNDLE_KEY_PLAY_PTZ_DARK_STYLE = "ptz_dark_style"

        /**
         * The default of true matches the fallback used in initData, so omitting the flag and
         * omitting the bundle give the same dark style.
         */
        fun newInstance(devicePlayEntity: DevicePlayEntity, isDarkStyle: Boolean = true): LandscapePTZFragment {
            return LandscapePTZFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_KEY_PLAY_INFO_BEAN, devicePlayEntity)
                    putBoolean(BUNDLE_KEY_PLAY_PTZ_DARK_STYLE, isDarkStyle)
                }
            }
        }
    }

    /**
     * Callbacks for the host: closing the panel and learning each rocker direction.
     */
    interface IPlayPTZEventListener {
        fun onPtzClose()
        fun directionWithClickType(direction: Int?)

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayLandscapePtzBinding {
        // Inflated with attachToParent false so the returned root is attached by the fragment
        // framework, not here.
        return FragmentPlayLandscapePtzBinding.inflate(inflater, container, false)
    }


    override fun initData() {
        // arguments is null when the fragment was built without newInstance, and the null is
        // passed through unchanged.
        ptzViewModel.init(arguments)
        // Both the key default and the elvis fallback are true, so a missing bundle or a missing
        // key each yields dark style.
        rockerDarkStyle = arguments?.getBoolean(BUNDLE_KEY_PLAY_PTZ_DARK_STYLE, true) ?: true
    }

    override fun initView() {
        fgViewBinding?.btnClose?.setOnClickListener {
            playerPTZEventListener?.onPtzClose()
        }
        fgViewBinding?.rockerView?.setOnShakeListener(PTZRockerView.DirectionMode.DIRECTION_4_ROTATE_45,
            OnPTZCustomShakeListener { currentClickType, currentDirection ->
                lifecycleScope.launch {
                    // The coroutine is tied to the fragment's lifecycle and is cancelled when the
                    // fragment is destroyed; the host callback below runs at once without waiting
                    // for it.
                    ptzViewModel.setControl(currentClickType, currentDirection)
                }
                // The host receives the direction converted by the imported toInt extension, not
                // the raw value.
                playerPTZEventListener?.directionWithClickType(currentDirection.toInt())
                DHTraceLogger.debug(msg = "currentClickType=$currentClickType,currentDirection==$currentDirection")
            })
        // 非夜间模式时重新设置摇杆样式
        if (!rockerDarkStyle) {
            // Only the non-dark case restyles here; in dark style the rocker keeps the drawables
            // it was inflated with.
            setRockerStyle(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the Context is checked, so a parent fragment implementing the interface is never
        // picked up.
        if(context is IPlayPTZEventListener){
            playerPTZEventListener = context
        }
    }

    fun setDevicePlayEntity(devicePlayEntity: DevicePlayEntity) {
        // Replaces the entity in the view model directly, bypassing the arguments bundle.
        ptzViewModel.devicePlayEntity = devicePlayEntity
    }

    /**
     * Records the style for later, then sets the area, knob and four press drawables, and a single
     * invalidate redraws the rocker; calls before the view exists change only the stored flag.
     */
    fun setRockerStyle(isDark: Boolean) {
        rockerDarkStyle = isDark
        if (isDark) {
            fgViewBinding?.rockerView?.setAreaBackground(R.drawable.smb_icon_multiscreen_ptzbg_160_n_dark, false)
            fgViewBinding?.rockerView?.setRockerBackground(R.drawable.smb_icon_multiscreen_ptzoperate_160_n_dark, false)
            fgViewBinding?.rockerView?.setAreaForeground(R.drawable.smb_icon_multiscreen_ptzdirection_160red_n_dark, false)
            fgViewBinding?.rockerView?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
            fgViewBinding?.rockerView?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
            fgViewBinding?.rockerView?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
            fgViewBinding?.rockerView?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
            fgViewBinding?.rockerView?.invalidate()
            fgViewBinding?.btnClose?.setImageResource(R.drawable.smb_icon_multiscreen_ptzclose_136_n)
        } else {
            fgViewBinding?.rockerView?.setAreaBackground(R.drawable.smb_icon_multiscreen_ptzbg_160_n_dark, false)
            fgViewBinding?.rockerView?.setRockerBackground(R.drawable.smb_icon_multiscreen_ptzoperate_160_n_dark, false)
            fgViewBinding?.rockerView?.setAreaForeground(R.drawable.smb_icon_multiscreen_ptzdirection_160red_n_dark, false)
            fgViewBinding?.rockerView?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
            fgViewBinding?.rockerView?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
            fgViewBinding?.rockerView?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
            fgViewBinding?.rockerView?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
            fgViewBinding?.rockerView?.invalidate()
            fgViewBinding?.btnClose?.setImageResource(R.drawable.smb_icon_multiscreen_ptzclose_136_n)
        }
    }

    /**
     * Puts back the plain press drawables that setIVSInfo may have swapped for red ones; it does
     * not invalidate, so the change shows on the next redraw.
     */
    fun resetPressBackground() {
        fgViewBinding?.rockerView?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
        fgViewBinding?.rockerView?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
        fgViewBinding?.rockerView?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
        fgViewBinding?.rockerView?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
    }

    /**
     * Lists of any size other than two are ignored. info[0] picks the left or right highlight and
     * info[1] the bottom or top one. For example, [1, 0] marks left red, keeps top and bottom
     * plain, and shows the tip because showToast stays true.
     */
    fun setIVSInfo(info: List<Int>) {
        var showToast = false
        if (info.size == 2) {
            if (info[0] == 1) {
                fgViewBinding?.rockerView?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160red_p_dark, false)
                fgViewBinding?.rockerView?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
                showToast = true
            } else if (info[0] != -1) {
                fgViewBinding?.rockerView?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160_p_dark, false)
                fgViewBinding?.rockerView?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
                showToast = false
            } else {
                fgViewBinding?.rockerView?.setLeftPressBackground(R.drawable.smb_icon_multiscreen_ptzleft_160_p_dark, false)
                fgViewBinding?.rockerView?.setRightPressBackground(R.drawable.smb_icon_multiscreen_ptzright_160red_p_dark, false)
                showToast = true
            }
            // On the vertical axis, 1 marks the bottom drawable red and -1 marks the top.
            if (info[1] == 1) {
                fgViewBinding?.rockerView?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160red_p_dark, false)
                fgViewBinding?.rockerView?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
                showToast = true
            } else if (info[1] == -1) {
                fgViewBinding?.rockerView?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
                fgViewBinding?.rockerView?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160red_p_dark, false)
                showToast = true
            } else {
                // This branch leaves showToast alone, so the horizontal result alone decides
                // whether the tip appears.
                fgViewBinding?.rockerView?.setTopPressBackground(R.drawable.smb_icon_multiscreen_ptzup_160_p_dark, false)
                fgViewBinding?.rockerView?.setBottomPressBackground(R.drawable.smb_icon_multiscreen_ptzdown_160_p_dark, false)
            }
            fgViewBinding?.rockerView?.invalidate()
            // isAdded is checked first because getString needs an attached context.
            if (showToast && isAdded)
                toast(getString(R.string.Video_PTZ_Move_Edge_Tip))
        }
    }

    /**
     * Keeps isForbidden and the rocker's forbidden state in step.
     */
    private fun setPTZEnable(enable: Boolean) {
        isForbidden = !enable
        fgViewBinding?.rockerView?.forbidden(!enable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches on empty areas, so they do not fall through to the
        // views beneath.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }

    fun slideOutToRight(fragmentContainerPtz: FragmentContainerView, fragment: LandscapePTZFragment) {
        // Animates the container right by its own width over 300 ms, then removes the given
        // fragment.
        fragmentContainerPtz.animate()?.translationX(fragmentContainerPtz.width.toFloat())?.setDuration(300)
            ?.withEndAction(Runnable {
                // Bails out once detached, since requireActivity would throw.
                if (activity == null)
                    return@Runnable
                // commitAllowingStateLoss lets the removal proceed even after the activity has
                // saved its state.
                requireActivity().supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            })?.start()
    }

    fun slideOutToLeft(
        activity: FragmentActivity,
        fragmentContainerPtz: FragmentContainerView,
        fragment: LandscapePTZFragment
    ) {
        // The fragment is added before the container is moved offscreen, then slid back to zero
        // over 300 ms.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container_ptz, fragment).commitAllowingStateLoss()
        // If the container has not been laid out its width is 0, so no slide is visible.
        fragmentContainerPtz.translationX = fragmentContainerPtz.width.toFloat()
        fragmentContainerPtz.animate().translationX(0f).setDuration(300).withEndAction {

        }.start()

    }

    fun slideToBottom(fragmentContainerPtz: FragmentContainerView) {
        DHTraceLogger.debug("VideoMainController", "slideToBottom")
        // translationY animates to an absolute 30 px, so repeated calls do not accumulate offset.
        fragmentContainerPtz.animate()?.translationY(30f)?.setDuration(300)
            ?.withEndAction(Runnable {


            })?.start()
    }

    fun slideToTop(fragmentContainerPtz: FragmentContainerView?) {
        DHTraceLogger.debug("VideoMainController", "slideToTop")
        // A null container makes the whole chain a no-op.
        fragmentContainerPtz?.animate()?.translationY(-50f)?.setDuration(300)
            ?.withEndAction(Runnable {

            })?.start()
    }

    /**
     * 告警能力（如警笛）已关闭。横屏云台页本身没有该能力的控件，只记录下来；菜单由宿主刷新。
     */
    fun alarmDisabled(abilityKey: String) {
        // Only logs the key; the rocker and buttons are left unchanged.
        DHTraceLogger.debug(msg = "LandscapePTZFragment alarmDisabled:$abilityKey")
    }
}
