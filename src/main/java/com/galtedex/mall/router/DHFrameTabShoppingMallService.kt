/*
 * Supplies the shopping mall tab to the frame through a routed provider. getTabBean reads a cached
 * switch and, when it is on, builds the tab descriptor, while updateMenusData hands menu
 * refreshing to MenusManager.
 */
package com.galtedex.mall.router

import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath
import androidx.fragment.app.FragmentActivity
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.provider.BaseProvider
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.mall.R
import com.galtedex.mall.TabShoppingMallFragment
import com.galtedex.mall.menus.MenusManager
import com.galtedex.protocol.TabBean
import com.galtedex.protocol.router.frame.tab.IDHFrameTabShoppingMallProvider

@Route(path = RouterPath.SERVICE_TAB_SHOPPING_MALL)
class DHFrameTabShoppingMallService : BaseProvider(), IDHFrameTabShoppingMallProvider {
    override fun getTabBean(): TabBean? =
        if (DHCacheHelper.get("shopping_mall_open_key", true)) {
            DHTraceLogger.debug("getTabBean", "true")
            TabBean(
                "商城",
                "lottie_tab_anim_shopping_mall.json",
                R.mipmap.smb_icon_common_shop_24_n,
                TabShoppingMallFragment(),
                TabBean.TabBeanID.TAB_SHOPPING_MALL
            )
        } else null

    override fun updateMenusData(activity: FragmentActivity) {
        MenusManager.updateMenusData(activity);
    }
}
