/*
 * Lists REST endpoint paths as string constants, using the same names as ProtoJsonFileNames so one
 * name ties a path to a file. The paths are relative: when handed to Retrofit they resolve against
 * the base URL that a BaseRetrofitClient subclass returns from getBaseUrl, and a path starting
 * with a slash resolves from the host root instead of below the base URL's own path. Some paths
 * hold {deviceId} or {messageId} segments that a matching Retrofit @Path parameter fills.
 */
package com.talberel.autonet.smbplayandroid;

/**
 * REST API paths.
 *
 */
public class URLs {
    /**
     * A path with no leading slash is appended below the base URL's path: with a base path of
     * /api/ this resolves to /api/device/device/playPage on the same host. Retrofit's Builder
     * rejects a base URL whose path lacks a trailing slash, which keeps this appending from
     * replacing the last base segment.
     */
    public static final String GETPLAYERDEVLIST_JSON                   = "device/device/playPage";
    public static final String POSTREFRESHPLAYPAGE_JSON                = "device/device/refreshPlayPage";
    public static final String GETSINGLEDEVICEINFO_JSON                 = "device/lorreno/getDeviceInfo/{deviceId}";

    /**
     * GETCRUISEPRESETS_JSON below holds this same string, so both names reach one endpoint;
     * changing one of the two constants does not change the other.
     */
    public static final String GETHOUSEPOINT_JSON                      = "devicemanage/cruise/presets/query";
    /**
     * Adding a preset uses the collection path itself, while the query, delete, update and turn
     * paths around it extend it by one segment; to Retrofit each is still an independent relative
     * path.
     */
    public static final String ADDHOUSEPOINT_JSON                      = "devicemanage/cruise/presets";
    public static final String DELETECRUISEPRESETS_JSON                = "devicemanage/cruise/presets/delete";
    public static final String RENAMECRUISEPRESETS_JSON                = "devicemanage/cruise/presets/update";
    public static final String TURNCRUISEPRESETS_JSON                  = "devicemanage/cruise/presets/turn";
    public static final String CHECKDEVICESTATUS_JSON                  = "devicemanage/checkDeviceStatus";
    public static final String SETDEVICECAMERASTATUS_JSON              = "devicemanage/ability/setDeviceCameraStatus";
    public static final String GETDEVICECAMERASTATUS_JSON              = "devicemanage/ability/getDeviceCameraStatus";
    public static final String QUERYSIRENTIME_JSON                     = "devicemanage/ability/querySirenTime";
    public static final String SETDEVICESIRENSTART_JSON              = "devicemanage/ability/setDeviceSirenStart";
    public static final String SETDEVICESIRENSTOP_JSON              = "devicemanage/ability/setDeviceSirenStop";
    public static final String GETDEVICECRUISEDURATION_JSON            = "devicemanage/cruise/getDeviceCruiseDuration";
    public static final String GETDEVICEENABLESTATUS_JSON              = "devicemanage/homePage/getDeviceEnableStatus";
    public static final String VERIFYPASSWORD_JSON                     = "devicemanage/operate/verifyPassword";
    public static final String ADDCRUISEPLAN_JSON                      = "devicemanage/cruise/addCruisePlan";
    public static final String RENAMECRUISEPLAN_JSON                   = "devicemanage/cruise/renameCruisePlan";
    /**
     * The first segment names a service, such as acs-door here, devicemanage or messagecenter, yet
     * each relative path resolves against the one base URL, so changing the base moves all of
     * these services at once.
     */
    public static final String ALTERDOORMODE_JSON                     = "acs-door/doorMode/update";
    public static final String GETDOORMODE_JSON                         = "acs-door/doorMode/getOne";
    public static final String ENABLECRUISEPLAN_JSON                   = "devicemanage/cruise/enableCruisePlan";
    public static final String PDATECRUISEPLAN_JSON                    = "devicemanage/cruise/updateCruisePlan";
    public static final String DELETECRUISEPLAN_JSON                   = "devicemanage/cruise/deleteCruisePlan";
    public static final String GETCRUISEPLAN_JSON                      = "devicemanage/cruise/getCruisePlan";
    public static final String GETCRUISEPRESETS_JSON                   = "devicemanage/cruise/presets/query";
    public static final String GETPOLICY_JSON                          = "membership/storeMap/policy";
    public static final String GETSDCARDSTATUS_JSON                    = "devicemanage/storage/sdCardStatus";
    public static final String DEVICEMANAGESTORAGE_JSON                = "devicemanage/storage";
    public static final String GETYUNSTORGESTATUS_JSON                 = "cloudstorage/channel/getChannelsOpenStatus";
    public static final String GETDEVICELISTANDSHAREDEVICEBYCOMPANYID_JSON = "device/lorreno/getDeviceListAndShareDeviceByCompanyId";
    public static final String GETDEVICEMESSAGENOTIFY_JSON             = "messagecenter/msgNotification/getDeviceMsgNotify";
    public static final String SETDEVICEMESSAGENOTIFY_JSON             = "messagecenter/msgNotification/setDeviceMessageNotify";
    public static final String GETOWNERRECORDS_JSON                    = "dsc-messagecenter/openDoorRecord/lite/ownerRecords";
    public static final String GETMESSAGELISTPICURLS_JSON              = "messagecenter/crypto/getPicUrls";

    /**
     * The v1 version segment is written into each dcloud path separately, here and in the
     * dcloud-media group below, so moving to another version means editing every such constant.
     */
    public static final String CHECKSTORAGEDISK_JSON                   = "dcloud-deviceoperate/storage/v1/checkStorageDisk";
    public static final String DOORBELLCALLANSWER_JSON                 = "devicemanage/doorbellCallAnswer";
    public static final String DOORBELLHANGUP_JSON                     = "devicemanage/doorbellCallHangUp";
    /**
     * A leading slash makes the path absolute on the host: with a base path of /api/ this request
     * goes to /gateway/dsc-vims/callTalk/refuse, not /api/gateway/dsc-vims/callTalk/refuse, so
     * these gateway paths ignore whatever path the base URL carries while keeping its scheme, host
     * and port.
     */
    public static final String VISUALTALKREFUSE_JSON                   = "/gateway/dsc-vims/callTalk/refuse";
    public static final String VISUALTALKHANGUP_JSON                   = "/gateway/dsc-vims/callTalk/hangup";
    public static final String VISUALTALKANSWER_JSON                   = "/gateway/dsc-vims/callTalk/answer";
    public static final String GETMESSAGELIST_JSON                     = "messagecenter/smbMessage/messagePage";
    public static final String GETMESSAGECOUNTBYDAY_JSON               = "messagecenter/smbMessage/getMessageCountByDay";
    public static final String GETALARMMESSAGETYPE_JSON                = "messagecenter/smbMessage/getAlarmMessageType";
    public static final String SETREADMESSAGE_JSON                     = "messagecenter/smbMessage/setRead";
    public static final String GETDEVICEMODELIMAGE_JSON                = "/gateway/device/lorreno/deviceAddingProcessGuideInfoGet/{deviceId}";
    public static final String GETENVCONFIG_JSON                       = "/gateway/portal/appVersion/getEnvConfig";
    /**
     * Resolves to /getSalt at the host root, so a base URL with no path and one with /api/ give
     * the same address.
     */
    public static final String GETSALT_JSON                            = "/getSalt";
    public static final String CLEARALARMMESSAGE_JSON                  = "alarmhost/hostDevice/clearAlarmMessage";
    public static final String SETSUBSYSTEMARMMODE_JSON                = "alarmhost/hostDevice/setSubsystemArmMode";
    public static final String HANDLEMESSAGE_JSON                      = "messagecenter/alarmMessage/handle";
    public static final String VISUALTALKINVITE_JSON                   = "/gateway/dsc-vims/callTalk/invite";
    public static final String VISUALTALKCANCEL_JSON                   = "/gateway/dsc-vims/callTalk/cancel";
    public static final String OPENDOOR_JSON                           = "acs-control/accessControl/openDoor";
    public static final String DELETEMESSAGE_JSON                      = "messagecenter/smbMessage/deleteMessage";
    public static final String GETMESSAGEINFO_JSON                     = "messagecenter/smbAlarmMessage/info/{messageId}";
    public static final String GETCHANNELLIST_JSON                     = "device/channel/channelList";
    public static final String GETRECORDTYPE_JSON                      = "dcloud-media/video/v1/recordTypeQuery";
    public static final String QUERYCLOUDRECORDS_JSON                  = "dcloud-media/video/v1/cloudRecordsQuery";
    public static final String QUERYCLOUDRECORDBYTOKEN_JSON            = "dcloud-media/video/v1/cloudRecordQueryByToken";
    public static final String QUERYCLOUDRECORDBITMAP_JSON             = "dcloud-media/video/v1/cloudRecordBitmapQuery";
    public static final String QUERYCLOUDRECORDMULTIBYTOKEN_JSON       = "dcloud-media/video/v1/cloudRecordMultiQueryByToken";
    public static final String QUERYLOCALRECORDS_JSON                  = "dcloud-media/video/v1/localRecordsQuery";
    public static final String QUERYLOCALRECORDBITMAP_JSON             = "dcloud-media/video/v1/localRecordBitmapQuery";

    public static final String CONTROLSMARTPSSPTZ_JSON                 = "devicemanage/smartpss/ptz/operatedirect";
    /**
     * Each of these three detection-region constants points to a different path, and each pairs by
     * name with its own file in ProtoJsonFileNames.
     */
    public static final String GETDETECTIONREGION_JSON                 = "devicemanage/multFlag/queryDetectionRegion";
    public static final String QUERYDETECTIONREGION_JSON               = "devicemanage/multiFlag/getDetectionregion";
    public static final String DETECTIONREGIONCONFIG_JSON              = "devicemanage/multiFlag/setDetectionregion";

    public static final String POSTZOOMFOCUS_JSON                      = "devicemanage/ability/setZoomFocus";
    public static final String GETZOOMFOCUS_JSON                       = "devicemanage/ability/getZoomFocus";
    public static final String POSTBATCHSEARCHDEVICEVERSION_JSON       = "devicemanage/batchUpgrade/batchSearchDeviceVersion";
    public static final String POSTCONTROLRESETPTZ_JSON                =  "devicemanage/ability/controlResetPTZ";
    public static final String GETRESOLUTIONMODE_JSON                  = "devicemanage/multiFlag/queryResolutions";
    public static final String SETRESOLUTIONMODE_JSON                  = "devicemanage/multiFlag/switchResolutions";
    public static final String CLOUDRECORDSGET_JSON                    = "dcloud-media/video/v1/cloudRecordsGet";
    /**
     * No value in this class carries a scheme, host or query string, so each stays a pure path
     * that Retrofit joins to the base URL.
     */
    public static final String SETCAMERAPRIVACYSTATUS_JSON              = "devicemanage/ability/setDeviceCloseCameraStatus";

}
