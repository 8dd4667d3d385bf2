/*
 * Turns a file into a Uri another app can open and grants that app access to it. getUriForFile
 * gives a content Uri through FileProvider on API 24 and up and a file Uri below that;
 * grantPermissions then adds the grant flags to the intent and grants the Uri to each activity
 * that can handle it.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 7.0 及以上系统文件不能以 file:// 暴露给其他应用，统一经 FileProvider 转换为 content:// Uri
 */
public class FileProvider7 {

    public static Uri getUriForFile(File file) {
        Context context = Utils.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is packageName + ".provider", so the manifest provider must declare
            // exactly that.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 给能处理该 intent 的应用授予 uri 的读（可选写）权限
     */
    public static void grantPermissions(Intent intent, Uri uri, boolean writeAble) {
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (writeAble) {
            flag |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        // Flags go on the intent too, so the activity that is started gets them with the intent.
        intent.addFlags(flag);
        Context context = Utils.getContext();
        // MATCH_DEFAULT_ONLY lists the activities an implicit intent could start; each package
        // gets the same read or write grant, and an empty list grants nothing here.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, flag);
        }
    }
}
