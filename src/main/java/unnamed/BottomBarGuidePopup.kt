/*
 * A popup attached to another view through XPopup's AttachPopupView, showing the bottom_bar_popup
 * layout.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

@SuppressLint("ViewConstructor")
class BottomBarGuidePopup (context:Context): AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.bottom_bar_popup
    }
}
