/*
 * A phone number entry field built like the name field, but with AutoSeparateTextWatcher on the
 * input, a fixed 13-character limit and a getter that strips spaces. The clear button's visibility
 * follows the text, the afterTextChanged callback gets the text as displayed, and setKeyboard
 * focuses the field and hands it back to the caller.
 */
package com.galtedex.my.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.core.utils.clickWithTrigger
import com.ralrevel.account.view.AutoSeparateTextWatcher
import com.galtedex.my.R
import com.galtedex.my.databinding.MyViewPhoneBinding

/**
 * 手机号码输入框
 */
class PhoneView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    private var mBinding:MyViewPhoneBinding
    var afterTextChanged: ((number: String) -> Unit)? = null
    init {
        mBinding = MyViewPhoneBinding.bind(LayoutInflater.from(context).inflate(R.layout.my_view_phone, this))
        // The limit counts every character in the field, spaces included, because it applies to
        // the displayed text.
        mBinding.etLoginPhone.filters = arrayOf(InputFilter.LengthFilter(13))
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) GONE else VISIBLE
        mBinding.etLoginPhone.addTextChangedListener(object : AutoSeparateTextWatcher(mBinding.etLoginPhone) {
            override fun afterTextChanged(s: Editable?) {
                // The superclass handler runs first, so the button state and the callback read
                // whatever text it leaves in the field.
                super.afterTextChanged(s)
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) GONE else VISIBLE
                // Passes the displayed text with its spaces kept; only getPhoneNumber removes
                // them.
                afterTextChanged?.invoke(s.toString())
            }
        })
        mBinding.rlDelete.clickWithTrigger {
            mBinding.etLoginPhone.setText("")
        }
    }

    /**
     * 获取手机号码
     */
    fun getPhoneNumber():String{
        // Removes every plain space, so "12 34 5" becomes "12345".
        return findViewById<EditText>(R.id.et_login_phone).text.toString().replace(" ","")
    }

    /**
     * 打开键盘
     */
    fun setKeyboard(): EditText {
        // Requests focus and returns the field so the caller can act on it further.
        val editText = findViewById<EditText>(R.id.et_login_phone)
        editText.requestFocus()
        return editText
    }

}
