/*
 * Declares just the listener interface that PermissionUtilSubstitute uses to report permission
 * results.
 */
package com.velvara.permissions;

public class PermissionUtil {

    public interface OnPermissionRequestListener {
        void onPermissionGranted();

        void onPermissionSetting(boolean success);

        void onPermissionDenied();
    }
}
