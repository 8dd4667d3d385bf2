/*
 * Shows an overlay over a player cell while that cell's device is offline, with the offline text
 * and an optional help button that opens a popup. The layout sits in a ViewStub and is inflated
 * the first time parentView or one of its text views is read. On inflation the listener stores the
 * inflated view, sets the background, wires the help click and applies the size settings. Binding,
 * attaching and info changes all go through updateOnlineStatus, which shows or hides the overlay;
 * a play request or an unbind hides it.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.fendarel.api.projectConfig
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.view.IPopupViewDelegate
import com.ralrevel.play.view.PlayerAutoOrientationPopupView

import unnamed.PlayDeviceOfflineHelpDelegateYl

class PlayerYlOfflineModeCustomView(context: Context, var playWindowMode: PlayWindowMode, val playerAbility: ISMBPlayerAbility) : SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_OFFLINE = "player_offline"
    }

    /**
     * Stays null until the stub inflates; onPlayWindowModeChange uses it to skip layout work
     * before then.
     */
    private var inflateView: View? = null
    /**
     * Built on the first help click and reused by later clicks.
     */
    private var playDeviceOfflineHelpPopupView: PlayerAutoOrientationPopupView? = null

    /**
     * The stub fills the whole cell, so the inflated layout covers the player.
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_offline).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    // 布局尚未展开时，首次访问会展开 ViewStub
    private val parentView: ConstraintLayout by lazy {
        (inflateView ?: viewStub.inflate()) as ConstraintLayout
    }

    private val tvHelp: TextView by lazy {
        parentView.findViewById<TextView>(R.id.tv_help)
    }

    private val tvOffline: TextView by lazy {
        parentView.findViewById<TextView>(R.id.tv_offline)
    }

    /**
     * The listener runs inside parentView's lazy initializer, through viewStub.inflate().
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            // inflateView must be set first: tvHelp's lazy reads parentView while that initializer
            // is still running, and the nested read then returns inflateView instead of calling
            // inflate() again.
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            tvHelp.setOnClickListener { showDeviceOfflineHelpPopView() }
            // Applies the mode stored in playWindowMode, which may have changed while the layout
            // was not yet inflated.
            updateViewConfig(playWindowMode)
        }
    }


    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        // Only reacts when the changed info belongs to this overlay's window index.
        if (playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.winIndex)) {
            updateOnlineStatus()
        }
    }

    override fun onCellWindowAttachedToWindow(cellWindow: CellWindow?) {
        super.onCellWindowAttachedToWindow(cellWindow)
        if (this.playerWindowInfo != null) {
            updateOnlineStatus()
        }
    }


    private fun updateOnlineStatus() {
        DHTraceLogger.debug("SMBPlay", "PlayerOfflineModeCustomView updateOnlineStatus isOfflineDevice= ${playerWindowInfo?.isOfflineDevice()}")
        playerWindowInfo?.let { it ->
            if (it.isOfflineDevice()) {
                // 优先取设备中的断电时间，没有则取通道中的断电时间
                val devicePlayInfo = playerAbility.getDevicePlayEntityByWinIndex(it.winIndex)
                // If the device entity's off time is null or empty, such as "", this falls back to
                // the channel's displayOffTime. If both are empty, the generic offline text is
                // used.
                val offLineTime =
                    if (devicePlayInfo?.deviceEntity?.getDisplayOffTime().isNullOrEmpty())
                        devicePlayInfo?.displayOffTime else devicePlayInfo?.deviceEntity?.getDisplayOffTime()

                if (!offLineTime.isNullOrEmpty()) {
                    if ((playWindowMode.mode == 2 && playWindowMode.spanCount > 1) || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)) {
                        var titleStr = context.getString(R.string.Video_Device_Offline_Time_Long)
                        titleStr = String.format(titleStr, offLineTime)
                        tvOffline.text = titleStr
                    } else {
                        var titleStr = context.getString(R.string.Video_Device_Offline_Time_Long)
                        titleStr = String.format(titleStr, offLineTime)
                        tvOffline.text = titleStr
                    }
                } else {
                    tvOffline.text = context.getString(R.string.device_module_setting_device_offline)
                }

                // Because && binds tighter than ||, ReversePicInPic matches whether or not
                // isChild() is true, while PicInPic needs isChild(). Either case shows the short
                // offline text and no help button.
                if (isChild() && it.cellWindowMode == CellWindowMode.PicInPic
                    || it.cellWindowMode == CellWindowMode.ReversePicInPic
                ) {
                    tvOffline.text = context.getString(R.string.device_module_setting_device_offline)
                    tvHelp.visibility = View.GONE
                } else {
                    // The help button appears only when the project config enables it.
                    tvHelp.visibility = if (projectConfig.supportHomeOfflineBtn()) View.VISIBLE else View.GONE
                }
                show()
            } else {
                hide()
            }
        } ?: run {
            hide()
        }
    }


    override fun show() {
        super.show()
        // Reading parentView here makes sure the layout is inflated before it is made visible.
        parentView.visibility = View.VISIBLE
    }

    /**
     * hide never reads parentView, so hiding never inflates the layout.
     */
    override fun hide() {
        super.hide()
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // Once playback is requested for this cell, the offline overlay is removed.
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }


    override fun onCellWindowBound(cellWindow: CellWindow?, info: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, info)
        info?.let {
            if (checkWinIndexHit(it.winIndex)) {
                updateOnlineStatus()
            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        // An unbound cell never keeps the overlay, whatever its last status was.
        hide()
    }

    override fun onPlayWindowModeChange(
        mode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(mode, recyclerView)
        mode?.let {
            this.playWindowMode = it
            // Before inflation only the mode is stored; the inflate listener applies it later.
            if (inflateView != null) {
                updateViewConfig(it)
                updateOnlineStatus()
            }
        }
    }


    /**
     * Example: mode 2 with spanCount 2, or mode 3 with spanCount 4, gives 12sp text and a dp_4
     * help margin. Mode 2 with spanCount 3 gives 14sp and dp_8. The margin is set only when
     * tvHelp's params are LinearLayout params.
     */
    private fun updateViewConfig(playWindowMode: PlayWindowMode) {

        tvHelp.visibility = if (projectConfig.supportHomeOfflineBtn()) View.VISIBLE else View.GONE

        if ((playWindowMode.mode == 2 && playWindowMode.spanCount == 2)
            || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)
        ) {
            tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            (tvHelp.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
            }
        } else {
            tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            (tvHelp.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            }
        }
    }

    /**
     * Key under which the base class registers this overlay.
     */
    override fun getKey(): String {
        return CUSTOM_VIEW_OFFLINE
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    private fun showDeviceOfflineHelpPopView() {
        // Mode 3 counts as full screen here. It gives a landscape popup shown from the right; any
        // other mode gives a bottom popup.
        val isFullScreen = playWindowMode.mode == 3
        // Creates the popup once; later clicks only update its landscape flag.
        if (playDeviceOfflineHelpPopupView == null) {
            val delegate: IPopupViewDelegate =
                PlayDeviceOfflineHelpDelegateYl()
            // The context must be a FragmentActivity, or this cast throws.
            playDeviceOfflineHelpPopupView = PlayerAutoOrientationPopupView(
                context as FragmentActivity,
                delegate,
                isFullScreen
            )
        } else {
            playDeviceOfflineHelpPopupView?.setLandscapeMode(isFullScreen)
        }
        val popupPosition = if (isFullScreen) PopupPosition.Right else PopupPosition.Bottom
        playDeviceOfflineHelpPopupView?.let {
            // A new XPopup builder wraps the cached popup on each click, with dragging turned off.
            XPopup.Builder(context)
                .popupPosition(popupPosition)
                .enableDrag(false)
                .asCustom(it)
                .show()
        }

    }

}
