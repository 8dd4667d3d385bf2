/*
 * Static facade over Bluetooth setup: it tracks adapter state, checks and requests runtime
 * permissions, hands scanning, connecting and Wi-Fi configuration to BlueConfigNetworkFacade, and
 * decodes fields from advertisement data. initReceiver must run first, because it registers the
 * state receiver and stores the Context and FragmentActivity that many delegating methods pass on;
 * unInitReceiver undoes this. Events come in through the notify methods, which fan out to
 * registered BluetoothStatusListener objects under the shared mListenerObject lock.
 * notifyBluetoothFound also groups each result by broadcast type in mScanResultMap, which
 * clearData empties.
 */
package com.galtedex.device.bluetooth.helper;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.google.gson.Gson;
import com.galtedex.device.bean.ScanResultType;
import com.galtedex.device.bluetooth.BlueConfigNetworkFacade;
import com.galtedex.device.bluetooth.ByteChangeTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothHelper {
    private static final int SC_CODE_POSITION = 2;
    private static final String TAG = BluetoothHelper.class.getName();
    private static final byte BLUETOOTH_SN_SIGN = ByteChangeTool.hexToByte("0x09");
    /**
     * This is fetched again on every isBluetoothEnable call and is read nowhere else.
     */
    private static BluetoothAdapter mAdapter;
    /**
     * Only clearLocationManager writes this, setting it to null; isLocationEnable uses its own
     * local LocationManager.
     */
    static LocationManager locationManager;
    /**
     * Guarded by mListenerObject; the List allows the same listener to be added more than once.
     */
    private static List<BluetoothStatusListener> mListeners = new ArrayList<>();
    private static final Object mListenerObject = new Object();
    /**
     * Held on its own through the setter and getter, and unrelated to mScanResultMap.
     */
    private static ScanResultType mScanResultType;
    /**
     * Keyed by the type string from getScanResultType(ScanResult). notifyBluetoothFound fills it
     * and clearData empties it, and the listener lock does not guard it.
     */
    private static Map<String, ScanResultType> mScanResultMap = new HashMap<>();
    public static boolean isMultiSupport = false;
    /**
     * initPermission replaces this at the start of both checkPermission and getPermission.
     */
    static List<String> mPermissionList = new ArrayList<>();
    /**
     * Set by initReceiver and reset to null by unInitReceiver, so delegating calls made outside
     * that window pass null on.
     */
    private static Context mContext;
    private static FragmentActivity mActivity;

    /**
     * Only ACTION_STATE_CHANGED is acted on, which is also the only action in the filter that
     * initReceiver registers.
     */
    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        /**
         * bluetooth state receiver
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DHTraceLogger.INSTANCE.debug("action", action);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra gives -1, which falls through to the unknown-state branch.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        -1);
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        DHTraceLogger.INSTANCE.debug("bluetooth", "bluetooth state off");
                        // Scan data is cleared before listeners hear about STATE_OFF, so
                        // getScanResultTypeList already returns an empty list when they react.
                        clearData();
                        notifyStateOff();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        DHTraceLogger.INSTANCE.debug("bluetooth", "bluetooth state turing off");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        DHTraceLogger.INSTANCE.debug("bluetooth", "bluetooth state turning on");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        DHTraceLogger.INSTANCE.debug("bluetooth", "bluetooth state on");
                        notifyStateOn();
                        break;
                    default:
                        DHTraceLogger.INSTANCE.debug("bluetooth", "bluetooth state unknown state");
                        break;
                }
            }
        }
    };

    /**
     * 判断蓝牙是否开启
     *
     */
    public static boolean isBluetoothEnable() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and that case is reported
        // as disabled.
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter != null) return mAdapter.isEnabled();
        return false;
    }


    /**
     * Returns true when either the GPS or the network provider is on, and false for a null
     * context. It shares the listener lock, so it waits while events are being delivered.
     */
    public static boolean isLocationEnable(final Context context) {
        synchronized (mListenerObject) {
            if (context != null) {
                LocationManager locationManager
                        = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                //判断GPS是否正常启动
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                //判断网络是否正常启动
                boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                return gps || network;
            }
            return false;
        }
    }


    /**
     * 打开蓝牙
     */
    public static void openBlueTooth(FragmentActivity activity) {
        BlueConfigNetworkFacade.Companion.openBluetooth(activity);
    }

    public static void openBlueTooth(Fragment activity) {
        BlueConfigNetworkFacade.Companion.openBluetooth(activity);
    }

    public static void startDiscovery(Fragment fragment) {
        BlueConfigNetworkFacade.Companion.startScan(fragment);
    }


    public static void stopDiscovery(Fragment fragment) {
        BlueConfigNetworkFacade.Companion.stopScan(fragment);
    }

    /**
     * Passes the Context stored by initReceiver, so initReceiver must be called first.
     */
    public static void configWifi(ScanResult result, String ssid, String pwd) {
        BlueConfigNetworkFacade.Companion.configWifi(result, ssid, pwd, mContext);
    }

    public static void connectBlueToothGatt(
            Context context, ScanResult result
    ) {
        BlueConfigNetworkFacade.Companion.connectBluetooth(result, context);
    }

    public static void setScanResultType(ScanResultType type) {
        mScanResultType = type;
    }

    public static ScanResultType getScanResultType() {
        return mScanResultType;
    }

    /**
     * Turns the broadcast type bytes into hex and parses that as an integer for BluetoothType, so
     * {0x01, 0x02} gives "0102" and then 258. Null or empty bytes make bytesToHexString return
     * null, and parseInt then throws NumberFormatException.
     */
    public static String getScanResultType(ScanResult result) {
        byte[] bBroadcastType = BlueConfigNetworkFacade.Companion.getBroadcastType(result, mActivity);
        return BluetoothType.getValue(
                Integer.parseInt(ByteChangeTool.bytesToHexString(bBroadcastType), 16)
        );

    }

    public static boolean isSupportScCode(ScanResult result) {
        boolean is = false;
        byte[] bDeviceFlag = BlueConfigNetworkFacade.Companion.getBroadcastFlag(result, mActivity);
        DHTraceLogger.INSTANCE.debug("bluetooth", "deviceFlag=" + ByteChangeTool.bytesToHexString(bDeviceFlag));
        if (bDeviceFlag != null && bDeviceFlag.length > 0) {
            // Tests only bit 0x04 of the first flag byte: a flag of 0x05 masks to 0x04 and gives
            // true, while 0x03 gives false. A null or empty flag array gives false.
            byte bSecurityType = (byte) ((bDeviceFlag[0]) & (0x04));
            is = bSecurityType == (byte) 0x04;
            DHTraceLogger.INSTANCE.debug("bluetooth", "isSupportScCode->" + is);
        }
        return is;
    }

    /**
     * Returns nothing to the caller, unlike getScanResultSn, which returns the decoded text.
     */
    public static void getScanResultSnNew(ScanResult scanResult) {
        BlueConfigNetworkFacade.Companion.getScanResultSn(scanResult, mActivity);
    }

    public static void getScanResultSc(ScanResult scanResult){
        BlueConfigNetworkFacade.Companion.getScanResultSc(scanResult, mActivity);
    }

    /**
     * 获取原始广播数据中的SN
     */
    public static String getScanResultSn(ScanResult result, Fragment fragment) {
        // Turns the bytes into hex and back through toStringHex, which reads them as UTF-8 text,
        // so {0x41, 0x42} gives "4142" and then "AB". Null or empty bytes give null.
        byte[] bSnCode = BlueConfigNetworkFacade.Companion.getBroadcastSn(result, fragment);
        DHTraceLogger.INSTANCE.debug("bluetooth", "getScanResultSn->" + new Gson().toJson(bSnCode));
        return ByteChangeTool.toStringHex(
                ByteChangeTool.bytesToHexString(bSnCode));

    }

    public static String getScanResultDeviceType(ScanResult result, Fragment fragment) {
        // Reads the device type bytes as an unsigned big-endian number and returns it in decimal,
        // so {0x00, 0x10} gives "16".
        String deviceType = String.valueOf(ByteChangeTool.byteArrayToDecimal(BlueConfigNetworkFacade.Companion.getBroadcastDeviceType(result, fragment)));
        DHTraceLogger.INSTANCE.debug("bluetooth", "getScanResultDeviceType->" + deviceType);
        return deviceType;
    }

    public static String getScanResultDeviceModel(ScanResult result, Fragment fragment) {
        // Applies the same decoding as getScanResultDeviceType, but to the model bytes.
        String deviceType = String.valueOf(ByteChangeTool.byteArrayToDecimal(BlueConfigNetworkFacade.Companion.getBroadcastDeviceModel(result, fragment)));
        DHTraceLogger.INSTANCE.debug("bluetooth", "getScanResultDeviceModel->" + deviceType);
        return deviceType;
    }


    public static String getScanResultEncryptMode(ScanResult device) {
        byte[] encryptMode = BlueConfigNetworkFacade.Companion.getBroadcastEncryptMode(device, mActivity);
        // Returns lowercase hex, for example "01" for {0x01}, and null when the facade returns no
        // bytes.
        String encryptModeString = ByteChangeTool.bytesToHexString(encryptMode);
        DHTraceLogger.INSTANCE.debug("bluetooth", "getScanResultEncryptMode, encryptString=" + encryptModeString);
        return encryptModeString;
    }

    public static ScanResult getMatchScanResult(String sn) {
        return BlueConfigNetworkFacade.Companion.getMatchScanResult(sn, mContext);
    }


    /**
     * Rebuilds the list from scratch on each call, so repeated checks never pile up duplicates.
     * From API 31, the scan, advertise and connect permissions are added to the legacy Bluetooth
     * and location ones.
     */
    private static void initPermission() {
        mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            mPermissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            mPermissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            mPermissionList.add(Manifest.permission.BLUETOOTH);
            mPermissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            mPermissionList.add(Manifest.permission.BLUETOOTH);
            mPermissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Returns true when at least one listed permission is still missing. It returns false when all
     * are granted, or below SDK 23, where runtime checks do not apply.
     */
    public static boolean checkPermission(Context context) {
        initPermission();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissionList = new ArrayList<String>();
            for (String permission : mPermissionList) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(permission);
                }
            }
            if (requestPermissionList.size() > 0) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 获取蓝牙相关权限
     */
    public static void getPermission(Activity activity, Context context) {
        DHTraceLogger.INSTANCE.debug("bluetooth", "requestPermission");
        initPermission();
        // Requests only the missing permissions; the answer reaches the activity's
        // onRequestPermissionsResult with request code 10000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissionList = new ArrayList<String>();
            for (String permission : mPermissionList) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(permission);
                }
            }
            if (requestPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(activity,
                        requestPermissionList.toArray(new String[0]), 10000);
            }

        }
    }


    public static void closeBluetoothGatt() {
        // Passes mContext, so it must run before unInitReceiver clears it.
        BlueConfigNetworkFacade.Companion.disconnectBluetooth(mContext);
    }

    public static void clearData() {
        // Clears the local type map first and then asks the facade to drop its own data.
        mScanResultMap.clear();
        BlueConfigNetworkFacade.Companion.clearData(mContext);
    }

    public static void registerListener(BluetoothStatusListener listener) {
        synchronized (mListenerObject) {
            // There is no duplicate check, so a listener added twice receives each event twice.
            mListeners.add(listener);
        }
    }

    public static void unRegisterListener(BluetoothStatusListener listener) {
        synchronized (mListenerObject) {
            // Removes one occurrence; null or unknown listeners are ignored.
            if (listener != null && mListeners.contains(listener))
                mListeners.remove(listener);
        }
    }

    public static void clearListeners() {
        synchronized (mListenerObject) {
            mListeners.clear();
        }
    }

    /**
     * 广播监听
     */
    public interface BluetoothStatusListener {
        /**
         * From this class, newState is only ever BluetoothAdapter.STATE_ON or STATE_OFF.
         */
        void onBluetoothStateChanged(int newState);

        void onBluetoothFound(ScanResult result);

        void onBluetoothConnect(boolean connectSucCode);

        void onBluetoothFinished();

        void onBluetoothScGet(String sc);

        void onBluetoothSnGet(String sn);

        void onBluetoothStarted();

        void onWifiConnect(boolean isConnectSuc, int deviceSuccess);

        void onBluetoothScanFailed(int errorCode);

        void onBluetoothConnectFailed(int errorCode);

    }

    public static List<ScanResultType> getScanResultTypeList() {
        // Builds a fresh list on each call; its order follows HashMap iteration, which is
        // unspecified.
        List<ScanResultType> mScanResultTypeList = new ArrayList<>();
        for (Map.Entry<String, ScanResultType> entry : mScanResultMap.entrySet()) {
            mScanResultTypeList.add(entry.getValue());
        }
        return mScanResultTypeList;
    }


    public static void notifyScGet(String sc) {
        synchronized (mListenerObject) {
            // Callbacks run while the lock is held, and the lock is reentrant. A listener that
            // registers or unregisters inside a callback therefore changes the list mid-iteration,
            // and the ArrayList iterator throws ConcurrentModificationException. This applies to
            // every notify method.
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothScGet(sc);
            }
        }
    }

    public static void notifySnGet(String sn) {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothSnGet(sn);
            }
        }
    }

    public static void notifyWifiConfig(boolean iSuc, int deviceAccess) {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onWifiConnect(iSuc, deviceAccess);
            }
        }
    }

    public static void notifyBluetoothConnect(boolean iSuc) {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothConnect(iSuc);
            }
        }
    }

    public static void notifyBluetoothFound(ScanResult result) {

        // Files the result under its broadcast type before listeners are told: the first result of
        // a type creates its ScanResultType, and later ones are added to it. This runs outside the
        // lock, and a type parse failure throws before any listener is called.
        String scanResultType = getScanResultType(result);
        ScanResultType srType = mScanResultMap.get(scanResultType);
        if (srType == null) {
            srType = new ScanResultType(scanResultType);
        }
        srType.addData(result);
        mScanResultMap.put(scanResultType, srType);
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothFound(result);
            }
        }
    }

    public static void notifyBluetoothConnectFailed(int errorCode) {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothConnectFailed(errorCode);
            }
        }
    }

    public static void notifyStateOn() {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothStateChanged(BluetoothAdapter.STATE_ON);
            }
        }
    }

    public static void notifyStateOff() {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothStateChanged(BluetoothAdapter.STATE_OFF);
            }
        }
    }

    public static void notifyBluetoothScanFailed(int errorCode) {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener change : mListeners) {
                change.onBluetoothScanFailed(errorCode);
            }
        }
    }

    public static void notifyBluetoothStarted() {
        synchronized (mListenerObject) {
            for (BluetoothStatusListener listener : mListeners) {
                listener.onBluetoothStarted();
            }
        }

    }

    public static void initReceiver(Context context, FragmentActivity activity) {
        // Must run before any call that relies on mContext or mActivity, since those are stored
        // here.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, intentFilter);
        mContext = context;
        mActivity = activity;
    }

    public static void clearLocationManager(){
        // Only drops the static reference.
        if(locationManager != null){
            locationManager = null;
        }
    }

    public static void unInitReceiver(Context context) {
        // Throws IllegalArgumentException if the receiver was not registered with this context.
        // Listeners and data are cleared before mContext is set to null, because clearData passes
        // mContext to the facade.
        context.unregisterReceiver(receiver);
        clearListeners();
        clearData();
        mContext = null;
        mActivity = null;

    }
}
