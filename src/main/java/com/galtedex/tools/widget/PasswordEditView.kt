/*
 * Builds a single-line input box from password_edit_layout and configures it from PasswordEditView
 * XML attributes, which select one of three special modes or plain text. Every typed or pasted
 * chunk passes a visible-ASCII filter and a length cap. Each change refreshes the delete icon and
 * is reported to the callback from setEditAfterTextChanged. Password mode adds a show/hide toggle
 * that swaps input types while keeping its restricted key listener. Security mode shows a resend
 * label driven by a shared CountDownTimer that counts down 60 seconds and then enables resending;
 * the timer is cancelled and dropped when the view leaves the window.
 */
package com.galtedex.tools.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.databinding.PasswordEditLayoutBinding
import com.galtedex.tools.dsl.textChangedListener

/**
 * @Description: 自定义密码输入框
 */
class PasswordEditView @JvmOverloads constructor(
        mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr) {

    private lateinit var mBinding: PasswordEditLayoutBinding

    companion object {
        /**
         * Character set accepted by the password-mode key listener.
         */
        const val PASSWORD: String = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#$%^*()/\\-_=+<>|{}?.\\[\\]"
        const val MATCHER_DEFAULT: String = "[A-Za-z0-9_\\-\\p{Punt}]+"

        /**
         * Values of the editInputType attribute; any other value, including the default NORMAL,
         * leaves the field's input type as the layout sets it.
         */
        const val NORMAL = 1
        const val EDIT_NUMBER = 2
        const val EDIT_PASSWORD = 3
        const val EDIT_SECURITY = 4

        /**
         * 默认的倒计时时间 秒
         */
        const val COUNT_DOWN_TIME = 60
    }

    /**
     * Null until countDownTimer first runs, then built once and restarted on later calls; it is
     * reset to null on detach so the next countdown builds a new one.
     */
    private var timer: CountDownTimer? = null

    /**
     * 设置字符改变监听
     */
    private var afterTextChanged: (String) -> Unit = { }

    /**
     * 设置重新获取验证码
     */
    private var restartSendListener:() -> Unit = {}

    /**
     * 设置字符改变监听
     */
    fun setEditAfterTextChanged(listener: (String) -> Unit) {
        // Replaces any earlier listener, so only the latest one receives text changes.
        this.afterTextChanged = listener
    }

    /**
     * 设置重新获取验证码监听
     */
    fun setRestartSendListener(listener: () -> Unit) {
        // The listener runs only when the resend label is clicked while enabled, which happens
        // after a countdown has finished.
        this.restartSendListener = listener
    }


    init {
        mBinding = PasswordEditLayoutBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.password_edit_layout, this))
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PasswordEditView)
        typedArray.run {
            // Falls back to the built-in rounded background when editBackground is not set.
            mBinding.llEdit.background = mContext.resources?.getDrawable(getResourceId(R.styleable.PasswordEditView_editBackground, R.drawable.shape_enter_phone_number_bg))
            mBinding.etPassword1.setHintTextColor(getColor(R.styleable.PasswordEditView_hintTextColor, mContext.resources.getColor(R.color.passwordEditTextColorHint)))
            mBinding.etPassword1.hint = getString(R.styleable.PasswordEditView_editHint)
            mBinding.etPassword1.setTextColor(getColor(R.styleable.PasswordEditView_textColor, mContext.resources.getColor(R.color.passwordEditTextColor)))
            // getDimension returns pixels and setTextSize is told the value is in pixels, so the
            // 15sp default is converted first, e.g. to 45px on a screen with scaled density 3.
            mBinding.etPassword1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.PasswordEditView_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, mContext.resources.displayMetrics)))
            // 只允许输入可见的 ASCII 字符
            val filter = InputFilter { source, start, end, _, _, _ ->
                for (index in start until end) {
                    // One character outside the printable ASCII range rejects the whole inserted
                    // chunk: pasting "ab c" adds nothing because the space is 32.
                    if (source[index].toInt() !in 33..126) {
                        return@InputFilter ""
                    }
                }
                // Null keeps the input as typed.
                null
            }
            //设置输入长度
            val maxLength = getInt(R.styleable.PasswordEditView_editInputLength, 32)
            // The character filter runs before the length cap, which defaults to 32 characters.
            mBinding.etPassword1.filters = arrayOf(filter, InputFilter.LengthFilter(maxLength))
            mBinding.ivDelete.visibility = if (TextUtils.isEmpty(mBinding.etPassword1.text.toString())) GONE else VISIBLE
            mBinding.ivShowHide.visibility = GONE
            mBinding.tvRestartSend.visibility = GONE
            // Placeholder matching COUNT_DOWN_TIME until the first tick replaces it.
            mBinding.tvRestartSend.text = "60"
            mBinding.tvRestartSend.isEnabled = false
            //设置输入类型，绑定不同的功能 默认1
            when(getInt(R.styleable.PasswordEditView_editInputType, NORMAL)){
                EDIT_NUMBER ->{
                    mBinding.etPassword1.inputType = EditorInfo.TYPE_CLASS_NUMBER
                }
                EDIT_PASSWORD ->{
                    mBinding.etPassword1.inputType = EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
                    mBinding.ivShowHide.visibility = VISIBLE
                    // Limits typed characters to PASSWORD; getInputType returns the field's own
                    // type so the keyboard stays a text password keyboard rather than the numeric
                    // one DigitsKeyListener would report.
                    mBinding.etPassword1.keyListener = object : DigitsKeyListener() {
                        override fun getInputType(): Int {
                            return mBinding.etPassword1.inputType
                        }

                        override fun getAcceptedChars(): CharArray {
                            return PASSWORD.toCharArray()
                        }
                    }
                }
                EDIT_SECURITY ->{
                    mBinding.etPassword1.inputType = EditorInfo.TYPE_CLASS_TEXT
                    mBinding.tvRestartSend.visibility = VISIBLE
                    // The countdown starts as soon as the view is built, so resending is disabled
                    // for the first 60 seconds.
                    countDownTimer()
                }
            }

            initListener()
        }
        // Recycled only after every attribute has been read inside run.
        typedArray.recycle()
    }

    private fun initListener(){

        mBinding.etPassword1.textChangedListener {
            afterTextChanged{
                // The delete icon is hidden while the field is empty and visible otherwise, and
                // then the current text is passed on as a String.
                mBinding.ivDelete.visibility = if (TextUtils.isEmpty(mBinding.etPassword1.text.toString())) GONE else VISIBLE
                afterTextChanged(it.toString())
            }
        }

        mBinding.ivDelete.clickWithTrigger {
            mBinding.etPassword1.setText("")
        }

        mBinding.ivShowHide.clickWithTrigger {
            mBinding.ivShowHide.isSelected = !mBinding.ivShowHide.isSelected
            // Setting inputType replaces the EditText's key listener, so the password-mode
            // listener is saved here and restored after the switch.
            val listener = mBinding.etPassword1.keyListener
            mBinding.etPassword1.inputType = if (mBinding.ivShowHide.isSelected) {
                EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
            } else {
                EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
            }
            mBinding.etPassword1.keyListener = listener
            //        EditText 状态设置切换后 选中位置仍为原位 处理切换状态选中位置一直在首位的问题
            mBinding.etPassword1.setSelection(mBinding.etPassword1.text.toString().length)

        }

        mBinding.tvRestartSend.clickWithTrigger {
            // Clicks during a countdown are ignored because the label stays disabled until
            // onFinish.
            if (mBinding.tvRestartSend.isEnabled){
                restartSendListener()
            }
        }
    }



    /**
     * 获取输入内容
     */
    fun getEditText(): String{
        return mBinding.etPassword1.text.toString()
    }

    /**
     * 倒计时
     */
    fun countDownTimer(){
        // Cancelling first means a call during a running countdown restarts it from 60 instead of
        // running two countdowns.
        timer?.cancel()
        mBinding.tvRestartSend.isEnabled = false
        if (timer == null){
            timer = object : CountDownTimer(COUNT_DOWN_TIME * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division of the remaining milliseconds, e.g. 42999 ms shows 42.
                    mBinding.tvRestartSend.text = (millisUntilFinished / 1000).toString()
                }

                override fun onFinish() {
                    timer?.cancel()
                    mBinding.tvRestartSend.isEnabled = true
                    // The label now shows the resend text and stays enabled until the next
                    // countDownTimer call disables it.
                    mBinding.tvRestartSend.text = context.getString(R.string.tools_restart_send)
                }
            }
        }
        timer?.start()
    }

    /**
     * 判断是否是中文
     */
    fun isChinese(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        // True only when the character's Unicode block is one of the listed CJK ideograph, CJK or
        // general punctuation, or half-width and full-width form blocks.
        return ((ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending ticks so they cannot update a detached view.
        timer?.cancel()
        timer = null
    }
}
