/*
 * Attach-style popup for the large-screen guide, showing only the large_screen_guide_popup layout.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

/**
 * 大屏引导弹窗
 */
class LargeScreenGuidePopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.large_screen_guide_popup
    }
}
