/*
 * Shows a centered popup after a Wi-Fi link fails, with the attempted network name and password.
 * The input confirm listener receives a tag string for each action: copy for the password row, an
 * empty string for the OK button and finish for the close area. Cancel goes to the cancel listener
 * instead. No click closes the popup, so the owner calls dismissPopup.
 */
package com.galtedex.device.ui.pop

import android.content.Context
import android.widget.TextView
import android.view.ViewGroup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.util.XPopupUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.R

class LinkWifiFailDialogPopup(
    context: Context,
    private val ssid: String = "",
    private val password: String = "",
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnInputConfirmListener? = null,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_link_fail

    override fun onCreate() {
        super.onCreate()
        val editWifi = findViewById<TextView>(R.id.edit_wifi)
        val editPassword = findViewById<TextView>(R.id.edit_password)
        val layoutPassword = findViewById<ViewGroup>(R.id.layout_password)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        val layoutClose = findViewById<ViewGroup>(R.id.layout_close)
        editWifi.text = ssid
        editPassword.text = password
        layoutPassword.clickWithTrigger {
            confirmListener?.onConfirm("copy")
        }
        tvCancel.clickWithTrigger {
            cancelListener?.onCancel()
        }
        tvOk.clickWithTrigger {
            confirmListener?.onConfirm("")
        }
        layoutClose.setOnClickListener {
            confirmListener?.onConfirm("finish")
        }
    }

    /**
     * The width is capped at 90 percent of the app width, for example 972 px on a 1080 px screen.
     * A nonzero maxWidth in the popup info overrides that cap.
     */
    override fun getMaxWidth(): Int {
        var maxWidth: Int = (XPopupUtils.getAppWidth(getContext()) * 0.9f).toInt()
        if (popupInfo.maxWidth != 0) {
            maxWidth = popupInfo.maxWidth
        }
        return maxWidth
    }

    fun dismissPopup() {
        dismiss()
    }


}
