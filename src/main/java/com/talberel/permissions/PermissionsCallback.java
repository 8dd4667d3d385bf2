/*
 * Declares one no-argument callback, implemented by the permissions module.
 */
package com.talberel.permissions;

//  权限回调
interface PermissionsCallback {
    void PermissionsMature(); //权限授予
}
