/*
 * Shows a one-time guide popup over an anchor view, using the large or small guide layout
 * according to MultiType. start reads a cached flag and builds and shows a popup only while that
 * flag is false. The popup is kept in attachPopupView so cleanupState can dismiss it and then
 * store the flag as true. cleanupState runs on a tap on the popup's container or on a reported
 * click outside, so either one ends the guide for good.
 */
package unnamed

import android.content.Context
import android.view.View

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.galtedex.core.utils.storage.DHCacheHelper

/**
 * Shows the multi-screen play guide once, anchored over the given view.
 */
class MultiGuideController(
    private val context: Context,
    private val view:View,
    private val type:MultiType
) :XPopupCallback{
    /**
     * Configured once in init, with no dismissal on outside touch; each handle method then adds
     * the callback, anchor and size to this same builder before asCustom.
     */
    private val builder: XPopup.Builder
    private var attachPopupView:AttachPopupView?=null
    init {
        val xBuilder= XPopup.Builder(context).isDestroyOnDismiss(true).
        dismissOnTouchOutside(false)
        builder = xBuilder
    }

    fun start(){
        // Defaults to false when nothing is stored, so the guide shows on first use.
        val has = DHCacheHelper.get("smb_multi_play_guide", false)
        if (!has) {
            when (type) {
                MultiType.LargeWindow -> handleLargeWindowGuide()
                MultiType.SmallWindow -> handleSmallWindowGuide()
            }
        }
    }
    fun handleLargeWindowGuide(){
        // An offsetY of minus the anchor's height lifts the popup onto the view (a 300 px view
        // gives -300), and the matching width and height make the guide cover the view.
        attachPopupView=builder.setPopupCallback(this).
            atView(view).
            offsetY(-view.height).
            popupWidth(view.width).
            popupHeight(view.height).
            asCustom(LargeScreenGuidePopup(context)) as AttachPopupView
        attachPopupView?.attachPopupContainer?.setOnClickListener {
            cleanupState()
        }
        attachPopupView?.show()
    }

    fun handleSmallWindowGuide(){
        // Same as the large case, except the height is left to the guide's own content.
        attachPopupView=builder.setPopupCallback(this).
        atView(view).
        offsetY(-view.height).
        popupWidth(view.width).
        asCustom(SmallScreenGuidePopup(context)) as AttachPopupView
        attachPopupView?.attachPopupContainer?.setOnClickListener {
            cleanupState()
        }
        attachPopupView?.show()
    }

    private fun cleanupState() {
        attachPopupView?.dismiss()
        // Only this path stores the flag; a popup closed any other way leaves the guide to appear
        // on the next start.
        DHCacheHelper.set("smb_multi_play_guide", true)
    }


    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun beforeShow(popupView: BasePopupView?) {
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
    }

    /**
     * Returning false leaves the back key to the library's default handling.
     */
    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
    }

    override fun onDrag(
        popupView: BasePopupView?,
        value: Int,
        percent: Float,
        upOrLeft: Boolean
    ) {
    }

    override fun onClickOutside(popupView: BasePopupView?) {
        cleanupState()
    }
}
