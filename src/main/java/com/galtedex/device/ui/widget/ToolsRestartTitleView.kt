/*
 * A title bar that inflates include_tools_title1 and is set up from ToolsRestartTitleView
 * attributes. These are the centre text (defaulting to the reset_password string), the right text
 * (defaulting to the refresh string), and visibility flags: the centre text is shown by default,
 * while the right text and the underline are hidden. A back tap goes to a registered
 * OnItemTitleInterface or, if none is set, finishes the host Activity. A tap on the right text
 * goes only to the listener. tiggerTitleBack runs the back path from code.
 */
package com.galtedex.device.ui.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.device.R
import com.galtedex.device.databinding.IncludeToolsTitle1Binding
import com.galtedex.device.interfaces.OnItemTitleInterface

/**
 * 自定义头部标题
 * 文件路径 layout/include_tools_title1.xml
 *
 */
class ToolsRestartTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mBinding: IncludeToolsTitle1Binding? = null
    private var mListener: OnItemTitleInterface? = null

    init {
        mBinding =
            IncludeToolsTitle1Binding.bind(
                LayoutInflater.from(context).inflate(R.layout.include_tools_title1, this)
            )

        // The typed array is recycled once all attributes are read.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ToolsRestartTitleView)
        var title = typedArray?.getString(R.styleable.ToolsRestartTitleView_centerText)
        // A missing or empty attribute falls back to the string resource, and the same applies to
        // the right text below.
        if (TextUtils.isEmpty(title)) title = context.getString(R.string.reset_password)
        val showCenterText = typedArray?.getBoolean(
            R.styleable.ToolsRestartTitleView_showCenterText, true
        )!!
        var rightTxt = typedArray.getString(R.styleable.ToolsRestartTitleView_rightText)
        if (TextUtils.isEmpty(rightTxt)) rightTxt = context.getString(R.string.refresh)
        val showUnderline = typedArray.getBoolean(
            R.styleable.ToolsRestartTitleView_showUnderline, false
        )
        val showRightText = typedArray.getBoolean(
            R.styleable.ToolsRestartTitleView_showRightText, false
        )
        typedArray.recycle()

        mBinding?.run {
            centerTitle.text = title
            centerTitle.visibility = if (showCenterText) View.VISIBLE else View.GONE
            tvRight.text = rightTxt
            tvRight.visibility = if (showRightText) View.VISIBLE else View.GONE
            viewUnderline.visibility = if (showUnderline) View.VISIBLE else View.GONE
            titleBack.setOnClickListener {
                // The listener is checked when the tap happens, so setItemOnClickListener can be
                // called any time after inflation.
                if (null != mListener) {
                    mListener!!.onItemBackClick()
                } else {
                    (context as Activity).finish()
                }
            }
            tvRight.setOnClickListener {
                // With no listener registered, tapping the right text does nothing.
                mListener?.onItemRefreshClick()
            }
        }
    }

    /**
     * 设置标题栏返回和刷新的点击监听
     */
    fun setItemOnClickListener(listener: OnItemTitleInterface){
        this.mListener = listener
    }

    /**
     * 标题栏：触发返回回调
     */
    fun tiggerTitleBack(){
        // performClick goes through the back handler above, so the listener-or-finish choice is
        // the same as for a real tap.
        mBinding?.titleBack?.performClick()
    }

}
