/*
 * Gives a basic popup the same ability-menu layout as the more-ability popup and adds no setup
 * beyond the base onCreate.
 */
package com.galtedex.play2.view.pop

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.play.R

class TestPopView(val activity: Context) : BasePopupView(activity){


    override fun getInnerLayoutId(): Int {
        return R.layout.pop_more_ability
    }

    override fun onCreate() {
        super.onCreate()
    }

}
