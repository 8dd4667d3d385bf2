/*
 * Styles an Activity's system bars through ImmersionBar; the defaults it exposes are white bars
 * and fitting to system windows.
 */
package com.galtedex.tools.helper

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar
import com.galtedex.tools.R

class UIHelper private constructor() {
    companion object {
        val instance: UIHelper
            get() = UIHelperHolder.holder
    }

    private object UIHelperHolder {
        val holder = UIHelper()
    }

    private var muiHelper: UIHelper? = null

    fun initImmersionBar(activity: Activity,barColor: Int,fitsSystemWindows: Boolean){
        // Dark status-bar text is chosen only when barColor is the R.color.white resource id
        // itself, so any other white resource gets light text.
        ImmersionBar.with(activity)
            .barColor(barColor)
            .fitsSystemWindows(fitsSystemWindows)
            .flymeOSStatusBarFontColor(barColor)
            .statusBarDarkFont(barColor == R.color.white)
            .init()
    }

    fun getBarColor(): Int{
        return R.color.white
    }

    fun isFitsSystemWindows(): Boolean{
        return true
    }

}
