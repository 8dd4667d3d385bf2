/*
 * Declares the HTTP endpoints that Retrofit turns into calls. Every method POSTs to a path from
 * URLs and returns an unexecuted Call of its response bean. Where a parameter object is given, it
 * is sent as the request body through the converter the client supplies; queryGroupList sends
 * none. The fixed headers differ per method: most ask for and send JSON, the two notice calls send
 * only Content-Type, and the device-list-page and play-page refresh calls also fix Accept-Language
 * to zh-CN and set a clientType header.
 */
package com.ralrevel.smbhomeandroid;

import com.ralrevel.smbhomeandroid.bean.AddGroupParam;
import com.ralrevel.smbhomeandroid.bean.AddGroupResp;
import com.ralrevel.smbhomeandroid.bean.DeleteGroupChannelsParam;
import com.ralrevel.smbhomeandroid.bean.DeleteGroupChannelsResp;
import com.ralrevel.smbhomeandroid.bean.DeleteGroupParam;
import com.ralrevel.smbhomeandroid.bean.DeleteGroupResp;
import com.ralrevel.smbhomeandroid.bean.GetDeviceInfoParam;
import com.ralrevel.smbhomeandroid.bean.GetDeviceInfoResp;
import com.ralrevel.smbhomeandroid.bean.GetDeviceListParam;
import com.ralrevel.smbhomeandroid.bean.GetDeviceListResp;
import com.ralrevel.smbhomeandroid.bean.GetElectricDetailParam;
import com.ralrevel.smbhomeandroid.bean.GetElectricDetailResp;
import com.ralrevel.smbhomeandroid.bean.GetNewDeviceListPageParam;
import com.ralrevel.smbhomeandroid.bean.GetNewDeviceListPageResp;
import com.ralrevel.smbhomeandroid.bean.GetNoticeAuthParam;
import com.ralrevel.smbhomeandroid.bean.GetNoticeAuthResp;
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthParam;
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthResp;
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumParam;
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumResp;
import com.ralrevel.smbhomeandroid.bean.GroupChangeParam;
import com.ralrevel.smbhomeandroid.bean.GroupChangeResp;
import com.ralrevel.smbhomeandroid.bean.GroupRelocateParam;
import com.ralrevel.smbhomeandroid.bean.GroupRelocateResp;
import com.ralrevel.smbhomeandroid.bean.ModifyGroupNameParam;
import com.ralrevel.smbhomeandroid.bean.ModifyGroupNameResp;
import com.ralrevel.smbhomeandroid.bean.ModifyGroupSortParam;
import com.ralrevel.smbhomeandroid.bean.ModifyGroupSortResp;
import com.ralrevel.smbhomeandroid.bean.PostRefreshPlayPageParam;
import com.ralrevel.smbhomeandroid.bean.PostRefreshPlayPageResp;
import com.ralrevel.smbhomeandroid.bean.QueryGroupDeviceListParam;
import com.ralrevel.smbhomeandroid.bean.QueryGroupDeviceListResp;
import com.ralrevel.smbhomeandroid.bean.QueryGroupListResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Get an implementation by passing this interface to BaseRetrofitClient.create. Relative paths
 * resolve against that client's base URL, except the two notice paths: they start with a slash, so
 * they replace any path part of the base URL with their own.
 */
public interface ISMBHome {
    /**
     * 添加分组
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.ADDGROUP_JSON)
    Call<AddGroupResp> addGroup(@Body AddGroupParam params);

    /**
     * 通道分组移动
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.GROUPRELOCATE_JSON)
    Call<GroupRelocateResp> groupRelocate(@Body GroupRelocateParam params);

    /**
     * 删除分组
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.DELETEGROUP_JSON)
    Call<DeleteGroupResp> deleteGroup(@Body DeleteGroupParam params);

    /**
     * 删除分组内通道
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.DELETEGROUPCHANNELS_JSON)
    Call<DeleteGroupChannelsResp> deleteGroupChannels(@Body DeleteGroupChannelsParam params);

    /**
     * 查询设备分组列表
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.QUERYGROUPLIST_JSON)
    Call<QueryGroupListResp> queryGroupList();

    /**
     * 查询分组及下级设备列表
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.QUERYGROUPDEVICELIST_JSON)
    Call<QueryGroupDeviceListResp> queryGroupDeviceList(@Body QueryGroupDeviceListParam params);

    /**
     * 修改分组名称
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.MODIFYGROUPNAME_JSON)
    Call<ModifyGroupNameResp> modifyGroupName(@Body ModifyGroupNameParam params);

    /**
     * 排序
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.MODIFYGROUPSORT_JSON)
    Call<ModifyGroupSortResp> modifyGroupSort(@Body ModifyGroupSortParam params);

    /**
     * 获取用电明细信息
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.GETELECTRICDETAILINFO_JSON)
    Call<GetElectricDetailResp> getElectricDetail(@Body GetElectricDetailParam params);

    /**
     * 通道分组修改
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.CHANGEGROUP_JSON)
    Call<GroupChangeResp> groupChange(@Body GroupChangeParam params);

    /**
     * 查询设备详情
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.GETDEVICEINFO_JSON)
    Call<GetDeviceInfoResp> getDeviceInfo(@Body GetDeviceInfoParam params);

    /**
     * 获取设备列表
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.GETDEVICELIST_JSON)
    Call<GetDeviceListResp> getDeviceList(@Body GetDeviceListParam params);

    /**
     * 获取通知信息【有权限】
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.GETNOTICEAUTH_JSON)
    Call<GetNoticeAuthResp> getNoticeAuth(@Body GetNoticeAuthParam params);

    /**
     * 获取通知信息【无权限】
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.GETNOTICENOAUTH_JSON)
    Call<GetNoticeNoAuthResp> getNoticeNoAuth(@Body GetNoticeNoAuthParam params);

    /**
     * 获取未读信息条数
     */
    @Headers({"Accept:application/json","Content-Type:application/json"})
    @POST(URLs.GETUNREADNUM_JSON)
    Call<GetUnReadNumResp> getUnReadNum(@Body GetUnReadNumParam params);

    /**
     * 获取设备及分享设备列表
     */
    @Headers({"Accept:application/json","Content-Type:application/json","Accept-Language:zh-CN","clientType:7"})
    @POST(URLs.GETNEWDEVICELISTPAGE_JSON)
    Call<GetNewDeviceListPageResp> getNewDeviceListPage(@Body GetNewDeviceListPageParam params);

    /**
     * 播放窗口刷新
     */
    @Headers({"Accept:application/json","Content-Type:application/json","Accept-Language:zh-CN","clientType:7"})
    @POST(URLs.POSTREFRESHPLAYPAGE_JSON)
    Call<PostRefreshPlayPageResp> postRefreshPlayPage(@Body PostRefreshPlayPageParam params);



}
