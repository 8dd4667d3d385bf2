/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

public class NET_OUT_SET_CURRENT_UTC {
}
