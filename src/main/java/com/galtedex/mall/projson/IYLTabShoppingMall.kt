/*
 * Declares the shopping mall menu fetch, a single call that may throw or return null.
 */
package com.galtedex.mall.projson

import com.talberel.autonet.tabshopingmall.bean.GetMenusParam
import com.talberel.autonet.tabshopingmall.bean.GetMenusResp

interface IYLTabShoppingMall {
    /**
     * 获取菜单列表
     * @param getMenusParam
     */
    @Throws(Exception::class)
    fun getMenus(getMenusParam: GetMenusParam): GetMenusResp?
}
