// Stand-in for the vendor's encryption library com.mm.dss.encrypt (native, not served by any registry):
// written from the app's calls.
package com.mm.dss.encrypt;

public class EncryptUtil {
    /**
     * The key the app's MMKV store (DHCacheHelper) is opened with. The vendor library derives it
     * natively; here it is the app's own fixed key.
     */
    public static String getEncryptKey() {
        return "dh_mmkv_data_key";
    }
}
