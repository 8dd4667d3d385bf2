package com.galtedex.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.galtedex.core.ui.refresh.LoadRefreshLayout

/**
 * The pull-to-refresh / load-more layout the list screens put in their layouts.
 */
open class MyLoadRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoadRefreshLayout(context, attrs, defStyleAttr)
