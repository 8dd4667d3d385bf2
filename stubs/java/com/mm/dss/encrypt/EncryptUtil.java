// Stand-in for EncryptUtil of the vendor's encryption library (com.mm.dss.encrypt; no Maven registry
// serves it): the key DHCacheHelper opens its encrypted MMKV store with. The store is read back on
// every start, so the key must be the same each time; the library's own key is not known, so this
// stand-in has its own fixed one.
package com.mm.dss.encrypt;

public class EncryptUtil {
    private static final String KEY = "mm-dss-cache-key";

    public static String getEncryptKey() {
        return KEY;
    }
}
