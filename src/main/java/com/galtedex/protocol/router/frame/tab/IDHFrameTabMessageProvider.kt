package com.galtedex.protocol.router.frame.tab

import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * The message tab of the main frame (ARouter "/frameTabMessage/event").
 */
interface IDHFrameTabMessageProvider : IProvider {
    fun getTabBean(): TabBean
}
