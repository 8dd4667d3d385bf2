/*
 * Draws a PTZ overlay inside one play window. It shows edge bars and arrows for the way the camera
 * is being steered, highlights edges where the camera reports a movement limit, and shows two bars
 * for the pan and tilt position. The layout sits in a ViewStub that is inflated on the first
 * access to parentView, and every image view is looked up through it. onIVSInfo turns raw IVS
 * bytes into JSON objects with Gson and uses post so the setIVSInfo overloads change views on the
 * UI thread. A main-looper handler hides each position bar 2 seconds after its last update.
 */
package com.galtedex.play2.customview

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
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.view.PTZPositionView
import com.galtedex.core.utils.ToastUtils

/**
 * Both constructor properties are public vars; playAbility is queried on each IVS callback and
 * each limit toast to find the device entity for a window index.
 */
class PlayerYLPTZPositionCustomView(context: Context, var playWindowMode: PlayWindowMode, var playAbility: ISMBPlayerAbility) :
    SimpleCustomBaseView(context) {

    companion object {
        /**
         * Returned by getKey as this overlay's identifier.
         */
        const val CUSTOM_VIEW_PTZ_POSITION = "player_ptz_position"
        /**
         * Direction codes used as directionViewMap keys, as showPtzDirection arguments and as
         * values stored in degeDirection.
         */
        const val UP = 0
        const val DOWN = 1
        const val LEFT = 2
        const val RIGHT = 3
        const val LEFT_UP = 4
        const val RIGHT_UP = 5
        const val LEFT_DOWN = 6
        const val RIGHT_DOWN = 7
    }

    /**
     * Filled by the stub's inflate listener; parentView uses it when already set instead of
     * inflating a second time.
     */
    private var inflateView: View? = null

    /**
     * Fills the whole FrameLayout; init adds it as a child so it has a parent to inflate into.
     */
    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_ptz_position_yl).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * The first access to this or any view property below inflates the stub, which is why show()
     * and reset() can simply touch views. A ViewStub can be inflated only once, and lazy caches
     * the result.
     */
    private val parentView by lazy {
        if (inflateView != null) (inflateView as ConstraintLayout)
        else viewStub.inflate() as ConstraintLayout
    }

    /**
     * Starts at -1 (no direction). setIVSInfo(List) overwrites it in order, so the last match
     * wins: for [1, 1] it goes LEFT, then DOWN, then LEFT_DOWN.
     */
    private var degeDirection = -1
    /**
     * Message codes match steeringType: 1 hides the bottom (horizontal) bar and 2 hides the left
     * (vertical) bar. The main looper makes the visibility change run on the UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    ptzPositionBottom.visibility = View.GONE
                }
                2 -> {
                    ptzPositionLeft.visibility = View.GONE
                }
            }
        }

    }


    /**
     * Edge bars; each is shared by a straight direction and its two diagonals.
     */
    private val ivSideLeft by lazy { parentView.findViewById<ImageView>(R.id.iv_side_left) }
    private val ivSideRight by lazy { parentView.findViewById<ImageView>(R.id.iv_side_right) }
    private val ivSideTop by lazy { parentView.findViewById<ImageView>(R.id.iv_side_top) }
    private val ivSideBottom by lazy { parentView.findViewById<ImageView>(R.id.iv_side_bottom) }


    /**
     * Straight arrows, one for each edge.
     */
    private val ivArrowTop by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_top) }
    private val ivArrowRight by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_right) }
    private val ivArrowLeft by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_left) }
    private val ivArrowBottom by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_bottom) }

    /**
     * Diagonal arrows; the right-hand pair follows below.
     */
    private val ivArrowLeftTop by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_left_top) }
    private val ivArrowLeftBottom by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_left_bottom) }

    private val ivArrowRightTop by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_right_top) }
    private val ivArrowRightBottom by lazy { parentView.findViewById<ImageView>(R.id.iv_arrow_right_bottom) }

    /**
     * Position bars; only setIVSInfo(PTZPositionContainer) shows them, and only the handler hides
     * them.
     */
    private val ptzPositionLeft by lazy { parentView.findViewById<PTZPositionView>(R.id.ptz_position_left) }
    private val ptzPositionBottom by lazy { parentView.findViewById<PTZPositionView>(R.id.ptz_position_bottom) }


    /**
     * Adds the stub now but leaves it uninflated until a view is first needed.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
        }
    }


    /**
     * A straight direction shows one side bar and its arrow. A diagonal shows both adjacent side
     * bars plus its diagonal arrow, for example LEFT_UP shows the top and left sides and the
     * left-top arrow.
     */
    private val directionViewMap by lazy {
        mapOf(
            UP to arrayOf(ivSideTop, ivArrowTop),
            DOWN to arrayOf(ivSideBottom, ivArrowBottom),
            LEFT to arrayOf(ivSideLeft, ivArrowLeft),
            RIGHT to arrayOf(ivSideRight, ivArrowRight),
            LEFT_UP to arrayOf(ivSideTop, ivSideLeft, ivArrowLeftTop),
            RIGHT_UP to arrayOf(ivSideTop, ivSideRight, ivArrowRightTop),
            LEFT_DOWN to arrayOf(ivSideBottom, ivSideLeft, ivArrowLeftBottom),
            RIGHT_DOWN to arrayOf(ivSideBottom, ivSideRight, ivArrowRightBottom)
        )
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }

    /**
     * Each call starts from a clean state: reset hides all twelve views, then only the mapped
     * views are shown. A code not in the map, such as -1, leaves everything hidden.
     */
    fun showPtzDirection(direction: Int) {
        DHTraceLogger.debug(msg = "PlayerPTZPositionCustomView=showPtzDirection=$direction")
        reset()
        show()
        directionViewMap[direction]?.forEach {
            it.visibility = View.VISIBLE
        }

        // Each block sets the edge opposite the steering direction back to its normal drawables.
        // This removes any limit highlight that setIVSInfo(List) left there. For example, LEFT_UP
        // runs both this block and the LEFT block, so the bottom and right edges and their
        // diagonal arrows are restored.
        if (direction == UP || direction == LEFT_UP || direction == RIGHT_UP) {
            ivSideBottom.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_bottom)
            ivArrowBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_bottom)
            ivArrowLeftBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_left_bottom)
            ivArrowRightBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_right_bottom)
        }
        if (direction == DOWN || direction == LEFT_DOWN || direction == RIGHT_DOWN) {
            ivSideTop.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_top)
            ivArrowTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_top)
            ivArrowLeftTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_left_top)
            ivArrowRightTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_right_top)
        }
        if (direction == LEFT || direction == LEFT_UP || direction == LEFT_DOWN) {
            ivSideRight.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_right)
            ivArrowRight.setImageResource(R.drawable.smb_icon_live_ptzarrow_right)
            ivArrowRightTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_right_top)
            ivArrowRightBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_right_bottom)
        }
        if (direction == RIGHT || direction == RIGHT_UP || direction == RIGHT_DOWN) {
            ivSideLeft.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_left)
            ivArrowLeft.setImageResource(R.drawable.smb_icon_live_ptzarrow_left)
            ivArrowLeftTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_left_top)
            ivArrowLeftBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_left_bottom)
        }
    }

    /**
     * Only acts when the callback is for this overlay's window. subIndex 1 selects anotherChannel;
     * any other value selects currentChannel.
     */
    override fun onIVSInfo(
        winIndex: Int,
        subIndex: Int,
        context: String?,
        pBuf: ByteArray?,
        lType: Long,
        lLen: Long,
        lReallen: Long
    ) {
        super.onIVSInfo(winIndex, subIndex, context, pBuf, lType, lLen, lReallen)
        if (checkWinIndexHit(winIndex, subIndex)) {
            val devicePlayEntityByWinIndex = playAbility.getDevicePlayEntityByWinIndex(winIndex)

            if (devicePlayEntityByWinIndex != null) {
                //判断实际绘制通道
                val currentChannel = if (subIndex == 1) {
                    devicePlayEntityByWinIndex.anotherChannel
                } else {
                    devicePlayEntityByWinIndex.currentChannel
                }

                // Skips channels without PT/PTZ support and null or empty buffers.
                if (null != currentChannel && currentChannel.supportPTAndPTZ()
                    && pBuf != null && pBuf.isNotEmpty()
                ) {
                    try {
                        // Decodes the bytes with the platform default charset before the type
                        // checks on the text.
                        val str = String(pBuf)
                        if (!TextUtils.isEmpty(str)) {
                            // The branch is chosen by a substring test on the raw text. A payload
                            // containing "0x21" is read as a position update; one containing
                            // "PtzLimitStatus" is read as a limit report.
                            if (str.contains("0x21")) {
                                val parseObject =
                                    Gson().fromJson(str, PTZPositionInfo::class.java)
                                parseObject?.ptz?.let { ptzInfo ->
                                    post {
                                        setIVSInfo(ptzInfo)
                                    }
                                }
                            } else if (str.contains("PtzLimitStatus")) {
                                val parseObject = Gson().fromJson(str, PtzMoveInfo::class.java)
                                parseObject.ptz?.let { ptzInfo ->
                                    val limitStatus = ptzInfo.ptzLimitStatus
                                    // Only a two-element status is passed on, the same size that
                                    // setIVSInfo(List) requires.
                                    if (null != limitStatus && limitStatus.size == 2) {
                                        post {
                                            setIVSInfo(limitStatus)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Places this overlay inside the surface window.
     */
    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    /**
     * steeringType 0x01 drives the bottom bar with horizontalPosition and 0x02 drives the left bar
     * with verticalPosition. Other values do nothing. A missing steeringPos falls back to 0F.
     */
    private fun setIVSInfo(ptzPositionContainer: PTZPositionInfo.PTZPositionContainer) {

        //steeringType 1: horizontal position on the bottom bar, 2: vertical position on the left bar
        val steeringType = ptzPositionContainer.steeringType
        val steeringPos = ptzPositionContainer.steeringPos
        val horizontalPosition = steeringPos?.horizontalPosition ?: 0F
        val verticalPosition = ptzPositionContainer.steeringPos?.verticalPosition ?: 0F

        when (steeringType) {
            0x01 -> {
                // Removing the pending hide before sending a new one restarts the 2000 ms timer.
                // The bar stays visible while updates keep coming and hides 2 s after the last
                // one.
                handler.removeMessages(1)
                ptzPositionBottom.visibility = View.VISIBLE
                ptzPositionBottom.setPTZPosition(horizontalPosition)
                handler.sendEmptyMessageDelayed(1, 2000L)

            }
            0x02 -> {
                handler.removeMessages(2)
                ptzPositionLeft.visibility = View.VISIBLE
                ptzPositionLeft.setPTZPosition(verticalPosition)
                handler.sendEmptyMessageDelayed(2, 2000L)
            }
        }
    }

    /**
     * Drops pending hide messages so they cannot fire against views after the window is unbound.
     */
    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        handler.removeMessages(1)
        handler.removeMessages(2)
    }

    /**
     * info[0] is the horizontal limit (1 left, -1 right) and info[1] the vertical limit (1 down,
     * -1 up). Each hit edge gets the prompt drawables and its opposite edge is set back to normal.
     * This changes only drawables, not visibility. Example: [1, -1] highlights the left and top
     * edges, sets the left-top arrow prompt, stores LEFT_UP and shows a toast.
     */
    fun setIVSInfo(info: List<Int>) {
        DHTraceLogger.debug(msg = "PlayerPTZPositionCustomView=setIVSInfo=${info}")

        if (info.size == 2) {
            var needToast = false
            if (info[0] == 1) {//左
                degeDirection = LEFT
                needToast = true
                ivSideLeft.setBackgroundResource(R.drawable.smb_icon_live_ptzborderprompt_left)
                ivArrowLeft.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_left)
                ivSideRight.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_right)
                ivArrowRight.setImageResource(R.drawable.smb_icon_live_ptzarrow_right)

            } else if (info[0] == -1) {//右
                degeDirection = RIGHT
                needToast = true
                ivSideRight.setBackgroundResource(R.drawable.smb_icon_live_ptzborderprompt_right)
                ivArrowRight.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_right)
                ivSideLeft.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_left)
                ivArrowLeft.setImageResource(R.drawable.smb_icon_live_ptzarrow_left)
            }
            if (info[1] == 1) {
                degeDirection = DOWN
                needToast = true
                ivSideBottom.setBackgroundResource(R.drawable.smb_icon_live_ptzborderprompt_bottom)
                ivArrowBottom.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_bottom)
                ivSideTop.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_top)
                ivArrowTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_top)
            } else if (info[1] == -1) {
                degeDirection = UP
                needToast = true
                ivSideTop.setBackgroundResource(R.drawable.smb_icon_live_ptzborderprompt_top)
                ivArrowTop.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_top)
                ivSideBottom.setBackgroundResource(R.drawable.smb_icon_live_ptzborder_bottom)
                ivArrowBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_bottom)
            }

            // Only when both axes are at a limit does a diagonal arrow get its prompt image.
            if (info[0] == 1 && info[1] == 1) {
                degeDirection = LEFT_DOWN
                ivArrowLeftBottom.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_left_bottom)
            } else if (info[0] == 1 && info[1] == -1) {
                degeDirection = LEFT_UP
                ivArrowLeftTop.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_left_top)
            } else if (info[0] == -1 && info[1] == -1) {
                degeDirection = RIGHT_UP
                ivArrowRightTop.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_right_top)
            } else if (info[0] == -1 && info[1] == 1) {
                degeDirection = RIGHT_DOWN
                ivArrowRightBottom.setImageResource(R.drawable.smb_icon_live_ptzarrowprompt_right_bottom)
            } else {
                ivArrowLeftTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_left_top)
                ivArrowLeftBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_left_bottom)
                ivArrowRightBottom.setImageResource(R.drawable.smb_icon_live_ptzarrow_right_bottom)
                ivArrowRightTop.setImageResource(R.drawable.smb_icon_live_ptzarrow_right_top)
            }
            // The toast appears only when at least one axis is at a limit and the window's entity
            // is in live playback. The window index comes from the base class's playerWindowInfo.
            if (needToast) {
                val devicePlayEntity =
                    playAbility.getDevicePlayEntityByWinIndex(playerWindowInfo.winIndex)
                if (null != devicePlayEntity && devicePlayEntity.playType == PlayType.Live) {
                    ToastUtils.showShortText(
                        context,
                        context.getString(R.string.Video_PTZ_Move_Edge_Tip)
                    )
                }
            }
        }
    }

    /**
     * Hides the eight arrows and four side bars but leaves their drawables and both position bars
     * unchanged.
     */
    private fun reset() {
        ivSideLeft.visibility = View.GONE
        ivSideRight.visibility = View.GONE
        ivSideTop.visibility = View.GONE
        ivSideBottom.visibility = View.GONE
        ivArrowLeft.visibility = View.GONE
        ivArrowRight.visibility = View.GONE
        ivArrowTop.visibility = View.GONE
        ivArrowBottom.visibility = View.GONE
        ivArrowLeftTop.visibility = View.GONE
        ivArrowLeftBottom.visibility = View.GONE
        ivArrowRightTop.visibility = View.GONE
        ivArrowRightBottom.visibility = View.GONE
    }

    /**
     * Returns the fixed key defined in the companion object.
     */
    override fun getKey(): String {
        return CUSTOM_VIEW_PTZ_POSITION
    }
}
