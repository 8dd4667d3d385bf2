/*
 * A centred popup that asks about a permission, showing a title, a message, a cancel button and a
 * confirm button, all set from constructor arguments when the popup is created. getImplLayoutId
 * names the layout, and onCreate looks up its views and fills them. Tapping either button first
 * dismisses the popup and then calls the matching optional listener.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

/**
 * 权限提示弹窗
 */
class DialogPermissionPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel:String,
    private val ok: String,
    @ColorRes
    private val cancelColorRes:Int? = null,
    @ColorRes
    private val okColorRes:Int? = null,
    private val hideCancel:Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
): CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_permission_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val imgClose = findViewById<ImageView>(R.id.img_close)

        // hideCancel only hides the cancel view. Its text, colour and click handler are still set
        // below.
        if (hideCancel){
            tvCancel.visibility = GONE
        }else {
            tvCancel.visibility = VISIBLE
        }

        tvCancel.text = cancel
        // The colour is a resource id looked up through the context's resources. When it is null,
        // the colour from the layout stays.
        cancelColorRes?.let { tvCancel.setTextColor(context.resources.getColor(it)) }
        tvCancel.setOnClickListener {
            // The popup is dismissed before the listener runs, so the listener is called while the
            // popup is already closing.
            dismiss()
            cancelListener?.onCancel()
        }

        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvSure.text = ok
        okColorRes?.let { tvSure.setTextColor(context.resources.getColor(it)) }
        tvSure.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
    }
}
