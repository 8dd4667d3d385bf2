/*
 * Shows a centred popup with cancel and confirm buttons and a "never" checkbox, inflated from its
 * layout when the popup is created. Each button first dismisses the popup and then calls its
 * optional listener. The checkbox starts with the value passed in and reports each change to the
 * checked-change listener.
 */
package com.galtedex.player.ui.view

import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.galtedex.player.R

class DeviceSdcardFixDialog(
    context: Context,
    private val isChecked: Boolean,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null,
    private val checkBoxListener: CompoundButton.OnCheckedChangeListener? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_device_sdcard_fix_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        val cbNever = findViewById<AppCompatCheckBox>(R.id.cb_never)

        tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }

        tvConfirm.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }

        // The listener is attached before the initial state is set, so it also fires once if the
        // passed isChecked differs from the layout's default state.
        cbNever.setOnCheckedChangeListener(checkBoxListener)
        cbNever.isChecked = isChecked
    }

}
