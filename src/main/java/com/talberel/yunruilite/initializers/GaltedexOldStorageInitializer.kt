/*
 * Moves key/value data from a legacy SQLite database named RKStorage into the DHCacheHelper cache
 * at startup, then runs the HTTP initializer. create wraps the migration in a catch-all, so any
 * failure is logged and startup goes on, and HttpInitializer runs whether or not the migration
 * worked. checkAppHistoryData reads every row of the catalystLocalStorage table into one JSON
 * object, stores that whole JSON string, copies a fixed set of entries to new cache keys and then
 * deletes the database file. The declared dependencies make Utils, the cache and ARouter ready
 * first, because the migration calls Utils.getApp() and DHCacheHelper.
 */
package com.talberel.yunruilite.initializers

import android.content.Context
import android.text.TextUtils
import androidx.startup.Initializer
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.SqliteUtil
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import org.json.JSONObject

/**
 * 旧版本cacheKey 存储的 初始化
 */
 class GaltedexOldStorageInitializer: Initializer<Unit> {
    private  val TAG = "GaltedexOldStorageInitializer"
    override fun create(context: Context) {
        // startTime and costTime only measure elapsed time for the debug log at the end.
        var startTime = System.currentTimeMillis()
        DHTraceLogger.debug(msg = "GaltedexOldStorageInitializer Task execution start ")
        try {
            // Catching Throwable means a bad row or failed cache write is logged instead of
            // aborting startup; the database file is then kept, since delete is only reached at
            // the end of the migration.
            checkAppHistoryData()
        } catch (e: Throwable) {
            DHTraceLogger.error(TAG,"GaltedexOldStorageInitializer Task error",e)
        }

        // HttpInitializer is created directly here, not through dependencies, and runs whether the
        // migration threw or not.
        HttpInitializer().create(context)
        var costTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug(msg = "GaltedexOldStorageInitializer Task execution time: $costTime ms")
    }


    /**
     * 检查是否存在历史RKStorage 记录
     * 若存在同步到 新的 storage上
     * 同步成功 删除 sql 库
     */
    private fun checkAppHistoryData(){
        val dbNameFile = Utils.getApp().getDatabasePath("RKStorage")
        // With no file the whole migration is skipped, so once a run has deleted the database,
        // later launches do nothing here.
        if (dbNameFile != null && dbNameFile.exists()){
            DHTraceLogger.info(TAG,"RKStorage 文件存在，开始转移数据")
            val rkStorage = SqliteUtil.queryAllData(dbNameFile,"catalystLocalStorage")
            // Returning here leaves the file in place, so the migration is tried again on the next
            // launch.
            if (rkStorage == null){
                DHTraceLogger.warn(TAG,"RKStorage 解析 RKStorage=null")
                return
            }
            val rkStorageJson = JSONObject()
            // JSONObject.put replaces existing keys, so if two rows share a key the later row's
            // value wins.
            for (rkStorageItem in rkStorage){
                //遍历存储数据
                rkStorageJson.put(rkStorageItem.getString("key"), rkStorageItem.get("value"))
            }
            //存储到 storage 表
            val rkStorageJsonStr = rkStorageJson.toString()
            // The complete raw JSON is kept under one cache key before the single values below are
            // copied out.
            DHCacheHelper.set("old_app_version_rkstorage_json_key",rkStorageJsonStr)

            DHTraceLogger.info(TAG,"RKStorage 解析 RKStorage json size:${rkStorageJson.length()}")
            //导入新的值
            if (rkStorageJson.has("isAgree")){
                // org.json getBoolean accepts a boolean or the strings "true"/"false"; any other
                // value throws, and create catches it.
                DHCacheHelper.set("is_agree",rkStorageJson.getBoolean("isAgree"))
            }
            if (rkStorageJson.has("accessToken")){
                // Quote characters are removed, so a value stored as "\"abc\"" is saved as abc.
                DHCacheHelper.set("access_token",rkStorageJson.getString("accessToken").replace("\"", ""))
            }
            // An empty salt is skipped, so a salt already in the cache is not replaced by an empty
            // one.
            if (rkStorageJson.has("salt") && rkStorageJson.getString("salt").isNotEmpty()){
                DHCacheHelper.set("salt",rkStorageJson.getString("salt").replace("\"", ""))
            }
            if (rkStorageJson.has("serverIp")){
                DHCacheHelper.set("environmentType",rkStorageJson.getString("serverIp").replace(".service-host.example","")
                        .replace("https://","")
                        .replace("http://","")
                        .replace("\"", ""))

            }
            if (rkStorageJson.has("serverPort")){
                val portValue = rkStorageJson.getString("serverPort").replace("\"", "")
                // Only a digits-only port is stored: "8080" is saved, while "80a" is skipped and
                // leaves any earlier cache value unchanged.
                if (TextUtils.isDigitsOnly(portValue)){
                    DHCacheHelper.set("server_port",portValue)
                }
            }
            if (rkStorageJson.has("devicesPwds")){
                // Unlike the entries above, this value is copied without removing quote
                // characters.
                DHCacheHelper.set("devices_pwds",rkStorageJson.getString("devicesPwds"))
            }
            DHTraceLogger.info(TAG,"RKStorage 解析 导入成功 删除文件")
            //删除数据库
            dbNameFile.delete()
        }

    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // androidx.startup runs these three before this initializer's create.
        return  arrayListOf(UtilInitializer::class.java, CacheInitializer::class.java, ARouterInitializer::class.java);
    }
}
