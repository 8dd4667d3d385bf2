/*
 * Attach popup that inflates the record progress layout and, once created, hands its tv_msg view
 * to callers.
 */
package unnamed

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R

internal class RecordProgressPopup(context: Context) : AttachPopupView(context) {
    var tvMsg: View? = null
    override fun getImplLayoutId(): Int {
        return R.layout.record_progress_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The field stays null until onCreate runs, so getTvMsgView returns null before then.
        tvMsg = findViewById(R.id.tv_msg)
    }

    fun getTvMsgView(): View? {
        return tvMsg
    }
}
