/*
 * Declares the device-configuration HTTP calls as a Retrofit service interface, to be turned into
 * a proxy by a Retrofit instance's create. Each method maps to a path constant in URLs and sends
 * fixed JSON Accept and Content-Type headers, zh-CN language and clientType 7. POST methods
 * serialize their parameter object as the body through the configured converter. The two GET
 * methods put deviceId into the path and add query pairs from a map. Every method returns a Call,
 * which sends nothing until executed or enqueued.
 */
package com.talberel.autonet.yldeviceconfig;

import com.talberel.autonet.yldeviceconfig.bean.AddDeviceParam;
import com.talberel.autonet.yldeviceconfig.bean.AddPreParam;
import com.talberel.autonet.yldeviceconfig.bean.BindDeviceParam;
import com.talberel.autonet.yldeviceconfig.bean.CheckApplyRecodeParam;
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean;
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindParam;
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotParam;
import com.talberel.autonet.smbaccountandroid.bean.CommonResp;
import com.talberel.autonet.yldeviceconfig.bean.DeviceAddGuideBean;
import com.talberel.autonet.yldeviceconfig.bean.DeviceBindBean;
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerParam;
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp;
import com.talberel.autonet.yldeviceconfig.bean.DeviceOnLineStatusBean;
import com.talberel.autonet.yldeviceconfig.bean.DeviceOnlineParam;
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare;
import com.talberel.autonet.yldeviceconfig.bean.EmptyBean;
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchParam;
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchResp;
import com.talberel.autonet.yldeviceconfig.bean.ModifyDeviceNameParam;
import com.talberel.autonet.yldeviceconfig.bean.ReceiveDeviceShareByQRCodeParam;
import com.talberel.autonet.yldeviceconfig.bean.SelectShareCodeStatusParam;
import com.talberel.autonet.yldeviceconfig.bean.UnBindDeviceBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface YLDeviceConfigApi {

    /**
     * Its path starts with a slash, so this request goes to the host root rather than under the
     * base URL's path.
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.ADDDEVICEPRE_JSON)
    Call<CommonResp<Object>> addPre(@Body AddPreParam addPreParam);

    /**
     * The payload is typed Object, so the converter decides its runtime shape and callers must
     * inspect it before casting.
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.ADDDEVICE_JSON)
    Call<CommonResp<Object>> addDevice(@Body AddDeviceParam addDeviceParam);

    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.ISDEVICEBIND_JSON)
    Call<CommonResp<DeviceBindBean>> checkDeviceBindOrNot(@Body CheckDeviceBindOrNotParam checkDeviceBindOrNotParam);

    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.CHECKDEVICEBINDORNOTFORUNBIND_JSON)
    Call<CommonResp<CheckDeviceBindOrNotForUnbindBean>> checkDeviceBindOrNotForUnbind(@Body CheckDeviceBindOrNotForUnbindParam checkDeviceBindOrNotForUnbindParam);

    /**
     * Returns DeviceImageServerResp directly rather than wrapped in CommonResp, so any status
     * fields come from that type.
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.DEVICEIMAGESERVER_JSON)
    Call<DeviceImageServerResp> deviceImageServer(@Body DeviceImageServerParam deviceImageServerParam);

    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.MODIFYDEVICENAME_JSON)
    Call<CommonResp<EmptyBean>> modifyDeviceName(@Body ModifyDeviceNameParam modifyDeviceNameParam);

    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.GETDEVICEONLINESTATUS_JSON)
    Call<CommonResp<DeviceOnLineStatusBean>>deviceOnline(@Body DeviceOnlineParam deviceOnlineParam);

    /**
     * Like addDevice, the payload is typed Object and is left for the converter to shape.
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.BINDDEVICE_JSON)
    Call<CommonResp<Object>> bindDevice(@Body BindDeviceParam bindDeviceParam);

    /**
     * Retrofit URL-encodes deviceId into the path and appends every map entry as a query
     * parameter; a null map, or a null key or value in it, makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET(URLs.GETDEVICEADDINGPROCESSGUIDEINFO_JSON)
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    Call<CommonResp<DeviceAddGuideBean>> addingDeviceGuide(@Path("deviceId") String deviceId,@QueryMap Map<String,String> params);

    /**
     * Same path-plus-query-map handling as addingDeviceGuide, against the unbind-info endpoint.
     */
    @GET(URLs.GETUNBINDDEVICE_JSON)
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    Call<CommonResp<UnBindDeviceBean>> unBindDeviceAllInfo(@Path("deviceId") String deviceId,@QueryMap Map<String,String> params);

    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.GETDEVICEBYQRCODE_JSON)
    Call<CommonResp<Object>>receiveDeviceShareByQRCode(@Body ReceiveDeviceShareByQRCodeParam receiveDeviceShareByQRCodeParam);

    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.DEVICESHARECODESTATUS_JSON)
    Call<CommonResp<DeviceShare>>selectShareCodeStatus(@Body SelectShareCodeStatusParam selectShareCodeStatusParam);

    /**
     * The payload is a boxed Boolean and may be null, so unboxing it without a check can throw.
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.CHECKAPPLYRECODE_JSON)
    Call<CommonResp<Boolean>>checkApplyRecode(@Body CheckApplyRecodeParam checkApplyRecodeParam);

    /**
     * Like deviceImageServer, this returns its own response type instead of a CommonResp wrapper.
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"})
    @POST(URLs.GETBLUETOOTHDEVICEGUIDEBATCH_JSON)
    Call<GetBluetoothDeviceGuideBatchResp>getBluetoothDeviceGuideBatch(@Body GetBluetoothDeviceGuideBatchParam getBluetoothDeviceGuideBatchParam);
}
