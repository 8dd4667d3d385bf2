/*
 * Declares the Retrofit service for account, captcha, verification code, message and device
 * network endpoints, with one method per path constant in URLs. A proxy comes from
 * BaseRetrofitClient.create. Each path therefore resolves against the subclass base URL, and each
 * @Body bean is serialized by the subclass converter factory. Responses are decoded into the
 * matching Resp type. getPolicy is the only GET and the only method without parameters.
 */
package com.talberel.autonet.smbcommonandroid;

import com.talberel.autonet.smbcommonandroid.bean.CheckCaptchaParam;
import com.talberel.autonet.smbcommonandroid.bean.CheckCaptchaResp;
import com.talberel.autonet.smbcommonandroid.bean.CheckUserExistParam;
import com.talberel.autonet.smbcommonandroid.bean.CheckUserExistResp;
import com.talberel.autonet.smbcommonandroid.bean.CheckValidCodeParam;
import com.talberel.autonet.smbcommonandroid.bean.CheckValidCodeResp;
import com.talberel.autonet.smbcommonandroid.bean.GetCaptchaParam;
import com.talberel.autonet.smbcommonandroid.bean.GetCaptchaResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoResp;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayParam;
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayResp;
import com.talberel.autonet.smbcommonandroid.bean.GetFaultMessagePageResultParam;
import com.talberel.autonet.smbcommonandroid.bean.GetFaultMessagePageResultResp;
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp;
import com.talberel.autonet.smbcommonandroid.bean.GetSaltParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSaltResp;
import com.talberel.autonet.smbcommonandroid.bean.GetSystemMessageListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetSystemMessageListResp;
import com.talberel.autonet.smbcommonandroid.bean.GetThirdTokenParam;
import com.talberel.autonet.smbcommonandroid.bean.GetThirdTokenResp;
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumParam;
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumResp;
import com.talberel.autonet.smbcommonandroid.bean.GetUserInfoParam;
import com.talberel.autonet.smbcommonandroid.bean.GetUserInfoResp;
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam;
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateResp;
import com.talberel.autonet.smbcommonandroid.bean.GetUserPushMessageListParam;
import com.talberel.autonet.smbcommonandroid.bean.GetUserPushMessageListResp;
import com.talberel.autonet.smbcommonandroid.bean.GetValidCodeParam;
import com.talberel.autonet.smbcommonandroid.bean.GetValidCodeResp;
import com.talberel.autonet.smbcommonandroid.bean.GreyListParam;
import com.talberel.autonet.smbcommonandroid.bean.GreyListResp;
import com.talberel.autonet.smbcommonandroid.bean.LoginParam;
import com.talberel.autonet.smbcommonandroid.bean.LoginResp;
import com.talberel.autonet.smbcommonandroid.bean.RegisterParam;
import com.talberel.autonet.smbcommonandroid.bean.RegisterResp;
import com.talberel.autonet.smbcommonandroid.bean.ResetPasswordParam;
import com.talberel.autonet.smbcommonandroid.bean.ResetPasswordResp;
import com.talberel.autonet.smbcommonandroid.bean.SetMessageToReadStatusByMsgTypeParam;
import com.talberel.autonet.smbcommonandroid.bean.SetMessageToReadStatusByMsgTypeResp;
import com.talberel.autonet.smbcommonandroid.bean.SetMessageToReadStatusParam;
import com.talberel.autonet.smbcommonandroid.bean.SetMessageToReadStatusResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method returns a Call, which sends nothing until the caller runs execute or enqueue;
 * Retrofit handles this return type itself even with the RxJava2 adapter registered. Header
 * arguments are set per request: X-DD-Account on login, register, resetPassword, getUserInfo,
 * getValidCode and getSalt; X-DD-Country on checkCaptcha and getCaptcha; X-DD-Nonce only on
 * register. Only getPolicy sends fixed Accept-Language zh-CN and clientType 7 headers. Paths come
 * from URLs, not from the like-named ProtoJsonFileNames.
 */
public interface IYLCommonApi {

    /**
     * 登录接口
     */
    @POST(URLs.LOGIN_JSON)
    @Headers({"Content-Type:application/json"})
    Call<LoginResp> login(
            @Header("X-DD-Account") String XDDAccount,
            @Body LoginParam loginParam);

    /**
     * 校验图形验证码
     */
    @POST(URLs.CHECKCAPTCHA_JSON)
    @Headers("Content-Type:application/json")
    Call<CheckCaptchaResp> checkCaptcha(
            @Header("X-DD-Country") String xDDCountry,
            @Body CheckCaptchaParam checkCaptchaParam);

    /**
     * 注册接口
     */
    @POST(URLs.REGISTER_JSON)
    @Headers({"Content-Type:application/json"})
    Call<RegisterResp> register(
            @Header("X-DD-Nonce") String XDDNonce,
            @Header("X-DD-Account") String XDDAccount,
            @Body RegisterParam registerParam);


    /**
     * 重置密码
     */
    @POST(URLs.RESETPASSWORD_JSON)
    @Headers({"Content-Type:application/json"})
    Call<ResetPasswordResp> resetPassword(
            @Header("X-DD-Account") String XDDAccount,
            @Body ResetPasswordParam resetPasswordParam);


    /**
     * 获取策略信息
     */
    @GET(URLs.GETPOLICY_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetPolicyResp> getPolicy();

    /**
     * 用于根据uid查询用户信息以及查询uid是否存在
     */
    @POST(URLs.GETUSERINFO_JSON)
    @Headers("Content-Type:application/json")
    Call<GetUserInfoResp> getUserInfo(
            @Header("X-DD-Account") String xDDAccount,
            @Body GetUserInfoParam getUserInfoParam);

    /**
     * 接口名称:第三方登陆获取token
     */
    @POST(URLs.GETTHIRDTOKEN_JSON)
    @Headers("Content-Type:application/json")
    Call<GetThirdTokenResp> getThirdToken(@Body GetThirdTokenParam getThirdTokenParam);


    /**
     * 接口名称：获取告警消息分类的时间及数量
     *
     * @param getUserMessageDateParam 入参
     * @return 出参
     */
    @POST(URLs.GETUSERMESSAGEDATE_JSON)
    @Headers("Content-Type:application/json")
    Call<GetUserMessageDateResp> getUserMessageDate(@Body GetUserMessageDateParam getUserMessageDateParam);


    /**
     * 修改通知消息未读状态
     *
     * @param setMessageToReadStatusByMsgTypeParam 参数
     * @return 返回数据
     */
    @Headers("Content-Type:application/json")
    @POST(URLs.SETMESSAGETOREADSTATUSBYMSGTYPE_JSON)
    Call<SetMessageToReadStatusByMsgTypeResp> setMessageToReadStatusByMsgType(@Body SetMessageToReadStatusByMsgTypeParam setMessageToReadStatusByMsgTypeParam);

    /**
     * 功能名称:获取告警消息列表
     *
     * @param getFaultMessagePageResultParam 传入参数
     * @return 返回数据
     */
    @Headers("Content-Type:application/json")
    @POST(URLs.GETFAULTMESSAGEPAGERESULT_JSON)
    Call<GetFaultMessagePageResultResp> getFaultMessagePageResult(@Body GetFaultMessagePageResultParam getFaultMessagePageResultParam);

    /**
     * 功能名称:获取系统消息列表
     *
     * @param getSystemMessageListParam 传入参数
     * @return 返回数据
     */
    @Headers("Content-Type:application/json")
    @POST(URLs.GETSYSTEMMESSAGELIST_JSON)
    Call<GetSystemMessageListResp> getSystemMessageList(@Body GetSystemMessageListParam getSystemMessageListParam);

    /**
     * 功能名称:设置消息为已读
     *
     * @param setMessageToReadStatusParam 传入参数
     * @return 返回数据
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST(URLs.SETMESSAGETOREADSTATUS_JSON)
    Call<SetMessageToReadStatusResp> setMessageToReadStatus(@Body SetMessageToReadStatusParam setMessageToReadStatusParam);

    /**
     * 功能名称:判断是否进入灰度
     *
     * @param greyListParam 传入参数
     * @return 返回数据
     */

    @Headers({"Content-Type:application/json"})
    @POST(URLs.GREYLIST_JSON)
    Call<GreyListResp> greyList(@Body GreyListParam greyListParam);

    /**
     * 功能名称:获取用户推送消息列表
     *
     * @param getUserPushMessageListParam 传入参数
     * @return 返回数据
     */
    @POST(URLs.GETUSERPUSHMESSAGELIST_JSON)
    @Headers({"Content-Type:application/json"})
    Call<GetUserPushMessageListResp> getUserPushMessageList(@Body GetUserPushMessageListParam getUserPushMessageListParam);

    /**
     * 功能名称:用户注册或修改密码时，获取验证码
     *
     * @param getValidCodeParam 传入参数
     * @return 返回数据
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.GETVALIDCODE_JSON)
    Call<GetValidCodeResp> getValidCode(
            @Header("X-DD-Account") String xDDAccount,
            @Body GetValidCodeParam getValidCodeParam);


    /**
     * 功能名称:判断用户是否已经注册
     *
     * @param checkUserExistParam 传入参数
     * @return 返回数据
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.CHECKUSEREXIST_JSON)
    Call<CheckUserExistResp> checkUserExist(@Body CheckUserExistParam checkUserExistParam);

    /**
     * 功能名称:判断用户输入的验证码是否正确
     *
     * @param checkValidCodeParam 传入参数
     * @return 返回数据
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.CHECKVALIDCODE_JSON)
    Call<CheckValidCodeResp> checkValidCode(@Body CheckValidCodeParam checkValidCodeParam);

    /**
     * 功能名称:用户登录时,获取salt
     *
     * @param getSaltParam  传入参数
     * @param xDDAccount 协议头
     * @return 返回数据
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.GETSALT_JSON)
    Call<GetSaltResp> getSalt(
            @Header("X-DD-Account") String xDDAccount,
            @Body GetSaltParam getSaltParam);


    /**
     * 功能名称:获取图形验证码
     *
     * @param getCaptchaParam 传入参数
     * @return 返回数据
     */
    @Headers({"Content-Type:application/json"})
    @POST(URLs.GETCAPTCHA_JSON)
    Call<GetCaptchaResp> getCaptcha(  @Header("X-DD-Country") String xDDCountry,@Body GetCaptchaParam getCaptchaParam);

    /**
     * 功能名称:获取小区内所有设备网络信息
     *
     * @param getDeviceNetWorkBySyncParam 传入参数
     * @return 返回数据
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST(URLs.GETDEVICENETWORKBYSYNC_JSON)
    Call<GetDeviceNetWorkBySyncResp> getDeviceNetWorkBySync(@Body GetDeviceNetWorkBySyncParam getDeviceNetWorkBySyncParam);


    /**
     * 功能名称:获取设备IP
     *
     * @param getDeviceStaticWifiInfoParam 传入参数
     * @return 返回数据
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST(URLs.GETDEVICESTATICWIFIINFO_JSON)
    Call<GetDeviceStaticWifiInfoResp> getDeviceStaticWifiInfo(@Body GetDeviceStaticWifiInfoParam getDeviceStaticWifiInfoParam);

    /**
     * 功能名称:获取设备状态信息
     *
     * @param getDeviceUpStreamWithDelayParam 传入参数
     * @return 返回数据
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST(URLs.GETDEVICEUPSTREAMWITHDELAY_JSON)
    Call<GetDeviceUpStreamWithDelayResp> getDeviceUpStreamWithDelay(@Body GetDeviceUpStreamWithDelayParam getDeviceUpStreamWithDelayParam);

    /**
     * 功能名称:获取用户的未读消息个数
     *
     * @param getUnReadNumParam 传入参数
     * @return 返回数据
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST(URLs.GETUNREADNUM_JSON)
    Call<GetUnReadNumResp> getUnReadNum(@Body GetUnReadNumParam getUnReadNumParam);

}
