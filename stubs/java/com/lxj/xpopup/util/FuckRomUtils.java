// Stand-in for XPopup 2.x (com.lxj.xpopup): tells the phone maker's ROM from android.os.Build.
package com.lxj.xpopup.util;

import android.os.Build;

public class FuckRomUtils {
    private static boolean maker(String... names) {
        String m = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        for (String n : names) if (m.contains(n)) return true;
        return false;
    }

    public static boolean isHuawei() { return maker("huawei", "honor"); }

    public static boolean isXiaomi() { return maker("xiaomi", "redmi"); }

    public static boolean isVivo() { return maker("vivo"); }

    public static boolean isOppo() { return maker("oppo", "realme", "oneplus"); }
}
