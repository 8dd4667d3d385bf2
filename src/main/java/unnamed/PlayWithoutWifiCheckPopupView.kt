/*
 * Shows a centered dialog about playing without Wi-Fi, with three choices: once, always or cancel.
 * onCreate finds the three text views and registers this popup as their click listener. onClick
 * runs the matching callback and then dismisses the popup.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrevel.play.R

class PlayWithoutWifiCheckPopupView(
    context: Context,
    private val currentCallback: () -> Unit,
    private val alwaysCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : CenterPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_home_play_without_wifi
    }
    private lateinit var tvPlayForOnce: TextView
    private lateinit var tvPlayAlways: TextView
    private lateinit var tvCancel: TextView

    override fun onCreate() {
        super.onCreate()
        tvPlayForOnce = findViewById(R.id.tv_once)
        tvPlayAlways = findViewById(R.id.tv_always)
        tvCancel = findViewById(R.id.tv_cancel)
        tvPlayForOnce.setOnClickListener(this)
        tvPlayAlways.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
    }

    /**
     * The clicked view is compared with each stored text view to pick the callback. A click from
     * any other view runs no callback but still dismisses the popup.
     */
    override fun onClick(v: View?) {
        if (v == tvPlayForOnce) {
            // 仅在此次生效
            currentCallback()
        } else if (v == tvPlayAlways) {
            alwaysCallback()
        } else if (v == tvCancel) {
        cancelCallback()
        }
        dismiss()
    }
}
