package com.velvara.permissions.core;

/**
 * The outcome of one PermissionChecker request: all granted, denied with some never to be asked
 * again, or denied where the system would still show a rationale.
 */
public interface PermissionResultCallBack {

    void onPermissionGranted();

    void onPermissionDenied(String[] deniedPermissions, String[] neverAskDeniedPermissions);

    void onRationalShowDenied(String[] deniedPermissions);
}
