/*
 * Shows a one-time guide popup anchored to a view in landscape play, picking the popup by
 * GuideType, and remembers which guides were shown so each appears once. start() reloads the
 * shown-guide flags from the cache under "smb_play_guide" and calls one handler. That handler
 * builds the popup from the shared builder, shows it and sets its flag in memory. The flags are
 * written back only in cleanupState, which runs when the user taps the popup container or taps
 * outside the popup.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.chad.library.adapter.base2.util.dimen2px
import com.gyf.immersionbar.NotchUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import com.ralrevel.play.R
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper

/**
 * 横屏 ||引导帮助

 */
class HorizontalPlayerGuideController(
    private val context: Context,
    private val view: View?,
    private val type: GuideType,
    private val callback: (Boolean) -> Unit
) : XPopupCallback {

    /**
     * Assigned by whichever handler shows a popup. cleanupState dismisses it, so cleanupState must
     * not run before a handler has assigned it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attachPopupView: AttachPopupView


    /**
     * 构造Xpopup builder View是引导是依附的View
     */
    private val builder = XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
        .hasStatusBar(false)
        .hasNavigationBar(false)

    /**
     * In-memory copy of the shown-guide flags. start() replaces it with the cached copy, the
     * handlers set flags after showing, and cleanupState saves it.
     */
    private var playGuideInfo: PlayGuideInfo = PlayGuideInfo()


    /**
     * The steps run in order: dismiss the popup, save the flags, then notify the caller. The
     * callback always receives true.
     */
    private fun cleanupState() {
        attachPopupView.dismiss()
        DHCacheHelper.set("smb_play_guide", playGuideInfo)//保存展示过的引导,下次不再展示
        callback.invoke(true)
    }


    /**
     * Shifts the builder sideways by the notch height, but only when that height differs from the
     * status bar height.
     */
    private fun XPopup.Builder.default() {
        XPopupUtils.getAppWidth(context)
        XPopupUtils.getScreenWidth(context)
        XPopupUtils.getNavBarHeight()
        val statusBarHeight = XPopupUtils.getStatusBarHeight()
        // The context must be an Activity here; any other Context throws ClassCastException.
        val pairs = NotchUtils.getNotchHeight(context as Activity)
        if (statusBarHeight != pairs)
            offsetX(pairs)


    }


    /**
     * Does nothing when the anchor view is null. Otherwise it reloads the flags first, so a guide
     * saved in an earlier run is skipped.
     */
    fun start() {
        view?.let {
            playGuideInfo = DHCacheHelper.get("smb_play_guide", PlayGuideInfo())
            when (type) {
                GuideType.Record -> handleCheckrecordGuide()
                GuideType.Progress -> handleProgressGuide()
                GuideType.ProgressExchange -> handleProgressExchangeGuide()
                else -> {}
            }
        }
    }


    /**
     * 录像引导
     */
    fun handleCheckrecordGuide() {

        // Runs only when this guide has not yet been marked as shown.
        if (!playGuideInfo.horizontalRecordGuid) {
            //显示引导框
            //宽
            val width = view?.width ?: 0
            val screenWidth = ScreenUtils.getScreenWidth(Utils.getContext())
            val screenHeight = ScreenUtils.getScreenHeight(Utils.getContext())

            val  dp_30 = R.dimen.dp_30.dimen2px()
            val location = IntArray(2)
            view?.getLocationOnScreen(location)
            val i = location.get(1)
            // Places the popup above the anchor, with offsetY set to minus the anchor height; a
            // 120 px tall anchor gives -120.
            attachPopupView =  builder.setPopupCallback(this).atView(view)
                .popupPosition(PopupPosition.Top)
                .offsetY(-(view?.height ?: 0))
                .isDestroyOnDismiss(false)
                .asCustom(checkRecordPopup(context)) as AttachPopupView

            builder.default()
            //辅助关闭按钮
            attachPopupView.attachPopupContainer?.setOnClickListener {
                // Tapping the popup container ends the guide and saves its flag.
                cleanupState()
            }

            //置于最上方
            attachPopupView.attachPopupContainer.bringToFront()
            attachPopupView.show()
            // This flag is saved only by cleanupState. If the popup goes away without cleanupState
            // running, the guide shows again on the next start().
            playGuideInfo.horizontalRecordGuid = true
        }
    }


    /**
     * Progress guide, centred horizontally over the anchor and ended the same way as the record
     * guide.
     */
    fun handleProgressGuide() {

        if (!playGuideInfo.horizontalProgressGuid) {
            attachPopupView =
                builder.setPopupCallback(this).atView(view)
                    .isCenterHorizontal(true).offsetY(-(view?.height ?: 0))
                    .asCustom(RecordProgressPopup(context)) as AttachPopupView

            //辅助关闭按钮
            attachPopupView.attachPopupContainer?.setOnClickListener {
                cleanupState()
            }

            builder.default()
            attachPopupView.show()
            playGuideInfo.horizontalProgressGuid = true
        }

    }


    /**
     * 显示进度帮助引导
     */
    fun handleProgressExchangeGuide() {
        // Progress-exchange guide, anchored like the others and ended the same way.
        if (!playGuideInfo.horizontalProgressExchangeGuid) {
            attachPopupView =
                builder.setPopupCallback(this).atView(view).offsetY(-(view?.height ?: 0))
                    .asCustom(RecordProgressExchangePopup(context)) as AttachPopupView
            //辅助关闭按钮
            attachPopupView.attachPopupContainer?.setOnClickListener {
                cleanupState()
            }
            builder.default()
            attachPopupView.show()
            playGuideInfo.horizontalProgressExchangeGuid = true
        }
    }


    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun beforeShow(popupView: BasePopupView?) {
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onClickOutside(popupView: BasePopupView?) {
        // Touch-outside dismissal is turned off in the builder, so a tap outside ends the guide
        // here instead, the same way as a tap on the container.
        cleanupState()
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
    }

    override fun onCreated(popupView: BasePopupView?) {
    }
    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
    }
}
