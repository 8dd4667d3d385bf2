/*
 * Names one JSON file per endpoint. Each constant has the same name as its URLs counterpart, and
 * each value is the matching ISmbUserApi method name followed by ".json".
 */
package com.talberel.autonet.smbaccountandroid;

/**
 * Follow the naming pattern when adding an endpoint: LOGIN_JSON in URLs and the login method pair
 * with "login.json" here. The value follows the method name exactly as spelled, so
 * PDATETELEPHONE_JSON is "pdateTelephone.json". The constant name has to match the one in URLs, so
 * look-ups keyed by endpoint stay aligned across the two classes.
 */
public class ProtoJsonFileNames {
    //获取图形验证码JSON文件名
    public static final String GETCAPTCHA_JSON = "getCaptcha.json";

    //校验图形验证码是否正确（无需加密）JSON文件名
    public static final String CHECKCAPTCHA_JSON = "checkCaptcha.json";

    //获取登录验证码（无需加密）JSON文件名
    public static final String LOGINGETVALIDCODE_JSON = "loginGetValidCode.json";

    //登录用户名、密码（无需加密）JSON文件名
    public static final String LOGIN_JSON = "login.json";

    //校验登录验证码（无需加密）JSON文件名
    public static final String CHECKVALIDCODE_JSON = "checkValidCode.json";

    //登录个人用户存入token信息（无需加密）JSON文件名
    public static final String GETOAUTH_JSON = "getOauth.json";

    //退出清除token信息（无需加密）JSON文件名
    public static final String REVOKETOKEN_JSON = "revokeToken.json";

    //获取盐值，用于密码加密（注册和登录两步前）JSON文件名
    public static final String GETSALT_JSON = "getSalt.json";

    //获取公钥（注册和登录两步前）JSON文件名
    public static final String GETPUBLICKEY_JSON = "getPublickey.json";

    //手机号注册前校验（登录两步）JSON文件名
    public static final String VALIDTELEPHONE_JSON = "validTelephone.json";

    //手机号注册设置密码（登录两步）JSON文件名
    public static final String SETPASS_JSON = "setPass.json";

    //获取验证码（无需加密）JSON文件名
    public static final String GETVALIDCODE_JSON = "getValidCode.json";

    //手机、邮箱获取图形验证码或生成图形验证码（注册和登录两步前）JSON文件名
    public static final String GETIDENCODE_JSON = "getIdenCode.json";

    //修改密码JSON文件名
    public static final String UPDATEPWD_JSON = "updatePwd.json";

    //更换手机（核验码，oauth-token鉴权）JSON文件名
    public static final String PDATETELEPHONE_JSON = "pdateTelephone.json";

    //根据code获取token JSON文件名
    public static final String GETSMSTOKEN_JSON = "getSmsToken.json";

    //根据AccessToken获取token JSON文件名
    public static final String ONELOGINTOKEN_JSON = "oneLoginToken.json";

    //第三平台绑定账户JSON文件名
    public static final String THIRDPLATFORMBIND_JSON = "thirdPlatformBind.json";

    //第三平台解绑账户JSON文件名
    public static final String THIRDPLATFORMUNBIND_JSON = "thirdPlatformUnbind.json";

    //根据绑定信息获取token JSON文件名
    public static final String THIRDPLATFORMTOKEN_JSON = "thirdPlatformToken.json";

    //根据类型获取图形验证码（两步前）JSON文件名
    public static final String REGISTORRESETGETVALIDCODE_JSON = "registOrResetGetValidCode.json";

    //开启运维模式（oauth-token鉴权）JSON文件名
    public static final String OPENTERMINALMANAGER_JSON = "openTerminalManager.json";

    //重置密码JSON文件名
    public static final String RESETPASS_JSON = "resetPass.json";

    //默认验证码、自定义验证码校验JSON文件名
    public static final String CUSTOMVALIDCODE_JSON = "customValidCode.json";

    //登录验证码校验JSON文件名
    public static final String LOGINVALIDCODE_JSON = "loginValidCode.json";

    //自定义token并删除SE JSON文件名
    public static final String REMOVEALLSE_JSON = "removeAllSE.json";

    //忘记密码 根据类型获取图形验证码(两步前)JSON文件名
    public static final String FORGETVALIDCODE_JSON = "forgetValidCode.json";
}
