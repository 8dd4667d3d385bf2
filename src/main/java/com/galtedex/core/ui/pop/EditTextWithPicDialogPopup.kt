/*
 * A centered input dialog with a title, an optional image loaded by Glide, a text field and
 * confirm/cancel buttons, all wired once in onCreate. Pre-filled content, the allowed characters
 * and the input filters are applied first, and then a text watcher keeps the confirm button and
 * the clear icon in step with whether the field is empty. Confirm rejects empty text with a toast;
 * otherwise it hides the keyboard, dismisses the dialog if isOkDismiss is true and then passes the
 * text to confirmListener. A check icon toggles isChecked and reports every state, including the
 * initial one, to doormantCallback, and the dormant section is shown only when isShowDoormant is
 * set.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.ralrevel.common.R
import com.galtedex.core.utils.SimpleTextWatcher
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.getIllegalNameInputFilter

/**
 * A maxLength of 0 means no length limit, the two color parameters are color resource ids, and
 * isChecked is mutable because the check icon flips it.
 */
class EditTextWithPicDialogPopup(
    context: Context,
    private val title: String = "",
    private val content: String = "",
    private val imgUrl: String = "",
    private val digits: String="",
    private val hint: String="",
    private val cancel: String="取消",
    private val ok: String="确定",
    private val maxLength:Int = 0,
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnInputConfirmListener? = null,
    private val isOkDismiss: Boolean? = true,
    private var isChecked: Boolean = false,
    private var isShowDoormant: Boolean = false,
    private var bShowDeleteContent: Boolean = false,
    private val doormantCallback: ((Boolean) -> Unit)? = null,
    private val inputFilter:InputFilter? = null
): CenterPopupView(context) {

    /**
     * This layout must supply every view id looked up in onCreate.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_edit_pic_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val etContent = findViewById<EditText>(R.id.et_content)
        val ivPic = findViewById<ImageView>(R.id.iv_pic)
        val tvOk = findViewById<TextView>(R.id.tv_sure)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val checkView = findViewById<ImageView>(R.id.check_view)
        val ivDelete = findViewById<ImageView>(R.id.iv_delete_tip)

        // Clearing the field fires the text watcher added below, which disables confirm and hides
        // this icon again when bShowDeleteContent is set.
        ivDelete.clickWithTrigger {
            etContent.setText("")
        }


        tvTitle.text = title

        tvOk.setOnClickListener {
            // The current text is checked on every click, so a blank field never reaches
            // confirmListener.
            if (TextUtils.isEmpty(etContent.text.toString())){
                ToastUtils.showShortText(context,"输入内容不能为空")
                return@setOnClickListener
            }

            // Only an isOkDismiss of exactly true dismisses, so null keeps the dialog open, and
            // the listener runs after the dismiss.
            dismissOrHideSoftInput()
            if (isOkDismiss == true){
                dismiss()
            }
            confirmListener?.onConfirm(etContent.text.toString())
        }

        // Confirm starts disabled; the block below enables it for pre-filled content, and later
        // the watcher toggles it.
        tvOk.isClickable = false

        // This setText runs before the watcher is attached, so confirm is enabled by hand here;
        // for content "abc" the cursor goes to index 3, at the end.
        if (!TextUtils.isEmpty(content)){
            etContent.setText(content)
            etContent.setSelection(content.length)
            tvOk.setTextColor(
                context.resources.getColor(
                    if (okColorRes!=null) okColorRes!! else R.color.neutral_bg_5_normal
                ))
            tvOk.isClickable = true
        }

        if (hideCancel){
            tvCancel.visibility = View.GONE
        } else{
            tvCancel.visibility = View.VISIBLE
        }
        tvCancel.text = cancel
        if (cancelColorRes!=null){
            tvCancel.setTextColor(context.resources.getColor(cancelColorRes))
        }

        tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }

        // The image is loaded only for a non-empty url, and the placeholder shows while the load
        // is in progress.
        if (imgUrl.isNotEmpty() && imgUrl.length>0){
            Glide.with(context).load(imgUrl).placeholder(R.mipmap.ic_collect_default).into(ivPic)
        }
        tvOk.text = ok
        // The anonymous listener replaces the one set just above it: it accepts only the
        // characters in digits but reports a plain text input type, so the keyboard is not limited
        // to numbers.
        if (digits.isNotEmpty() && digits.length>0){
            etContent.keyListener = DigitsKeyListener.getInstance(digits)

            etContent.keyListener = object : DigitsKeyListener() {
                override fun getInputType(): Int {
                    return EditorInfo.TYPE_CLASS_TEXT
                }

                override fun getAcceptedChars(): CharArray {
                    return digits.toCharArray()
                }
            }
        }
        if (hint.isNotEmpty() && hint.length>0){
            etContent.hint = hint
        }

        // inputFilter, or getIllegalNameInputFilter when it is null, is always installed; a
        // LengthFilter is appended only for a nonzero maxLength, so maxLength 20 caps the text at
        // 20 characters.
        if (maxLength!=0){
            etContent.filters =  arrayOf<InputFilter>().plus(inputFilter ?: getIllegalNameInputFilter()).plus(
                InputFilter.LengthFilter(maxLength)
            )
        }else{
            etContent.filters =  arrayOf<InputFilter>().plus(inputFilter ?: getIllegalNameInputFilter())
        }

        // For non-empty text, confirm is enabled and takes okColorRes only if that is set. For
        // empty text, confirm is disabled and recolored to dialog_ok. The delete icon follows
        // these changes only when bShowDeleteContent is set.
        etContent.addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.toString().isNotEmpty() && s.toString().length>0){
                        okColorRes?.let {
                            tvOk.setTextColor(context.resources.getColor(it))
                        }
                        tvOk.isClickable = true
                        if (bShowDeleteContent){
                            ivDelete.visibility = View.VISIBLE
                        }
                    } else{
                        tvOk.setTextColor(context.resources.getColor(R.color.dialog_ok))
                        tvOk.isClickable = false
                        if (bShowDeleteContent){
                            ivDelete.visibility = View.GONE
                        }
                    }
                }
            }
        })

        // This reports the starting state to doormantCallback before any tap.
        refreshCheck(checkView, isChecked)
        checkView.setOnClickListener {
            isChecked = !isChecked
            refreshCheck(checkView, isChecked)
        }
        if (isShowDoormant){
            findViewById<ConstraintLayout>(R.id.layout_dormant_edit).visibility = VISIBLE
        }else{
            findViewById<ConstraintLayout>(R.id.layout_dormant_edit).visibility = GONE
        }
    }

    /**
     * It swaps the checked or unchecked image and forwards the state to doormantCallback when one
     * is given.
     */
    private fun refreshCheck(imageView: ImageView, isChecked: Boolean) {
        imageView.setImageResource(if (isChecked) R.mipmap.iv_check_list_item_p else R.mipmap.iv_check_list_item_n)
        doormantCallback?.run {
            this(isChecked)
        }
    }

    fun dismissPopup(){
        dismiss()
    }
}
