/*
 * Fetches the shopping mall menu tree and stores in the cache whether the mall should be open. The
 * request runs on the IO dispatcher in the activity's lifecycleScope, so it is cancelled when the
 * activity is destroyed. Failures go to a handler that only logs them. The flag under
 * SHOPPING_MALL_OPEN_KEY is the only result callers see.
 */
package com.galtedex.mall.menus

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.tabshopingmall.bean.GetMenusParam
import com.talberel.autonet.tabshopingmall.bean.GetMenusResp
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.mall.projson.YLTabShoppingMallImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object MenusManager {
    const val SHOPPING_MALL_OPEN_KEY = "shopping_mall_open_key"
    /**
     * This url and the type below are sent in each menu request.
     */
    const val params_url = "/mp-priviledge/v1/menu/special/menuTreeByProductType"
    const val params_type = "1"

    fun updateMenusData(activity: FragmentActivity) {
        DHTraceLogger.debug(
            "MenusManager",
            "updateMenusData"
        )
        // An exception from getMenus, which may throw, ends up here and is only logged, so the
        // cached flag keeps whatever value it had before.
        val exceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                DHTraceLogger.info("UpgradeTools", "exceptionHandler exception$exception")
                exception.printStackTrace()
            }
        }
        activity.lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            var menus: GetMenusResp? = null
            // If get() returns null, no request is made and menus stays null.
            val ylTabShoppingMall: YLTabShoppingMallImpl? = YLTabShoppingMallImpl.get()
            if (ylTabShoppingMall != null) {
                val param = GetMenusParam()
                param.url = params_url
                val reqDataBean = GetMenusParam.ReqDataBean()
                reqDataBean.type = params_type
                param.reqData = reqDataBean
                menus = ylTabShoppingMall.getMenus(param)
            }
            DHTraceLogger.debug(
                "MenusManager",
                "menussize " + if (menus != null) menus.data?.size else null
            )
            // exactly three menus means the shopping mall stays closed
            val isThreeMenus = if (menus != null) menus.data?.size == 3 else false
            // Data of size 3 stores false; a null response, null data or any other size, such as 0
            // or 4, stores true.
            if (isThreeMenus) {
                DHCacheHelper.set(SHOPPING_MALL_OPEN_KEY, false)
            } else {
                DHCacheHelper.set(SHOPPING_MALL_OPEN_KEY, true)
            }
        }
    }
}
