/*
 * Adds shared behaviour to a text field, its clear button and an eye checkbox. On construction it
 * sets the clear button's visibility from the current text, installs FilterScCode and a
 * 32-character limit, and registers three listeners. After every edit, the watcher shows or hides
 * the clear button again and passes the text to afterTextChanged, which a caller may set at any
 * time after construction. Tapping clear empties the field, and that also triggers the watcher.
 * Checking the eye switches the field to plain text.
 */
package com.galtedex.device.ui.widget

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText

/**
 * 共用管理全局输入框的逻辑
 */
class InputSCcodeManager(
    deleteView: ViewGroup,
    inputEditText: EditText,
    checkEye: CheckBox
) {
    var deleteView: ViewGroup = deleteView
    var inputEditText: EditText = inputEditText
    var checkEye: CheckBox = checkEye

    //用户输入变化监听
    var afterTextChanged: ((String) -> Unit)? = null

    init {
        init()
    }

    fun init() {
        deleteView.visibility =
            if (TextUtils.isEmpty(inputEditText.text.toString())) View.GONE else View.VISIBLE

        // Assigning filters replaces any filters set in the layout XML, and the length filter caps
        // input at 32 characters.
        inputEditText.filters = arrayOf<InputFilter>(FilterScCode(), InputFilter.LengthFilter(32))
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // 根据输入框是否有输入来显示/隐藏清除按钮
                deleteView.visibility =
                    if (TextUtils.isEmpty(inputEditText.text.toString())) View.GONE else View.VISIBLE
                // String.valueOf turns a null Editable into the text "null", not a null value.
                afterTextChanged?.invoke(java.lang.String.valueOf(s))
            }
        })

        // 添加点击监听，清除输入框的内容
        deleteView.setOnClickListener {
            // Emptying the field fires afterTextChanged, which hides this button and reports "" to
            // the callback.
            inputEditText.setText("")
        }

        // 添加选中监听，根据选中状态来确定是否显示明文密码
        checkEye.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 显示明文密码
                inputEditText.transformationMethod = null
            } else {
                // 隐藏明文密码
                inputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // 设置光标位置
            inputEditText.setSelection(inputEditText.text.length)
        }
    }


}
