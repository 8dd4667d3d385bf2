/*
 * Base fragment for group screens: after layout, it centers the title of an optional common_title
 * bar by giving it equal start and end margins sized to the wider side control.
 */
package com.ralrevel.home.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralrevel.home.R
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle

open class BaseGroupFragment<VB: ViewBinding>(inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB)
    : BaseFragment<VB>(inflater) {
    override fun initView() {
        //分组 标题居中自适应
        val rootView = fgViewBinding?.root ?: return
        val commonTitle: CommonTitle? = rootView.findViewById(R.id.common_title)
        if (commonTitle != null) {
            // Posted so it runs later on the UI thread, when the side views have been measured.
            commonTitle.post(Runnable {
                val titleView = commonTitle.titleTextView
                if (titleView != null) {
                    val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
                    val leftW: Int = commonTitle.getImage_Left()?.width ?: 0
                    val rightW: Int = commonTitle.getmText_Right()?.width ?: 0
                    // Example: left icon 48px and right text 120px give 120px margins on both
                    // sides.
                    val side: Int = Math.max(leftW, rightW)
                    lp.marginStart = side
                    lp.marginEnd = side
                    lp.width = 0
                    titleView.layoutParams = lp
                }
            })
        }
    }

    /**
     * No data to load here; subclasses may override.
     */
    override fun initData() {

    }

}
