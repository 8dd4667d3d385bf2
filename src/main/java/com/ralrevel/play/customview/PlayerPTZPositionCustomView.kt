/*
 * Overlays a playback window with PTZ feedback decoded from IVS data: edge indicators when the
 * camera reaches a pan or tilt limit, and two bars showing horizontal and vertical steering
 * position. onIVSInfo filters by window and channel, parses the buffer as JSON and posts the
 * result to a main-looper Handler, which runs one of the two setIVSInfo overloads. Those overloads
 * show views and queue delayed messages on the same Handler that hide the views again. The layout
 * comes from a ViewStub that is inflated the first time parentView is read, for example by show().
 * showPtzDirection hides indicators opposite to the current movement, and onCellWindowUnbound
 * clears the shared state and any pending messages.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.google.gson.Gson
import com.ralrevel.bean.play.PtzMoveInfo
import com.ralrevel.play.R
import com.ralrevel.play.bean.PTZPositionInfo
import com.ralrevel.play.view.PTZPositionView

class PlayerPTZPositionCustomView(context: Context, var playWindowMode: PlayWindowMode, var playAbility: ISMBPlayerAbility) :
    SimpleCustomBaseView(context) {
    companion object{
        const val CUSTOM_VIEW_PTZ_POSITION = "player_ptz_position"

        /**
         * Direction codes double as Handler message codes, so the value naming a direction is also
         * the what of the message that hides its indicator.
         */
        const val UP = 0
        const val DOWN = 1
        const val LEFT = 2
        const val RIGHT = 3
        const val LEFT_UP = 4
        const val RIGHT_UP = 5
        const val LEFT_DOWN = 6
        const val RIGHT_DOWN = 7
        const val STOP = 8
        const val UNKNOWN = 9

        /**
         * These values lie outside 0 to 9, so position-bar timeouts never collide with direction
         * messages in the same Handler.
         */
        const val MSG_WHAT_POSITION_LEFT = 100
        const val MSG_WHAT_POSITION_BOTTOM = 200
    }

    /**
     * Set by the stub's inflate listener so that parentView can reuse a layout that was already
     * inflated.
     */
    private var inflateView:View? = null

    private val viewStub:ViewStub by lazy {
        val stub = ViewStub(context, R.layout.layout_custom_view_player_ptz_position)
        stub.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        stub
    }

    /**
     * Reuses the root captured by the inflate listener if there is one, otherwise inflates the
     * stub now; being lazy, this runs at most once, and every view lookup below depends on it.
     */
    private val parentView:ConstraintLayout by lazy {
        if (inflateView!=null) return@lazy inflateView as ConstraintLayout
        return@lazy viewStub.inflate() as ConstraintLayout
    }

    private val ivSideLeft:ImageView by lazy {
        parentView.findViewById(R.id.iv_side_left)
    }

    private val ivSideRight:ImageView by lazy {
        parentView.findViewById(R.id.iv_side_right)
    }

    private val ivSideTop:ImageView by lazy {
        parentView.findViewById(R.id.iv_side_top)
    }

    private val ivSideBottom:ImageView by lazy {
        parentView.findViewById(R.id.iv_side_bottom)
    }

    private val ivArrowTop:ImageView by lazy {
        parentView.findViewById(R.id.iv_arrow_top)
    }

    private val ivArrowRight:ImageView by lazy {
        parentView.findViewById(R.id.iv_arrow_right)
    }

    private val ivArrowLeft:ImageView by lazy {
        parentView.findViewById(R.id.iv_arrow_left)
    }

    private val ivArrowBottom:ImageView by lazy {
        parentView.findViewById(R.id.iv_arrow_bottom)
    }

    private val ptzPositionLeft:PTZPositionView by lazy {
        parentView.findViewById(R.id.ptz_position_left)
    }

    private val ptzPositionBottom:PTZPositionView by lazy {
        parentView.findViewById(R.id.ptz_position_bottom)
    }

    /**
     * Becomes true on the first position report. From then on limit-status reports are ignored
     * until the cell window is unbound.
     */
    private var supportPositionReport = false

    /**
     * Keyed by direction code. Straight directions pair a side image with its arrow, while
     * diagonals pair the two side images they touch. Keys that are absent, such as STOP or
     * UNKNOWN, return null and change nothing.
     */
    private val directionViewMap by lazy {
        mapOf(
            UP to arrayOf(ivSideTop, ivArrowTop),
            DOWN to arrayOf(ivSideBottom, ivArrowBottom),
            LEFT to arrayOf(ivSideLeft, ivArrowLeft),
            RIGHT to arrayOf(ivSideRight, ivArrowRight),
            LEFT_UP to arrayOf(ivSideTop, ivSideLeft),
            RIGHT_UP to arrayOf(ivSideTop, ivSideRight),
            LEFT_DOWN to arrayOf(ivSideBottom, ivSideLeft),
            RIGHT_DOWN to arrayOf(ivSideBottom, ivSideRight),
        )
    }

    init {
        addView(viewStub)
        // The stub is added first so it has a parent when inflated; the listener records the
        // inflated root.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
        }
    }

    override fun show() {
        super.show()
        parentView.visibility = VISIBLE
    }

    /**
     * Last limit edge reported on each axis, or -1 for none; showPtzDirection reads these to
     * schedule hiding when the direction is UNKNOWN.
     */
    private var horizontalEdgeDirection = -1
    private var verticalEdgeDirection = -1

    /**
     * Moving away from an edge means that limit no longer applies, so the opposite indicator is
     * hidden. For example, LEFT_UP hides the DOWN and RIGHT views and forgets those edges if they
     * were recorded. UNKNOWN hides any still-recorded edges after one second, and STOP does
     * nothing.
     */
    fun showPtzDirection(direction:Int){
        DHTraceLogger.debug(msg = "PlayerPTZPositionCustomView=showPtzDirection=$direction")
        if (direction == UP || direction == LEFT_UP || direction == RIGHT_UP){
            if (verticalEdgeDirection == DOWN) verticalEdgeDirection = -1
            showDirectionViewVisible(DOWN,false)
        }
        if (direction == DOWN || direction == LEFT_DOWN || direction == RIGHT_DOWN){
            if (verticalEdgeDirection == UP) verticalEdgeDirection = -1
            showDirectionViewVisible(UP,false)
        }
        if (direction == LEFT || direction == LEFT_UP || direction == LEFT_DOWN){
            if (horizontalEdgeDirection == RIGHT) horizontalEdgeDirection = -1
            showDirectionViewVisible(RIGHT,false)
        }
        if (direction == RIGHT || direction == RIGHT_UP || direction == RIGHT_DOWN){
            if (horizontalEdgeDirection == LEFT) horizontalEdgeDirection = -1
            showDirectionViewVisible(LEFT,false)
        }
        if (direction == UNKNOWN){
            if (horizontalEdgeDirection != -1) handler.sendEmptyMessageDelayed(horizontalEdgeDirection, 1000)
            if (verticalEdgeDirection != -1) handler.sendEmptyMessageDelayed(verticalEdgeDirection,1000)
        }
    }

    // Direction codes hide that edge indicator; the position codes hide the matching position bar
    private val handler = object : Handler(Looper.getMainLooper()){
        // Runs on the main thread. Message 100 hides the bottom bar and 200 hides the left bar,
        // matching the codes each setIVSInfo branch queues.
        override fun handleMessage(msg: Message) {
            when(msg.what){
                UP -> showDirectionViewVisible(UP,false)
                DOWN -> showDirectionViewVisible(DOWN,false)
                LEFT -> showDirectionViewVisible(LEFT,false)
                RIGHT -> showDirectionViewVisible(RIGHT,false)
                MSG_WHAT_POSITION_LEFT -> ptzPositionBottom.visibility = GONE
                MSG_WHAT_POSITION_BOTTOM -> ptzPositionLeft.visibility = GONE
            }
        }
    }

    override fun onIVSInfo(
        winIndex: Int, subIndex: Int, context: String?, pBuf: ByteArray?, lType: Long, lLen: Long, lReallen: Long
    ) {
        super.onIVSInfo(winIndex, subIndex, context, pBuf, lType, lLen, lReallen)
        // Only reports for this view's window count. subIndex 1 selects the entity's other channel
        // and any other value its current one, and channels without PT/PTZ support are skipped.
        if (checkWinIndexHit(winIndex,subIndex)){
            val entity = playAbility.getDevicePlayEntityByWinIndex(winIndex) ?: return

            val currentChannel = if (subIndex == 1){
                entity.anotherChannel
            }else{
                entity.currentChannel
            }
            if (currentChannel == null) return
            if (!currentChannel.supportPTAndPTZ()) return

            if (pBuf == null || pBuf.isEmpty()) return
            try {
                // The bytes are read in the platform default charset; a Gson parse error lands in
                // the catch below and drops the report.
                val src = String(pBuf)
                if (TextUtils.isEmpty(src)) return
                // Text containing this marker is treated as a position report, which takes
                // priority over limit-status reports from then on.
                if (src.contains("0x21")){
                    supportPositionReport = true
                    val info = Gson().fromJson(src, PTZPositionInfo::class.java) ?: return
                    val ptz = info.ptz ?: return
                    // Posting keeps view updates on the main thread, whatever thread delivers this
                    // callback.
                    handler.post { setIVSInfo(ptz) }
                }else if (src.contains("PtzLimitStatus")){
                    if (supportPositionReport) return
                    val info: PtzMoveInfo = Gson().fromJson(src, PtzMoveInfo::class.java)
                    val info1 = info.ptz?.ptzLimitStatus ?: return
                    // Exactly two values are required, horizontal then vertical, because
                    // setIVSInfo(List) reads them by index.
                    if (info1.size != 2) return
                    handler.post { setIVSInfo(info1) }
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_PTZ_POSITION
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    /**
     * Sets the visibility of every image mapped to the key; a key missing from the map is ignored.
     */
    private fun showDirectionViewVisible(key:Int,visible:Boolean){
        directionViewMap[key]?.forEach {
            it.visibility = if (visible) VISIBLE else GONE
        }
    }

    /**
     * The four straight keys cover every image, since the diagonal entries reuse the same side
     * images.
     */
    private fun hideAllDirectionView(){
        showDirectionViewVisible(UP,false)
        showDirectionViewVisible(DOWN,false)
        showDirectionViewVisible(LEFT,false)
        showDirectionViewVisible(RIGHT,false)
    }

    /**
     * Steering type 1 shows the bottom bar at the horizontal position, and type 2 shows the left
     * bar at the vertical position; a missing position falls back to 0. Each branch first removes
     * its pending hide message, so the 2000 ms timer restarts with every report. For example,
     * reports 500 ms apart keep the bar visible until 2 s after the last one. Edge indicators are
     * hidden for any type.
     */
    private fun setIVSInfo(ptzPositionContainer: PTZPositionInfo.PTZPositionContainer){
        show()
        hideAllDirectionView()
        val type = ptzPositionContainer.steeringType
        val posX = ptzPositionContainer.steeringPos?.horizontalPosition ?: 0.0f
        val posY = ptzPositionContainer.steeringPos?.verticalPosition ?: 0.0f
        when(type){
            1 -> {
                handler.removeMessages(MSG_WHAT_POSITION_LEFT)
                ptzPositionBottom.visibility = VISIBLE
                ptzPositionBottom.setPTZPosition(posX)
                handler.sendEmptyMessageDelayed(MSG_WHAT_POSITION_LEFT, 2000)
            }
            2 -> {
                handler.removeMessages(MSG_WHAT_POSITION_BOTTOM)
                ptzPositionLeft.visibility = VISIBLE
                ptzPositionLeft.setPTZPosition(posY)
                handler.sendEmptyMessageDelayed(MSG_WHAT_POSITION_BOTTOM, 2000)
            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow) {
        super.onCellWindowUnbound(cellWindow)
        // Resetting lets a newly bound window use limit-status reports again, and dropping queued
        // messages stops old hides from firing.
        supportPositionReport = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The first value picks the horizontal edge (1 for LEFT, -1 for RIGHT) and the second the
     * vertical edge (1 for DOWN, -1 for UP); any other value leaves that axis untouched. For
     * example, [1, -1] records and shows LEFT and UP for one second, and a repeat within that
     * second restarts the timer. A list of any other size only calls show().
     */
    fun setIVSInfo(info:List<Int>){
        show()
        DHTraceLogger.debug(msg = "PlayerPTZPositionCustomView=setIVSInfo=$info")
        if (info.size == 2){
            if (info[0] == 1){
                horizontalEdgeDirection = LEFT
                handler.removeMessages(LEFT)
                showDirectionViewVisible(LEFT,true)
                handler.sendEmptyMessageDelayed(LEFT, 1000)
            }else if (info[0] == -1){
                horizontalEdgeDirection = RIGHT
                handler.removeMessages(RIGHT)
                showDirectionViewVisible(RIGHT,true)
                handler.sendEmptyMessageDelayed(RIGHT, 1000)
            }

            if (info[1] == 1){
                verticalEdgeDirection = DOWN
                handler.removeMessages(DOWN)
                showDirectionViewVisible(DOWN,true)
                handler.sendEmptyMessageDelayed(DOWN, 1000)
            }else if (info[1] == -1){
                verticalEdgeDirection = UP
                handler.removeMessages(UP)
                showDirectionViewVisible(UP,true)
                handler.sendEmptyMessageDelayed(UP, 1000)
            }
        }
    }
}
