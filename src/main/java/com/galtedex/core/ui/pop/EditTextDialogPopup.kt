package com.galtedex.core.ui.pop

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.ralrevel.common.R

/**
 * Centre dialog with one input line (a device password, a name...): only the characters in
 * [digits] are accepted when given, up to [maxLength]; confirm hands the text to [confirmListener].
 * The dialog stays open after confirm so the caller can show a tip through [showHintTip] or close
 * it through [dismissPopup].
 */
class EditTextDialogPopup(
    context: Context,
    private val title: String = "",
    private val digits: String = "",
    private val hint: String = "",
    private val maxLength: Int = 0,
    private val toColor: Int? = null,
    private val confirmListener: ((String) -> Unit)? = null,
    private val isCancelable: Boolean = true,
    private val isPassword: Boolean = false,
    private val content: String = ""
) : CenterPopupView(context) {

    private var tvHintTip: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_edit_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val etContent = findViewById<EditText>(R.id.et_content)
        val tvOk = findViewById<TextView>(R.id.tv_sure)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvHintTip = findViewById(R.id.hint_tip)

        tvTitle.text = title
        if (hint.isNotEmpty()) {
            etContent.hint = hint
        }
        if (isPassword) {
            etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        if (digits.isNotEmpty()) {
            etContent.keyListener = object : DigitsKeyListener() {
                override fun getInputType(): Int {
                    return if (isPassword) {
                        EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    } else {
                        EditorInfo.TYPE_CLASS_TEXT
                    }
                }

                override fun getAcceptedChars(): CharArray {
                    return digits.toCharArray()
                }
            }
        }
        if (maxLength != 0) {
            etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        etContent.setText(content)
        toColor?.let { tvOk.setTextColor(context.resources.getColor(it)) }

        tvCancel.visibility = if (isCancelable) View.VISIBLE else View.GONE
        tvCancel.setOnClickListener { dismiss() }
        tvOk.setOnClickListener {
            val text = etContent.text.toString()
            if (TextUtils.isEmpty(text)) return@setOnClickListener
            tvHintTip?.visibility = View.GONE
            confirmListener?.invoke(text)
        }
    }

    fun showHintTip(tip: String) {
        tvHintTip?.text = tip
        tvHintTip?.visibility = View.VISIBLE
    }

    fun dismissPopup() {
        dismissOrHideSoftInput()
        dismiss()
    }
}
