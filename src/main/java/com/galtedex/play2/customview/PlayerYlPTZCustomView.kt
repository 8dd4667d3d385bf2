/*
 * Shows four arrow buttons over a play window and turns touches on them into pan-tilt commands
 * sent through a PlayerPTZViewModel shared across the activity. The layout sits in a ViewStub that
 * is added and hidden at construction and is only inflated when parentView is first read, which
 * show() does. The inflate listener then initialises the view model and wires the touch listeners.
 * A press goes through directionWithClickType and a release through a fixed stop command and
 * ptzFinish; both report an index to an optional callback, and operation carries the last sent
 * direction between them.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.ui.viewmodel.PlayerPTZViewModel
import com.ralrevel.play.view.PTZRockerView

class PlayerYlPTZCustomView(context: Context, playWindowMode: PlayWindowMode,val playerAbility: ISMBPlayerAbility) :
    SimpleCustomBaseView(context) {
    companion object {
        const val CUSTOM_VIEW_PTZ = "player_ptz"
    }

    /**
     * Kept up to date by onPlayWindowModeChange so the inflate listener can apply the latest mode
     * even if the mode changed before inflation.
     */
    var playWindowMode: PlayWindowMode = playWindowMode
    /**
     * The context must be a FragmentActivity, or the cast throws on first use; the model is scoped
     * to that activity, so other views in it get the same instance.
     */
    private val ptzViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)
            .get(PlayerPTZViewModel::class.java)
    }

    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_ptz).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private var inflateView: View? = null

    /**
     * The inflate listener runs inside viewStub.inflate(), while this initializer is still
     * running, and its touch-listener setup reads parentView again; by then inflateView is set, so
     * the nested read returns the inflated layout instead of inflating the stub a second time.
     */
    private val parentView by lazy {
        inflateView?.let {
            inflateView as FrameLayout
        } ?: (viewStub.inflate() as FrameLayout)
    }

    private val llRoot by lazy {
        parentView.findViewById<LinearLayout>(R.id.ll_root)
    }

    private val ivUp by lazy {
        parentView.findViewById<ImageView>(R.id.direction_up)
    }
    private val ivLeft by lazy {
        parentView.findViewById<ImageView>(R.id.direction_left)
    }
    private val ivRight by lazy {
        parentView.findViewById<ImageView>(R.id.direction_right)
    }
    private val ivDown by lazy {
        parentView.findViewById<ImageView>(R.id.direction_down)
    }
    /**
     * Holds the last direction value sent, so directionWithClickType can skip resending it; init
     * assigns both fields before any touch can read them.
     */
    lateinit var operation: String
    lateinit var clickTypeValue: String

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
    }

    private var ptzCallback: ((direction: Int) -> (Unit))? = null

    init {
        addView(viewStub)

        // Touch wiring and view model setup wait until inflation, because the arrow views do not
        // exist before it.
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
            ptzViewModel.init(playerAbility.getDevicePlayEntityByWinIndex(-1))

            // Returning true consumes ACTION_DOWN, which is what makes the view receive the later
            // ACTION_UP or ACTION_CANCEL.
            ivUp.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        directionWithClickType(
                            PTZRockerView.Direction.DIRECTION_UP,
                            PTZRockerView.ClickType.PRESS_LONG
                        )
                    }
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        // Resetting operation here means the next press sends its command again,
                        // even in the same direction as the last one.
                        operation = "10"
                        ptzViewModel.setControl("400", "10")
                        ptzFinish()
                    }
                }
                true
            }
            ivDown.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        directionWithClickType(
                            PTZRockerView.Direction.DIRECTION_DOWN,
                            PTZRockerView.ClickType.PRESS_LONG
                        )
                    }
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        operation = "10"
                        ptzViewModel.setControl("400", "10")
                        ptzFinish()
                    }
                }
                true
            }

            ivLeft.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        directionWithClickType(
                            PTZRockerView.Direction.DIRECTION_LEFT,
                            PTZRockerView.ClickType.PRESS_LONG
                        )
                    }
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        operation = "10"
                        ptzViewModel.setControl("400", "10")
                        ptzFinish()
                    }
                }
                true
            }
            ivRight.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        directionWithClickType(
                            PTZRockerView.Direction.DIRECTION_RIGHT,
                            PTZRockerView.ClickType.PRESS_LONG
                        )
                    }
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        operation = "10"
                        ptzViewModel.setControl("400", "10")
                        ptzFinish()
                    }
                }
                true
            }

            updateViewConfig(this.playWindowMode)
        }
        // Starts hidden and uninflated; nothing is built until show() is called.
        hide()
        operation = "10"
        clickTypeValue = "400"
    }

    /**
     * Converts the enums to the view model's string codes, sends them only when the direction
     * differs from the last one sent, and then records both. For example, if getDirection returns
     * "2", the command is sent unless operation is already "2", and the callback receives 2.
     */
    fun directionWithClickType(direction: PTZRockerView.Direction, clickType: PTZRockerView.ClickType) {
        val operate = ptzViewModel.getDirection(direction)
        val clicktype = ptzViewModel.getClickType(clickType)
        if (operate != operation) {
            ptzViewModel.setControl(clicktype, operate)
        }

        operation = operate
        clickTypeValue = clicktype
        // Map the direction code to the index passed to the callback; -1 for anything else
        val ptzCode = when (operate) {
            "0" -> {
                0
            }

            "1" -> {
                1
            }

            "2" -> {
                2
            }

            "3" -> {
                3
            }

            else -> {
                -1
            }
        }

        // Called on every press, even when the command was skipped as a repeat.
        ptzCallback?.let { it(ptzCode) }
    }

    /**
     * Reports -1 to the callback, the same value an unknown direction code gets, so listeners see
     * release and unmapped input alike.
     */
    fun ptzFinish() {
        ptzCallback?.let { it(-1) }
    }

    fun getPtzCallback(): ((direction: Int) -> (Unit))? {
        return ptzCallback
    }

    /**
     * Passing null stops further reports; the touch logic keeps sending commands either way.
     */
    fun setPtzCallback(ptzCallback: ((direction: Int) -> Unit)?) {
        this.ptzCallback = ptzCallback
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)

    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // Passes the requested window and sub index on to the base class's hit check.
        checkWinIndexHit(winIndex, subIndex)
    }

    /**
     * A null mode is ignored; otherwise it is stored, and the view config is updated at once only
     * if inflation has already happened.
     */
    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        playWindowMode?.let {
            this.playWindowMode = playWindowMode

            inflateView?.let {
                updateViewConfig(playWindowMode)
            }
        }
    }

    override fun show() {
        super.show()
        // The first call inflates the stub through parentView, which also runs the inflate
        // listener.
        parentView.visibility = View.VISIBLE
    }

    override fun getKey() = CUSTOM_VIEW_PTZ
    /**
     * Declares that this view is placed inside the play window and is looked up by the player_ptz
     * key.
     */
    override fun getCustomViewType() = CustomViewType.IN_PLAY_WINDOW

}
