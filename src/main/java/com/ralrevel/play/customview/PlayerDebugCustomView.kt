/*
 * Shows a debug text overlay inside a cell window, but only while the project config reports debug
 * mode. A ViewStub is added at construction and inflated the first time tvDebugInfo or parentView
 * is read. Its inflate listener starts the overlay hidden. A play request for this window clears
 * and hides the text. Failure-type status callbacks show the status name, and play start shows the
 * current stream mode. The three play callbacks return early unless debug mode is on and
 * checkWinIndexHit accepts the window.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.StreamMode
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.fendarel.api.getProjectConfig
import com.ralrevel.play.R

class PlayerDebugCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy
) : SimpleCustomBaseView(context) {
    var playWindowMode: PlayWindowMode = playWindowMode

    /**
     * Width fills the parent and height wraps the inflated layout. Although lazy, it is created
     * during construction because init adds it.
     */
    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_debug_info).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Set by the inflate listener so that parentView's initializer can return the inflated view
     * when it is re-entered from that listener.
     */
    private var inflateView: View? = null

    /**
     * The inflate listener reads this while viewStub.inflate() is still running, which re-enters
     * this lazy initializer. inflateView is already set at that point, so the inner call returns
     * the inflated view instead of inflating the stub a second time. The layout root must be a
     * FrameLayout or the cast throws.
     */
    private val parentView: FrameLayout by lazy {
        (inflateView ?: viewStub.inflate()) as FrameLayout
    }

    private val tvDebugInfo by lazy {
        parentView.findViewById<TextView>(R.id.tv_debug_info)
    }

    init {
        addView(viewStub)
        // Runs inside the first inflate(), so the overlay stays GONE until show() sets it VISIBLE.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
            parentView.visibility = GONE
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (!getProjectConfig().isDebugMode()) {
            return
        }
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }
        // Unlike the status and play-began handlers, this clears and hides at once instead of
        // through post.
        tvDebugInfo.text = ""
        hide()
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        // Posted, so the debug-mode and window checks are made when the runnable runs, not when
        // the callback arrives.
        post {
            if (!getProjectConfig().isDebugMode()) {
                return@post
            }
            if (!checkWinIndexHit(winIndex, subIndex)) {
                return@post
            }
            // Only these four statuses change the view; for example, eNetworkAbort sets the text
            // to that constant's toString(). Any other status, including null, leaves the text and
            // visibility as they are.
            when (playStatusType) {
                PlayStatusType.ePlayFailed,
                PlayStatusType.eStatusTimeOut,
                PlayStatusType.eStatusUnknown,
                PlayStatusType.eNetworkAbort -> {
                    tvDebugInfo.text = playStatusType.toString()
                    show()
                }

                else -> {}
            }
        }
    }

    override fun onPlayBegan(winIndex: Int, subIndex: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
        post {
            if (!getProjectConfig().isDebugMode()) {
                return@post
            }
            if (!checkWinIndexHit(winIndex, subIndex)) {
                return@post
            }
            // Read when the posted runnable runs, so the value is the proxy's mode at that moment.
            val streamMode = playManagerProxy.getCurrentStreamMode(winIndex, subIndex)
            // The four known modes get fixed labels, and any other value shows UNCERTAINTY.
            val streamModeString = when (streamMode) {
                StreamMode.P2P -> {
                    "P2P"
                }

                StreamMode.MTS -> {
                    "MTS"
                }

                StreamMode.MTS_TCP -> {
                    "MTS_TCP"
                }

                StreamMode.MTS_LHTS -> {
                    "MTS_LHTS"
                }

                else -> {
                    "UNCERTAINTY"
                }
            }
            tvDebugInfo.text = streamModeString
            show()
        }
    }


    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        // Unlike the play callbacks, this path checks neither debug mode nor window index. It
        // clears and hides only when the base view no longer holds playerWindowInfo.
        if (playerWindowInfo == null) {
            tvDebugInfo.text = ""
            hide()
        }
    }


    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_DEBUG_INFO
    }

    /**
     * Reading parentView here inflates the stub if needed; the listener first sets it GONE, then
     * this line makes it VISIBLE.
     */
    override fun show() {
        super.show()
        parentView.visibility = VISIBLE
    }

    companion object {
        const val CUSTOM_VIEW_DEBUG_INFO = "player_debug_info"
    }
}
