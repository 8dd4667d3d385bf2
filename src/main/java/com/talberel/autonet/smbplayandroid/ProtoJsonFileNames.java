/*
 * Holds JSON file names as string constants under the same names that URLs gives to REST paths, so
 * one constant name such as GETSALT_JSON picks out both a path there and a file name here. Each
 * value is a bare file name with no directory part. The class has no methods and no instance
 * state, so it is read only through its static fields, and the order of entries carries no
 * meaning.
 */
package com.talberel.autonet.smbplayandroid;

/**
 * Values follow one pattern: the constant name minus _JSON, written in lower camel case, plus
 * ".json"; upper-casing "getSingleDeviceInfo" gives GETSINGLEDEVICEINFO, and each entry below
 * keeps that pairing, so a new entry can be checked against its own name the same way.
 */
public class ProtoJsonFileNames {

    /**
     * All values in this class are distinct, so no two constant names share a file, even where
     * URLs gives two names the same path.
     */
    public static final String DEVICEMANAGESTORAGE_JSON             = "devicemanageStorage.json";
    public static final String GETDEVICELISTANDSHAREDEVICEBYCOMPANYID_JSON = "getDeviceListAndShareDeviceByCompanyId.json";
    public static final String GETDEVICEMESSAGENOTIFY_JSON             = "getDeviceMessageNotify.json";
    public static final String SETDEVICEMESSAGENOTIFY_JSON             = "setDeviceMessageNotify.json";
    public static final String GETOWNERRECORDS_JSON                    = "getOwnerRecords.json";
    /**
     * This file and getCruisePresets.json further down are separate, yet URLs maps
     * GETHOUSEPOINT_JSON and GETCRUISEPRESETS_JSON to the same path,
     * devicemanage/cruise/presets/query, so one endpoint is paired with two different files.
     */
    public static final String GETHOUSEPOINT_JSON                      = "getHousePoint.json";
    public static final String ADDHOUSEPOINT_JSON                      = "addHousePoint.json";
    public static final String DELETECRUISEPRESETS_JSON                = "deleteCruisePresets.json";
    public static final String RENAMECRUISEPRESETS_JSON                = "renameCruisePresets.json";
    public static final String TURNCRUISEPRESETS_JSON                  = "turnCruisePresets.json";
    public static final String GETMESSAGELISTPICURLS_JSON              = "getMessageListPicUrls.json";
    /**
     * DELETEMESSAGE_JSON sits among the cruise and message entries here but near the end in URLs;
     * pairing is by field name, so position in either class does not matter.
     */
    public static final String DELETEMESSAGE_JSON                      = "deleteMessage.json";


    public static final String CHECKSTORAGEDISK_JSON                   = "checkStorageDisk.json";
    public static final String GETSDCARDSTATUS_JSON                    = "getSdcardStatus.json";
    public static final String GETYUNSTORGESTATUS_JSON                 = "getYunStorgeStatus.json";
    /**
     * Its URLs path holds a {deviceId} placeholder, but the file name has no such slot, so the
     * same file name goes with every device id; GETDEVICEMODELIMAGE_JSON and GETMESSAGEINFO_JSON
     * are alike in this.
     */
    public static final String GETSINGLEDEVICEINFO_JSON                = "getSingleDeviceInfo.json";
    public static final String DOORBELLCALLANSWER_JSON                 = "doorbellCallAnswer.json";
    /**
     * File names track constant names rather than paths: this one reads doorbellHangUp while its
     * URLs path ends in doorbellCallHangUp, so editing a path in URLs leaves the file name here
     * unchanged.
     */
    public static final String DOORBELLHANGUP_JSON                     = "doorbellHangUp.json";
    public static final String VISUALTALKREFUSE_JSON                   = "visualTalkRefuse.json";
    public static final String VISUALTALKHANGUP_JSON                   = "visualTalkHangUp.json";
    public static final String VISUALTALKANSWER_JSON                   = "visualTalkAnswer.json";
    public static final String GETMESSAGELIST_JSON                     = "getMessageList.json";
    public static final String GETMESSAGECOUNTBYDAY_JSON               = "getMessageCountByDay.json";
    public static final String GETALARMMESSAGETYPE_JSON                = "getAlarmMessageType.json";
    public static final String SETREADMESSAGE_JSON                     = "setReadMessage.json";
    public static final String SETSUBSYSTEMARMMODE_JSON                = "setSubsystemArmMode.json";
    public static final String GETDEVICEMODELIMAGE_JSON                = "getDeviceModelImage.json";
    public static final String GETENVCONFIG_JSON                       = "getEnvConfig.json";
    public static final String VERIFYPASSWORD_JSON                     = "verifyPassword.json";
    public static final String GETSALT_JSON                            = "getSalt.json";
    public static final String ADDCRUISEPLAN_JSON                      = "addCruisePlan.json";
    public static final String CLEARALARMMESSAGE_JSON                  = "clearAlarmMessage.json";
    public static final String HANDLEMESSAGE_JSON                      = "handleMessage.json";
    public static final String VISUALTALKINVITE_JSON                   = "visualTalkInvite.json";
    public static final String VISUALTALKCANCEL_JSON                   = "visualTalkCancel.json";
    public static final String OPENDOOR_JSON                           = "openDoor.json";
    public static final String GETDEVICEENABLESTATUS_JSON              = "getDeviceEnableStatus.json";
    public static final String CHECKDEVICESTATUS_JSON                  = "checkDeviceStatus.json";
    public static final String GETPOLICY_JSON                          = "getPolicy.json";
    public static final String SETDEVICECAMERASTATUS_JSON              = "setDeviceCameraStatus.json";
    public static final String GETDEVICECAMERASTATUS_JSON              = "getDeviceCameraStatus.json";
    public static final String QUERYSIRENTIME_JSON                     = "querySirenTime.json";
    public static final String GETDEVICECRUISEDURATION_JSON            = "getDeviceCruiseDuration.json";
    public static final String GETDOORMODE_JSON                        = "getDoorMode.json";
    public static final String GETPLAYERDEVLIST_JSON                   = "getPlayerDevList.json";
    public static final String POSTREFRESHPLAYPAGE_JSON                = "postRefreshPlayPage.json";

    public static final String RENAMECRUISEPLAN_JSON                   = "renameCruisePlan.json";
    public static final String ENABLECRUISEPLAN_JSON                   = "enableCruisePlan.json";
    public static final String PDATECRUISEPLAN_JSON                    = "pdateCruisePlan.json";
    public static final String DELETECRUISEPLAN_JSON                   = "deleteCruisePlan.json";
    public static final String GETMESSAGEINFO_JSON                     = "getMessageInfo.json";
    public static final String ALTERDOORMODE_JSON                      = "alterDoorMode.json";
    public static final String SETDEVICESIRENSTART_JSON                = "setDeviceSirenStart.json";
    public static final String SETDEVICESIRENSTOP_JSON                 = "setDeviceSirenStop.json";
    public static final String GETCRUISEPLAN_JSON                      = "getCruisePlan.json";
    public static final String GETCRUISEPRESETS_JSON                   = "getCruisePresets.json";
    public static final String SETCAMERAPRIVACYSTATUS_JSON             = "setCameraPrivacyStatus.json";
    public static final String GETCHANNELLIST_JSON                     = "getChannelList.json";
    public static final String GETRECORDTYPE_JSON                      = "getRecordType.json";
    /**
     * The four cloud-record queries and the two local-record queries that follow each have their
     * own file, matching six separate paths under dcloud-media/video/v1 in URLs.
     */
    public static final String QUERYCLOUDRECORDS_JSON                  = "queryCloudRecords.json";
    public static final String QUERYCLOUDRECORDBYTOKEN_JSON            = "queryCloudRecordByToken.json";
    public static final String QUERYCLOUDRECORDBITMAP_JSON             = "queryCloudRecordBitmap.json";
    public static final String QUERYCLOUDRECORDMULTIBYTOKEN_JSON       = "queryCloudRecordMultiByToken.json";
    public static final String QUERYLOCALRECORDS_JSON                  = "queryLocalRecords.json";
    public static final String QUERYLOCALRECORDBITMAP_JSON             = "queryLocalRecordBitmap.json";
    /**
     * The capitals in PTZ survive in the file name; upper-casing controlSmartPssPTZ still gives
     * CONTROLSMARTPSSPTZ, so the naming pattern holds.
     */
    public static final String CONTROLSMARTPSSPTZ_JSON                 = "controlSmartPssPTZ.json";
    /**
     * The three detection-region entries are separate files, each tied by name to its own path in
     * URLs; none of those three paths is shared with another.
     */
    public static final String GETDETECTIONREGION_JSON                 = "getDetectionRegion.json";
    public static final String DETECTIONREGIONCONFIG_JSON              = "detectionRegionConfig.json";
    public static final String QUERYDETECTIONREGION_JSON               = "queryDetectionRegion.json";
    public static final String POSTZOOMFOCUS_JSON                      = "postZoomFocus.json";
    public static final String GETZOOMFOCUS_JSON                       = "getZoomFocus.json";
    public static final String POSTBATCHSEARCHDEVICEVERSION_JSON       = "postBatchSearchDeviceVersion.json";
    public static final String POSTCONTROLRESETPTZ_JSON                = "postControlResetPTZ.json";
    public static final String GETRESOLUTIONMODE_JSON                  = "getResolutionMode.json";
    public static final String SETRESOLUTIONMODE_JSON                  = "setResolutionMode.json";
    /**
     * A constant added after this one needs a namesake in URLs for the name-based pairing to give
     * it a path.
     */
    public static final String CLOUDRECORDSGET_JSON                    = "cloudRecordsGet.json";

}
