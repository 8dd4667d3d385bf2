/*
 * A centred tip popup with a title, a message and a single confirm button, filled in when the
 * popup is created. Tapping the button dismisses the popup and then notifies the optional
 * listener.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

/**
 * 提示弹窗
 */
class DialogTipPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmListener: OnConfirmListener? = null
): CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_tip_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content

        // The button text is not set here, so it comes from the layout.
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvSure.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
    }
}
