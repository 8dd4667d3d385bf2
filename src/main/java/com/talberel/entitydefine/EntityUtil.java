/*
 * Builds and parses '$'-separated identifier strings. A device id is "sn$shareState", and channel
 * and alarm-peripheral ids add a third segment, as in "sn$shareState$index". The create methods
 * join parts and the get methods split them back, each returning "", -1 or 4 when its input is
 * empty or has no '$'. For example, "AB12$1$3" yields serial "AB12", share state 1, index 3 and
 * device id "AB12$1".
 */
package com.talberel.entitydefine;

import android.text.TextUtils;

public class EntityUtil {

    public static final String TAG = "EntityUtil";


    /**
     * The serial must not contain '$', or every parser here splits in the wrong place.
     */
    public static String createDeviceUuid(String deviceSnCode, String shareState) {
        return deviceSnCode + "$" + shareState;
    }

    /**
     * Cuts at the first '$', so "AB12$1$3" gives "AB12". With no '$', the result is empty, not the
     * whole input.
     */
    public static String getSnCodeByUuid(String resourceUUID) {
        if (!TextUtils.isEmpty(resourceUUID) && resourceUUID.contains("$")){
            return resourceUUID.substring(0, resourceUUID.indexOf('$'));
        }
        return "";
    }

    /**
     * Takes the text after the last '$' and returns it only if it is all digits: "AB12$1$3" gives
     * 3, while "AB12$1$x" or "AB12$1$" gives -1.
     */
    public static int getIndexByChannelUuid(String channelUUID) {
        if (!TextUtils.isEmpty(channelUUID) && channelUUID.contains("$")) {
            String indexStr = channelUUID.substring(channelUUID.lastIndexOf('$') + 1, channelUUID.length());
            if (!TextUtils.isEmpty(indexStr) && indexStr.matches("\\d+")){
                return Integer.parseInt(indexStr);
            }
        }
        return -1;
    }

    public static String getApIdByApUuid(String apUuid) {
        if (!TextUtils.isEmpty(apUuid) && apUuid.contains("$")) {
            return apUuid.substring(apUuid.lastIndexOf('$') + 1, apUuid.length());
        }
        return "";
    }

    /**
     * Reads the second segment, whatever the id type, so "AB12$1$3" and "AB12$1" both give 1.
     */
    public static int getShareStateByChannelUuid(String channelUUID) {
        if (!TextUtils.isEmpty(channelUUID) && channelUUID.contains("$")) {
            String[] arrays = channelUUID.split("\\$");
            if (arrays != null && arrays.length >= 2) {
                if (!TextUtils.isEmpty(arrays[1]) && arrays[1].matches("\\d+")) {
                    return Integer.parseInt(arrays[1]);
                }
            }
        }
        // default share state when none can be parsed
        return 4;
    }

    /**
     * Keeps the first two segments: "AB12$1$3" becomes "AB12$1". String.split drops trailing empty
     * strings, so "AB12$" has only one segment and returns "".
     */
    public static String getDeviceUuidByChannelUuid(String channelUUID) {
        if (!TextUtils.isEmpty(channelUUID) && channelUUID.contains("$")) {
            String[] arrays = channelUUID.split("\\$");
            if (arrays != null && arrays.length >= 2) {
                return createDeviceUuid(arrays[0], arrays[1]);
            }
        }
        return "";
    }

    public static String getDeviceUuidByApUuid(String apUuid) {
        if (!TextUtils.isEmpty(apUuid) && apUuid.contains("$")) {
            String[] arrays = apUuid.split("\\$");
            if (arrays != null && arrays.length >= 2) {
                return createDeviceUuid(arrays[0], arrays[1]);
            }
        }
        return "";
    }

    /**
     * Appending to a device id such as "AB12$1" gives "AB12$1$3", the same layout that
     * createChannelUuid builds from separate parts.
     */
    public static String createChannelUuidByDeviceUuidAndIndex(String deviceUUID, String index) {
        return deviceUUID + "$" + index;
    }

    /**
     * Share state goes in the middle and the index last, which is where getShareStateByChannelUuid
     * and getIndexByChannelUuid look.
     */
    public static String createChannelUuid(String deviceSnCode, String index, int shareState) {
        return deviceSnCode + "$" + shareState + "$" + index;
    }

    public static String createAlarmPeripheralUuid(String deviceSnCode, String apId, int shareState) {
        return deviceSnCode + "$" + shareState + "$" + apId;
    }
}
