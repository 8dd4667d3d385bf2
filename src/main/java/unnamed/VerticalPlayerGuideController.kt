/*
 * Walks the user through up to four one-time guide popups over a vertical player (the player area,
 * the bottom function bar, the toolbar's more button and multi-window), always showing the first
 * step whose flag in PlayGuideInfo is still false. start loads the flags from the cache, and
 * executeCurrentStateOperation picks one step and calls its handler, which shows a popup and marks
 * that step's flag. Tapping the popup or touching outside it runs cleanupState, which dismisses
 * the popup and writes the flags back to the cache, and then picks the next step, so the steps run
 * one at a time in a fixed order. When the last step that applies is dismissed, or nothing is left
 * to show, callback receives true.
 */
package unnamed

import android.content.Context
import android.view.View
import com.chad.library.adapter.base2.util.dimen2px
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.view.SingleWindowBottomToolbar

class VerticalPlayerGuideController(
    private val context: Context,
    private val functionview: View,
    private val toolBarView: View,
    private val playerView: View,
    private val isMulite: Boolean? = false,
    private val isMore: Boolean? = false,
    private val callback: (Boolean) -> Unit
) : XPopupCallback {

    /**
     * Every step chains its options onto this one builder instance, so an option set by an earlier
     * step, such as popupHeight or isDestroyOnDismiss(false), stays set for a later step that does
     * not set it.
     */
    private val builder = XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
    private var attachPopupView: AttachPopupView? = null
    private var playGuideInfo = PlayGuideInfo()
    /**
     * Set when the step being shown is the last one that applies, so the next cleanupState reports
     * completion; it also stops the multi-player branch and the final branch from invoking
     * callback a second time.
     */
    private var isEnd = false

    /**
     * Runs before every advance and saves the flags on each dismissal, so an interrupted tour
     * resumes at the first unseen step on the next start.
     */
    private fun cleanupState() {
        attachPopupView?.dismiss()
        DHCacheHelper.set("smb_play_guide", playGuideInfo)
        if (isEnd) {
            callback.invoke(true)
        }
    }

    /**
     * isMulite and isMore are nullable and compared with == false, so a null value counts as
     * neither true nor false; with isMulite null, for example, the bottom-bar step never sets
     * isEnd.
     */
    private fun executeCurrentStateOperation() {
        when {
            !playGuideInfo.singlePlayerGuid -> handleSinglePlayGuide()
            !playGuideInfo.bottomBarGuid -> {
                handleBottomBarGuide()
                if (isMulite == false && isMore == false){
                    isEnd = true
                }
            }

            !playGuideInfo.moreFunctionGuid -> {
                handleMoreFunctionGuide()
                if (isMulite == false){
                    isEnd = true
                }
            }

            // When isMulite is not true, handleMultiPlayerGuide shows nothing and leaves
            // multiPlayerGuid false, so every later call lands here again; setting isEnd makes
            // sure only the first of those calls invokes callback.
            !playGuideInfo.multiPlayerGuid -> {
                handleMultiPlayerGuide()
                if (isMulite != true && !isEnd) {
                    callback.invoke(true)
                }
                isEnd = true
            }

            // Reached when every flag is already true, as with a cached PlayGuideInfo from a
            // finished tour, so completion is reported without showing anything.
            !isEnd -> {
                callback.invoke(true)
            }
        }
    }

    /**
     * Must run before any step, because it replaces the default PlayGuideInfo with the cached
     * flags.
     */
    fun start() {
        playGuideInfo = DHCacheHelper.get("smb_play_guide", PlayGuideInfo())
        executeCurrentStateOperation()
    }

    // 播放器操作栏显示相关功能的引导
    fun handleSinglePlayGuide() {
        val screenWidth = ScreenUtils.getScreenWidth(Utils.getContext())
        val screenHeight = ScreenUtils.getScreenHeight(Utils.getContext())
        // Assumes a 16:9 player as wide as the screen; with integer division a 1080 px width gives
        // 1080 * 9 / 16 = 607.
        val playerHeight = screenWidth * 9 / 16
        val guidviewHeight = R.dimen.dp_25.dimen2px()
        val bottomOffsetY = R.dimen.dp_10.dimen2px()
        val visualHeight =
            playerHeight + guidviewHeight
        // The popup is moved up by this amount: on a 1080 px wide screen that is 607 plus the
        // dp_10 size in pixels, or 1214 plus it when isMulite is true.
        val offsetY =
            bottomOffsetY + if (isMulite == true) {
                2 * playerHeight
            } else {
                playerHeight
            }
        attachPopupView = builder
            .setPopupCallback(this)
            .atView(playerView)
            .popupHeight(visualHeight)
            .popupWidth(screenWidth)
            .isDestroyOnDismiss(false)
            .offsetY(
                -offsetY
            )
            .asCustom(PlayerGuidePopup(context)) as AttachPopupView
        // Tapping the guide dismisses and saves it, then shows the next unseen step; the flag set
        // below is already true by the time the tap happens.
        attachPopupView?.attachPopupContainer?.setOnClickListener {
            cleanupState()
            executeCurrentStateOperation()
        }
        attachPopupView?.show()
        playGuideInfo.singlePlayerGuid = true
    }

    // 播放器底部操作栏相关功能的引导
    fun handleBottomBarGuide() {
        val screenWidth = ScreenUtils.getScreenWidth(Utils.getContext())
        // measuredHeight is 0 until functionview has been measured, which gives a zero-height
        // popup; the negative offset lifts the popup, placed below the view, by the view's own
        // height so it covers the view.
        val popupHeight = functionview.measuredHeight
        val guidViewHeight = R.dimen.dp_48.dimen2px()
        attachPopupView = builder
            .setPopupCallback(this)
            .atView(functionview)
            .popupHeight(
                popupHeight
            )
            .popupWidth(screenWidth)
            .popupPosition(PopupPosition.Bottom)
            .isDestroyOnDismiss(false)
            .offsetY(
                -functionview.measuredHeight
            )
            .asCustom(BottomBarGuidePopup(context)) as AttachPopupView
        attachPopupView?.attachPopupContainer?.setOnClickListener {
            cleanupState()
            executeCurrentStateOperation()
        }
        attachPopupView?.show()
        playGuideInfo.bottomBarGuid = true
    }

    // 更多功能的引导
    fun handleMoreFunctionGuide() {
        // toolBarView must be a SingleWindowBottomToolbar, or this cast throws ClassCastException.
        val moreFuctionview = (toolBarView as SingleWindowBottomToolbar).getVerticalFuctionView(
            MultiWindowBottomBarItemKey.MORE)
        // If the more view is not found, nothing is shown; the step is marked seen and the guide
        // goes on to the next step.
        if (moreFuctionview != null) {
            // Example: if the more view is 120 px high and dp_7 resolves to 21 px, the offset is
            // -99; in multi-window mode it is the full -120.
            val height = -moreFuctionview.height + R.dimen.dp_7.dimen2px()
            val offY = if (isMulite == true) -moreFuctionview.height else height
            attachPopupView = builder
                .setPopupCallback(this)
                .atView(moreFuctionview)
                .offsetY(offY)
                .asCustom(MoreFunctionPopup(context)) as AttachPopupView

            attachPopupView?.attachPopupContainer?.setOnClickListener {
                cleanupState()
                executeCurrentStateOperation()
            }


            attachPopupView?.show()
        }
        playGuideInfo.moreFunctionGuid = true
        // With no popup there is no tap to advance the tour, so the next step is started directly.
        if (moreFuctionview == null) executeCurrentStateOperation()
    }

    // 多窗口操作相关功能的引导
    fun handleMultiPlayerGuide() {
        // Only multi-window players get this popup, and multiPlayerGuid is set only here, so for a
        // single-window player it stays false in the cache.
        if (isMulite == true) {
            val screenWidth = ScreenUtils.getScreenWidth(Utils.getContext())
            val screenHeight = ScreenUtils.getScreenHeight(Utils.getContext())
            attachPopupView = builder
                .setPopupCallback(this)
                .popupHeight(screenHeight)
                .popupWidth(screenWidth)
                .atView(playerView)
                .offsetY(
                    -R.dimen.dp_30.dimen2px()
                )
                .isDestroyOnDismiss(false)
                .asCustom(MulitePlayerPopup(context)) as AttachPopupView
            attachPopupView?.attachPopupContainer?.setOnClickListener {
                cleanupState()
                executeCurrentStateOperation()
            }
            attachPopupView?.show()
            playGuideInfo.multiPlayerGuid = true
        }
    }

    override fun onShow(popupView: BasePopupView) {

    }

    override fun onDismiss(popupView: BasePopupView) {

    }

    override fun onCreated(popupView: BasePopupView) {

    }

    override fun beforeShow(popupView: BasePopupView) {
    }

    override fun beforeDismiss(popupView: BasePopupView) {

    }

    /**
     * Back dismisses and saves the current step but does not show the next one, so the rest of the
     * tour waits for the next start; callback fires only if isEnd was already set.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean {

        cleanupState()
        return false
    }

    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {

    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {

    }

    /**
     * dismissOnTouchOutside(false) keeps an outside touch from closing the popup by itself; this
     * handler closes it and advances just as a tap on the guide does.
     */
    override fun onClickOutside(popupView: BasePopupView) {
        cleanupState()
        executeCurrentStateOperation()
    }
}
