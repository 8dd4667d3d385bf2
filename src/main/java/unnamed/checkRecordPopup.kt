/*
 * An attach-style popup whose content comes entirely from the check_record_popup layout resource.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

class checkRecordPopup(context: Context):AttachPopupView(context){
    override fun getImplLayoutId(): Int {
        return R.layout.check_record_popup
    }
}
