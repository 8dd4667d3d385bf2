/*
 * An ARouter provider registered under RouterPath.SERVICE_TAB_HOME, which the tab frame looks up
 * to build the home tab and to open the SMB search screen.
 */
package com.ralrevel.home.router

import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath
import android.app.Activity
import com.fendarel.provider.BaseProvider
import com.ralrevel.home.R
import com.ralrevel.home.ui.TabHomeFragment
import com.ralrevel.home.ui.search.SMBSearchActivity
import com.galtedex.protocol.TabBean
import com.galtedex.protocol.router.frame.tab.IDHFrameTabHomeProvider

@Route(path = RouterPath.SERVICE_TAB_HOME)
class DHFrameTabHomeService:BaseProvider(),IDHFrameTabHomeProvider {

    override fun getTabBean(): TabBean {
        // The title is resolved from the provider's context when this is called.
        val title = context.resources.getString(R.string.Common_Tab_Home_Galtedex)
        // Each call creates a new TabHomeFragment, so repeated calls return different fragment
        // instances.
        return TabBean(title, "lottie_tab_anim_home.json",
            R.mipmap.tabbar_home_normal, TabHomeFragment(),
            TabBean.TabBeanID.TAB_HOME)
    }

    /**
     * companyId is passed on to the search screen.
     */
    override fun startSMBSearchActivity(activity: Activity, companyId: String) {
        SMBSearchActivity.launch( activity ,companyId)
    }
}
