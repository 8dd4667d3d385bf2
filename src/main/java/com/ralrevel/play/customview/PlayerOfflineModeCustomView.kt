/*
 * Covers a playing surface with an offline notice when the bound window's device is offline,
 * showing the offline time where one is known and a help link that opens a popup. The layout sits
 * in a ViewStub and is inflated the first time any of its views is touched; the inflate listener
 * then sets the background, the help click and the initial sizing. Window events (info change,
 * bind, mode change, page change) each check that they target this window and rerun
 * updateOnlineStatus, which picks the text and shows or hides the view, while a play request or an
 * unbind hides it. Text length and size then follow the window mode, the on-screen width and the
 * scale.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.fendarel.api.getProjectConfig
import com.ralrevel.isGalteDexProject
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.view.PlayDeviceOfflineHelpDelegate
import com.ralrevel.play.view.PlayerAutoOrientationPopupView

/**
 * 离线模式
 */
class PlayerOfflineModeCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility,
    val playManagerProxy: PlayManagerProxy
) :
    SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_OFFLINE = "player_offline"
    }


    /**
     * The layout fills the view but is only built once a view inside it is first needed.
     */
    private val viewStub =
        ViewStub(context, R.layout.layout_custom_view_player_offline).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    /**
     * Set by the inflate listener; null means the layout has not been built yet, which
     * onPlayWindowModeChange and onScaleChange check before updating.
     */
    private var inflateView: View? = null
    /**
     * Reading this, or tvHelp and tvOffline which go through it, inflates the stub if needed, so
     * show() and every text update build the layout on first use.
     */
    private val parentView by lazy {
        (inflateView ?: viewStub.inflate()) as ConstraintLayout
    }
    private val tvHelp by lazy {
        parentView.findViewById<TextView>(R.id.tv_help)
    }
    private val tvOffline by lazy {
        parentView.findViewById<TextView>(R.id.tv_offline)
    }
    /**
     * Offline time of the current device, or the GalteDex fallback label; null means the
     * time-based formats below must not overwrite tvOffline.
     */
    private var displayOfflineTime: String? = null

    init {
        addView(viewStub)
        // inflateView is set before tvHelp is read: tvHelp goes through parentView, whose
        // initializer may still be running this inflate, and then takes inflateView instead of
        // inflating the stub a second time.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            tvHelp.setOnClickListener {
                showDeviceOfflineHelpPopView()
            }
            updateViewConfig(playWindowMode)
        }
    }

    private fun updateOnlineStatus() {
        DHTraceLogger.debug(
            "SMBPlay",
            "PlayerOfflineModeCustomView updateOnlineStatus isOfflineDevice= ${playerWindowInfo?.isOfflineDevice}"
        )
        // Cleared first so a time from a previously bound device never carries over.
        displayOfflineTime = null
        playerWindowInfo?.apply {
            if (isOfflineDevice) {
                // The channel's own off time wins; the device-level time is used only when the
                // channel gives null or empty.
                val currentDevice = playerAbility.getDevicePlayEntityByWinIndex(winIndex)
                var offlineTime = currentDevice?.currentChannel?.getDisplayOffTime()
                if (offlineTime.isNullOrEmpty()) {
                    offlineTime = currentDevice?.displayOffTime
                }
                if (!offlineTime.isNullOrEmpty()) {
                    displayOfflineTime = offlineTime
                    updateOfflineDisplayTime()
                } else {
                    // In this branch displayOfflineTime stays null when not a GalteDex project, so
                    // later resize and scale updates leave the text alone.
                    if (isGalteDexProject()) {
                        displayOfflineTime =
                            context.getString(R.string.device_module_setting_device_offline)
                        tvOffline.text = displayOfflineTime
                    } else {
                        tvOffline.text = context.getString(R.string.device_detail_online_status_outline)
                    }
                }
                show()
                bringToFront()
            }else{
                // An online device hides the notice, and so does missing window info through the
                // elvis below.
                hide()
            }
        } ?: hide()
    }

    /**
     * Picks the long, short or timeless text from the window mode. For example, mode 2 with
     * spanCount 3 on a non-GalteDex project shows only the offline label, while mode 2 with
     * spanCount 1 falls through to the long format with the time.
     */
    private fun updateOfflineDisplayTime() {
        if (displayOfflineTime != null) {
            // GalteDex keeps a short time string in split layouts, where other projects drop the
            // time entirely.
            if (isGalteDexProject() && playWindowMode.mode == 2 && playWindowMode.spanCount > 1) {
                tvOffline.text = String.format(
                    context.getString(R.string.Video_Device_Offline_Time_Short),
                    displayOfflineTime
                )
            } else if ((playWindowMode.mode == 2 && playWindowMode.spanCount > 1)
                || (playWindowMode.mode == 3 && playWindowMode.spanCount > 2)
                || (playWindowMode.mode == 4 && playWindowMode.winCount > 1 && !isWindowMax)
                || isChildPicInPic()
            ) {
                //分割模式下显示未在线
                tvOffline.text = context.getString(R.string.device_detail_online_status_outline)
            } else {
                tvOffline.text = String.format(
                    context.getString(R.string.Video_Device_Offline_Time_Long),
                    displayOfflineTime
                )
            }
        }
    }


    /**
     * In top-bottom layout the width ratio overrides the text chosen by updateOfflineDisplayTime:
     * on a 1080 px wide screen, w=720 gives 0.67 and the long text, while w=700 gives 0.648 and
     * the short one.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isVisible() && displayOfflineTime != null) {
            //上下模式下，按窗口宽度占屏幕宽度的比例选择长短文本
            //其他模式不需要关心这里
            if (playerWindowInfo?.cellWindowMode == CellWindowMode.TopBottom) {
                if (w.toFloat() / context.resources.displayMetrics.widthPixels > 0.65) {
                    //超过65%，使用长文本
                    tvOffline.text = String.format(
                        context.getString(R.string.Video_Device_Offline_Time_Long),

                        displayOfflineTime
                    )
                } else {
                    tvOffline.text = String.format(
                        context.getString(R.string.Video_Device_Offline_Time_Short),
                        displayOfflineTime
                    )
                }
            }
        }
    }

    override fun onPlayInfoBeanChange(windowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(windowInfo)
        windowInfo?.apply {
            // Info for other windows is ignored.
            if (checkWinIndexHit(winIndex)) {
                updateOnlineStatus()
            }
        }
    }

    override fun show() {
        super.show()
        // Touching parentView inflates the layout if it was not built yet, so show() alone is
        // enough to make the notice appear.
        parentView.visibility = View.VISIBLE
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // A play request aimed at this window hides the notice until a later info change or bind
        // runs updateOnlineStatus again.
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        playerWindowInfo?.apply {
            if (checkWinIndexHit(winIndex)) {
                // The current mode is fetched from the proxy so the text choices use it rather
                // than the value held since construction.
                playWindowMode = playManagerProxy.getCurrentPlayWindowMode()
                updateOnlineStatus()
            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        // An unbound cell shows nothing, whatever the device state.
        hide()
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        dhPlayerRecyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, dhPlayerRecyclerView)
        playWindowMode?.apply {
            this@PlayerOfflineModeCustomView.playWindowMode = this
            // The new mode is stored even before inflation, but layout and text are only refreshed
            // once the stub exists, so a mode change alone never builds the layout.
            if (inflateView != null) {
                updateViewConfig(this)
                updateOnlineStatus()
            }
        }

    }

    override fun onPageChange(newPage: Int, prePage: Int, from: Int) {
        super.onPageChange(newPage, prePage, from)
        // Only page changes with from equal to 1 or 2 refresh; these calls inflate the layout if
        // it is not built yet.
        if (from == 1 || from == 2) {
            updateViewConfig(playWindowMode)
            updateOnlineStatus()
        }
    }

    /**
     * Mode 2 with spanCount 2 and mode 3 with spanCount 4 get a fixed 12sp text; other modes
     * except 4 reset to the unscaled single-window size; mode 4 is sized by onScaleChange instead.
     */
    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2) ||
            (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)
        ) {
            tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvHelp.visibility =
                if (getProjectConfig().supportHomeOfflineBtn()) View.VISIBLE else View.GONE
            // The top margin only applies when the help text sits in a LinearLayout; other layout
            // params are left unchanged.
            var lp = tvHelp.layoutParams
            if (lp is LinearLayout.LayoutParams) {
                lp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
            }
        } else if (playWindowMode.mode != 4) {
            changeViewSize(1f, 1)
            // Help stays hidden when the project config disables it, even if changeViewSize just
            // made it visible.
            if (!getProjectConfig().supportHomeOfflineBtn()) {
                tvHelp.visibility = View.GONE
            }
        }
    }

    /**
     * 根据缩放的比例进行布局的调整，使其在非一倍缩放值时也适配
     * @param scale 缩放比例
     * @param pageCellNumber 每页的窗口数
     */
    private fun changeViewSize(scale: Float, pageCellNumber: Int) {
        // A zero scale or a pageCellNumber of -1 leaves the current size untouched.
        if (scale == 0f || pageCellNumber == -1) {
            return
        }
        val isChildPicInPic = isChildPicInPic()
        // Base size is 14sp times scale, so scale 0.5 gives 7sp; a child picture-in-picture keeps
        // 14sp whatever the scale.
        tvOffline.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            14f * (if (isChildPicInPic) 1f else scale)
        )
        // Hidden for a child picture-in-picture when maximised or alone on the page, and for a
        // non-maximised window on a multi-cell page unless the page has 4 cells and this is not a
        // child; e.g. 9 cells not maximised hides it, 4 cells not maximised and not child shows
        // it.
        tvHelp.visibility =
            if (((isWindowMax || pageCellNumber == 1) && isChildPicInPic) || ((!isWindowMax && pageCellNumber != 1) && (pageCellNumber != 4 || isChild))) View.GONE else View.VISIBLE
    }

    private fun isChildPicInPic(): Boolean {
        // True for the child in PicInPic mode or the non-child in ReversePicInPic mode, since &&
        // binds tighter than ||.
        return isChild && playerWindowInfo?.cellWindowMode == CellWindowMode.PicInPic || (!isChild && playerWindowInfo?.cellWindowMode == CellWindowMode.ReversePicInPic)
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_OFFLINE
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    private fun showDeviceOfflineHelpPopView() {
        // Orientation decides both the popup's content layout and the edge it opens from.
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val contentView = PlayerAutoOrientationPopupView(
            context as FragmentActivity,
            PlayDeviceOfflineHelpDelegate(isLandscape),
            isLandscape
        ).apply {
            setLandscapeMode(isLandscape)
        }

        // Anchored to the right in landscape and to the bottom in portrait; drag is off and the
        // status bar is only accounted for in portrait.
        XPopup.Builder(context)
            .popupPosition(if (isLandscape) PopupPosition.Right else PopupPosition.Bottom)
            .enableDrag(false)
            .hasStatusBar(!isLandscape)
            .asCustom(contentView)
            .show()
    }

    override fun onScaleChange(scale: Float, pageCellNumber: Int, isInit: Boolean, isShowAction: Boolean) {
        super.onScaleChange(scale, pageCellNumber, isInit, isShowAction)
        // Only mode 4 reacts to scale; before inflation it waits for isShowAction, because
        // touching the text views would build the layout.
        if (playWindowMode.mode == 4 && (inflateView != null || isShowAction)) {
            changeViewSize(scale, pageCellNumber)
            updateOfflineDisplayTime()
        }
    }
}
