/*
 * Shows a centered popup with cancel and confirm buttons and a checkbox, and reports each choice
 * through optional listeners passed to the constructor. The popup framework inflates the layout
 * from getImplLayoutId, and then onCreate wires the views. Each button closes the popup before it
 * calls its listener, and the checkbox starts in the state given at construction.
 */
package com.galtedex.play2.view.pop

import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.play.R

class DeviceSdcardFixDialog(
    context: Context,
    private val isChecked: Boolean,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null,
    private val checkBoxListener: CompoundButton.OnCheckedChangeListener? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_device_sdcard_fix_dialog_v2
    }

    override fun onCreate() {
        super.onCreate()

        val cancel = findViewById<TextView>(R.id.tv_cancel)
        val confirm = findViewById<TextView>(R.id.tv_confirm)
        val checkBox = findViewById<AppCompatCheckBox>(R.id.cb_never)

        cancel.setOnClickListener {
            // The popup is dismissed first, so the listener runs after the popup has begun
            // closing.
            dismiss()

            cancelListener?.onCancel()
        }

        confirm.setOnClickListener {
            dismiss()

            confirmListener?.onConfirm()
        }

        // The listener is attached before the initial value is assigned, so the assignment below
        // reaches checkBoxListener whenever it changes the checkbox's current state.
        checkBox.setOnCheckedChangeListener(checkBoxListener)

        checkBox.isChecked = isChecked
    }
}
