/*
 * Relative paths for the IYLCommonApi annotations, which need compile-time constants. Retrofit
 * resolves a path with a leading slash against the host root, dropping the base URL's path. It
 * appends a path without one to the base URL's path. With a base path of /api/, LOGIN_JSON becomes
 * /gateway/dcloud-user/userManage/v1/login, while GETPOLICY_JSON becomes
 * /api/membership/storeMap/policy.
 */
package com.talberel.autonet.smbcommonandroid;

public class URLs {
    public static final String CHECKCAPTCHA_JSON = "/gateway/dcloud-user/captcha/v1/checkCaptcha";
    public static final String LOGIN_JSON = "/gateway/dcloud-user/userManage/v1/login";
    public static final String REGISTER_JSON = "/gateway/dcloud-user/userManage/v1/register";
    public static final String RESETPASSWORD_JSON = "/gateway/dcloud-user/userManage/v1/resetPassword";
    /**
     * Has no leading slash, so, like the dcloud-deviceoperate and dcloud-user entries below, it
     * resolves under the base URL's path.
     */
    public static final String GETPOLICY_JSON = "membership/storeMap/policy";
    public static final String GETUSERINFO_JSON = "/gateway/dcloud-user/userManage/v1/getUserInfo";
    /**
     * Has a leading slash but lacks the /gateway prefix that most entries carry, so it resolves to
     * /userManage/v1/getThirdToken at the host root.
     */
    public static final String GETTHIRDTOKEN_JSON = "/userManage/v1/getThirdToken";
    public static final String GETUSERMESSAGEDATE_JSON = "/gateway/messagequery/message/v1/getUserMessageDate";
    public static final String SETMESSAGETOREADSTATUSBYMSGTYPE_JSON = "/gateway/messagequery/unread/v1/setMessageToReadStatusByMsgType";
    public static final String GETFAULTMESSAGEPAGERESULT_JSON = "/messagequery/message/v1/getFaultMessagePageResult";
    public static final String GETSYSTEMMESSAGELIST_JSON = "/messagequery/message/v1/getSystemMessageList";
    public static final String SETMESSAGETOREADSTATUS_JSON = "/gateway/messagequery/unread/v1/setMessageToReadStatus";
    public static final String GREYLIST_JSON = "/gateway/us/app/v1/greyList";
    public static final String GETUSERPUSHMESSAGELIST_JSON = "/messagequery/message/v1/getUserPushMessageList";
    public static final String GETVALIDCODE_JSON = "/gateway/dcloud-user/validCode/v1/getValidCode";
    /**
     * The key says checkUserExist, but the path ends in isUserExist.
     */
    public static final String CHECKUSEREXIST_JSON = "/gateway/dcloud-user/userManage/v1/isUserExist";
    public static final String CHECKVALIDCODE_JSON = "/gateway/dcloud-user/validCode/v1/checkValidCode";
    public static final String GETSALT_JSON = "/gateway/dcloud-user/userManage/v1/getSalt";
    public static final String GETCAPTCHA_JSON = "/gateway/dcloud-user/captcha/v1/getCaptcha";
    public static final String GETDEVICENETWORKBYSYNC_JSON = "dcloud-deviceoperate/net/v1/getDeviceNetWorkBySync";
    public static final String GETDEVICESTATICWIFIINFO_JSON = "dcloud-deviceoperate/net/v1/getDeviceStaticWifiInfo";
    public static final String GETDEVICEUPSTREAMWITHDELAY_JSON = "dcloud-deviceoperate/net/v1/getDeviceUpStreamWithDelay";
    public static final String GETUNREADNUM_JSON = "dcloud-user/message/v1/unReadNum";
}
