/*
 * Holds constant JSON file names, one per device-configuration operation. Each constant has the
 * same name as its counterpart in URLs, which holds the matching endpoint path.
 */
package com.talberel.autonet.yldeviceconfig;

public class ProtoJsonFileNames {

    /**
     * Names mix capitalized and lowercase starts (addDevice.json, bindDevice.json), so any lookup
     * on a case-sensitive file system must match them exactly.
     */
    public final static String ISDEVICEBIND_JSON = "IsDeviceBind.json";
    public final static String CHECKDEVICEBINDORNOTFORUNBIND_JSON = "CheckDeviceBindOrNotForUnbind.json";
    public final static String GETDEVICEBYQRCODE_JSON= "GetDeviceByQRCode.json";
    public final static String DEVICESHARECODESTATUS_JSON= "DeviceShareCodeStatus.json";
    public final static String CHECKAPPLYRECODE_JSON= "CheckApplyRecode.json";
    public final static String ADDDEVICE_JSON= "addDevice.json";
    public final static String MODIFYDEVICENAME_JSON= "modifyDeviceName.json";
    public final static String GETBLUETOOTHDEVICEGUIDEBATCH_JSON= "GetBluetoothDeviceGuideBatch.json";
    public final static String ADDDEVICEPRE_JSON= "AddDevicePre.json";
    public final static String GETDEVICEADDINGPROCESSGUIDEINFO_JSON= "GetDeviceAddingProcessGuideInfo.json";
    public final static String DEVICEIMAGESERVER_JSON= "DeviceImageServer.json";
    public final static String BINDDEVICE_JSON= "bindDevice.json";
    public final static String GETUNBINDDEVICE_JSON= "GetUnBindDevice.json";
    public final static String GETDEVICEONLINESTATUS_JSON= "GetDeviceOnLineStatus.json";


}
