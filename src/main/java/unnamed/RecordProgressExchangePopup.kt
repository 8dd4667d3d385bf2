/*
 * Supplies an XPopup attach popup whose content is inflated from the record progress exchange
 * layout.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

internal class RecordProgressExchangePopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.record_progress_exchange_popup
    }
}
