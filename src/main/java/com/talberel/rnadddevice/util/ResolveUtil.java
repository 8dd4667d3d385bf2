/*
 * Converts a device-add description sent from JavaScript as a React Native ReadableMap into a
 * DeviceAddInfo model. Each known key is copied only when the map contains it, so absent keys
 * leave whatever the new DeviceAddInfo holds by default. The class keeps no state, and a null map
 * yields null instead of a model.
 */
package com.talberel.rnadddevice.util;

import android.text.TextUtils;

import com.talberel.rnadddevice.model.DeviceAddInfo;
import com.facebook.react.bridge.ReadableMap;

public class ResolveUtil {
    public static DeviceAddInfo convertJSEntryDeviceAddInfo(ReadableMap deviceAddInfoJSMap) {
        if (deviceAddInfoJSMap == null) {
            return null;
        }
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        if (deviceAddInfoJSMap.hasKey("deviceExist")) {
            // Only the exact string "exist" sets true; any other value, including null, sets
            // false.
            deviceAddInfo.setDeviceExist("exist".equals(deviceAddInfoJSMap.getString("deviceExist")) ? true : false);
        }
        if(deviceAddInfoJSMap.hasKey("wifiConfigMode")){
            // A null or empty wifiConfigMode is replaced by four ConfigMode constant names joined
            // with commas, giving "SmartConfig,LAN,SoundWave,SoftAP"; any other value is passed
            // through unchanged.
            deviceAddInfo.setConfigMode(TextUtils.isEmpty(deviceAddInfoJSMap.getString("wifiConfigMode")) ?
                    DeviceAddInfo.ConfigMode.SmartConfig.name()+","+DeviceAddInfo.ConfigMode.LAN.name()+","+DeviceAddInfo.ConfigMode.SoundWave.name()+","+DeviceAddInfo.ConfigMode.SoftAP.name():
                    deviceAddInfoJSMap.getString("wifiConfigMode"));

        }
        if(deviceAddInfoJSMap.hasKey("bindStatus")){
            deviceAddInfo.setBindStatus(deviceAddInfoJSMap.getString("bindStatus"));
        }
        if(deviceAddInfoJSMap.hasKey("userAccount")){
            // JS key names differ from setter names here and below: userAccount feeds the bind
            // account, deviceCodeModel the device model, deviceModelName the model name.
            deviceAddInfo.setBindAcount(deviceAddInfoJSMap.getString("userAccount"));
        }
        if(deviceAddInfoJSMap.hasKey("status")){
            deviceAddInfo.setStatus(deviceAddInfoJSMap.getString("status"));
        }
        if(deviceAddInfoJSMap.hasKey("ability")){
            deviceAddInfo.setAbility(deviceAddInfoJSMap.getString("ability"));
        }
        if(deviceAddInfoJSMap.hasKey("deviceCodeModel")){
            deviceAddInfo.setDeviceModel(deviceAddInfoJSMap.getString("deviceCodeModel"));
        }
        if(deviceAddInfoJSMap.hasKey("deviceModelName")){
            deviceAddInfo.setModelName(deviceAddInfoJSMap.getString("deviceModelName"));
        }
        if(deviceAddInfoJSMap.hasKey("catalog")){
            deviceAddInfo.setCatalog(deviceAddInfoJSMap.getString("catalog"));
        }
        if(deviceAddInfoJSMap.hasKey("support")){
            // This key and wifiConfigModeOptional are read as booleans; all other keys are read as
            // strings.
            deviceAddInfo.setSupport(deviceAddInfoJSMap.getBoolean("support"));
        }
        if(deviceAddInfoJSMap.hasKey("type")){
            deviceAddInfo.setType(deviceAddInfoJSMap.getString("type"));
        }
        if(deviceAddInfoJSMap.hasKey("wifiTransferMode")){
            deviceAddInfo.setWifiTransferMode(deviceAddInfoJSMap.getString("wifiTransferMode"));
        }
        if(deviceAddInfoJSMap.hasKey("wifiConfigModeOptional")){
            deviceAddInfo.setWifiConfigModeOptional(deviceAddInfoJSMap.getBoolean("wifiConfigModeOptional"));
        }
        // An empty map still returns a non-null model with no setters called.
        return deviceAddInfo;
    }
}
