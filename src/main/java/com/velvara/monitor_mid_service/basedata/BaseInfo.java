/*
 * Gathers facts about the device, app, locale, screen, storage and memory into public static
 * fields, then turns them into a JSON header for reported events. The context cxt must be set
 * before anything else is called, because nearly every getter reads it. initDeviceInfo fills the
 * fields in one pass, and getBaseJsonObject later reads them back, recomputing only the timestamp.
 * A few values live in SharedPreferences: the device id, the first-time flag and an optional
 * override date for timestamps. All state is static, so every caller in the process shares one
 * snapshot and there is no locking.
 */
package com.velvara.monitor_mid_service.basedata;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.velvara.monitor_mid_service.utils.DHDataScreenOrientationDetector;
import com.velvara.monitor_mid_service.utils.DHDataUtils;
import com.galtedex.core.utils.MD5Helper;
import com.velvara.monitor_mid_service.utils.NetworkUtils;
import com.velvara.monitor_mid_service.utils.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo implements Serializable {

    public static final String SDK_LIB_VERSION = "1.0.0";
    /**
     * Sent in the JSON header under the key "lib", next to SDK_LIB_VERSION as "lib_version".
     */
    public static final String PLATFORM = "1";
    public static final String SDK_TYPE = "1";
    /**
     * Holds the library version only until initDeviceInfo swaps in the app's own "V"-prefixed
     * version name.
     */
    public static String app_version = SDK_LIB_VERSION;
    public static String network_type = "4g";
    public static String manufacturer = "";
    public static String os = "Android";
    public static String os_version = "";
    public static String model = "";
    public static int screen_height;
    public static int screen_width;
    public static String carrier = "";
    public static String os_language = "";
    public static String device_id = "";
    /**
     * Text in "yyyy-MM-dd HH:mm:ss" form as built by getTimeStamp; its date part may come from the
     * stored override.
     */
    public static String event_timestamp;
    public static boolean is_first_day;
    public static String screen_orientation = "";
    public static long ramTotalSize;
    public static long ramAvailableSize;
    public static long diskTotalSize;
    public static long diskAvailableSize;
    public static boolean isRoot;
    public static float latitude;//纬度
    public static float longitude;// 经度
    public static String session_trace_id = "";
    public static String cpu;
    public static String deviceId = "4727a154b8536df4ccd835a8bfa728873ca966ec";
    public  static String appKey ="";
    public static boolean isFirstTime = true;

    /**
     * Must be assigned before initDeviceInfo or any public getter runs, since those call
     * getSystemService, getPackageManager or SharedPreferences through it.
     */
    public static transient Context cxt;

    /**
     * Canonical spellings used by getManufacturer to normalise case, so "Oppo" or "VIVO" are
     * reported as "OPPO" or "vivo".
     */
    private static final transient List<String> sManufacturer = new ArrayList<String>() {
        {
            add("OPPO");
            add("vivo");
        }
    };

    private static final transient Map<String,String> sCarrierMap = new HashMap<String,String>(){
        {
            // 中国移动
            put("46000","中国移动");
            put("46002","中国移动");
            put("46007","中国移动");
            put("46008","中国移动");
            // 中国联通
            put("46001","中国联通");
            put("46006","中国联通");
            put("46009","中国联通");
            // 中国电信
            put("46003","中国电信");
            put("46005","中国电信");
            put("46011","中国电信");
            // 中国卫通
            put("46004","中国卫通");
            // 中国铁通
            put("46020","中国铁通");
        }
    };

    /**
     * Fields are filled in sequence, so one call leaves a consistent snapshot. getSessionTraceId
     * runs before the HarmonyOS check, which means on a first call the trace id is hashed with os
     * still "Android". Only after that are os and os_version overwritten for HarmonyOS.
     */
    public static void initDeviceInfo() {
        app_version = getVersionName();
        network_type = getNetworkType();
        manufacturer = getManufacturer();
        os_version = getOS();
        model = getModel();
        getDeviceSize();
        // carrier is set to this fixed text rather than being read from the device.
        carrier = "unKnow";
        os_language = getOsLanguage();
        screen_orientation = getOrientation();
        event_timestamp = getTimeStamp();
        device_id = getDeviceId();
        cpu = getCPU();
        queryStorage();
        getAvailMemory();
        getTotalMemory();
        // Restores the persisted flag, which defaults to true when the key has never been written;
        // getIsFirstTIme is what later clears it.
        isFirstTime = DHDataUtils.getSharedPreferences(cxt).getBoolean("dhdata.app.isfirsttime", true);

        session_trace_id = getSessionTraceId();
        if (HarmonyUtils.isHarmonyOs()) {
            os = "HarmonyOS";
            os_version = HarmonyUtils.getHarmonyVersion();
        }
        Log.d("MCCS",os);
    }

    /**
     * Returns "" if the package lookup throws; otherwise the name gets a "V" prefix, so "1.2.3"
     * becomes "V1.2.3".
     */
    private static String getVersionName() {

        String versionName = "";
        try {
            PackageManager packageManager = cxt.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(cxt.getPackageName(), 0);

            versionName = packageInfo.versionName;
            versionName = "V" + versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static String getNetworkType() {
        return NetworkUtils.networkType(cxt);
    }

    /**
     * A null manufacturer becomes "UNKNOWN"; otherwise the value is trimmed. A case-insensitive
     * match against sManufacturer returns the list's spelling, and anything else, including an
     * empty string, is returned trimmed as it is.
     */
    private static String getManufacturer() {
        String manufacturer;
        if (Build.MANUFACTURER == null) {
            manufacturer = "UNKNOWN";
        } else {
            manufacturer = Build.MANUFACTURER.trim();
        }
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String m : sManufacturer) {
                    if (m.equalsIgnoreCase(manufacturer)) {
                        return m;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return manufacturer;
    }

    private static String getOS() {
        if (Build.VERSION.RELEASE == null) {
            return "UNKNOWN";
        } else {
            return Build.VERSION.RELEASE;
        }
    }

    private static String getModel() {
        String model;
        // TextUtils.isEmpty treats both null and "" as empty, so either gives "UNKNOWN".
        if (TextUtils.isEmpty(Build.MODEL)) {
            model = "UNKNOWN";
        } else {
            model = Build.MODEL.trim();
        }
        return model;
    }

    /**
     * Picks the best size API for the OS level: real size (including system bars) from API 17,
     * getSize from API 13, and the deprecated getters below that. The result is stored in the
     * display's natural orientation: at ROTATION_90 a reading of w=2400, h=1080 is stored as width
     * 1080 and height 2400. If anything throws, the fallback uses DisplayMetrics with no rotation
     * swap.
     */
    private static void getDeviceSize() {
        try {
            WindowManager wm = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            Point point = new Point();
            int w = 0;
            int h = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                display.getSize(point);
                w = point.x;
                h = point.y;
            } else {
                w = display.getWidth();
                h = display.getHeight();
            }

            screen_height = getNaturalHeight(rotation, w, h);
            screen_width = getNaturalWidth(rotation, w, h);
        } catch (Exception e) {
            if (cxt.getResources() != null) {
                DisplayMetrics dm = cxt.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                screen_width = width;
                screen_height = height;
            }
        }
    }

    /**
     * Uses the first entry of the user's locale list on API 24 and later. The result is
     * "language-country", for example "zh-CN", or "en-" when the locale has no country.
     */
    private static String getOsLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    private static String getOrientation() {
        // A new detector is built on every call, so each result reflects the sensor state at that
        // moment.
        DHDataScreenOrientationDetector sd = new DHDataScreenOrientationDetector(cxt, SensorManager.SENSOR_DELAY_NORMAL);
        return sd.getOrientation();
    }

    /**
     * Formats the current time and, when the preference "year_month_day" is non-empty, keeps only
     * the clock part after the space. With a stored value X at 09:15:30 the result is "X
     * 09:15:30".
     */
    private static String getTimeStamp() {
        String time = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        SharedPreferences sp = DHDataUtils.getSharedPreferences(cxt);
        String ymd = sp.getString("year_month_day", "");
        if (!TextUtils.isEmpty(ymd)) {
            String hms = time.split(" ")[1];
            time = ymd + " " + hms;
        }
        return time;
    }

    /**
     * Returns the id stored in preferences. On first use it hashes a random UUID with MD5 and
     * commits it, so later calls and restarts get the same id. On that first path the device_id
     * field is left as read ("") and the caller must assign it, as initDeviceInfo does.
     */
    public static String getDeviceId() {
        SharedPreferences sp = DHDataUtils.getSharedPreferences(cxt);
        device_id = sp.getString("dhdata.device.id", "");
        boolean empty = TextUtils.isEmpty(device_id);
        if (!empty) {
            return device_id;
        }
        String random = UUID.randomUUID().toString();
        String newDeviceId = MD5Helper.encode(random);
        DHDataUtils.commitSharedPreference(cxt, "dhdata.device.id", newDeviceId);
        return newDeviceId;
    }

    /**
     * Read-and-clear: returns true exactly once per stored flag, persisting false so later calls
     * and later launches return false.
     */
    static boolean getIsFirstTIme() {
        boolean isFirst = isFirstTime;
        if (isFirstTime) {
            isFirstTime = false;
            DHDataUtils.commitSharedPreference(cxt, "dhdata.app.isfirsttime", false);
        }
        return isFirst;
    }

    /**
     * A quarter-turn rotation swaps the axes, so the height seen at ROTATION_90 or ROTATION_270 is
     * the natural width.
     */
    private static int getNaturalWidth(int rotation, int width, int height) {
        int naturalWidth;
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                naturalWidth = height;
                break;
            default:
                naturalWidth = width;
                break;
        }
        return naturalWidth;
    }

    /**
     * Mirror of getNaturalWidth: at a quarter turn the measured width is the natural height.
     */
    private static int getNaturalHeight(int rotation, int width, int height) {
        int naturalHeight;
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                naturalHeight = width;
                break;
            default:
                naturalHeight = height;
                break;
        }
        return naturalHeight;
    }

    /**
     * On API 21 and later the first entry of SUPPORTED_ABIS is the device's preferred ABI; older
     * releases expose only CPU_ABI.
     */
    private static String getCPU() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SUPPORTED_ABIS
            return Build.SUPPORTED_ABIS[0];
        }
        return Build.CPU_ABI;
    }

    /**
     * Only the totals are kept, in decimal megabytes (bytes / 1000 / 1000), so 64,000,000,000
     * bytes is stored as 64000.
     */
    private static void queryStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize, totalBlocks, availableBlocks;

        blockSize = stat.getBlockSizeLong();
        totalBlocks = stat.getBlockCountLong();
        availableBlocks = stat.getAvailableBlocksLong();

        //free block
        long freeBlocks;
        freeBlocks = stat.getFreeBlocksLong();

        //Total space
        //Available space
        diskTotalSize = stat.getTotalBytes() / 1000 / 1000;
        diskAvailableSize = stat.getAvailableBytes() / 1000 / 1000;
    }

    /**
     * availMem is in bytes and is converted to decimal megabytes the same way as the disk sizes.
     */
    private static void getAvailMemory() {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // available memory
        ramAvailableSize = mi.availMem / 1000 / 1000;

    }

    /**
     * The first line of /proc/meminfo looks like "MemTotal: 3809000 kB". Splitting on whitespace
     * puts the kB count at index 1, and dividing by 1000 gives about 3809 MB. Any read or parse
     * failure leaves ramTotalSize unchanged.
     */
    private static void getTotalMemory() {
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bi = new BufferedReader(fileReader, 8192);// create a stream reader from fileReader and use a memory buffer of it to improve read performance
            String memoryTotal = bi.readLine();
            String[] currentMemory = memoryTotal.split("\\s+");
            ramTotalSize = Integer.parseInt(currentMemory[1]) / 1000;
            bi.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the battery service is missing and the capacity percentage on API 21 and
     * later; older releases get the fixed value 50.
     */
    public static int getBatLevel() {
        BatteryManager batteryManager = (BatteryManager) cxt.getSystemService(Context.BATTERY_SERVICE);
        if (null == batteryManager) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return 50;
    }

    /**
     * MD5 of "os&deviceId&timestamp". The timestamp has one-second resolution, so calls within the
     * same second produce the same id. The method also refreshes the session_trace_id field.
     */
    public static String getSessionTraceId() {
        String newDeviceID = getDeviceId();
        String timeStamp = getTimeStamp();
        // The timestamp honours the stored override date, so ids built on the same second with the
        // same override coincide.
        String temp = os + "&" + newDeviceID + "&" + timeStamp;
        session_trace_id = MD5Helper.encode(temp);
        Log.e("34944","getSessionTraceId----" + session_trace_id);
        return session_trace_id;
    }

    private static void isRoot() {
        if (new File("/system/bin/su").exists() && isCanExecute("/system/bin/su")) {
            isRoot = true;
        }

        if (new File("/system/xbin/su").exists() && isCanExecute("/system/xbin/su")) {
            isRoot = true;
        }
        isRoot = false;
    }

    /**
     * Starts from true and clears it only if a process at foreground importance lists this app's
     * package. On API 20 and below the loop is skipped, so the result is always true there.
     */
    public static boolean isInBackground() {
        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInBackground = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcess = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningProcess) {
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] pkgList = runningAppProcessInfo.pkgList;
                    for (String pkg : pkgList) {
                        if (pkg.equals(cxt.getPackageName())) {
                            isInBackground = false;
                            break;
                        }
                    }
                }
            }
        }

        return isInBackground;
    }

    /**
     * Runs "ls -l" on the path and checks the fourth character of the first output line, which is
     * the owner-execute slot of the permission string. In "-rwsr-xr-x" that is 's'. Any exception,
     * or output shorter than four characters, yields false, and the process is destroyed in the
     * finally block either way.
     */
    private static boolean isCanExecute(String command) {
        boolean isRoot = false;
        Process process = null;
        BufferedReader in;
        try {
            String cmd = "ls -l " + command;
            process = Runtime.getRuntime().exec(cmd);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            if (null != line && line.length() >= 4) {
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x') {
                    isRoot = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != process) {
                process.destroy();
            }
        }
        return isRoot;
    }

    /**
     * Builds the common header from the fields last set by initDeviceInfo, except event_timestamp,
     * which is recomputed on each call. A JSONException is only printed, so the returned object
     * may be partly filled.
     */
    public static JSONObject getBaseJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_version", app_version);
            jsonObject.put("lib", PLATFORM);
            jsonObject.put("lib_version", SDK_LIB_VERSION);
            jsonObject.put("manufacturer", manufacturer);
            jsonObject.put("model", model);
            jsonObject.put("os", os);
            jsonObject.put("os_version", os_version);
            jsonObject.put("os_language", os_language);
            jsonObject.put("screen_height", screen_height);
            jsonObject.put("screen_width", screen_width);
            jsonObject.put("network_type", network_type);
            jsonObject.put("is_first_day", is_first_day);
            jsonObject.put("device_id", device_id);
            jsonObject.put("screen_orientation", screen_orientation);
            jsonObject.put("event_timestamp", getTimeStamp());
            jsonObject.put("session_trace_id", session_trace_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
