/*
 * Checks a remote version record against the installed app and drives the upgrade flow for it.
 * checkUpgrade runs getNewVersion on an IO coroutine. getNewVersion fetches the record through
 * getVersion and compares the version strings with compareVersion. The result either opens
 * NewVersionDialog on the main thread or just runs the caller's dialogHide callback. The same
 * coroutine then deletes a downloaded package whose version is not higher than the installed one,
 * and goToDownload hands a URL to DownloadService.
 */
package com.galtedex.my.upgrade

import com.galtedex.core.utils.AppUtils
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.tabmy.bean.GetVersionResp
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.bean.VersionInfo
import com.galtedex.my.projson.YLMyAdapterImpl
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpgradeTools {

    //检查新版本
    fun checkUpgrade(activity: FragmentActivity, dialogHide : () ->Unit) {
        val lifecycleScope = activity.lifecycleScope
        // An exception in any of the launched coroutines is logged and still ends with dialogHide,
        // so the caller's waiting state is released on failure too.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, exception ->
            DHTraceLogger.info("UpgradeTools", "exceptionHandler exception$exception")
            exception.printStackTrace()
            dialogHide.invoke()
        }
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val versionInfo = getNewVersion()
            if (versionInfo.hasNewVersion && versionInfo.versionResp != null) {
                // The dialog must be shown on the main thread, so it is posted as its own
                // coroutine; the cleanup below continues on IO without waiting for it.
                lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
                    NewVersionDialog.showDialog(activity.supportFragmentManager, versionInfo.versionResp) {
                        dialogHide.invoke()
                    }
                }
            } else {
                // The callback also goes through Main so it runs on the main thread in both
                // branches.
                lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
                    dialogHide.invoke()
                }
            }

            //已下载的安装包版本不高于当前版本时，删除该安装包
            val filePath = DHCacheHelper.get("smb_new_version_app_path", "")
            val file = File(filePath)
            if (file.exists()) {
                // If the archive cannot be parsed, this name cannot be read by compareVersion,
                // which returns 0, so the file is deleted.
                val versionName = getVersionNameFromApk(activity, file.path)
                val appVersionName = AppUtils.getVersionName(com.galtedex.core.utils.Utils.getContext())
                val compareVersionValue = compareVersion(versionName, appVersionName)
                DHTraceLogger.info("UpgradeTools", "compareVersionValue:$compareVersionValue")
                // Equal, lower or unreadable versions are removed; only a strictly newer package
                // is kept.
                if (compareVersionValue <= 0) {
                    file.delete()
                }
            }
        }
    }

    fun getVersionNameFromApk(context: Context, filePath: String): String {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
        // Null package info, meaning the file is not a readable package, becomes an empty name.
        return packageInfo?.versionName ?: ""
    }


    //获取版本信息
    fun getNewVersion(): VersionInfo {
        val ver = getVersion()
        val version = ver?.data
        // With no response or no data, this reports no new version and leaves the privacy policy
        // cache untouched.
        if (version == null) {
            return VersionInfo(false,null)
        }
        val versionName = version.version
        val appVersionName = AppUtils.getVersionName(com.galtedex.core.utils.Utils.getContext())
        val compareVersionValue = compareVersion(versionName ?: "", appVersionName)
        val hasNewVersion = compareVersionValue > 0//版本号大的才更新
        DHTraceLogger.info("0", "getNewVersion compareVersionValue:$compareVersionValue")
        // The server's privacy policy version is cached whenever it is present, whether or not an
        // update exists.
        version.privacyPolicyVersion ?.let {
            DHCacheHelper.set("privacy_policy_version", it)
        }
        return VersionInfo(hasNewVersion, version)
    }

    fun goToDownload(context: Context, downloadUrl: String?) {
        val downloadIntent = Intent(context.applicationContext, DownloadService::class.java)
        downloadIntent.putExtra("url", downloadUrl)
        context.startService(downloadIntent)
    }

    //比较两个版本号
    fun compareVersion(version1: String, version2: String): Int {
        try{
            DHTraceLogger.info("UpgradeTools", "compareVersion version1:$version1，version2:$version2")
            val version1Array = version1.split(".")
            val version2Array = version2.split(".")
            val minLength = version1Array.size.coerceAtLeast(version2Array.size)
            for (i in 0 until minLength) {
                // Segments are compared as numbers, and a missing segment counts as 0. For
                // example, "1.2" vs "1.2.1" reaches i=2 with 0 < 1 and returns -1, and "1.10" vs
                // "1.9" returns 1. A non-numeric segment throws, is caught below, and gives 0.
                val v1 = if (i < version1Array.size) version1Array[i].toInt() else 0
                val v2 = if (i < version2Array.size) version2Array[i].toInt() else 0
                DHTraceLogger.info("UpgradeTools", "compareVersion num1:$v1，num2:$v2")
                if (v1 < v2) {
                    return -1
                } else if (v1 > v2) {
                    return 1
                }
            }
        }catch (e : Exception) {
            e.printStackTrace()
        }
        // This is reached when all segments match or parsing failed, and callers treat 0 as not
        // newer.
        return 0
    }

    private fun getVersion(): GetVersionResp? {
        // Returns null when the adapter is absent or gives no response.
        return YLMyAdapterImpl.get()?.getVersion()
    }

}
