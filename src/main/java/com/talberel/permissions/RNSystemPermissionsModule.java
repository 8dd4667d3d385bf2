/*
 * Exposes permission checks, permission requests and settings navigation to React Native
 * JavaScript under the module name RNSystemPermissions. A permission name from JavaScript is
 * mapped through RNType to one Android manifest permission, and unknown names reject with
 * "unknown-permission". getPermissionStatus resolves "authorized", "denied" or "undetermined" from
 * the checker result and the rationale flag. requestPermission delegates to React Native's
 * PermissionsModule and then re-reads the status through getPermissionStatus. openSettings picks a
 * screen by device manufacturer, with the app details page as fallback. The last promise passed to
 * getPermissionStatus is stored, and PermissionsMature resolves it from the GPS provider state.
 */
package com.talberel.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.permissions.PermissionsModule;

import java.util.Locale;

public class RNSystemPermissionsModule extends ReactContextBaseJavaModule implements PermissionsCallback {
    // 判断手机制造商
    private static final String
            MANUFACTURER_HUAWEI = "HUAWEI",
            MANUFACTURER_MEIZU = "meizu",
            MANUFACTURER_XIAOMI = "Xiaomi",
            MANUFACTURER_SONY = "Sony",
            MANUFACTURER_OPPO = "OPPO",
            MANUFACTURER_LG = "LG",
            MANUFACTURER_VIVO = "vivo",
            MANUFACTURER_SAMSUNG = "samsung",
            MANUFACTURER_LENOVO = "LENOVO",
            MANUFACTURER_ZTE = "ZTE",
            MANUFACTURER_YULONG = "YuLong",
            MANUFACTURER_HONOR = "HONOR";

    private final ReactApplicationContext reactContext;
    /**
     * Delegate that performs the permission request for requestPermission.
     */
    private final PermissionsModule mPermissionsModule;
    /**
     * Holds the promise from the most recent getPermissionStatus call. PermissionsMature and
     * openGPSSetting resolve this one, so they need a prior status call.
     */
    private Promise promise;

    public RNSystemPermissionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        mPermissionsModule = new PermissionsModule(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNSystemPermissions";
    }

    @ReactMethod
    public void getPermissionStatus(String permission, Promise promise) {
        this.promise = promise;
        String permissionAndroid = permissionForString(permission);
        if (permissionAndroid == null) {
            promise.reject(
                    "unknown-permission",
                    "ReactNativePermissions: unknown permission type - " + permission
            );
            return;
        }
        // A grant gives "authorized" and an app-op denial gives "denied". A plain denial is split
        // by the rationale check below.
        switch (PermissionChecker.checkSelfPermission(reactContext, permissionAndroid)) {
            case PermissionChecker.PERMISSION_DENIED_APP_OP:
                promise.resolve("denied");
                break;
            case PermissionChecker.PERMISSION_GRANTED:
                promise.resolve("authorized");
                break;
            case PermissionChecker.PERMISSION_DENIED:
                Activity currentActivity = getCurrentActivity();
                // With an activity, a denial where a rationale should be shown reports "denied",
                // and one without a rationale reports "undetermined". With no current activity it
                // always reports "denied".
                if (currentActivity != null) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permissionAndroid)) {
                        promise.resolve("denied");
                    } else {
                        promise.resolve("undetermined");
                    }
                } else {
                    promise.resolve("denied");
                }
                break;
            default:
                promise.resolve("undetermined");
                break;
        }
    }

    @ReactMethod
    public void requestPermission(final String permission, String nullForiOSCompat, final Promise promise) {
        final String permissionAndroid = permissionForString(permission);
        // The delegate's result arguments are not used; the status is re-read, so the caller
        // receives the same strings as from getPermissionStatus.
        Callback resolveCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                getPermissionStatus(permission, promise);
            }
        };
        // Any failure from the delegate becomes a "request-failed" rejection naming the permission
        // JavaScript asked for.
        Callback rejectCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                promise.reject("request-failed", "ReactNativePermissions: permission request failed - " + permission);
            }
        };
        if (permissionAndroid == null) {
            promise.reject(
                    "unknown-permission",
                    "ReactNativePermissions: unknown permission type - " + permission
            );
            return;
        }
        // An unknown permission string is rejected before this call.
        this.mPermissionsModule.requestPermission(
                permissionAndroid,
                new PromiseImpl(resolveCallback, rejectCallback)
        );
    }

    /**
     * 判断定位开关是否打开
     */
    private void openGPSSetting() {
        LocationManager locationManager = (LocationManager) reactContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            promise.resolve("authorized");
        }
    }

    @Override
    public void PermissionsMature() {
        LocationManager locationManager = (LocationManager) reactContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            promise.resolve("authorized");
        } else {
            promise.resolve("undetermined");
        }

    }

    /**
     * 判断GPS或网络定位是否打开
     *
     * @param context
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    private void openGPSSettings() {
        if (Settings.Secure.isLocationProviderEnabled(reactContext.getContentResolver(), "gps")) {
            Settings.Secure.setLocationProviderEnabled(reactContext.getContentResolver(), "gps", false);
        } else {
            Settings.Secure.setLocationProviderEnabled(reactContext.getContentResolver(), "gps", true);
        }
    }

    @ReactMethod
    public void canOpenSettings(Promise promise) {
        promise.resolve(true);
    }

    @ReactMethod
    public void openSettings() {
        GoToSetting();
    }

    private String permissionForString(String permission) {
        // Names not in RNType map to null; a null permission throws NullPointerException.
        RNType type;
        try {
            // Upper-casing with Locale.ENGLISH makes "camera" and "Camera" both give CAMERA, and
            // stops locale rules such as Turkish dotted i from turning "location" into a name that
            // matches no constant.
            type = RNType.valueOf(permission.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return null;
        }
        switch (type) {
            case LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case CAMERA:
                return Manifest.permission.CAMERA;
            case CONTACTS:
                return Manifest.permission.READ_CONTACTS;
            case PHONE:
                return Manifest.permission.READ_PHONE_STATE;
            case MICROPHONE:
                return Manifest.permission.RECORD_AUDIO;
            case EVENT:
                return Manifest.permission.READ_CALENDAR;
            case STORAGE:
                // API level 33 split media access into per-type read permissions, so storage maps
                // to the image permission there and to WRITE_EXTERNAL_STORAGE below it.
                if (Build.VERSION.SDK_INT >= 33) {
                    return Manifest.permission.READ_MEDIA_IMAGES;
                }
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Reached only if an RNType constant has no case above; every current constant has one.
        return null;
    }


    /**
     * 不同品牌，跳转系统权限设置页面
     */
    private void GoToSetting() {
        // Any maker string that matches no case opens the standard application details screen and
        // writes a debug trace.
        switch (Build.MANUFACTURER) {
            case MANUFACTURER_HUAWEI:
                Huawei();
                break;
            case MANUFACTURER_XIAOMI:
                Xiaomi();
                break;
            case MANUFACTURER_OPPO:
                OPPO();
                break;
            case MANUFACTURER_LG:
                LG();
                break;
            case MANUFACTURER_VIVO:
                VIVO();
                break;
            case MANUFACTURER_MEIZU:
                Meizu();
                break;
            case MANUFACTURER_SONY:
                Sony();
                break;
            case MANUFACTURER_HONOR:
                HONOR();
                break;
            default:
                ApplicationInfo();
                DHTraceLogger.INSTANCE.debug("goToSetting", "目前暂不支持此系统");
        }
    }

    /**
     * Each vendor method starts a fixed settings component and falls back to goIntentSetting if
     * starting it throws, e.g. ActivityNotFoundException when that component is not installed.
     */
    private void Huawei() {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", reactContext.getApplicationInfo().packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * Targets the same permission controller component as VIVO.
     */
    private void HONOR() {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", reactContext.getApplicationInfo().packageName);
            ComponentName comp = new ComponentName("com.android.permissioncontroller", "com.android.permissioncontroller.permission.ui.ManagePermissionsActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    private void VIVO() {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", reactContext.getApplicationInfo().packageName);
            ComponentName comp = new ComponentName("com.android.permissioncontroller", "com.android.permissioncontroller.permission.ui.ManagePermissionsActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * Opens the app details screen directly; if that throws, it tries the same screen once more.
     */
    private void Meizu() {
        try {
            goIntentSetting();
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * Uses an action string and the extra_pkgname key instead of the packageName extra the other
     * vendors send.
     */
    private void Xiaomi() {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", reactContext.getPackageName());
            ComponentName comp = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    private void Sony() {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", reactContext.getPackageName());
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    private void OPPO() {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", reactContext.getPackageName());
            ComponentName comp = new ComponentName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    private void LG() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.putExtra("packageName", reactContext.getPackageName());
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            reactContext.startActivityForResult(intent, 9999, null);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    private void _360() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("packageName", reactContext.getPackageName());
        ComponentName comp = new ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        intent.setComponent(comp);
        reactContext.startActivityForResult(intent, 9999, null);
    }

    /**
     * 应用详情
     */
    private void ApplicationInfo() {
        // 此处为android 2.3及以上 使用SDK提供的接口
        Intent intent = new Intent();
        // From level 9 the intent uses the details action with a package URI; the else branch
        // builds an explicit intent for the older InstalledAppDetails screen.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", reactContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) { // 此处为android 2.3以下 使用SDK提供的接口
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", reactContext.getPackageName());
        }
        reactContext.startActivityForResult(intent, 9999, null);
    }

    /**
     * 系统设置
     */
    private void SystemConfig() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        reactContext.startActivityForResult(intent, 9999, null);
    }

    /**
     * 跳转到系统应用信息界面
     */
    private void goIntentSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + reactContext.getPackageName()));
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // 9999 is the request code used by every settings launch in this module.
        reactContext.startActivityForResult(intent, 9999, null);
    }

    /**
     * Upper-cased JavaScript permission names must equal one of these constants;
     * permissionForString maps each constant to one manifest permission.
     */
    public enum RNType {

        LOCATION,
        CAMERA,
        MICROPHONE,
        CONTACTS,
        EVENT,
        STORAGE,
        PHONE
    }
}
