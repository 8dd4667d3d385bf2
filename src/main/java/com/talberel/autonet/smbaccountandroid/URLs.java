/*
 * Holds the endpoint paths used in ISmbUserApi annotations. They must be compile-time String
 * constants for annotations to accept them. Retrofit resolves each one against the base URL from
 * getBaseUrl.
 */
package com.talberel.autonet.smbaccountandroid;

public class URLs {
    /**
     * A path without a leading slash is appended to the base URL's path. With a base path of
     * "/x/", this becomes "/x/membership/captcha/get".
     */
    public static final String GETCAPTCHA_JSON = "membership/captcha/get";
    public static final String CHECKCAPTCHA_JSON = "membership/captcha/check";
    public static final String LOGINGETVALIDCODE_JSON = "dcloud-user/validCode/v1/loginGetValidCode";
    public static final String LOGIN_JSON = "membership/member/getMember/v2";
    public static final String CHECKVALIDCODE_JSON = "dcloud-user/validCode/v1/checkValidCode";
    public static final String GETOAUTH_JSON = "auth/oauth/token";
    public static final String REVOKETOKEN_JSON = "auth/oauth/revokeToken";
    public static final String GETSALT_JSON = "auth/user/getSalt";
    public static final String GETPUBLICKEY_JSON = "membership/security/getPublicKey";
    public static final String VALIDTELEPHONE_JSON = "membership/regist/validTelephone";
    public static final String SETPASS_JSON = "membership/regist/setPass";
    public static final String GETVALIDCODE_JSON = "dcloud-user/validCode/v1/getValidCode";
    /**
     * Paths are case-sensitive, so the capital "V2" here must stay distinct from the lowercase
     * "v2" used by LOGIN_JSON.
     */
    public static final String GETIDENCODE_JSON = "membership/regist/getIdenCode/V2";
    public static final String UPDATEPWD_JSON = "membership/account/updatePwd";
    /**
     * The leading slash makes Retrofit resolve from the host root and drop the base URL's path.
     * With a base path of "/x/", this becomes "/gateway/membership/account/updateTelephone".
     */
    public static final String PDATETELEPHONE_JSON = "/gateway/membership/account/updateTelephone";
    public static final String GETSMSTOKEN_JSON = "auth/smscode/token";
    public static final String ONELOGINTOKEN_JSON = "auth/onelogin/token";
    public static final String THIRDPLATFORMBIND_JSON = "membership/thirdPlatform/account/bind";
    public static final String THIRDPLATFORMUNBIND_JSON = "membership/thirdPlatform/account/unbind";
    /**
     * Leading slash, so this is also resolved from the host root rather than under the base path.
     */
    public static final String THIRDPLATFORMTOKEN_JSON = "/gateway/auth/thirdPlatform/token";
    public static final String REGISTORRESETGETVALIDCODE_JSON = "dcloud-user/validCode/v1/registOrResetGetValidCode";
    public static final String OPENTERMINALMANAGER_JSON = "membership/terminal/openBindValid";
    public static final String RESETPASS_JSON = "membership/regist/resetPass";
    /**
     * ISmbUserApi.customValidCode posts to this ".../loginValidCode" path.
     */
    public static final String CUSTOMVALIDCODE_JSON = "membership/captcha/loginValidCode";
    /**
     * ISmbUserApi.loginValidCode posts to this ".../unLoginValidCode" path.
     */
    public static final String LOGINVALIDCODE_JSON = "membership/captcha/unLoginValidCode";
    public static final String REMOVEALLSE_JSON = "portal/user/removeAllSE";
    public static final String FORGETVALIDCODE_JSON = "membership/captcha/validCode/registOrReset";
}
