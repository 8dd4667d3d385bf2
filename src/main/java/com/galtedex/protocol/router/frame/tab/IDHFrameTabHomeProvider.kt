package com.galtedex.protocol.router.frame.tab

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * The home tab of the main frame (ARouter "/frameTabHome/event").
 */
interface IDHFrameTabHomeProvider : IProvider {
    fun getTabBean(): TabBean
    fun startSMBSearchActivity(activity: Activity, companyId: String)
}
