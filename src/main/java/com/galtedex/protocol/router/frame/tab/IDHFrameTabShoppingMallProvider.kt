package com.galtedex.protocol.router.frame.tab

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * The mall tab of the main frame (ARouter "/frameTabShoppingMall/event"); no tab when getTabBean is null.
 */
interface IDHFrameTabShoppingMallProvider : IProvider {
    fun getTabBean(): TabBean?
    fun updateMenusData(activity: FragmentActivity)
}
