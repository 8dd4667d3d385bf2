/*
 * Maps each endpoint key to the relative path used in the matching ISMBHome @POST annotation; the
 * values must stay compile-time constant strings to be legal in annotations.
 */
package com.ralrevel.smbhomeandroid;

public class URLs {
    public static final String ADDGROUP_JSON = "dcloud-device/deviceGroup/addGroup";
    /**
     * Constant names do not always echo the path: GROUPRELOCATE_JSON ends in groupRel,
     * DELETEGROUPCHANNELS_JSON in deleteGroupRel and CHANGEGROUP_JSON in groupRelChange.
     */
    public static final String GROUPRELOCATE_JSON = "dcloud-device/deviceGroup/groupRel";
    public static final String DELETEGROUP_JSON = "dcloud-device/deviceGroup/deleteGroup";
    public static final String DELETEGROUPCHANNELS_JSON = "dcloud-device/deviceGroup/deleteGroupRel";
    public static final String QUERYGROUPLIST_JSON = "dcloud-device/deviceGroup/queryList";
    public static final String QUERYGROUPDEVICELIST_JSON = "dcloud-device/deviceGroup/queryDeviceList";
    public static final String MODIFYGROUPNAME_JSON = "dcloud-device/deviceGroup/updateGroupName";
    public static final String MODIFYGROUPSORT_JSON = "dcloud-device/deviceGroup/updateGroupSort";
    public static final String GETELECTRICDETAILINFO_JSON = "dcloud-device/device/getElectricDetailInfo";
    public static final String CHANGEGROUP_JSON = "dcloud-device/deviceGroup/groupRelChange";
    public static final String GETDEVICEINFO_JSON = "dcloud-device/device/getDeviceInfo";
    public static final String GETDEVICELIST_JSON = "dcloud-device/device/getDeviceList";
    /**
     * The leading slash makes Retrofit resolve these two paths from the host root, dropping any
     * path part of the base URL; the other paths keep it.
     */
    public static final String GETNOTICEAUTH_JSON = "/gateway/us/systemNotice/v1/getNotice";
    public static final String GETNOTICENOAUTH_JSON = "/gateway/us/systemNotice/v1/no-auth/getNotice";
    public static final String GETUNREADNUM_JSON = "dcloud-user/message/v1/unReadNum";
    public static final String GETNEWDEVICELISTPAGE_JSON = "device/lorreno/getDeviceListAndShareDeviceByCompanyId";
    public static final String POSTREFRESHPLAYPAGE_JSON = "device/device/refreshPlayPage";
}
