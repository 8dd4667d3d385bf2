/*
 * Holds one JSON file name per endpoint, under the same 17 constant names that URLs uses for
 * request paths, so one key finds both entries.
 */
package com.ralrevel.smbhomeandroid;

public class ProtoJsonFileNames {
    public static final String ADDGROUP_JSON = "addGroup.json";
    public static final String GROUPRELOCATE_JSON = "groupRelocate.json";
    public static final String DELETEGROUP_JSON = "deleteGroup.json";
    public static final String DELETEGROUPCHANNELS_JSON = "deleteGroupChannels.json";
    public static final String QUERYGROUPLIST_JSON = "queryGroupList.json";
    public static final String QUERYGROUPDEVICELIST_JSON = "queryGroupDeviceList.json";
    public static final String MODIFYGROUPNAME_JSON = "modifyGroupName.json";
    public static final String MODIFYGROUPSORT_JSON = "modifyGroupSort.json";
    /**
     * File names mostly match the ISMBHome method names. This one and CHANGEGROUP_JSON follow the
     * key instead (getElectricDetailInfo and changeGroup), while the methods are getElectricDetail
     * and groupChange.
     */
    public static final String GETELECTRICDETAILINFO_JSON = "getElectricDetailInfo.json";
    public static final String CHANGEGROUP_JSON = "changeGroup.json";
    public static final String GETDEVICEINFO_JSON = "getDeviceInfo.json";
    public static final String GETDEVICELIST_JSON = "getDeviceList.json";
    public static final String GETNOTICEAUTH_JSON = "getNoticeAuth.json";
    public static final String GETNOTICENOAUTH_JSON = "getNoticeNoAuth.json";
    public static final String GETUNREADNUM_JSON = "getUnReadNum.json";
    public static final String GETNEWDEVICELISTPAGE_JSON = "getNewDeviceListPage.json";
    public static final String POSTREFRESHPLAYPAGE_JSON = "postRefreshPlayPage.json";
}
