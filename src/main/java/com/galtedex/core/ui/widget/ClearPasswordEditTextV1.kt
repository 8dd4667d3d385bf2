/*
 * An EditText that draws its own clear button and an optional show/hide password "eye" at the
 * right edge instead of using compound drawables. onDraw paints the bitmaps,
 * getCompoundPaddingRight reserves room for them, and onTouchEvent hit-tests the same rectangles
 * on ACTION_UP, so all three must change together. Focus and text-change callbacks decide whether
 * the clear button shows. Text changes are forwarded to two optional listeners, and copy and paste
 * can be switched off.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.ralrevel.common.R
import com.galtedex.core.utils.UIUtils

class ClearPasswordEditTextV1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyle), View.OnFocusChangeListener, TextWatcher, ActionMode.Callback {


    /**
     * Receives focus changes after this view has updated its clear-button state, because the view
     * installs itself as its own OnFocusChangeListener.
     */
    private var mOnFocusChangeEXListener: IFocusChangeListener? = null

    /**
     * Same callbacks as TextWatcher, but each one also receives this view.
     */
    interface ITextChangeListener {
        fun beforeChanged(v: EditText, s: CharSequence, start: Int, count: Int, after: Int)
        fun afterChanged(v: EditText, s: Editable)
        fun onTextChanged(v: EditText, text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int)
    }

    interface IFocusChangeListener {
        fun onClearPasswordEditTextFocusChange(v: View, hasFocus: Boolean)
    }

    fun setOnFocusChangeEXListener(l: IFocusChangeListener?) {
        mOnFocusChangeEXListener = l
    }

    /**
     * The eye bitmap currently drawn and hit-tested; it always points to either mShutDrawable or
     * mOpenDrawable.
     */
    private var mOpenDrawable: Bitmap? = null
    private var mShutDrawable: Bitmap? = null
    private var mRightDrawable: Bitmap? = null
    private var mClearDrawable: Bitmap? = null
    private var mIsPassWordShut = true
    private var mIsClearIconVisible = false

    /**
     * 控件是否倍选中
     */
    private var hasFous = false

    /**
     * Shared paint for all icon bitmaps.
     */
    private var mPaint: Paint? = null

    /**
     * 右边图标和右边间距
     */
    private val rightMarginOffset = UIUtils.dp2px(getContext(), 12f)

    /**
     * 两个图标之间的间距
     */
    private val rightMarginOffset2 = UIUtils.dp2px(getContext(), 4f)

    /**
     * 点击的偏移值
     */
    private val touchOffset = 20

    /**
     * Text size set by the constructor's attributes, captured in init(); onMeasure restores it
     * before shrinking the hint.
     */
    private var originTextSize = 0f

    /**
     * Runs before the property initializers declared further down, so init() sees mNeedEye still
     * at false.
     */
    init {
        init()
    }

    private var mListener: ITextChangeListener? = null

    fun setTextChangeListener(l: ITextChangeListener?) {
        mListener = l
    }

    private var mTextWatcher: TextWatcher? = null

    fun setTextWathcher(l: TextWatcher?) {
        mTextWatcher = l
    }

    /**
     * Decodes the three icons once, then sets the view up as its own focus listener and text
     * watcher.
     */
    private fun init() {
        mClearDrawable = BitmapFactory.decodeResource(resources, R.drawable.common_searchbar_clear)
        mOpenDrawable = BitmapFactory.decodeResource(resources, R.drawable.smb_icon_common_show_24_n)
        mShutDrawable = BitmapFactory.decodeResource(resources, R.drawable.smb_icon_common_hide_24_n)
        val clearDrawableW = mClearDrawable!!.width
        val clearDrawableH = mClearDrawable!!.height
        val openDrawableW = mOpenDrawable!!.width
        val openDrawableH = mOpenDrawable!!.height
        val shutDrawableW = mShutDrawable!!.width
        val shutDrawableH = mShutDrawable!!.height
        mClearDrawable = Bitmap.createBitmap(mClearDrawable!!, 0, 0, clearDrawableW, clearDrawableH, matrix, true)
        mOpenDrawable = Bitmap.createBitmap(mOpenDrawable!!, 0, 0, openDrawableW, openDrawableH, matrix, true)
        mShutDrawable = Bitmap.createBitmap(mShutDrawable!!, 0, 0, shutDrawableW, shutDrawableH, matrix, true)
        mRightDrawable = mShutDrawable
        // mNeedEye is still false here, so the field starts as plain text; setNeedEye applies the
        // password type later.
        inputType = if (mNeedEye) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT
        typeface = Typeface.DEFAULT
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        onFocusChangeListener = this
        addTextChangedListener(this)
        ellipsize = TextUtils.TruncateAt.END
        originTextSize = textSize
    }

    /**
     * Only flips the flag; inputType and the shown bitmap stay as they are.
     */
    fun setPassWordShut(b: Boolean) {
        mIsPassWordShut = b
    }

    fun setRightDrawableShut() {
        mRightDrawable = mShutDrawable
    }

    /**
     * On finger-up, a hit on the clear button consumes the event, so super never handles it. A hit
     * on the eye toggles visibility but still passes the event to super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val eventX = event.x.toInt()
            val eventY = event.y.toInt()
            if (mIsClearIconVisible && isClearIconChange(eventX, eventY)) return true
            if (isPassWordShutChange(eventX, eventY)) {
                this.invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 判断点击的是不是点击的是不是密码状态改变区域
     *
     * @param eventX event X
     * @param eventY event Y
     * @return isClick
     */
    private fun isPassWordShutChange(eventX: Int, eventY: Int): Boolean {
        // The horizontal range starts 5 px plus rightMarginOffset left of the icon and runs
        // touchOffset past the right padding; vertically it is the centred icon ±touchOffset.
        // Example: width 300, paddingRight 10, icon 24, rightMarginOffset 36 gives x in (225,
        // 310).
        if (mNeedEye && mShowRightIcon) {
            val h = mRightDrawable!!.height
            val top = (height - h) / 2
            val bottom = top + h
            val condition1 = eventX > this.width - mRightDrawable!!.width - this.paddingRight - 5 - rightMarginOffset && eventX < this.width - this.paddingRight + touchOffset
            val condition2 = eventY > top - touchOffset && eventY < bottom + touchOffset
            if (condition1 && condition2) {
                // The selection is saved before and restored after the inputType change, so the
                // cursor stays where it was.
                val selectStart = selectionStart
                val selectEnd = selectionEnd
                mIsPassWordShut = !mIsPassWordShut
                if (mIsPassWordShut) {
                    mRightDrawable = mShutDrawable
                    this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    typeface = Typeface.DEFAULT
                } else {
                    mRightDrawable = mOpenDrawable
                    this.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                    typeface = Typeface.DEFAULT
                }
                setSelection(selectStart, selectEnd)
                return true
            }
        }
        return false
    }

    /**
     * 判断click是点击的是不是X
     *
     * @param eventX event X
     * @param eventY event Y
     * @return isClick
     */
    private fun isClearIconChange(eventX: Int, eventY: Int): Boolean {
        // Unlike the eye, the clear button has no extra slop. When the eye is shown, the button
        // sits left of it, separated by rightMarginOffset2.
        val h = mClearDrawable!!.height
        val top = (height - h) / 2
        val bottom = top + h
        val condition1: Boolean
        if (mNeedEye && mShowRightIcon) {
            condition1 = eventX > this.width - (this.paddingRight + mRightDrawable!!.width + mClearDrawable!!.width + rightMarginOffset +
                    rightMarginOffset2) && eventX < this.width - (this.paddingRight
                    + mRightDrawable!!.width + rightMarginOffset)
        } else {
            condition1 = eventX > this.width - (this.paddingRight + mClearDrawable!!.width + rightMarginOffset) && eventX < this.width - (this.paddingRight + rightMarginOffset)
        }
        val condition2 = eventY > top && eventY < bottom
        if (condition1 && condition2) {
            val editable = text
            // Clearing fires the text callbacks, so onTextChanged hides the clear button again.
            editable!!.clear()
            return true
        }
        return false
    }

    /**
     * Positions add scrollX because the canvas is translated by the text scroll, which keeps the
     * icons fixed on screen. Each icon is centred vertically.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mNeedEye && mShowRightIcon) {
            canvas.drawBitmap(
                    mRightDrawable!!,
                    scrollX + width - (this.paddingRight + mRightDrawable!!.width + rightMarginOffset).toFloat(),
                    ((this.height - mRightDrawable!!.height) / 2).toFloat(),
                    mPaint
            )
            if (mIsClearIconVisible) {
                canvas.drawBitmap(
                        mClearDrawable!!,
                        scrollX + width - (this.paddingRight + mClearDrawable!!.width + mRightDrawable!!.width + rightMarginOffset2 + rightMarginOffset).toFloat(),
                        ((this.height - mClearDrawable!!.height) / 2).toFloat(),
                        mPaint
                )
            }
        } else {
            if (mIsClearIconVisible) {
                canvas.drawBitmap(
                        mClearDrawable!!,
                        scrollX + width - (this.paddingRight + mClearDrawable!!.width + rightMarginOffset).toFloat(),
                        ((this.height - mClearDrawable!!.height) / 2).toFloat(),
                        mPaint
                )
            }
        }
    }

    /**
     * 计算光标右侧的padding用来物理上限定输入的位数
     */
    override fun getCompoundPaddingRight(): Int {
        // Adds the icon widths and margins to the normal padding so text and cursor stop before
        // the icons. Example: eye 24, clear 24, margins 36 and 12 give super + 96. With no icons,
        // only rightMarginOffset2 is added.
        val padding: Int
        if (mNeedEye && mShowRightIcon) {
            padding = if (mIsClearIconVisible)
                super.getCompoundPaddingRight() + mRightDrawable!!.width + mClearDrawable!!.width + rightMarginOffset + rightMarginOffset2
            else
                super.getCompoundPaddingRight() + mRightDrawable!!.width + rightMarginOffset
        } else {
            padding = if (mIsClearIconVisible)
                super.getCompoundPaddingRight() + mClearDrawable!!.width + rightMarginOffset
            else
                super.getCompoundPaddingRight() + rightMarginOffset2
        }
        return padding
    }

    /**
     * When copying is off, this view becomes the selection callback, and onCreateActionMode
     * returning false stops the selection menu from appearing.
     */
    fun setCopyAble(copy: Boolean) {
        isLongClickable = copy
        customSelectionActionModeCallback = if (copy) null else this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Restores the original size first, so the hint can grow back after an earlier shrink.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, originTextSize)
        val width = measuredWidth
        if (hint != null && paint != null) {
            val showText = hint.toString()
            val textPaint = paint
            var textSize = textPaint.textSize
            var textWidth = textPaint.measureText(showText)
            // Shrinks the TextView paint by 1 px per step until the hint is narrower than the
            // measured width, stopping at 1 px. Example: a hint of 310 px on a 300 px wide view
            // steps down until it measures under 300.
            while (textWidth >= width) {
                --textSize
                textPaint.textSize = textSize
                if (textSize <= 1f) {
                    break
                }
                textWidth = textPaint.measureText(showText)
            }
        }
    }

    private var mForwarding = false

    /**
     * Sets a flag while forwarding so a listener that edits the text does not re-enter this
     * watcher. The flag is cleared afterwards. The same pattern is used in the other two callbacks.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (mForwarding) return
        mForwarding = true
        mListener?.beforeChanged(this, s, start, count, after)
        mTextWatcher?.beforeTextChanged(s, start, count, after)
        mForwarding = false
    }

    override fun afterTextChanged(s: Editable) {
        if (mForwarding) return
        mForwarding = true
        mListener?.afterChanged(this, s)
        mTextWatcher?.afterTextChanged(s)
        mForwarding = false
    }

    /**
     * The clear button follows the text only while focused, so typing into an unfocused view does
     * not show it.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (mForwarding) return
        mForwarding = true
        mListener?.onTextChanged(this, text, start, lengthBefore, lengthAfter)
        mTextWatcher?.onTextChanged(text, start, lengthBefore, lengthAfter)
        mForwarding = false
        if (hasFous) {
            setClearIconVisible(this.text.toString().isNotEmpty())
        }
    }

    /**
     * Shows the clear button on gaining focus only if text exists, hides it on losing focus, then
     * notifies the extra listener.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        hasFous = hasFocus
        if (hasFocus) {
            setClearIconVisible(text!!.length > 0)
        } else {
            setClearIconVisible(false)
        }
        mOnFocusChangeEXListener?.onClearPasswordEditTextFocusChange(v, hasFocus)
    }

    /**
     * requestLayout is needed as well as invalidate because getCompoundPaddingRight depends on
     * this flag.
     */
    fun setClearIconVisible(visible: Boolean) {
        mIsClearIconVisible = visible
        invalidate()
        requestLayout()
    }

    private var mNeedEye = false

    /**
     * Enabling sets the hidden-password type; the eye bitmap and mIsPassWordShut are left as they
     * are.
     */
    fun setNeedEye(need: Boolean) {
        mNeedEye = need
        inputType = if (need) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT
    }

    private var mShowRightIcon = true

    /**
     * 设置是否显示右侧图标
     */
    fun setShowRightIcon(isShow: Boolean) {
        mShowRightIcon = isShow
    }

    private var pasteEnable = true
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false for paste skips super, so nothing is pasted; every other menu item is
        // handled normally.
        if (!pasteEnable && id == android.R.id.paste) return false
        return super.onTextContextMenuItem(id)
    }

    fun setPasteEnable(enable: Boolean) {
        pasteEnable = enable
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
    }

}
