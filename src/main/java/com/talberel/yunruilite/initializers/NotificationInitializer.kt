/*
 * On Android 8.0 and above, creates six high-importance notification channels whose ids are the
 * oppo_appid meta-data value plus a suffix _1 to _6. The sixth channel also gets a custom sound
 * from a raw resource. initNotification reads the meta-data and calls the overloads, each of which
 * builds and registers one channel. Errors while reading meta-data or creating channels are
 * printed and swallowed.
 */
package com.talberel.yunruilite.initializers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger

class NotificationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("NotificationInitializer Task execution start ")
        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotification(context)
        }
        val executionTime = System.currentTimeMillis() - startTime

        DHTraceLogger.debug("NotificationInitializer ask execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf()
    }

    private fun initNotification(context: Context) {
        try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Without meta-data no channels are created; if oppo_appid is missing, string
            // concatenation yields ids such as null_1.
            if (appInfo.metaData!=null){
                val oppo_pushId = appInfo.metaData.getString("oppo_appid")

                //报警消息提醒
                initNotificationChannel(context,"报警消息提醒",oppo_pushId +"_1");
                //系统消息提示
                initNotificationChannel(context,"系统消息提醒",oppo_pushId +"_2");
                //成员审核消息提醒
                initNotificationChannel(context,"成员审核消息提醒",oppo_pushId +"_3");
                //设备托管消息提醒
                initNotificationChannel(context,"设备托管消息提醒",oppo_pushId +"_4");
                //设备交付消息提醒
                initNotificationChannel(context,"设备交付消息提醒",oppo_pushId +"_5");
                //门禁呼叫消息提醒
                initNotificationChannel(context,"门禁呼叫消息提醒",oppo_pushId +"_6","/raw/ring");

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overload for channels without a custom sound; it passes null as the source.
     */
    private fun initNotificationChannel(context:Context,name:String, channelId:String){
        initNotificationChannel(context,name,channelId,null)
    }

    /**
     * Callers reach this only through initNotification, which the SDK check in initialize guards.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun initNotificationChannel(context:Context,name:String, channelId:String,source:String?){

        val manager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val packageName = context.packageName
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(channelId,name, importance)
        channel.description = name
        channel.enableLights(true)
        channel.lightColor = Color.GREEN

        if (source!=null){
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

            val sound = Uri.parse("android.resource://" + packageName+source);
            channel.setSound(sound,audioAttributes)
        }

        channel.enableVibration(true)
        // Values alternate between off and on durations in milliseconds, starting with a 100 ms
        // wait.
        channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        val notiChannels: MutableList<NotificationChannel> = ArrayList<NotificationChannel>()
        notiChannels.add(channel)
        // For an id that already exists, Android updates only its name and description; sound,
        // lights, vibration and importance set here take effect only when that id is first
        // created.
        manager.createNotificationChannels(notiChannels)
    }

}
