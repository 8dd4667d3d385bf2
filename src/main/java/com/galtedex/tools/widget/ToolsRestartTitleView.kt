/*
 * Builds a title bar from include_tools_title with a back button, a center title, an optional
 * right-hand text and an optional underline, all set from ToolsRestartTitleView XML attributes
 * when the view is created. Clicks on the back button and the right text are forwarded to the
 * OnItemTitleInterface given to setItemOnClickListener. Until a listener is set, these clicks do
 * nothing.
 */
package com.galtedex.tools.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.databinding.IncludeToolsTitleBinding
import com.galtedex.device.interfaces.OnItemTitleInterface

/**
 * @Description: 带返回刷新按钮的标题（通用）
 */
class ToolsRestartTitleView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):ConstraintLayout(mContext, attrs, defStyleAttr) {

    /**
     * Null until setItemOnClickListener is called; each click reads it at click time, so a
     * listener set later still receives clicks.
     */
    private var mListener: OnItemTitleInterface? = null
    
    var mBinding: IncludeToolsTitleBinding ?= null

    init {
        mBinding = IncludeToolsTitleBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.include_tools_title, this))
        val typedArray = mContext?.obtainStyledAttributes(attrs, R.styleable.ToolsRestartTitleView)
        typedArray?.run {
            var centerText = getString(R.styleable.ToolsRestartTitleView_centerText)
            // An empty or missing centerText falls back to the reset_password string; rightText
            // below falls back to refresh in the same way.
            if (TextUtils.isEmpty(centerText)) centerText = mContext?.getString(R.string.reset_password)
            // The center title shows by default, while the right text and underline stay hidden
            // unless enabled.
            val showCenterText = getBoolean(R.styleable.ToolsRestartTitleView_showCenterText, true)

            var rightText = getString(R.styleable.ToolsRestartTitleView_rightText)
            if (TextUtils.isEmpty(rightText)) rightText = mContext?.getString(R.string.refresh)

            val showUnderline = getBoolean(R.styleable.ToolsRestartTitleView_showUnderline, false)
            val showRightText = getBoolean(R.styleable.ToolsRestartTitleView_showRightText, false)

            // Every attribute is already copied into locals, so the typed array can be recycled
            // before they are applied.
            recycle()

            // 为标题名称添加内容
            mBinding?.centerTitle?.text = centerText
            mBinding?.centerTitle?.visibility = if (showCenterText) View.VISIBLE else View.GONE

            mBinding?.tvRight?.text = rightText
            mBinding?.tvRight?.visibility = if (showRightText) View.VISIBLE else View.GONE
            mBinding?.viewUnderline?.visibility = if (showUnderline) View.VISIBLE else View.GONE

            mBinding?.titleBack?.clickWithTrigger {
                mListener?.onItemBackClick()
            }

            mBinding?.tvRight?.clickWithTrigger {
                mListener?.onItemRefreshClick()
            }
        }
    }

    /**
     * Replaces any previously set listener.
     */
    fun setItemOnClickListener(listener: OnItemTitleInterface) {
        mListener = listener
    }

}
