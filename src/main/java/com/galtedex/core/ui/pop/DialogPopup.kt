/*
 * A general centred dialog with the same title, message and two-button flow, plus a row with a
 * checkbox that can be shown. Whether the title and that row are visible is decided once, in
 * onCreate. So setTitleVisible and setExtrasContainer must be called before the popup is created.
 * When the row is shown, either button reports the checkbox state through the callback after
 * dismissing and calling its listener.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatCheckBox
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

/**
 *
 * Description: 弹窗
 */
class DialogPopup(
    context: Context,
    private val title: String,
    private val content: String,
    private val cancel:String? = null,
    private val ok: String,
    @ColorRes
    private val cancelColorRes:Int? = null,
    @ColorRes
    private val okColorRes:Int? = null,
    private val hideCancel:Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null

) : CenterPopupView(context) {

    /**
     * Assigned near the end of onCreate. The click handlers read it only when tapped, which
     * happens after onCreate has finished.
     */
    private lateinit var accb: AppCompatCheckBox
    private var extrasCallback: ((Boolean) -> Unit)? = null
    private lateinit var extrasContainer: View

    // 默认不展示 checkBox 与 文字
    private var extrasContainerVisible = false

    // 默认展示 title 与 文字
    private var titleVisible = true

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common_dialog
    }

    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        // An empty title overrides setTitleVisible(true). For example, a title of "" stays hidden
        // even if setTitleVisible(true) was called.
        if (TextUtils.isEmpty(title)) titleVisible = false
        tvTitle.visibility = if (titleVisible) VISIBLE else GONE
        findViewById<TextView>(R.id.tv_content).text = content

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        if (hideCancel){
            tvCancel.visibility = GONE
            // The divider view_line2 is hidden together with the cancel button.
            findViewById<View>(R.id.view_line2).visibility = GONE
        }else {
            tvCancel.visibility = VISIBLE
        }

        // cancel may be null, and then the TextView shows no text.
        tvCancel.text = cancel
        cancelColorRes?.let { tvCancel.setTextColor(context.resources.getColor(it)) }
        tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
            // The flag is read at click time, so changing it after creation changes whether the
            // callback fires, but not whether the row is visible.
            if (extrasContainerVisible) {
                extrasCallback?.invoke(accb.isChecked)
            }
        }

        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvSure.text = ok
        okColorRes?.let { tvSure.setTextColor(context.resources.getColor(it)) }
        tvSure.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
            if (extrasContainerVisible) {
                extrasCallback?.invoke(accb.isChecked)
            }
        }

        accb = findViewById(R.id.accb)
        extrasContainer = findViewById(R.id.ll_extras_container)
        extrasContainer.visibility = if (extrasContainerVisible) VISIBLE else GONE

    }

    /**
     * Only takes effect if called before onCreate. Calling it later does not change the title
     * view.
     */
    fun setTitleVisible(show: Boolean) {
        titleVisible = show
    }

    /**
     * Controls the row's visibility in onCreate and also whether either button passes the checkbox
     * state to the callback.
     */
    fun setExtrasContainer(show: Boolean) {
        extrasContainerVisible = show
    }

    /**
     * @param callback checkbox 是否勾选
     */
    fun setExtrasCallback(callback: (Boolean) -> Unit) {
        this.extrasCallback = callback
    }
}
