/*
 * Edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon area is tapped. The view registers itself as its own focus
 * listener and text watcher, so focus changes and every edit pass through the same visibility
 * logic in setDrawableVisible. The icon comes from the XML right drawable or a library default,
 * and is kept in mClearDrawable so it can be put back after being hidden. Any change that empties
 * the text reports length 0 and fires OnRightClearListener.
 */
package com.talberel.huadesign.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.talberel.huadesign.R

/**
 * 带清除按钮的EditText
 */
class HDClearEditText(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener,
    TextWatcher {

    //清空文本的Drawable
    private var mClearDrawable: Drawable?

    // 焦点标识
    private var hasFocus = false

    //监听清除按钮点击事件
    private var onRightClearListener: OnRightClearListener? = null

    //输入框监听
    private var contentLengthCallback: ContentLengthCallback? = null

    constructor(context: Context) : this(context, null, androidx.appcompat.R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        androidx.appcompat.R.attr.editTextStyle
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // The hit zone is the right padding strip, which includes the drawable: with width
                // 600 and totalPaddingRight 80, an up event at x 550 lies between 520 and 600 and
                // clears the text.
                val clearLeft = width - totalPaddingRight
                val clearRight = width
                if (event.x > clearLeft && event.x < clearRight) {
                    setText("")
                }
            }
        }
        // The event still goes to the superclass, so cursor placement and focus handling work as
        // usual.
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            //当获取焦点的时候，如果内容为空，则不显示清空按钮
            val text = text
            if (text != null && text.isNotEmpty()) {
                setDrawableVisible(true)
                return
            }
        }
        setDrawableVisible(false)
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Unfocused edits skip this step, but afterTextChanged still shows the icon for any
        // non-empty text.
        if (hasFocus) {
            setDrawableVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {
        val edtValue = s.toString()
        val isEmpty = TextUtils.isEmpty(edtValue)
        if (isEmpty) {
            /**
             * edit内容被清空
             */
            contentLengthCallback?.contentLength(0)
            // This fires on any change that leaves the text empty, including deleting it by
            // typing, not only on the icon tap.
            onRightClearListener?.onRightClear()
        } else {
            /**
             * 获取edit内容的长度
             */
            contentLengthCallback?.contentLength(edtValue.length)
            setDrawableVisible(edtValue.isNotEmpty())
        }
    }

    /**
     * 隐藏或者显示清空按钮
     * @param visible  true 为显示，false为隐藏
     */
    fun setDrawableVisible(visible: Boolean) {
        val rightDrawable = if (visible) mClearDrawable else null
        // Index 2 is the right slot; the other three are passed back unchanged, so left, top and
        // bottom drawables are kept.
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], rightDrawable, compoundDrawables[3]
        )
    }

    /**
     * 设置清除按钮监听
     * @param onRightClearListener OnRightClearListener?
     */
    fun setOnRightClearListener(onRightClearListener: OnRightClearListener?) {
        this.onRightClearListener = onRightClearListener
    }

    /**
     * 监听输入框的文本回调
     * @param contentLengthCallback ContentLengthCallback
     */
    fun setContentLengthCallback(contentLengthCallback: ContentLengthCallback?) {
        this.contentLengthCallback = contentLengthCallback
    }


    /**
     * 监听清除按钮点击事件
     */
    interface OnRightClearListener {
        fun onRightClear()
    }

    /**
     * EditText的内容变化
     */
    interface ContentLengthCallback {
        fun contentLength(length: Int)
    }

    init {
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable = resources.getDrawable(R.mipmap.hd_btn_clear)
        }
        // setCompoundDrawables uses the drawable's existing bounds, so without these the icon
        // would draw with zero size.
        mClearDrawable?.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        onFocusChangeListener = this
        addTextChangedListener(this) //监听keyboard输入
        setDrawableVisible(false)
        // Touches are dropped while another window covers the view.
        filterTouchesWhenObscured = true
    }
}
