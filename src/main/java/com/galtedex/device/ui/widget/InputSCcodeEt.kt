/*
 * Wraps the SC-code input layout in a ConstraintLayout and passes its clear button, text field and
 * eye checkbox to an InputSCcodeManager, which handles filtering, clearing and showing or hiding
 * the text. Callers read the code with spaces stripped and can open the soft keyboard after a
 * short delay.
 */
package com.galtedex.device.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.util.KeyboardUtils
import com.galtedex.device.R
import com.galtedex.device.databinding.ViewScInputBinding

// 输入SC码的自定义 View
class InputSCcodeEt(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    private var mViewBinding = ViewScInputBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_sc_input, this)
    )

    init {
        // The manager is not stored here, but it stays alive because the listeners it registers on
        // these views still reference it.
        InputSCcodeManager(mViewBinding.rlDelete, mViewBinding.etInputSc, mViewBinding.checkEye)
        postDelayed({ mViewBinding.etInputSc.requestFocus() }, 500)
    }

    fun setText(text: String) {
        mViewBinding.etInputSc.setText(text)
    }

    fun setTextHint(text: String) {
        mViewBinding.etInputSc.hint = text
    }

    fun getText(): String {
        // Spaces are removed, so "AB 12" comes back as "AB12".
        return mViewBinding.etInputSc.text.toString().replace(" ", "")
    }

    fun popKeyboard() {
        mViewBinding.etInputSc.run {
            // After 200 ms the keyboard opens and the cursor moves to the end of any existing
            // text.
            postDelayed({
                KeyboardUtils.showSoftInput(this)
                text?.let {
                    setSelection(it.length)
                }
            }, 200)
        }
    }

}
