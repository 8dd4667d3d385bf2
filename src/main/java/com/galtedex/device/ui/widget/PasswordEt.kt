/*
 * Follows the same pattern as InputSCcodeEt on a password layout, but keeps the manager so that
 * setTextChange can attach a callback that receives the raw text after each edit. getText strips
 * spaces, while the callback gets the text unchanged.
 */
package com.galtedex.device.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.device.R
import com.galtedex.device.databinding.ViewAirSwitchPsdInputBinding

/**
 * 自定义密码输入框
 */
class PasswordEt(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {

    private var mViewBinding = ViewAirSwitchPsdInputBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_air_switch_psd_input, this)
    )

    private lateinit var manager: InputSCcodeManager

    init {
        manager = InputSCcodeManager(mViewBinding.rlDelete, mViewBinding.etInput, mViewBinding.checkEye)
    }


    fun setText(text:String){
        mViewBinding.etInput.setText(text)
    }

    fun getText(): String {
        return mViewBinding.etInput.text.toString().replace(" ", "")
    }

    fun setTextChange(change: (String) -> Unit) {
        // This replaces any earlier callback, and edits made before the call are not reported.
        manager.afterTextChanged = change
    }
}
