/*
 * A reusable title bar that inflates a fixed layout holding a left icon, left text, center title,
 * right text and two right icons, then sets each one up from XML attributes in the constructor.
 * Any child that is not configured is hidden. Every child's click goes to one onClick, which turns
 * the clicked view id into one of the ID_ constants and passes it to the listener set by
 * setOnTitleClickListener. When no listener is set, a left click calls onBackPressed if the
 * context is an Activity. The remaining methods are small setters and getters that act directly on
 * the child views.
 */
package com.galtedex.core.ui.title

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrevel.common.R
import com.galtedex.core.utils.ScreenUtils

/**
 * 通用标题
 * - 支持左侧图标或者文字（默认图标）
 * - 支持右侧图标或者文字（默认无）
 */
open class CommonTitle : FrameLayout, View.OnClickListener {

    /**
     * These are looked up once in the constructor and never reassigned. One can be null only if
     * the inflated layout lacks the matching id, which is why each accessor guards it.
     */
    private var mLeft: ImageView? = null
    private var mRight: ImageView? = null
    private var mSubRight: ImageView? = null
    private var mTitle: TextView? = null
    private var mText_Left: TextView? = null
    private var mText_Right: TextView? = null
    /**
     * When this is null, left clicks go back instead of being reported (see onClick); other clicks
     * are dropped.
     */
    private var mListener: OnTitleClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this as root attaches the layout's children directly into this
        // FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.smb_widget_common_title, this)
        mLeft = view.findViewById(R.id.fl_left)
        mRight = view.findViewById(R.id.right)
        mSubRight = view.findViewById(R.id.sub_right)
        mTitle = view.findViewById(R.id.title_center)
        mText_Left = view.findViewById(R.id.text_left)
        mText_Right = view.findViewById(R.id.text_right)
        mLeft?.setOnClickListener(this)
        mRight?.setOnClickListener(this)
        mSubRight?.setOnClickListener(this)
        mTitle?.setOnClickListener(this)
        mText_Left?.setOnClickListener(this)
        mText_Right?.setOnClickListener(this)
        // All attributes below are read from this TypedArray, which is recycled at the end and
        // must not be touched afterwards.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle)

        // This is the pixel default from ScreenUtils.dipToPx for 18f, shared by all four
        // horizontal paddings when their attributes are absent.
        val dipToPx = ScreenUtils.dipToPx(context, 18f)
        val leftPaddingLeft = array.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingLeft, dipToPx)
        val leftPaddingRight = array.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingRight, dipToPx)
        val rightPaddingLeft = array.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingLeft, dipToPx)
        val rightPaddingRight = array.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingRight, dipToPx)

        // 左侧图标
        val drawableLeft = array.getResourceId(R.styleable.CommonTitle_drawableLeft, -1)
        // -1 marks an absent attribute. There is no else branch, so the left icon stays visible
        // with whatever the layout gives it.
        if (drawableLeft != -1) {
            // 存在
            mLeft?.setImageResource(drawableLeft)
            // Only the horizontal padding is replaced; the layout's top and bottom padding is
            // kept. The right icons below reset vertical padding to 0 instead.
            mLeft?.setPadding(leftPaddingLeft, mLeft?.paddingTop?:0, leftPaddingRight, mLeft?.paddingBottom ?: 0)
        }
        // 右侧图标
        val drawableRight = array.getResourceId(R.styleable.CommonTitle_drawableRight, -1)
        // Absent icons become INVISIBLE, not GONE, so they still take up space in the layout.
        if (drawableRight != -1) {
            // 存在
            mRight?.setImageResource(drawableRight)
            mRight?.setPadding(rightPaddingLeft, 0,rightPaddingRight, 0)
        } else {
            // 不存在隐藏
            mRight?.visibility = View.INVISIBLE
        }
        // 右侧图标2
        val drawableSubRight = array.getResourceId(R.styleable.CommonTitle_drawableSubRight, -1)
        if (drawableSubRight != -1) {
            // 存在
            mSubRight?.setImageResource(drawableSubRight)
            mSubRight?.setPadding(rightPaddingLeft, 0,rightPaddingRight, 0)
        } else {
            // 不存在隐藏
            mSubRight?.visibility = View.INVISIBLE
        }
        // 中间标题
        val textCenter: CharSequence? = array.getString(R.styleable.CommonTitle_textCenter)
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty attribute hides the
        // title.
        if (!TextUtils.isEmpty(textCenter)) {
            mTitle?.text = textCenter
        } else {
            mTitle?.visibility = View.INVISIBLE
        }
        // 左侧文本
        val textLeft: CharSequence? = array.getString(R.styleable.CommonTitle_textLeft)
        if (!TextUtils.isEmpty(textLeft)) {
            mText_Left?.text = textLeft
            mText_Left?.setPadding(leftPaddingLeft, 0,leftPaddingRight, 0)
        } else {
            mText_Left?.visibility = View.INVISIBLE
        }
        // 右侧文本
        val textRight: CharSequence? = array.getString(R.styleable.CommonTitle_textRight)
        if (!TextUtils.isEmpty(textRight)) {
            mText_Right?.text = textRight
            mText_Right?.setPadding(rightPaddingLeft, 0,rightPaddingRight, 0)
        } else {
            mText_Right?.visibility = View.INVISIBLE
        }

        // A value of 0 is read as unset, so a color of exactly 0 can't be applied through these
        // attributes.
        val colorCenter = array.getColor(R.styleable.CommonTitle_textCenterColor, 0)
        if (colorCenter != 0) {
            mTitle?.setTextColor(colorCenter)
        }
        val colorLeft = array.getColor(R.styleable.CommonTitle_leftTextColor, 0)
        if (colorLeft != 0) {
            mText_Left?.setTextColor(colorLeft)
        }
        // The right text falls back to the center color. For example, if textCenterColor is set
        // and rightTextColor is not, the right text gets the center color; if neither is set, the
        // result is 0 and the color is left alone.
        val colorRight = array.getColor(R.styleable.CommonTitle_rightTextColor, colorCenter)
        if (colorRight != 0) {
            mText_Right?.setTextColor(colorRight)
        }
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        val textSizeCenter = array.getDimensionPixelSize(R.styleable.CommonTitle_textCenterSize, 0)
        if (textSizeCenter > 0) {
            mTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCenter.toFloat())
        }
        val textSizeLeft = array.getDimensionPixelSize(R.styleable.CommonTitle_leftTextSize, 0)
        if (textSizeLeft > 0) {
            mText_Left?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLeft.toFloat())
        }
        val textSizeRight = array.getDimensionPixelSize(R.styleable.CommonTitle_rightTextSize, 0)
        if (textSizeRight > 0) {
            mText_Right?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRight.toFloat())
        }
        // 背景颜色
        val backgroundColor = array.getColor(R.styleable.CommonTitle_backgroundColor, 0x00ffffff)
        setBackgroundColor(backgroundColor)
        // This runs after setBackgroundColor, so a drawable background replaces the color.
        val drawableBackground = array.getResourceId(R.styleable.CommonTitle_drawableBackground, -1)
        if (drawableBackground != -1) {
            // 存在
            setBackgroundResource(drawableBackground)
        }
        array.recycle()
    }

    /**
     * This also makes the title visible, undoing the INVISIBLE set in the constructor when no
     * textCenter was given.
     */
    fun setTitle(title: String?) {
        if (null != mTitle) {
            mTitle?.text = title
            mTitle?.visibility = View.VISIBLE
        }
    }


    fun setOnTitleClickListener(listener: OnTitleClickListener?) {
        mListener = listener
    }

    /**
     * Icon and text on the same side report the same code: fl_left or text_left gives ID_LEFT, and
     * right or text_right gives ID_RIGHT.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.fl_left || v.id == R.id.text_left) {
            // 未设置监听器时，左侧默认执行返回
            if (null == mListener && context is Activity) {
                (context as Activity).onBackPressed()
            } else {
                mListener?.onCommonTitleClick(ID_LEFT)
            }
        } else if (v.id == R.id.right || v.id == R.id.text_right) {
            // 右侧按钮或文本
            mListener?.onCommonTitleClick(ID_RIGHT)
        } else if (v.id == R.id.title_center) {
            // 中间按钮
            mListener?.onCommonTitleClick(ID_TITLE)
        } else if (v.id == R.id.sub_right) {
            // 第三个按钮
            mListener?.onCommonTitleClick(ID_SUB_RIGHT)
        }
    }

    /**
     * Callers pass an implementation to setOnTitleClickListener to receive the ID_ codes from
     * onClick.
     */
    interface OnTitleClickListener {
        /**
         * 标题监听器
         * @param id 标题ID，[ID_LEFT],[ID_RIGHT],[ID_TITLE],[ID_SUB_RIGHT]
         */
        fun onCommonTitleClick(id: Int)
    }

    /**
     * These getters return the live child views, so any change made through them bypasses this
     * class's setters.
     */
    fun getImage_Left(): ImageView? {
        return mLeft
    }

    fun getmText_Left(): TextView? {
        return mText_Left
    }

    fun getmText_Right(): TextView? {
        return mText_Right
    }

    /**
     * 设置中间标题透明度
     */
    fun setTitleAlpha(alpha: Float) {
        if (mTitle != null) {
            mTitle!!.alpha = alpha
        }
    }

    /**
     * 设置左侧Icon
     */
    fun setLeftIcon(resId: Int) {
        // The icon is forced visible because the constructor may have left it hidden or another
        // caller may have hidden it.
        if (mLeft != null) {
            mLeft?.visibility = View.VISIBLE
            mLeft?.setImageResource(resId)
        }
    }

    /**
     * 设置右侧Icon
     */
    fun setRightIcon(resId: Int) {
        if (mRight != null) {
            mRight?.visibility = View.VISIBLE
            mRight?.setImageResource(resId)
        }
    }

    /**
     * 设置隐藏和显示
     */
    fun setRightVisible(flag:Int) {
        if (mRight != null) {
            mRight?.visibility = flag
        }
    }

    /**
     * 设置右侧图标是否可点击
     */
    fun setRightEnable(boolean: Boolean) {
        // A disabled view does not deliver clicks, so the icon stops producing ID_RIGHT; the right
        // text is not affected.
        if (mRight != null) {
            mRight?.isEnabled = boolean
        }
    }

    /**
     * 设置右侧Icon2
     */
    fun setSubRightIcon(resId: Int) {
        if (mSubRight != null) {
            mSubRight?.visibility = View.VISIBLE
            mSubRight?.setImageResource(resId)
        }
    }

    /**
     * 设置右侧图标2的显示状态
     */
    fun setSubRightVisible(flag:Int) {
        if (mSubRight != null) {
            mSubRight?.visibility = flag
        }
    }

    /**
     * 设置右侧图标2是否可点击
     */
    fun setSubRightEnable(boolean: Boolean) {
        if (mSubRight != null) {
            mSubRight?.isEnabled = boolean
        }
    }

    /**
     *  设置左侧图标的显示状态
     */
    fun setLeftVisible(flag: Int) {
        if (mLeft != null) {
            mLeft?.visibility = flag
        }
    }

    /**
     * Unlike setTitle, the text setters never change visibility, so text hidden in the constructor
     * stays hidden until setLeftTextVisible or setRightTextVisible is called.
     */
    fun setLeftText(resId: Int) {
        mText_Left?.setText(resId)
    }

    fun setRightText(resId: Int) {
        mText_Right?.setText(resId)
    }

    fun setLeftText(str:String?) {
        if (mText_Left!=null) {
            mText_Left?.text = str
        }
    }

    fun setRightText(str:String?) {
        if (mText_Right!=null) {
            mText_Right?.text = str
        }
    }


    /**
     * Despite its name, the argument goes straight to setTextColor(Int), so it is used as a color
     * value, not a resource id.
     */
    fun setLeftTextColor(resId: Int) {
        mText_Left?.setTextColor(resId)
    }

    fun setRightTextColor(resId: Int) {
        mText_Right?.setTextColor(resId)
    }

    /**
     * setText and setTextValue behave like setTitle: they set the title and make it visible.
     */
    fun setText(resId: Int) {
        if (null != mTitle) {
            mTitle?.setText(resId)
            mTitle?.visibility = View.VISIBLE
        }
    }

    fun setTextValue(value: String?) {
        if (null != mTitle) {
            mTitle?.text = value
            mTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置左侧字体的图标resIdLeft   resIdTop  resIdRight resIdBottom
     */
    fun setLeftTextDrawables(resIdLeft:Int, resIdTop:Int, resIdRight:Int, resIdBottom:Int) {
        // Each argument is a drawable resource id; 0 leaves that side without a drawable.
        mText_Left?.setCompoundDrawablesWithIntrinsicBounds(resIdLeft, resIdTop, resIdRight, resIdBottom)
    }

    /**
     * 设置中间字体的颜色
     */
    fun setCommonTitleTextColor (color:Int) {
        mTitle?.setTextColor(color)
    }

    /**
     * 获取左侧文本的我visibility状态，0为显示,4为隐藏,8为消失
     */
    fun getLeftTextVisible(): Int {
        // When the view is missing this returns 0, which is the same as VISIBLE.
        if (mText_Left != null) {
            return mText_Left!!.visibility
        }
        return 0
    }

    /**
     * 设置左侧文本的显示状态，0为显示,4为隐藏,8为消失
     */
    fun setLeftTextVisible(flag: Int) {
        if (mText_Left != null) {
            mText_Left?.visibility = flag
        }
    }

    /**
     * 获取左侧图标的显示状态，0为显示,4为隐藏,8为消失
     */
    fun getLeftImgVisible(): Int {
        if (mLeft != null) {
            return mLeft!!.visibility
        }
        return 0
    }

    /**
     * 获取右侧文本的我visibility状态，0为显示,4为隐藏,8为消失
     */
    fun getRightTextVisible(): Int {
        if (mText_Right != null) {
            return mText_Right!!.visibility
        }
        return 0
    }

    /**
     * 设置右侧文本的显示状态，0为显示,4为隐藏,8为消失
     */
    fun setRightTextVisible(flag: Int) {
        if (mText_Right != null) {
            mText_Right?.visibility = flag
        }
    }

    /**
     * 获取右侧图标的显示状态，0为显示,4为隐藏,8为消失
     */
    fun getRightImgVisible(): Int {
        if (mRight != null) {
            return mRight!!.visibility
        }
        return 0
    }

    /**
     * 设置图片左侧是否选中
     */
    fun setLeftImgSelect(isSelect: Boolean) {
        if (mLeft != null) {
            mLeft?.isSelected = isSelect
        }
    }

    /**
     * This returns false when the view is missing.
     */
    fun isLeftImgSelected(): Boolean {
        return null != mLeft && mLeft!!.isSelected
    }

    /**
     * 第二个图片选择
     */
    fun setSubRightSelect(isSelect: Boolean) {
        if (mSubRight != null) {
            mSubRight?.isSelected = isSelect
        }
    }

    fun isSubRightImgSelected(): Boolean {
        return null != mSubRight && mSubRight!!.isSelected
    }

    /**
     * This exposes the same center TextView held in mTitle.
     */
    val titleTextView: TextView?
        get() = mTitle

    companion object {
        /**
         * These codes are what onClick passes to onCommonTitleClick.
         */
        const val ID_LEFT = 0            //默认左侧ID
        const val ID_RIGHT = 1           //默认右侧ID
        const val ID_TITLE = 2           //默认标题ID
        const val ID_SUB_RIGHT = 3       //默认第二个右侧ID
    }

}
