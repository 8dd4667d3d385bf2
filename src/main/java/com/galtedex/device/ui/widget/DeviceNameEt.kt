/*
 * Name input that passes each insertion through an emoji filter, a 20-character cap and a
 * device-name character check. A TextWatcher shows the delete control only while text exists and
 * relays the raw text to afterTextChanged.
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
import com.galtedex.device.databinding.ViewDeviceNameInputBinding

class DeviceNameEt(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    var afterTextChanged: ((String) -> Unit)? = null
    private var mBinding: ViewDeviceNameInputBinding = ViewDeviceNameInputBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_device_name_input, this))
    /**
     * Spaces are stripped on read, but the setter writes the value unchanged.
     */
    var text: String
        get() = findViewById<EditText>(R.id.et_login_phone).text.toString().replace(" ", "")
        set(value) {
            findViewById<EditText>(R.id.et_login_phone).setText(value)
        }

    fun setKeyboard(): EditText {
        val edt = findViewById<EditText>(R.id.et_login_phone)
        edt.requestFocus()
        return edt
    }

    init {
        // Android applies filters in array order to each inserted chunk. A paste longer than the
        // remaining room is cut to fit first. FilterDeviceName then drops the whole cut chunk if
        // any character falls outside its set.
        val inputFilter = arrayOf<InputFilter>(FilterEmoji()).plus(InputFilter.LengthFilter(20)).plus(FilterDeviceName())
        mBinding.etLoginPhone.filters = inputFilter
        mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) View.GONE else View.VISIBLE
        mBinding.etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.rlDelete.visibility = if (TextUtils.isEmpty(mBinding.etLoginPhone.text.toString())) View.GONE else View.VISIBLE
                afterTextChanged?.invoke(s.toString())
            }
        })
        mBinding.rlDelete.setOnClickListener {
            // Clearing triggers the watcher, which hides the delete control and passes an empty
            // string on.
            mBinding.etLoginPhone.setText("")
        }
    }
}
