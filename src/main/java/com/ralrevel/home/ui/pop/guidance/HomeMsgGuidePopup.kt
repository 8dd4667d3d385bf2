/*
 * Attach popup used as the guide's first step, with its content taken from the guide_home_message
 * layout.
 */
package com.ralrevel.home.ui.pop.guidance

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.home.R

class HomeMsgGuidePopup(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.guide_home_message
    }


}
