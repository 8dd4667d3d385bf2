/*
 * Attached popup that only inflates the player guide layout, adding no behaviour beyond its base
 * class.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

class PlayerGuidePopup : AttachPopupView {
    constructor(context: Context) : super(context)


    override fun getImplLayoutId(): Int {
        return R.layout.guide_player_popup
    }
}
