package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.ralrevel.widget.refresh.LoadRefreshLayout

/**
 * 首页下拉刷新布局：内容是 [SmbHomeCoordinatorLayout]，列表与 AppBarLayout 的滚动由它判断，
 * 下拉手势只在其允许父布局拦截时到达这里。
 */
class SmbHomeLoadRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoadRefreshLayout(context, attrs, defStyleAttr)
