/*
 * Shows a phone-number field with a delete button inflated from login_view_phone. The button is
 * visible only while the field has text, and each change is passed to the optional
 * afterTextChanged callback. Readers look the field up by id on every call: getPhoneNumber strips
 * spaces, while getTextWithBlank keeps them. setKeyboard only focuses the field, and popKeyboard
 * then shows the soft keyboard 200 ms later with the cursor at the end.
 */
package com.ralrevel.account.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.account.R
import com.ralrevel.account.databinding.LoginViewPhoneBinding

class PhoneView @JvmOverloads constructor(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    private val mBinding: LoginViewPhoneBinding
    var afterTextChanged: ((String) -> Unit)? = null

    init {
        mBinding = LoginViewPhoneBinding.bind(
                LayoutInflater.from(context).inflate(
                        R.layout.login_view_phone,
                        this
                )
        )

        // The 13-character cap counts spaces, while isPhoneNumber checks for 11 characters after
        // spaces are removed.
        mBinding.etLoginPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) View.GONE else View.VISIBLE
        mBinding.etLoginPhone.addTextChangedListener(object : AutoSeparateTextWatcher(mBinding.etLoginPhone) {
            override fun afterTextChanged(s: Editable?) {
                // The parent watcher's handling runs first, so the visibility check and the
                // callback below see the text it leaves behind.
                super.afterTextChanged(s)
                DHTraceLogger.debug("etLoginPhone", s.toString())
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) View.GONE else View.VISIBLE
                // The callback gets the text with any spaces still in it, unlike getPhoneNumber.
                afterTextChanged?.invoke(s.toString())
            }
        })

        mBinding.rlDelete.setOnClickListener {
            mBinding.etLoginPhone.setText("")
        }
    }

    /**
     * Example: "123 4567 8901" becomes "12345678901".
     */
    fun getPhoneNumber(): String = findViewById<EditText>(R.id.et_login_phone).text.toString().replace(" ", "")//自动添加的空格
    fun getPhoneEditText(): EditText = findViewById(R.id.et_login_phone)

    fun getTextWithBlank(): String {
        return findViewById<EditText>(R.id.et_login_phone).text.toString()
    }

    fun setPhoneNumber(phone: String) {
        findViewById<EditText>(R.id.et_login_phone).setText(phone)
    }

    /**
     * Only the length is checked, not whether each character is a digit.
     */
    val isPhoneNumber: Boolean
        get() = getPhoneNumber().length == 11

    fun setKeyboard(): EditText {
        val editText = findViewById<EditText>(R.id.et_login_phone)
        editText.requestFocus()//获取焦点，准备弹出键盘
        return editText
    }

    fun popKeyboard() {
        val editText = findViewById<EditText>(R.id.et_login_phone)
        // Posted to run 200 ms later; the cursor is then moved to the end of any existing text.
        editText.postDelayed({
            KeyboardUtils.showSoftInput(editText)
            val text = editText.text
            if (text != null) {
                editText.setSelection(text.length)
            }
        }, 200)
    }

    /**
     * Stays hidden only until the next text change recomputes visibility in the watcher above.
     */
    fun hideDeleteIcon() {
        mBinding.rlDelete.visibility = View.GONE
    }
}
