/*
 * Holds one JSON file name per API call as public string constants and has no behavior of its own.
 * Every constant here has a same-named constant in URLs that holds the request path, and only that
 * shared constant name pairs a file with a path. Each value is a bare file name ending in .json,
 * with no directory part.
 */
package com.talberel.autonet.ylplayerui;

public class ProtoJsonFileNames {
    /**
     * File names are not derived from request paths: here verifyPassword.json pairs with
     * devicemanage/operate/verifyPassword only because both constants share a name.
     */
    public static final String VERIFYPASSWORD_JSON = "verifyPassword.json";
    public static final String CLEARALARMMESSAGE_JSON = "clearAlarmMessage.json";
    public static final String SETSUBSYSTEMARMMODE_JSON = "setSubsystemArmMode.json";
    public static final String DELETEMESSAGE_JSON = "deleteMessage.json";
    /**
     * The file is setReadMessage.json while the paired path ends in setRead, so the file cannot be
     * found from the path alone.
     */
    public static final String SETREADMESSAGE_JSON = "setReadMessage.json";
    public static final String SETDEVICECAMERASTATUS_JSON = "setDeviceCameraStatus.json";
    public static final String GETDEVICECAMERASTATUS_JSON = "getDeviceCameraStatus.json";
    public static final String SETDEVICESIRENSTART_JSON = "setDeviceSirenStart.json";
    /**
     * The file name mentions privacy, but the paired path is
     * devicemanage/ability/setDeviceCloseCameraStatus; only the constant name links the two.
     */
    public static final String SETCAMERAPRIVACYSTATUS_JSON = "setCameraPrivacyStatus.json";
    public static final String GETSDCARDSTATUS_JSON = "getSdcardStatus.json";
    /**
     * The value is getYunStorgeStatus.json as written, and its paired path is
     * cloudstorage/channel/getChannelsOpenStatus.
     */
    public static final String GETYUNSTORGESTATUS_JSON = "getYunStorgeStatus.json";
    public static final String SETDEVICEMESSAGENOTIFY_JSON = "setDeviceMessageNotify.json";
    public static final String CONTROLSMARTPSSPTZ_JSON = "controlSmartPssPTZ.json";
    public static final String POSTCONTROLRESETPTZ_JSON = "postControlResetPTZ.json";
    public static final String GETDEVICEMESSAGENOTIFY_JSON = "getDeviceMessageNotify.json";
    public static final String GETMESSAGELIST_JSON = "getMessageList.json";
    public static final String GETALARMMESSAGETYPE_JSON = "getAlarmMessageType.json";
    public static final String TURNCRUISEPRESETS_JSON = "turnCruisePresets.json";
    public static final String DELETECRUISEPRESETS_JSON = "deleteCruisePresets.json";
    /**
     * Its path in URLs is identical to that of GETHOUSEPOINT_JSON, yet the two constants keep
     * separate files, getCruisePresets.json and getHousePoint.json.
     */
    public static final String GETCRUISEPRESETS_JSON = "getCruisePresets.json";
    public static final String RENAMECRUISEPRESETS_JSON = "renameCruisePresets.json";

    public static final String ADDCRUISEPLAN_JSON = "addCruisePlan.json";
    public static final String DELETECRUISEPLAN_JSON = "deleteCruisePlan.json";
    public static final String ENABLECRUISEPLAN_JSON = "enableCruisePlan.json";
    public static final String GETCRUISEPLAN_JSON = "getCruisePlan.json";
    public static final String GETDEVICECRUISEDURATION_JSON = "getDeviceCruiseDuration.json";
    /**
     * The value is pdateCruisePlan.json, matching the constant name as it stands, while the paired
     * path ends in updateCruisePlan.
     */
    public static final String PDATECRUISEPLAN_JSON = "pdateCruisePlan.json";
    public static final String RENAMECRUISEPLAN_JSON = "renameCruisePlan.json";
    /**
     * addHousePoint.json pairs with devicemanage/cruise/presets, which is the parent of the
     * presets query path used by GETHOUSEPOINT_JSON.
     */
    public static final String ADDHOUSEPOINT_JSON = "addHousePoint.json";
    public static final String GETHOUSEPOINT_JSON = "getHousePoint.json";
    public static final String HANDLEMESSAGE_JSON = "handleMessage.json";
    /**
     * The paired path carries a {messageId} placeholder, but this file name carries no id.
     */
    public static final String GETMESSAGEINFO_JSON = "getMessageInfo.json";
    public static final String GETMESSAGELISTPICURLS_JSON = "getMessageListPicUrls.json";
    public static final String GETPLAYERDEVLIST_JSON = "getPlayerDevList.json"; //获取播放设备列表
    public static final String GETDEVICELISTANDSHAREDEVICEBYCOMPANYID_JSON = "getDeviceListAndShareDeviceByCompanyId.json"; //通过输入码获取当前用户可以操作的设备信息>>获取设备列表
    public static final String GETDEVICEMODELIMAGE_JSON = "getDeviceModelImage.json"; //获取设备模型图片
    public static final String CHECKSTORAGEDISK_JSON = "checkStorageDisk.json"; //检查设备当前的储存介质是否可用
    /**
     * Unlike most names here, which capitalize each word after the first, this value is
     * devicemanageStorage.json with a lowercase m.
     */
    public static final String DEVICEMANAGESTORAGE_JSON = "devicemanageStorage.json"; //设备管理存储状态修改
    public static final String VISUALTALKINVITE_JSON = "visualTalkInvite.json";
    public static final String VISUALTALKCANCEL_JSON = "visualTalkCancel.json";
    public static final String VISUALTALKHANGUP_JSON = "visualTalkHangUp.json";
    public static final String VISUALTALKREFUSE_JSON = "visualTalkRefuse.json";
    public static final String VISUALTALKANSWER_JSON = "visualTalkAnswer.json";
    public static final String DOORBELLCALLANSWER_JSON = "doorbellCallAnswer.json";
    public static final String DOORBELLHANGUP_JSON = "doorbellHangUp.json";
    public static final String CHECKDEVICESTATUS_JSON = "checkDeviceStatus.json"; //设备加密状态查询
    public static final String GETPOLICY_JSON = "getPolicy.json"; //获取允许发送的密码策略
    public static final String GETSINGLEDEVICEINFO_JSON = "getSingleDeviceInfo.json"; //获取单独设备信息
    /**
     * Pairs with URLs.GETSALT_JSON, whose path is a single segment beginning with a slash.
     */
    public static final String GETSALT_JSON = "getSalt.json"; //获取加密盐


    /**
     * The door-control constants from here on pair with acs-control, dsc-messagecenter and
     * acs-door paths in URLs rather than devicemanage ones.
     */
    public static final String OPENDOOR_JSON = "openDoor.json"; //远程开门
    public static final String GETOWNERRECORDS_JSON = "getOwnerRecords.json"; //开门记录
    public static final String ALTERDOORMODE_JSON = "alterDoorMode.json"; //修改门禁模式
    public static final String GETDOORMODE_JSON = "getDoorMode.json"; //查询门禁模式

    public static final String GETCHANNELLIST_JSON = "getChannelList.json"; //获取channel列表

    public static final String GETDETECTIONREGION_JSON = "getDetectionRegion.json"; //获取侦测区域列表
    public static final String DETECTIONREGIONCONFIG_JSON = "detectionRegionConfig.json"; //设置侦测区域
    public static final String QUERYDETECTIONREGION_JSON = "queryDetectionRegion.json"; //查询侦测区域能力项
    public static final String GETRESOLUTIONMODE_JSON = "getResolutionMode.json"; //获取分辨率分类
    public static final String SETRESOLUTIONMODE_JSON = "setResolutionMode.json"; //分辨率切换

    public static final String GETZOOMFOCUS_JSON = "getZoomFocus.json"; //能力集查询(获取镜头视角)
    public static final String POSTZOOMFOCUS_JSON = "postZoomFocus.json"; //设置镜头视角
    public static final String QUERYSIRENTIME_JSON = "querySirenTime.json"; //警笛鸣叫时长
    public static final String POSTREFRESHPLAYPAGE_JSON = "postRefreshPlayPage.json"; //播放资源刷新
    public static final String POSTBATCHSEARCHDEVICEVERSION_JSON = "postBatchSearchDeviceVersion.json"; //获取设备版本

    /**
     * Pairs with /gateway/portal/appVersion/getEnvConfig and is the last constant in both classes.
     */
    public static final String GETENVCONFIG_JSON = "getEnvConfig.json"; //获取环境配置
}
