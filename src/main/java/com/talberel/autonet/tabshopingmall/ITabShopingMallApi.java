package com.talberel.autonet.tabshopingmall;

import com.talberel.autonet.tabshopingmall.bean.GetMenusParam;
import com.talberel.autonet.tabshopingmall.bean.GetMenusResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service of the mall tab.
 */
public interface ITabShopingMallApi {
    //获取商城菜单
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("portal/menu/getMenus")
    Call<GetMenusResp> getMenus(@Body GetMenusParam param);
}
