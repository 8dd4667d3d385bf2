/*
 * Holds the relative endpoint paths used in YLDeviceConfigApi's @POST and @GET annotations; they
 * must stay compile-time constants to be legal annotation values.
 */
package com.talberel.autonet.yldeviceconfig;

public class URLs {

    public final static String ISDEVICEBIND_JSON = "device/lorreno/checkDeviceBindOrNot";
    public final static String CHECKDEVICEBINDORNOTFORUNBIND_JSON = "device/lorreno/checkDeviceBindOrNotForUnbind";
    public final static String GETDEVICEBYQRCODE_JSON= "device/deviceShare/receiveDeviceShareByQRCode";
    public final static String DEVICESHARECODESTATUS_JSON= "device/deviceShare/selectShareCodeStatus";
    public final static String CHECKAPPLYRECODE_JSON= "dcloud-user/unbindDevice/v1/checkApplyRecode";
    public final static String ADDDEVICE_JSON= "device/device/addDevice";
    public final static String MODIFYDEVICENAME_JSON= "device/lorreno/modifyDeviceName";
    public final static String GETBLUETOOTHDEVICEGUIDEBATCH_JSON= "device/lorreno/bluetoothDeviceGuideBatchGet";
    /**
     * Unlike the others this path begins with a slash, so Retrofit resolves it against the host
     * root of the base URL instead of appending it to the base URL's path.
     */
    public final static String ADDDEVICEPRE_JSON= "/gateway/device/addPre";
    public final static String GETDEVICEADDINGPROCESSGUIDEINFO_JSON= "device/lorreno/deviceAddingProcessGuideInfoGet/{deviceId}";
    public final static String DEVICEIMAGESERVER_JSON= "device/lorreno/getDeviceAddGuideByParam";
    public final static String BINDDEVICE_JSON= "device/lorreno/bindDevice";
    public final static String GETUNBINDDEVICE_JSON= "device/lorreno/unBindDeviceAllInfo/{deviceId}";
    public final static String GETDEVICEONLINESTATUS_JSON= "device/lorreno/deviceOnline";


}
