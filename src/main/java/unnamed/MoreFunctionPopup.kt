/*
 * Attach-style popup for more functions, whose content comes from the more_function_popup layout.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

/**
 * 更多功能按钮
 */
class MoreFunctionPopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.more_function_popup
    }


}
