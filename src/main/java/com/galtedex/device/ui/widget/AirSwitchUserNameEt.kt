/*
 * Wraps an inflated layout holding a text field and a delete control into a name input capped at
 * 20 characters. One TextWatcher shows the delete control while the field has text and forwards
 * the raw text to afterTextChanged. The text property reads the same field with spaces removed.
 */
package com.galtedex.device.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.device.R
import com.galtedex.device.databinding.ViewAirSwitchNameInputBinding

class AirSwitchUserNameEt(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    /**
     * Gets the field's text as typed, spaces included, after every change, including the clear
     * done by the delete control.
     */
    var afterTextChanged: ((String) -> Unit)? = null
    private var mBinding: ViewAirSwitchNameInputBinding = ViewAirSwitchNameInputBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_air_switch_name_input, this))
    var text: String
        get() = findViewById<EditText>(R.id.et_login_phone).text.toString().replace(" ", "")
        set(value) {
            findViewById<EditText>(R.id.et_login_phone).setText(value)
        }

    /**
     * Only focuses the field and returns it; showing the soft keyboard is left to the caller.
     */
    fun setKeyboard(): EditText {
        val edt = findViewById<EditText>(R.id.et_login_phone)
        edt.requestFocus()
        return edt
    }

    init {
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) View.GONE else View.VISIBLE
        val inputFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        // Assigning the array replaces any filters the layout gave the field.
        mBinding.etLoginPhone.filters = inputFilter
        mBinding.etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) View.GONE else View.VISIBLE
                afterTextChanged?.invoke(s.toString())
            }
        })
        mBinding.rlDelete.setOnClickListener {
            // Clearing goes through the watcher, which hides this control and passes an empty
            // string to afterTextChanged.
            mBinding.etLoginPhone.setText("")
        }
    }
}
