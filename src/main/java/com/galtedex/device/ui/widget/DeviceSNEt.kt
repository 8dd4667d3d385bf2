/*
 * Serial-number input whose field accepts only ASCII letters and digits, at most 20. The text
 * property returns them upper-cased with spaces removed. A TextWatcher shows the delete control
 * while text exists and relays the raw text, lower case included, to afterTextChanged. popKeyboard
 * opens the soft keyboard when called.
 */
package com.galtedex.device.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.util.KeyboardUtils
import com.galtedex.device.R
import com.galtedex.device.databinding.ViewDeviceSnInputBinding
import android.view.LayoutInflater
import java.util.Locale

class DeviceSNEt(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    var afterTextChanged: ((String) -> Unit)? = null
    private var mBinding: ViewDeviceSnInputBinding = ViewDeviceSnInputBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_device_sn_input, this))
    /**
     * Reading strips spaces and upper-cases with the root locale, so "ab 12" reads as "AB12".
     */
    var text: String
        get() = findViewById<EditText>(R.id.et_login_phone).text.toString().replace(" ", "").uppercase(Locale.ROOT)
        set(value) {
            findViewById<EditText>(R.id.et_login_phone).setText(value)
        }

    /**
     * Shows the keyboard 200 ms after the call, then puts the cursor after the last character so
     * further typing appends.
     */
    fun popKeyboard() {
        val edt = findViewById<EditText>(R.id.et_login_phone)
        edt.postDelayed(
            {
                KeyboardUtils.showSoftInput(edt)
                edt.text?.apply {
                    edt.setSelection(this.length)
                }
            },
            200
        )
    }

    init {
        // FilterDeviceSN runs first on the whole inserted chunk, so pasting "AB-12" is rejected
        // entirely rather than becoming "AB12". Input that passes is then cut to the 20-character
        // limit.
        val inputFilter = arrayOf<InputFilter>(FilterDeviceSN()).plus(InputFilter.LengthFilter(20))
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
            // Clearing goes through the watcher, which hides this control again.
            mBinding.etLoginPhone.setText("")
        }
    }
}
