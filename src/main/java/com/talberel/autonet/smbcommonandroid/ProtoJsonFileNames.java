/*
 * Maps each endpoint to a JSON file name under the same constant keys as URLs, so LOGIN_JSON names
 * both the login path and Login.json. The strings are exact and their casing varies:
 * getPolicy.json and greyList.json start lower-case, while Login.json does not.
 */
package com.talberel.autonet.smbcommonandroid;

public class ProtoJsonFileNames {
    public static final String CHECKCAPTCHA_JSON = "CheckCaptcha.json";
    public static final String LOGIN_JSON = "Login.json";
    public static final String REGISTER_JSON = "Register.json";
    public static final String GETPOLICY_JSON = "getPolicy.json";
    public static final String GETUSERINFO_JSON = "GetUserInfo.json";
    public static final String GETTHIRDTOKEN_JSON = "GetThirdToken.json";
    public static final String RESETPASSWORD_JSON = "ResetPassword.json";
    public static final String GETUSERMESSAGEDATE_JSON = "GetUserMessageDate.json";
    public static final String SETMESSAGETOREADSTATUSBYMSGTYPE_JSON = "SetMessageToReadStatusByMsgType.json";
    public static final String GETFAULTMESSAGEPAGERESULT_JSON = "GetFaultMessagePageResult.json";
    public static final String GETSYSTEMMESSAGELIST_JSON = "GetSystemMessageList.json";
    public static final String SETMESSAGETOREADSTATUS_JSON = "SetMessageToReadStatus.json";
    public static final String GREYLIST_JSON = "greyList.json";
    public static final String GETUSERPUSHMESSAGELIST_JSON = "GetUserPushMessageList.json";
    public static final String GETVALIDCODE_JSON = "GetValidCode.json";
    /**
     * Named for checkUserExist, while the URL under this key ends in isUserExist.
     */
    public static final String CHECKUSEREXIST_JSON = "checkUserExist.json";
    public static final String CHECKVALIDCODE_JSON = "checkValidCode.json";
    public static final String GETSALT_JSON = "GetSalt.json";
    public static final String GETCAPTCHA_JSON = "GetCaptcha.json";
    public static final String GETDEVICENETWORKBYSYNC_JSON = "GetDeviceNetWorkBySync.json";
    public static final String GETDEVICESTATICWIFIINFO_JSON = "GetDeviceStaticWifiInfo.json";
    public static final String GETDEVICEUPSTREAMWITHDELAY_JSON = "getDeviceUpStreamWithDelay.json";
    /**
     * Shares its key with URLs.GETUNREADNUM_JSON, whose path ends in unReadNum rather than
     * getUnReadNum.
     */
    public static final String GETUNREADNUM_JSON = "getUnReadNum.json";
}
