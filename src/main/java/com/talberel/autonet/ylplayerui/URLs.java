/*
 * Maps each API call to the request path that is appended to a base URL, as public string
 * constants named exactly as in ProtoJsonFileNames. Most values are relative paths with no leading
 * slash, grouped by a first segment such as devicemanage, messagecenter or device. A few begin
 * with a slash, and some contain a brace placeholder that has to be filled for each request. No
 * value holds a scheme or host.
 */
package com.talberel.autonet.ylplayerui;

/**
 * 常量API
 */

public class URLs {
    /**
     * With a Retrofit base URL whose path is /api/, this relative value resolves to
     * /api/devicemanage/operate/verifyPassword. A value with a leading slash, such as /getSalt,
     * resolves from the host root and drops /api/.
     */
    public static final String VERIFYPASSWORD_JSON = "devicemanage/operate/verifyPassword";
    public static final String CLEARALARMMESSAGE_JSON = "alarmhost/hostDevice/clearAlarmMessage";
    public static final String SETSUBSYSTEMARMMODE_JSON = "alarmhost/hostDevice/setSubsystemArmMode";
    public static final String DELETEMESSAGE_JSON = "messagecenter/smbMessage/deleteMessage";
    public static final String SETREADMESSAGE_JSON = "messagecenter/smbMessage/setRead";
    public static final String SETDEVICECAMERASTATUS_JSON = "devicemanage/ability/setDeviceCameraStatus";
    public static final String GETDEVICECAMERASTATUS_JSON = "devicemanage/ability/getDeviceCameraStatus";
    public static final String SETDEVICESIRENSTART_JSON = "devicemanage/ability/setDeviceSirenStart";
    /**
     * The path names a close-camera status rather than privacy, so search by constant name, not by
     * path wording.
     */
    public static final String SETCAMERAPRIVACYSTATUS_JSON = "devicemanage/ability/setDeviceCloseCameraStatus";
    public static final String GETSDCARDSTATUS_JSON = "devicemanage/storage/sdCardStatus";
    /**
     * This call sits under cloudstorage rather than devicemanage, so it may be served by a
     * different backend prefix than its neighbours.
     */
    public static final String GETYUNSTORGESTATUS_JSON = "cloudstorage/channel/getChannelsOpenStatus";
    public static final String SETDEVICEMESSAGENOTIFY_JSON = "messagecenter/msgNotification/setDeviceMessageNotify";
    public static final String CONTROLSMARTPSSPTZ_JSON = "devicemanage/smartpss/ptz/operatedirect";
    public static final String POSTCONTROLRESETPTZ_JSON = "devicemanage/ability/controlResetPTZ";

    public static final String GETDEVICEMESSAGENOTIFY_JSON = "messagecenter/msgNotification/getDeviceMsgNotify";
    public static final String GETMESSAGELIST_JSON = "messagecenter/smbMessage/messagePage";
    /**
     * The value is used exactly as written as the request path.
     */
    public static final String GETALARMMESSAGETYPE_JSON = "messagecenter/smbMessage/getAlarmMessageType";
    public static final String TURNCRUISEPRESETS_JSON = "devicemanage/cruise/presets/turn";
    public static final String DELETECRUISEPRESETS_JSON = "devicemanage/cruise/presets/delete";
    /**
     * GETHOUSEPOINT_JSON holds this exact string too, so editing one constant does not change the
     * other.
     */
    public static final String GETCRUISEPRESETS_JSON = "devicemanage/cruise/presets/query";
    public static final String RENAMECRUISEPRESETS_JSON = "devicemanage/cruise/presets/update";
    public static final String ADDCRUISEPLAN_JSON = "devicemanage/cruise/addCruisePlan";
    public static final String DELETECRUISEPLAN_JSON = "devicemanage/cruise/deleteCruisePlan";
    public static final String ENABLECRUISEPLAN_JSON = "devicemanage/cruise/enableCruisePlan";
    public static final String GETCRUISEPLAN_JSON = "devicemanage/cruise/getCruisePlan";
    public static final String GETDEVICECRUISEDURATION_JSON = "devicemanage/cruise/getDeviceCruiseDuration";
    public static final String PDATECRUISEPLAN_JSON = "devicemanage/cruise/updateCruisePlan";
    public static final String RENAMECRUISEPLAN_JSON = "devicemanage/cruise/renameCruisePlan";
    /**
     * This is the parent segment of the presets query, turn, delete and update paths above, with
     * nothing after presets.
     */
    public static final String ADDHOUSEPOINT_JSON = "devicemanage/cruise/presets";
    public static final String GETHOUSEPOINT_JSON = "devicemanage/cruise/presets/query";
    public static final String HANDLEMESSAGE_JSON = "messagecenter/alarmMessage/handle";
    public static final String GETMESSAGEINFO_JSON = "messagecenter/smbAlarmMessage/info/{messageId}"; //获取消息详情
    public static final String GETMESSAGELISTPICURLS_JSON = "messagecenter/crypto/getPicUrls"; //获取图片下载
    public static final String GETPLAYERDEVLIST_JSON = "device/device/playPage"; //获取播放设备列表
    public static final String GETDEVICELISTANDSHAREDEVICEBYCOMPANYID_JSON = "device/lorreno/getDeviceListAndShareDeviceByCompanyId"; //通过输入码获取当前用户可以操作的设备信息>>获取设备列表
    /**
     * This value both starts with a slash and contains a {deviceId} placeholder, so it resolves
     * from the host root and still needs the id filled.
     */
    public static final String GETDEVICEMODELIMAGE_JSON = "/gateway/device/lorreno/deviceAddingProcessGuideInfoGet/{deviceId}"; //获取设备模型图片
    /**
     * Uses its own first segment, dcloud-deviceoperate, and carries a version segment v1 inside
     * the path.
     */
    public static final String CHECKSTORAGEDISK_JSON = "dcloud-deviceoperate/storage/v1/checkStorageDisk"; //检查设备当前的储存介质是否可用
    public static final String DEVICEMANAGESTORAGE_JSON = "devicemanage/storage"; //设备管理存储状态修改
    /**
     * The five call-talk paths from here start with /gateway, so they ignore any path part of the
     * base URL, unlike the relative doorbell paths that follow.
     */
    public static final String VISUALTALKINVITE_JSON = "/gateway/dsc-vims/callTalk/invite"; //发起视频对讲
    public static final String VISUALTALKCANCEL_JSON = "/gateway/dsc-vims/callTalk/cancel"; //取消视频对讲
    public static final String VISUALTALKHANGUP_JSON = "/gateway/dsc-vims/callTalk/hangup"; //挂断视频对讲
    public static final String VISUALTALKREFUSE_JSON = "/gateway/dsc-vims/callTalk/refuse"; //拒绝视频对讲
    public static final String VISUALTALKANSWER_JSON = "/gateway/dsc-vims/callTalk/answer"; //呼入应答
    public static final String DOORBELLCALLANSWER_JSON = "devicemanage/doorbellCallAnswer"; //呼叫应答
    public static final String DOORBELLHANGUP_JSON = "devicemanage/doorbellCallHangUp"; //双向呼叫挂断
    public static final String CHECKDEVICESTATUS_JSON = "devicemanage/checkDeviceStatus"; //设备加密状态查询
    public static final String GETPOLICY_JSON = "membership/storeMap/policy"; //获取允许发送的密码策略
    /**
     * {deviceId} must be filled per request; unlike GETDEVICEMODELIMAGE_JSON, this path has no
     * leading slash and so stays under the base URL path.
     */
    public static final String GETSINGLEDEVICEINFO_JSON = "device/lorreno/getDeviceInfo/{deviceId}"; //获取单独设备信息
    /**
     * A single root-level segment: with a leading slash it resolves to /getSalt on the base URL
     * host whatever path the base URL carries.
     */
    public static final String GETSALT_JSON = "/getSalt"; //获取加密盐

    /**
     * The door-control group uses the acs-control, dsc-messagecenter and acs-door first segments
     * instead of devicemanage.
     */
    public static final String OPENDOOR_JSON = "acs-control/accessControl/openDoor"; //远程开门
    public static final String GETOWNERRECORDS_JSON = "dsc-messagecenter/openDoorRecord/lite/ownerRecords"; //开门记录
    public static final String ALTERDOORMODE_JSON = "acs-door/doorMode/update"; //修改门禁模式
    public static final String GETDOORMODE_JSON = "acs-door/doorMode/getOne"; //查询门禁模式


    public static final String GETCHANNELLIST_JSON = "device/channel/channelList"; //获取channel列表

    public static final String GETDETECTIONREGION_JSON = "devicemanage/multFlag/queryDetectionRegion"; //获取侦测区域列表
    public static final String DETECTIONREGIONCONFIG_JSON = "devicemanage/multiFlag/setDetectionregion"; //设置侦测区域
    public static final String QUERYDETECTIONREGION_JSON = "devicemanage/multiFlag/getDetectionregion"; //查询侦测区域能力项
    public static final String GETRESOLUTIONMODE_JSON = "devicemanage/multiFlag/queryResolutions"; //获取分辨率分类
    public static final String SETRESOLUTIONMODE_JSON = "devicemanage/multiFlag/switchResolutions"; //分辨率切换

    /**
     * The zoom-focus pair uses get and set on one resource, while the file names in
     * ProtoJsonFileNames use get and post.
     */
    public static final String GETZOOMFOCUS_JSON = "devicemanage/ability/getZoomFocus"; //能力集查询(获取镜头视角)
    public static final String POSTZOOMFOCUS_JSON = "devicemanage/ability/setZoomFocus"; //设置镜头视角
    public static final String QUERYSIRENTIME_JSON = "devicemanage/ability/querySirenTime"; //警笛鸣叫时长
    public static final String POSTREFRESHPLAYPAGE_JSON = "device/device/refreshPlayPage"; //播放资源刷新
    public static final String POSTBATCHSEARCHDEVICEVERSION_JSON = "devicemanage/batchUpgrade/batchSearchDeviceVersion"; //获取设备版本

    /**
     * Starts with /gateway like the call-talk paths, so it resolves from the host root rather than
     * under the base URL path.
     */
    public static final String GETENVCONFIG_JSON = "/gateway/portal/appVersion/getEnvConfig"; //获取环境配置
}
