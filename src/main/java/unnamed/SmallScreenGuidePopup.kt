/*
 * Attach popup for the small-screen guide, whose content comes from small_screen_guide_popup.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

/**
 *小屏引导
 */
class SmallScreenGuidePopup (context: Context) : AttachPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.small_screen_guide_popup
    }

}
