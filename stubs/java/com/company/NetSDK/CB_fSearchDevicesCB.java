/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

public interface CB_fSearchDevicesCB {
    void invoke(DEVICE_NET_INFO_EX device);
}
