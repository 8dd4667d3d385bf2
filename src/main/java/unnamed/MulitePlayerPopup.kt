/*
 * Attach-style popup for the multi-picture guide, showing only the mulite_guide_popup layout.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

/**
 * 多画面引导弹窗
 */
class MulitePlayerPopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.mulite_guide_popup
    }
}
