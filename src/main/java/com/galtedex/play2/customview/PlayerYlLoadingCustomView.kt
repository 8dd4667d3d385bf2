/*
 * Runs a loading overlay for one player cell window: it shows a full-size snapshot layer while a
 * play request is pending and hides it once playback begins, fails or stops, or once the window
 * can no longer play. The layout comes from a ViewStub and is inflated the first time parentView
 * is read, and ivSnapshot is looked up inside that layout. The base class's window callbacks drive
 * it, and each one first checks the event's window index against the window this view is bound to.
 * Binding a window loads a saved snapshot, or a fallback image, through Glide.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.play2.ui.VideoPlayViewModel

class PlayerYlLoadingCustomView(context: Context, var playWindowMode: PlayWindowMode, val playerAbility: ISMBPlayerAbility) : SimpleCustomBaseView(context) {

    private var inflateView: View? = null
    /**
     * The ViewModel is scoped to the hosting activity, so context must be a FragmentActivity; its
     * isLoadingByUser flag lets the overlay appear on attach even when the window cannot play.
     */
    private val mPlayViewModel by lazy { ViewModelProvider(context as FragmentActivity).get(VideoPlayViewModel::class.java) }

    /*
      设备异常，所默认展示的背景图
     */
    private val defaultBackgroundDrawable by lazy {
        SMBPlayUtil.getAbnormalStatusBackgroundImg()
    }
    private val viewStub by lazy {
        // The stub is sized -1 by -1 (MATCH_PARENT both ways), so the inflated loading layout
        // fills the whole cell.
        var viewStub = ViewStub(context, R.layout.layout_custom_view_player_loading)
        viewStub.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        viewStub
    }

    private val parentView by lazy {

        // If the inflate listener has already captured the layout, it is reused; otherwise
        // inflating here fires that listener and returns the same root.
        if (inflateView != null) {
            inflateView as ConstraintLayout
        } else {
            viewStub.inflate() as ConstraintLayout
        }
    }

    private val ivSnapshot by lazy {
        parentView.findViewById<ImageView>(R.id.iv_snapshot)
    }

    init {
        // The stub must have a parent before inflate() is called, so it is added here, and the
        // overlay then starts hidden.
        this.addView(viewStub)
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated

        }
        hide()
    }


    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_LOADING
    }


    override fun show() {
        super.show()
        // Reading parentView inflates the layout on the first show.
        if (parentView.visibility != View.VISIBLE) {
            parentView.visibility = View.VISIBLE
        }
    }

    override fun hide() {
        super.hide()
    }


    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        playerWindowInfo?.let {
            if (checkWinIndexHit(winIndex, subIndex)) {
                var playEntity = playerAbility.getDevicePlayEntityByWinIndex(it.winIndex)
                // A null play entity also passes this check, so the overlay is shown unless the
                // device is known to be in WILLWAKE status.
                if (playEntity?.deviceWindowStatus != DevicePlayerStatus.WILLWAKE.key) {
                    show()
                }
            }


        }
    }

    override fun onRequestStop(winIndex: Int, subIndex: Int, showLastFrame: Boolean) {
        super.onRequestStop(winIndex, subIndex, showLastFrame)
        if (checkWinIndexHit(winIndex, subIndex)) {
            hide()
        }
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // Only a play failure or a network abort ends loading here, and only if the overlay is
            // visible; hide is posted so it runs on the UI thread after this callback returns.
            if (isVisible && (playStatusType == PlayStatusType.ePlayFailed || playStatusType == PlayStatusType.eNetworkAbort)) {
            	post{
					hide()               
            	}
            }
        }
    }

    override fun onPlayBegan(winIndex: Int, subIndex: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
        if (checkWinIndexHit(winIndex, subIndex)) {
            if (isVisible) {
            	post{
			       hide()                
            	}
            }
        }
    }

    //当前播放窗口修改，回调此方法
    override fun onCellWindowBound(cellWindow: CellWindow?, info: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, info)
        info ?: return
        if (info == playerWindowInfo) {

            // The snapshot index is 1 for a child view and 0 otherwise.
            var screenShotFilePath = playerAbility.getSnapshotFilePath(info.winIndex, if (isChild) 1 else 0)
            if (screenShotFilePath.isNullOrEmpty()) {
                val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(info.winIndex)
                if (devicePlayEntity != null) {
                    // For a double-camera device, a child view uses anotherChannel when it exists;
                    // every other case uses currentChannel.
                    var currChannel = if (devicePlayEntity.deviceEntity.isDoubleCamera()) {
                        if (isChild && devicePlayEntity.anotherChannel != null) devicePlayEntity.anotherChannel else devicePlayEntity.currentChannel
                    } else {
                        devicePlayEntity.currentChannel
                    }
                    screenShotFilePath = SMBProviderManager.getPlayProvider().getCustomScreenShotFilePath(devicePlayEntity.deviceEntity, currChannel)
                }

            }
            // Memory and disk caching are skipped, so each bind reads the file as it is now; a
            // load error falls back to the default background.
            if (screenShotFilePath.isNullOrEmpty().not() && screenShotFilePath!!.isNotEmpty()) {
                Glide.with(context)
                    .load(screenShotFilePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(defaultBackgroundDrawable)
                    .into(ivSnapshot)
            } else {
                Glide.with(context).load(defaultBackgroundDrawable).into(ivSnapshot)
            }

        }
    }


    override fun onCellWindowAttachedToWindow(cellWindow: CellWindow?) {
        super.onCellWindowAttachedToWindow(cellWindow)
        // Either a playable window or a user-started load is enough, and the WILLWAKE check still
        // applies afterwards.
        if ((playerWindowInfo?.canPlay() == true || mPlayViewModel.isLoadingByUser)) {
            playerWindowInfo?.let {
                var playEntity = playerAbility.getDevicePlayEntityByWinIndex(it.winIndex)
                if (playEntity?.deviceWindowStatus != DevicePlayerStatus.WILLWAKE.key) {
                    show()
                }

            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        // The snapshot is reset to the default background only when no window info remains after
        // unbinding.
        if (playerWindowInfo == null) {
            Glide.with(context).load(defaultBackgroundDrawable).into(ivSnapshot)
        }

    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        info ?: return
        // Only hides when the updated info says the window cannot play; it never shows the overlay
        // here.
        if (checkWinIndexHit(info.winIndex)) {
            if (!info.canPlay())
                hide()
        }

    }

    companion object {
        /**
         * Returned by getKey to identify this custom view.
         */
        const val CUSTOM_VIEW_LOADING = "player_loading"
    }
}
