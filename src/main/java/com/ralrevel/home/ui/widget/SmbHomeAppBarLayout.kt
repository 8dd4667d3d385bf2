package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * 首页顶部可折叠区域（搜索、空间、分组标签），偏移量由 [SmbHomeCoordinatorLayout.listener] 记录。
 */
class SmbHomeAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs)
