/*
 * Declares the account service endpoints as a Retrofit interface; a proxy is obtained through
 * BaseRetrofitClient.create. Each method takes its relative path from a URLs constant and returns
 * an unexecuted Call whose payload is wrapped in CommonResp. The caller runs the call with execute
 * or enqueue. @Body parameters are serialized by the converter factory the client supplies, and
 * @QueryMap and @Query values are appended to the query string. Many methods carry the same four
 * fixed headers, and the rest send only what the OkHttp client and its interceptor add.
 */
package com.talberel.autonet.smbaccountandroid;

import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean;
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean;
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaParam;
import com.talberel.autonet.smbaccountandroid.bean.CheckValidCodeBean;
import com.talberel.autonet.smbaccountandroid.bean.CheckValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.CommonResp;
import com.talberel.autonet.smbaccountandroid.bean.CustomValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean;
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.GetIdenCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.GetSaltBean;
import com.talberel.autonet.smbaccountandroid.bean.GetValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.LoginGetValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.LoginParam;
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.OpenTerminalManagerParam;
import com.talberel.autonet.smbaccountandroid.bean.PdateTelephoneParam;
import com.talberel.autonet.smbaccountandroid.bean.RegistOrResetGetValidCodeParam;
import com.talberel.autonet.smbaccountandroid.bean.RemoveAllSEParam;
import com.talberel.autonet.smbaccountandroid.bean.ResetPassParam;
import com.talberel.autonet.smbaccountandroid.bean.SetPassParam;
import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformBindParam;
import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformUnbindParam;
import com.talberel.autonet.smbaccountandroid.bean.TokenBean;
import com.talberel.autonet.smbaccountandroid.bean.UpdatePwdParam;
import com.talberel.autonet.smbaccountandroid.bean.UserBean;
import com.talberel.autonet.smbaccountandroid.bean.ValidTelephoneParam;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ISmbUserApi {
    //获取图形验证码
    @POST(URLs.GETCAPTCHA_JSON)
    Call<CommonResp<CaptchaBean>> getCaptcha();

    //校验图形验证码是否正确（无需加密）
    @POST(URLs.CHECKCAPTCHA_JSON)
    Call<CommonResp<CheckCaptchaBean>> checkCaptcha(@Body CheckCaptchaParam requestBody);

    //获取登录验证码（无需加密）
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.LOGINGETVALIDCODE_JSON)
    Call<CommonResp<Object>> loginGetValidCode(@Body LoginGetValidCodeParam requestBody);

    //登录用户名、密码（无需加密）
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.LOGIN_JSON)
    Call<CommonResp<UserBean>> login(@Body LoginParam requestBody);

    //校验登录验证码（无需加密）
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.CHECKVALIDCODE_JSON)
    Call<CommonResp<CheckValidCodeBean>> checkValidCode(@Body CheckValidCodeParam requestBody);

    //登录个人用户存入token信息（无需加密）
    @POST(URLs.GETOAUTH_JSON)
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    Call<CommonResp<TokenBean>> getOauth(@QueryMap Map<String, String> params);

    //退出清除token信息（无需加密）
    @HTTP(method = "DELETE", path = URLs.REVOKETOKEN_JSON, hasBody = true)
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    Call<CommonResp<Object>> revokeToken(@QueryMap Map<String, String> params);

    //获取盐值，用于密码加密（无需加密）（注册和登录两步前）
    @GET(URLs.GETSALT_JSON)
    Call<CommonResp<GetSaltBean>> getSalt(@QueryMap Map<String, String> params);

    //获取公钥（注册和登录两步前）
    @GET(URLs.GETPUBLICKEY_JSON)
    Call<CommonResp<String>> getPublickey();

    //手机号注册前校验（登录两步）
    @POST(URLs.VALIDTELEPHONE_JSON)
    Call<CommonResp<Object>> validTelephone(@Body ValidTelephoneParam requestBody);

    //手机号注册设置密码（登录两步）
    @POST(URLs.SETPASS_JSON)
    Call<CommonResp<Object>> setPass(@Body SetPassParam requestBody);

    //获取验证码（无需加密）
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.GETVALIDCODE_JSON)
    Call<CommonResp<Object>> getValidCode(@Body GetValidCodeParam requestBody);

    //手机、邮箱获取图形验证码或生成图形验证码（注册和登录两步前）
    @POST(URLs.GETIDENCODE_JSON)
    Call<CommonResp<Object>> getIdenCode(@Body GetIdenCodeParam requestBody);

    //修改密码
    @POST(URLs.UPDATEPWD_JSON)
    Call<CommonResp<Object>> updatePwd(@Body UpdatePwdParam requestBody);

    //更换手机（核验码，oauth-token鉴权）
    @POST(URLs.PDATETELEPHONE_JSON)
    Call<CommonResp<Object>> pdateTelephone(@Body PdateTelephoneParam requestBody);
    //根据code获取token
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.GETSMSTOKEN_JSON)
    Call<CommonResp<TokenBean>> getSmsToken(@Query("telephone") String telephone,@Query("msgCode") String msgCode,@Query("uniqueCode") String uniqueCode);

    //根据AccessToken获取token
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.ONELOGINTOKEN_JSON)
    Call<CommonResp<TokenBean>> oneLoginToken(@Query("AccessToken") String AccessToken,@Query("uniqueCode") String uniqueCode);

    //第三平台绑定账户
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.THIRDPLATFORMBIND_JSON)
    Call<CommonResp<Object>> thirdPlatformBind(@Body ThirdPlatformBindParam requestBody);

    //第三平台解绑账户
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.THIRDPLATFORMUNBIND_JSON)
    Call<CommonResp<Object>> thirdPlatformUnbind(@Body ThirdPlatformUnbindParam requestBody);

    //根据绑定信息获取token
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.THIRDPLATFORMTOKEN_JSON)
    Call<CommonResp<TokenBean>> thirdPlatformToken(@QueryMap Map<String, String> params);

    //根据类型获取图形验证码（两步前）
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.REGISTORRESETGETVALIDCODE_JSON)
    Call<CommonResp<ForgetValidCodeBean>> registOrResetGetValidCode(@Body RegistOrResetGetValidCodeParam requestBody);

    //开启运维模式（oauth-token鉴权）
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.OPENTERMINALMANAGER_JSON)
    Call<CommonResp<Object>> openTerminalManager(@Body OpenTerminalManagerParam requestBody);
    //重置密码
    @POST(URLs.RESETPASS_JSON)
    Call<CommonResp<Object>> resetPass(@Body ResetPassParam requestBody);

    //默认验证码、自定义验证码校验
    @POST(URLs.CUSTOMVALIDCODE_JSON)
    Call<CommonResp<Object>> customValidCode(@Body CustomValidCodeParam requestBody);

    //登录验证码校验
    @POST(URLs.LOGINVALIDCODE_JSON)
    Call<CommonResp<Object>> loginValidCode(@Body LoginValidCodeParam requestBody);

    //自定义token并删除SE
    @Headers({
            "Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.REMOVEALLSE_JSON)
    Call<CommonResp<Object>> removeAllSE(@Body RemoveAllSEParam requestBody);


    //忘记密码 根据类型获取图形验证码(两步前)
    @POST(URLs.FORGETVALIDCODE_JSON)
    Call<CommonResp<ForgetValidCodeBean>> forgetValidCode(@Body ForgetValidCodeParam requestBody);
}
