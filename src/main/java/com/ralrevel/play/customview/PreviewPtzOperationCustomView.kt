/*
 * Puts a pan-tilt direction pad over one player window cell. The pad's layout is inflated lazily
 * from a ViewStub, and its four arrow images send PtzOperationEvent objects through a view model
 * shared with the activity. A short tap sends one direction event, then a stop event after
 * CLICK_DURATION_TIME. A press held past that time sends continuous direction events while the
 * finger moves, and a stop event on release. Player callbacks hide the pad when this window's
 * playback fails or can't play. show() and hide() also maximize the selected window and toggle the
 * proxy's isNeedDeleteLayout flag.
 */
package com.ralrevel.play.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.R
import com.ralrevel.play.bean.PtzOperationEvent
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel

/**
 * Des:预览图层业务
 */
@SuppressLint("ClickableViewAccessibility")
class PreviewPtzOperationCustomView(
    context: Context,
    activity: FragmentActivity,
    var playWindowMode: PlayWindowMode,
    var playManagerProxy: PlayManagerProxy
) :
    SimpleCustomBaseView(context) {
    /**
     * The view model is scoped to the activity, so any component that gets it from the same
     * activity receives these PTZ events.
     */
    val viewModel: PreviewWindowInfoViewModel =
        ViewModelProvider(activity).get(PreviewWindowInfoViewModel::class.java)

    companion object {
        const val CUSTOM_VIEW_PREVIEW_PTZ_OPERATION = "preview_ptz_operation"
    }

    /**
     * Stays null until the stub inflates. hide() checks it so that hiding never inflates the
     * layout just to make it GONE.
     */
    private var inflateView: View? = null

    /**
     * The stub fills the whole cell, and the pad layout replaces it on the first inflate().
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_ptz_operation).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * The first access here inflates the stub. show() does this through its visibility change.
     */
    private val parentView: RelativeLayout by lazy {
        if (inflateView != null) {
            inflateView as RelativeLayout
        } else {
            val view = viewStub.inflate() //执行加载，只会执行一次加载
            view as RelativeLayout
        }
    }

    // 按下时刻，所有方向按钮共用
    var time: Long = System.currentTimeMillis()

    init {
        addView(viewStub)
        // ViewStub.inflate() runs this listener synchronously. The button lookups below reach
        // parentView again while its initializer is still running. inflateView is set first so
        // those lookups take the inflateView branch and get the inflated layout.
        viewStub.setOnInflateListener { stub, inflated -> //加载成功回调
            inflateView = inflated
            // A tap sends one event whose direction code matches the touch listener for the same
            // arrow: 0 is up, 1 is down, 2 is left, 3 is right. A stop event follows after a
            // delay.
            ivPtzLeft.setOnClickListener {
                viewModel.triggerPtzOperationEvent(PtzOperationEvent(2, 0, false))
                sendStopPtzRequest()
            }
            ivPtzRight.setOnClickListener {
                viewModel.triggerPtzOperationEvent(PtzOperationEvent(3, 0, false))
                sendStopPtzRequest()
            }
            ivPtzUp.setOnClickListener {
                viewModel.triggerPtzOperationEvent(PtzOperationEvent(0, 0, false))
                sendStopPtzRequest()
            }
            ivPtzDown.setOnClickListener {
                viewModel.triggerPtzOperationEvent(PtzOperationEvent(1, 0, false))
                sendStopPtzRequest()
            }
            // Only the down arrow has a long-click handler. It sends the continuous form of the
            // down event when the platform detects a long press.
            ivPtzDown.setOnLongClickListener {
                viewModel.triggerPtzOperationEvent(PtzOperationEvent(1, 0, true))
                true
            }
            // The touch listeners run before the click handling. Touches they don't consume still
            // reach the click and long-click listeners above.
            ivPtzLeft.setOnTouchListener(
                PtzOperationOnTouchListener(
                    2
                )
            )
            ivPtzRight.setOnTouchListener(
                PtzOperationOnTouchListener(
                    3
                )
            )
            ivPtzUp.setOnTouchListener(
                PtzOperationOnTouchListener(
                    0
                )
            )
            ivPtzDown.setOnTouchListener(
                PtzOperationOnTouchListener(
                    1
                )
            )
        }
    }

    private val ivPtzLeft: ImageView by lazy {
        parentView.findViewById<ImageView>(R.id.ptz_favorite_point_left)
    }
    private val ivPtzRight: ImageView by lazy {
        parentView.findViewById<ImageView>(R.id.ptz_favorite_point_right)
    }

    private val ivPtzUp: ImageView by lazy {
        parentView.findViewById<ImageView>(R.id.ptz_favorite_point_up)
    }

    private val ivPtzDown: ImageView by lazy {
        parentView.findViewById<ImageView>(R.id.ptz_favorite_point_down)
    }


    /**
     * Posted on this view's handler, so the stop event (direction -1) fires CLICK_DURATION_TIME ms
     * after the tap.
     */
    private fun sendStopPtzRequest() {
        postDelayed({
            viewModel.triggerPtzOperationEvent(PtzOperationEvent(-1, 1, false))
        }, CLICK_DURATION_TIME)
    }

    /**
     * Every instance shares the outer time field, so a press on any arrow resets the timer for all
     * of them.
     */
    inner class PtzOperationOnTouchListener(val direction: Int) :
        OnTouchListener {
        override fun onTouch(
            view: View,
            motionEvnet: MotionEvent
        ): Boolean {
            when (motionEvnet.action) {
                // Returns false so the view's own touch handling still starts, which keeps taps
                // and long presses working.
                MotionEvent.ACTION_DOWN -> {
                    time = System.currentTimeMillis()
                    return false
                }
                // Example: with a press starting at t=1000, a move at t=1350 gives 350 > 300. That
                // move sends a continuous event and is consumed. Each later move does the same.
                // Moves within 300 ms fall through and return false.
                MotionEvent.ACTION_MOVE -> {
                    val moveTime: Long = System.currentTimeMillis()
                    if (moveTime - time > CLICK_DURATION_TIME) {
                        viewModel.triggerPtzOperationEvent(
                            PtzOperationEvent(
                                direction,
                                0,
                                true
                            )
                        )
                        return true
                    }
                }
                // A release after more than 300 ms sends the stop event. It also cancels any
                // pending long press and consumes the UP event, so the view's own handling doesn't
                // see it and doesn't perform a click. A quicker release falls through, so the tap
                // listener handles it instead.
                MotionEvent.ACTION_UP -> {
                    Log.d("V2.0.0", " ivPtzLeft up time = ${System.currentTimeMillis() - time} ")
                    if (System.currentTimeMillis() - time > CLICK_DURATION_TIME) {
                        viewModel.triggerPtzOperationEvent(
                            PtzOperationEvent(
                                -1,
                                1,
                                true
                            )
                        )
                        view.cancelLongPress()
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * The threshold in milliseconds between a tap and a hold, and the delay before a tap's stop
     * event.
     */
    val CLICK_DURATION_TIME = 300L
    override fun onPlayBegan(
        winIndex: Int,
        subIndex: Int,
        playerWindowInfo: PlayerWindowInfo?
    ) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
    }

    override fun onPlayStatusCallback(
        winIndex: Int,
        subIndex: Int,
        playStatusType: PlayStatusType?
    ) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        // Hides the pad only for the listed failure statuses, and only when checkWinIndexHit
        // accepts the window and sub-window. Other statuses leave it unchanged.
        if (checkWinIndexHit(winIndex, subIndex)
            && (
                    playStatusType == PlayStatusType.ePlayFailed
                            || playStatusType == PlayStatusType.eStatusTimeOut
                            || playStatusType == PlayStatusType.ePlayDhHttpKeyError
                            || playStatusType == PlayStatusType.eNetworkAbort
                            || playStatusType == PlayStatusType.eplayRtspKeyMismatch
                    )
        ) {
            hide()
        }
    }

    override fun onWindowSelected(nWinIndex: Int) {
        super.onWindowSelected(nWinIndex)
        // Selection follows whether the newly selected window is this one. Unselection below can
        // only clear it.
        setSelected(checkWinIndexHit(nWinIndex))
    }

    override fun onWindowUnselected(nWinIndex: Int) {
        super.onWindowUnselected(nWinIndex)
        if (checkWinIndexHit(nWinIndex)) {
            setSelected(false)
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        // A null mode is ignored, so the last non-null mode is kept.
        if (null != playWindowMode) {
            this.playWindowMode = playWindowMode
        }
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        if (playerWindowInfo != null) {
            if (checkWinIndexHit(playerWindowInfo.winIndex)) {
                // The pad hides when this window's info reports that it can't play. Null info or
                // another window's info changes nothing.
                if (!playerWindowInfo.canPlay()) {
                    hide()
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Making the layout visible inflates it on first use, which wires the button listeners.
        // The selected window is then maximized and isNeedDeleteLayout is cleared.
        parentView.visibility = View.VISIBLE

        playManagerProxy.apply {
            maximizeWindow(selectedWindowIndex)
            isNeedDeleteLayout = false
        }
    }

    override fun hide() {
        if (inflateView != null) {
            parentView.visibility = View.GONE
        }
        // The flag is restored before the base class hides the view.
        playManagerProxy.isNeedDeleteLayout = true
        super.hide()
    }

    override fun getKey(): String {
        // The same constant is exposed publicly in the companion object.
        return CUSTOM_VIEW_PREVIEW_PTZ_OPERATION
    }
}
