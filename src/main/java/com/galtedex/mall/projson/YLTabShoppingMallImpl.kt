/*
 * Fetches menus by building a Retrofit service for ITabShopingMallApi from the shared ApiClient on
 * first use and running its getMenus call through RetrofitHelper.executeCall. One instance is kept
 * in the companion object and returned by get().
 */
package com.galtedex.mall.projson

import com.talberel.autonet.tabshopingmall.ITabShopingMallApi
import com.talberel.autonet.tabshopingmall.bean.GetMenusParam
import com.talberel.autonet.tabshopingmall.bean.GetMenusResp
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper

class YLTabShoppingMallImpl : IYLTabShoppingMall {
    private val mIShoppingMallApi by lazy {
        ApiClient.get().retrofit().create(ITabShopingMallApi::class.java)
    }

    override fun getMenus(getMenusParam: GetMenusParam): GetMenusResp? = RetrofitHelper.executeCall(
     mIShoppingMallApi?.getMenus(getMenusParam), true
    )

    companion object {
        private var instance: YLTabShoppingMallImpl?=null

        // Creates the instance on first access; because get() is synchronized, concurrent first
        // calls create only one.
        private fun getInstance(): YLTabShoppingMallImpl? {
            if (instance == null) {
                instance = YLTabShoppingMallImpl()
            }
            return instance
        }

        @Synchronized
        fun get() = getInstance()
    }
}
