/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

/** Error codes of GetLastError (sign bit set, as the SDK reports them) and their notes. */
public class LastError {
    public static final int NET_NETWORK_ERROR = 0x80000000 | 2;
    public static final int NET_SECURITY_CODE_ERROR = -2147483625;

    public static String getChnNoteByValue(int value) {
        if (value == NET_NETWORK_ERROR) return "网络错误，设备无法连接";
        if (value == NET_SECURITY_CODE_ERROR) return "安全码错误";
        return "未知错误(" + (value & 0x7fffffff) + ")";
    }
}
