/*
 * Drives a device-add flow from the JavaScript side (the public methods carry React Native's
 * @ReactMethod) and settles each call through a Promise, PromiseCallBack or Callback. INetSDK
 * searches find a device by serial number and store its DEVICE_NET_INFO_EX in mDeviceNetInfoEx,
 * which the account-init, Wi-Fi-list, Wi-Fi-config, password-check, DHCP-enable and time-set
 * methods then read, so a matching search has to run before them. The phone joins the device's
 * hotspot in one of two ways: a WifiNetworkSpecifier request when DeviceAddHelper.isMatchTargetSdk
 * matches, or a WifiUtil-driven connect otherwise. clearWifi and the success path of
 * setDeviceWifiConfig return the phone to the Wi-Fi it used before. Blocking SDK calls and sleeps
 * run on new Threads or HandlerThreads, and heartbeatMsg gathers a diagnostic trail that the
 * connect calls hand back as a string.
 */
package com.talberel.rnadddevice;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_IN_SET_CURRENT_UTC;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_SET_CURRENT_UTC;
import com.talberel.rnadddevice.base.LCBusinessHandler;
import com.talberel.rnadddevice.base.NetSDKLib;
import com.talberel.rnadddevice.model.DeviceAddHelper;
import com.talberel.rnadddevice.model.DeviceAddInfo;
import com.talberel.rnadddevice.model.DeviceAddModel;
import com.talberel.rnadddevice.model.WlanInfo;
import com.talberel.rnadddevice.module.DeviceSearchModule;
import com.talberel.rnadddevice.util.DHMusicPlayer;
import com.talberel.rnadddevice.util.DHWifiUtil;
import com.talberel.rnadddevice.util.LogUtil;
import com.talberel.rnadddevice.util.ToolKits;
import com.talberel.rnadddevice.util.WifiUtil;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.lorreno.common.configwifi.LCSmartConfig;
import com.galtedex.device.bean.Callback;
import com.galtedex.device.bean.DeviceInfo;
import com.galtedex.device.bean.Promise;
import com.galtedex.device.bean.PromiseCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field below is per-instance except deviceInfo, ALBUM_PATH and DEFAULT_USER_NAME. Calls
 * that start background work change shared fields such as isSearch, lDevSearchHandle and
 * mDeviceNetInfoEx from those threads without locking.
 */
public class NativeAdddeviceModule{
    private static final String MODULE_NAME = "NativeAdddeviceModule";

    /**
     * Held as given by the caller. It is used for system services, for starting settings
     * activities and for building WifiUtil, DHWifiUtil, DeviceSearchModule and DHMusicPlayer.
     */
    private final Context reactContext;

    /**
     * Both init loops treat this SDK error as success, so a device that already has an account
     * resolves true instead of being retried.
     */
    private static final int NET_ERROR_DEVICE_ALREADY_INIT = 1017; // 设备已经初始化
    /**
     * Static, so every instance shares it. getDeviceInfo creates it on first use.
     */
    private static DeviceInfo deviceInfo;
    private static String DEFAULT_USER_NAME = "admin";
    /**
     * The most recent device record taken from a search callback. It stays null until some search
     * reports a device. initDevice, initDeviceByIP, enableLCDevice and setDeviceWifiConfig reject
     * when it is null, and getWifiList resolves an empty list. isDevPasswordCorrect and
     * SetCurrentTime fall back to an empty IP.
     */
    DEVICE_NET_INFO_EX mDeviceNetInfoEx;
    /**
     * Rebuilt on each setDeviceWifiConfig or setBluetoothDeviceWifiConfig call from the SSID and
     * password the caller passes in.
     */
    WlanInfo mCurWlanInfo;
    WifiUtil mWifiUtil;
    DHWifiUtil mDHWifiUtil;
    /**
     * Set by newConnectWifi. clearWifi reads it together with mNetworkCallback to undo the hotspot
     * binding.
     */
    private ConnectivityManager mConnectivityManager;
    /**
     * At most one hotspot request callback is kept. newConnectWifi unregisters the previous one
     * before registering a new one, and clearWifi, onUnavailable and onLost clear it.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * connectHotWifi resets it to false, and dispatchHotConnected sets it. Within one connect
     * attempt, DeviceAddHelper.bindNetwork is therefore requested at most once.
     */
    boolean mBinding;  //是否绑定到当前的wifi
    /**
     * 0 means no search is running. -1 is written by the IP-probe callbacks. Stop calls run only
     * for other values, so neither marker is ever passed to INetSDK.StopSearchDevices.
     */
    public long lDevSearchHandle = 0;
    /**
     * Holds the last result of WifiUtil.connectWifiEx, or false while connectHotWifi is still in
     * progress.
     */
    boolean mConnectResult;
    private DeviceSearchModule mDeviceSearchModule;
    private boolean mIsNotNeedLogin = false;

    private static final String VOICE_CONFIG_FILE_NAME = "Audiopair.wav";
    /**
     * Starts under external storage, and startSmartConfig replaces it with the app-specific
     * "cloud" directory before use.
     */
    private static String ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + "cloud" + File.separator;  											   // 相册文件路径
    /**
     * Only index 5 ("cache") is read, by startSmartConfig, to hold the generated audio file.
     */
    private static String[] dirFolder = {"snapshot", "video", "mp4", "thumb", "facedetection", "cache", "temp"};
    /**
     * Keeps one player at a time. startSmartConfig stops and releases the old one before creating
     * a new one, and stopSmartConfig nulls it.
     */
    DHMusicPlayer mDHMusicPlayer;

    /**
     * These three values are compared with the low two bits of byInitStatus (byInitStatus & 0x03).
     * A value of 3 matches none of them.
     */
    private final int DEVICE_UNABLE_INIT = 0; // 不支持初始化
    private final int DEVICE_NOT_INIT = 1; // 设备未初始化
    private final int DEVICE_INITED = 2; // 设备已初始化

    /**
     * This is the loop condition of both searchUninitDevice loops. stopSearchDevice or a matching
     * callback clears it, and the loop ends at its next check.
     */
    public boolean isSearch = true;
    /**
     * Counts rounds of the running search loop. The loops stop at 6 or 60 rounds, and callers
     * reset it to 0 at start and on success.
     */
    private int searchTime = 0;
    /**
     * A diagnostic trail. Connect methods replace it with a fresh list, and many calls append to
     * it. Its toString form, such as "[a, b]", is what the connect promises resolve or reject
     * with.
     */
    private ArrayList<String> heartbeatMsg = new ArrayList<>();
    /**
     * oldConnectWifi sets it to 1, and the first failed SSID check uses it up for the single
     * reconnect.
     */
    private int retryNum = 1;
    /**
     * startSearchDeviceById sets it to true. The first callback that matches the serial clears it,
     * so later matches from either the IP probe or the broadcast search post nothing.
     */
    boolean isFirst = true;
    /**
     * Separate from isSearch and lDevSearchHandle. Only startSearchDevices and stopSearchDevices
     * (the pair at the end) use this flag and devSearchHandle.
     */
    boolean isSearchDevice = true;
    Long devSearchHandle = 0L;

    public static final int SYSTEM_WIFI = 3333;

    /**
     * DeviceSearchModule is created once here and reused by every search method and by
     * dispatchConnectResult.
     */
    public NativeAdddeviceModule(Context context) {
        reactContext = context;
        mDeviceSearchModule = new DeviceSearchModule(reactContext); 
    }

    /**
     * Returns the shared static instance and creates it on the first call. Later calls return the
     * same object.
     */
    public static DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }

    /**
     * Runs the broadcast search loop of searchUninitDeviceOld: up to 60 rounds, 2 s apart. It
     * reports onFailure if the loop ends with no match.
     */
    @ReactMethod
    public void searchUninitDevice(String deviceId, PromiseCallBack<Boolean> promise) {
        searchUninitDeviceOld(deviceId,promise);
    }

    /**
     * Runs the gateway-IP probe loop of searchUninitDeviceByIds: up to 6 rounds, 2 s apart.
     */
    @ReactMethod
    public void searchUniitDeviceByIds(String deviceId, PromiseCallBack<Boolean> promise) {
        searchUninitDeviceByIds(deviceId,promise);
    }

    /**
     * 手动初始化
     */
    @ReactMethod
    public void initDevice(String sn, String password, Promise promise) {
        // Runs on a new thread because each InitDevAccount call can block for its 5000 ms timeout,
        // so up to six attempts can take about 30 s. The password goes into the add-device cache
        // before the null check, so it is stored even when the call then rejects.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceAddModel.newInstance().getDeviceInfoCache().setDevicePwd(password);
                String usermane = DEFAULT_USER_NAME;
                NET_IN_INIT_DEVICE_ACCOUNT inInitAu = new NET_IN_INIT_DEVICE_ACCOUNT();
                if (mDeviceNetInfoEx == null) {
                    promise.reject("-1","fail");
                    return;
                }
                inInitAu.byPwdResetWay = mDeviceNetInfoEx.byPwdResetWay;
                inInitAu.byInitStatus = mDeviceNetInfoEx.byInitStatus;
                // The device MAC is copied into the request so the SDK can address the right unit.
                // The two copies below need each string's default-charset byte length to fit its
                // fixed buffer, or System.arraycopy throws IndexOutOfBoundsException on this
                // thread.
                System.arraycopy(mDeviceNetInfoEx.szMac, 0, inInitAu.szMac, 0, mDeviceNetInfoEx.szMac.length);
                System.arraycopy(password.getBytes(), 0, inInitAu.szPwd, 0, password.getBytes().length);
                System.arraycopy(usermane.getBytes(), 0, inInitAu.szUserName, 0, usermane.getBytes().length);
                NET_OUT_INIT_DEVICE_ACCOUNT outInitAu = new NET_OUT_INIT_DEVICE_ACCOUNT();
                // The loop makes up to 6 attempts, each with a 5000 ms SDK timeout. It stops at
                // the first success or at the "already initialized" error. The promise is rejected
                // after the last failure (i == 5).
                for (int i = 0; i < 6; i++) {
                    boolean bRet = INetSDK.InitDevAccount(inInitAu, outInitAu, 5000, null);
                    // Masking with 0x7FFFFFFF clears the sign bit, so an error code reported with
                    // its top bit set still compares equal to 1017. For example, 0x800003F9 &
                    // 0x7FFFFFFF gives 0x3F9, which is 1017.
                    int error = INetSDK.GetLastError() & 0x7FFFFFFF;
                    DHTraceLogger.INSTANCE.debug("30847", "initDevice:" + bRet);
                    if (bRet) {
                        promise.resolve(bRet);
                        break;
                    } else if (error == NET_ERROR_DEVICE_ALREADY_INIT) {
                        promise.resolve(true);
                        break;
                    } else {
                        if (i == 5) // 最后一次尝试失败后通知初始化失败
                        {
                            promise.reject("-1","fail");
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Like initDevice, but it first checks that the found device's serial equals sn. Each of the
     * six rounds tries InitDevAccountByIP at the device IP and falls back to InitDevAccount when
     * that fails, so the worst case is 12 calls of 5 s each.
     */
    @ReactMethod
    public void initDeviceByIP(String sn, String password, PromiseCallBack<Boolean> promise) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceAddModel.newInstance().getDeviceInfoCache().setDevicePwd(password);
                String usermane = DEFAULT_USER_NAME;
                NET_IN_INIT_DEVICE_ACCOUNT inInitAu = new NET_IN_INIT_DEVICE_ACCOUNT();
                if(mDeviceNetInfoEx==null){
                    promise.onFailure("-1","fail");
                    return;
                }
                // The SDK buffers are fixed-size and zero-padded. String.trim removes every
                // character at or below U+0020, including the trailing NULs, so the text can be
                // compared with sn.
                String mSN = new String(mDeviceNetInfoEx.szSerialNo).trim();
                // A serial mismatch fails at once without any SDK call, so this method only
                // initializes the device that the last search stored.
                if(!sn.equals(mSN)){
                    promise.onFailure("-1","fail");
                    return;
                };
                String mIp = new String(mDeviceNetInfoEx.szIP).trim();
                inInitAu.byPwdResetWay = mDeviceNetInfoEx.byPwdResetWay;
                inInitAu.byInitStatus = mDeviceNetInfoEx.byInitStatus;
                System.arraycopy(mDeviceNetInfoEx.szMac, 0, inInitAu.szMac, 0, mDeviceNetInfoEx.szMac.length);
                System.arraycopy(password.getBytes(), 0, inInitAu.szPwd, 0, password.getBytes().length);
                System.arraycopy(usermane.getBytes(), 0, inInitAu.szUserName, 0, usermane.getBytes().length);
                NET_OUT_INIT_DEVICE_ACCOUNT outInitAu = new NET_OUT_INIT_DEVICE_ACCOUNT();
                for (int i = 0; i < 6; i++) {

                    boolean bRet = INetSDK.InitDevAccountByIP(inInitAu, outInitAu, 5000, null,mIp);
                    if (!bRet) {
                        bRet = INetSDK.InitDevAccount(inInitAu, outInitAu, 5000, null);
                    }
                    // GetLastError reflects the last SDK call. When the IP call failed, that is
                    // the InitDevAccount fallback, so the already-initialized check uses the
                    // fallback's error.
                    int error = INetSDK.GetLastError() & 0x7FFFFFFF;
                    DHTraceLogger.INSTANCE.debug("30847", "initDevice:" + bRet);
                    if (bRet) {
                        promise.onSuccess(bRet);
                        break;
                    } else if (error == NET_ERROR_DEVICE_ALREADY_INIT) {
                        promise.onSuccess(true);
                        break;
                    } else {
                        if (i == 5) // 最后一次尝试失败后通知初始化失败
                        {
                            promise.onFailure("-1","fail");
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Copies the server-side device description into the add-device cache and saves it with
     * updateDeviceCache. Both setDeviceModel and setDeviceCodeModel receive getDeviceCodeModel.
     */
    public void updataDeviceInfo(DeviceInfo deviceInfo) {
        DeviceAddInfo _addInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        _addInfo.setDeviceModel(deviceInfo.getDeviceCodeModel());
        _addInfo.setCatalog(deviceInfo.getCatalog());
        _addInfo.setDeviceCodeModel(deviceInfo.getDeviceCodeModel());
        _addInfo.setWatchSetupVideoUrl(deviceInfo.getWatchSetupVideoUrl());
        _addInfo.setType(deviceInfo.getDeviceType());
        _addInfo.setWifiTransferMode(deviceInfo.getWifiTransferMode());
        _addInfo.setConfigMode(deviceInfo.getWifiConfigMode());
        _addInfo.setWifiConfigModeOptional(deviceInfo.getWifiConfigModeOptional());
        // Ability becomes "ability,wifiConfigMode" when both are present. For example, "A" and "B"
        // give "A,B". An empty ability leaves the cached ability unchanged, even when a config
        // mode is present.
        if(!TextUtils.isEmpty(deviceInfo.getAbility())){
            if(!TextUtils.isEmpty(deviceInfo.getWifiConfigMode())){
                _addInfo.setAbility(deviceInfo.getAbility()+","+deviceInfo.getWifiConfigMode());
            } else{
                _addInfo.setAbility(deviceInfo.getAbility());
            }
        }
        _addInfo.setBrand(deviceInfo.getBrand());
        _addInfo.setSupport(deviceInfo.getSupport());
        _addInfo.setDeviceExist(deviceInfo.getDeviceExist());
        _addInfo.setBindStatus(deviceInfo.getBindStatus());
        _addInfo.setStatus(deviceInfo.getStatus());
        DeviceAddModel.newInstance().updateDeviceCache(_addInfo);
    }

    /**
     * 连接设备热点
     */
    @ReactMethod
    public void connectDeviceHotWifi(final String ssid, final String password, Promise promise) {
        // The connect path depends on DeviceAddHelper.isMatchTargetSdk: a ConnectivityManager
        // network request when it matches, or the WifiUtil connect on a HandlerThread otherwise.
        // Both paths settle the promise with the heartbeat trail string.
        DHTraceLogger.INSTANCE.debug("406176", "NativeAdddeviceModule === connectDeviceHotWifi === ssid：" + ssid);
        if (DeviceAddHelper.isMatchTargetSdk(reactContext)) {
            newConnectWifi(ssid,password,promise);
        } else {
            oldConnectWifi(ssid,password,promise);
        }
    }

    /**
     * If the phone is already on the hotspot, this resolves at once. Otherwise it registers one
     * network request for the SSID. onAvailable binds the process and resolves. onUnavailable and
     * onLost re-check the current SSID, then either reject and drop the callback, or treat the
     * link as good and resolve.
     */
    private void newConnectWifi(final String ssid, final String password, Promise promise ){
        DHTraceLogger.INSTANCE.debug("406176", "NativeAdddeviceModule === newConnectWifi === search start,ssid：" + ssid);
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }
        // The trail is reset so the resolved or rejected string covers only this attempt.
        heartbeatMsg = new ArrayList<>();
        mConnectivityManager = (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // isConnectedDevHot needs a quoted, exact SSID match in ASSOCIATED or COMPLETED state.
        // When it matches, no request is made and the callback field is left as it was.
        if (isConnectedDevHot(ssid)) {
            DHTraceLogger.INSTANCE.debug("406176", "NativeAdddeviceModule === newConnectWifi === 已经连接上：" + ssid);
            String mCurrentIp = mWifiUtil.getGatewayIp();
            DHTraceLogger.INSTANCE.debug("406176", "NativeAdddeviceModule === newConnectWifi === 热点已连接状态：ip:" + mCurrentIp);
            promise.resolve(heartbeatMsg.toString());
            return;
        }
        // Unregistering the old callback before the new request keeps a single pending hotspot
        // request, so an earlier callback cannot settle this call's promise.
        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        DHTraceLogger.INSTANCE.debug("406176",
            "NativeAdddeviceModule === newConnectWifi === search isConnectedDevHot finished");
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                DHTraceLogger.INSTANCE.debug("406176",
                    "NativeAdddeviceModule === newConnectWifi === search wifi onAvailable");
                if (!isConnectedDevHot(ssid)) {
                    DHTraceLogger.INSTANCE.debug("406176",
                        "NativeAdddeviceModule === newConnectWifi === search wifi onAvailable isConnectedDevHot");
                    // Clearing the binding before binding to the new network makes process
                    // sockets, including the SDK's, use the hotspot even though it has no
                    // internet. The SSID check above only decides whether this rebind happens.
                    mConnectivityManager.bindProcessToNetwork(null);
                    mConnectivityManager.bindProcessToNetwork(network);
                    WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
                    // "<unknown ssid>" is what Android returns when it withholds the SSID, so it
                    // is left out of the trail. The quotes Android puts around names are stripped
                    // for the log text.
                    if (wifiInfo != null && !wifiInfo.getSSID().equals("<unknown ssid>")) {
                        String wifiName = wifiInfo.getSSID().replace("\"", "").replace("\"", "");
                        heartbeatMsg.add(
                            "newConnectWifi函数手机当前wifi信息-" + wifiName + "--连接设备热点-SSID--" + ssid);
                    }
                    // wifiInfo may be null here, so it is checked again.
                    DHTraceLogger.INSTANCE.debug("406176",
                        "NativeAdddeviceModule === newConnectWifi === 连接热点:" + (wifiInfo == null ? null : wifiInfo.getSSID()));
                }
                DHTraceLogger.INSTANCE.debug("406176",
                    "NativeAdddeviceModule === newConnectWifi === search wifi bindNetwork before");
                // bindNetwork then makes a second request for any non-VPN Wi-Fi and rebinds the
                // process once that request is available.
                bindNetwork();
                DHTraceLogger.INSTANCE.debug("406176",
                    "NativeAdddeviceModule === newConnectWifi === search wifi bindNetwork end");
                promise.resolve(heartbeatMsg.toString());
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                // Even on onUnavailable, the phone may already be on the hotspot through the
                // system. When the SSID matches, that counts as success and the binding is kept.
                if (!isConnectedDevHot(ssid)) {
                    heartbeatMsg.add("newConnectWifi函数连接热点失败onUnavailable-连接设备热点-SSID--" + ssid);
                    mConnectivityManager.bindProcessToNetwork(null);
                    if (mNetworkCallback != null) {
                        // Unregistering is wrapped so that a callback that is already unregistered
                        // only logs. The finally block clears the field in every case, so
                        // clearWifi does not try again.
                        try {
                            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                        } catch (Exception e) {
                            DHTraceLogger.INSTANCE.debug(MODULE_NAME, "反注册net work callback");
                        } finally {
                            mNetworkCallback = null;
                        }
                    }
                    promise.reject("fail", heartbeatMsg.toString());
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME, "onUnavailable连接热点失败");
                } else {
                    bindNetwork();
                    DHTraceLogger.INSTANCE.debug("406176",
                        "NativeAdddeviceModule === newConnectWifi === " + ssid + "热点已连接onUnavailable");
                    promise.resolve(heartbeatMsg.toString());
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // On loss, the same SSID check decides between rejecting and keeping the binding.
                // Here the unregister call has no try block.
                if (!isConnectedDevHot(ssid)) {
                    heartbeatMsg.add("newConnectWifi函数连接热点失败onLost-连接设备热点-SSID--" + ssid);
                    mConnectivityManager.bindProcessToNetwork(null);
                    mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                    mNetworkCallback = null;
                    promise.reject("fail", heartbeatMsg.toString());
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME, "onLost连接热点失败");
                    DHTraceLogger.INSTANCE.debug("406176",
                        "NativeAdddeviceModule === onLost === 连接热点失败");
                } else {
                    bindNetwork();
                    DHTraceLogger.INSTANCE.debug("406176",
                        "NativeAdddeviceModule === newConnectWifi === " + ssid + "onLost,热点已连接");
                    promise.resolve(heartbeatMsg.toString());
                }
            }
        };
        DHTraceLogger.INSTANCE.debug("406176",
            "NativeAdddeviceModule === onLost === search isConnectedDevHot finished");

        // With no password, the specifier targets an open network by SSID. Otherwise a new builder
        // adds a WPA2 passphrase, so only WPA2-personal is requested when a password is given.
        NetworkSpecifier specifier =
            new WifiNetworkSpecifier.Builder().setSsid(ssid).build();
        if (!TextUtils.isEmpty(password)) {
            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            specifierBuilder.setWpa2Passphrase(password);
            specifier = specifierBuilder.build();
        }

        // Removing NET_CAPABILITY_INTERNET lets a device hotspot with no internet access satisfy
        // the request. Without this, the default capability would keep the request from matching.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build();
        mConnectivityManager.requestNetwork(networkRequest, mNetworkCallback);
        DHTraceLogger.INSTANCE.debug("406176",
            "NativeAdddeviceModule === onLost === search build requestNetwork");
    }

    /**
     * Requests a non-VPN Wi-Fi network that need not have internet access. When it becomes
     * available, the process is bound to it and the callback unregisters itself, so it binds at
     * most once. Below Lollipop it does nothing.
     */
    public void bindNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DHTraceLogger.INSTANCE.debug("406176", "NativeAdddeviceModule === bindNetwork === requestNetwork");
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {

                    DHTraceLogger.INSTANCE.debug("406176",
                        "NativeAdddeviceModule === bindNetwork === onAvailable api大于23:" +
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M));
                    // bindProcessToNetwork exists from Marshmallow. Older versions use the static
                    // setProcessDefaultNetwork, which has the same unbind-then-bind order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(null);
                        connectivityManager.bindProcessToNetwork(network);
                    }else{
                        ConnectivityManager.setProcessDefaultNetwork(null);
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                    connectivityManager.unregisterNetworkCallback(this);
                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
        }
    }
    /**
     * The legacy connect runs on a dedicated HandlerThread. connectHotWifi posts message 1 when
     * the connect call returns true and message 2 when it returns false. Every terminal branch
     * quits the thread.
     */
    private void oldConnectWifi(final String ssid, final String password, Promise promise) {
        DHTraceLogger.INSTANCE.debug("406176", "NativeAdddeviceModule === oldConnectWifi === ssid：" + ssid);
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }

        // The handler runs on its own HandlerThread because the code handling message 1 sleeps for
        // seconds. Each terminal branch calls thread.quit, so the looper ends with the flow.
        HandlerThread thread = new HandlerThread("oldConnectWifi");
        thread.start();
        heartbeatMsg = new ArrayList<>();
        // Reset on each call, which allows exactly one reconnect per oldConnectWifi call.
        retryNum = 1;
        BaseHandler handler = new LCBusinessHandler(thread.getLooper()) {
            @Override
            public void handleBusiness(Message message) {
                // Message 1 means connectHotWifi reported success or found the hotspot already
                // joined. That result is still checked against the current SSID below before
                // resolving.
                if (message.what == 1) {

                    try {
                        // The 2 s pause gives the Wi-Fi link time to settle before the SSID is
                        // read. Without it, the check can see the old network and fall into the
                        // retry.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
                    if ((wifiInfo != null && !wifiInfo.getSSID().equals("<unknown ssid>"))) {
                        String wifiName = wifiInfo.getSSID().replace("\"", "").replace("\"", "");
                        heartbeatMsg.add("connectDeviceHotWifi函数手机当前wifi信息-" + wifiName + "--连接设备热点-SSID--" + ssid);
                    } else {
                        heartbeatMsg.add("connectDeviceHotWifi函数手机获取wifi信息失败-连接设备热点-SSID--" + ssid);
                    }
                    // A null wifiInfo counts as not connected. A
                    // quoted SSID such as "\"cam\"" still contains ssid, which is why contains()
                    // is used.
                    String currentSsid = wifiInfo != null ? wifiInfo.getSSID() : null;
                    if (currentSsid != null && currentSsid.contains(ssid)) {
                        LogUtil.debugLog("30847 Wifi", ssid + "  连接热点成功  " + wifiInfo.getSSID());
                        thread.quit();
                        promise.resolve(heartbeatMsg.toString() );
                        bindToNetwork(ConnectivityManager.TYPE_WIFI);
                    } else {
                        // The first mismatch reconnects with isReconnect true, so the current
                        // Wi-Fi is not dropped again. Its result comes back to this same handler,
                        // and because retryNum is now 0, a second mismatch ends in rejection.
                        if (retryNum > 0) {
                            // 重连一次
                            retryNum = 0;
                            LogUtil.debugLog("30847 Wifi", "重新连接设备热点--" +
                                currentSsid);
                            connectHotWifi(ssid, password, this, true);
                        } else {
                            // 连接wifi失败
                            DeviceAddHelper.clearNetWork(reactContext);
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            LogUtil.debugLog("30847 Wifi", "连接热点失败--" +
                                currentSsid);
                            // This point is reached after the previous network state has been
                            // cleared through DeviceAddHelper and after a 2 s pause.
                            thread.quit();
                            promise.reject("fail", heartbeatMsg.toString() );
                        }
                    }
                } else {
                    // Message 2 means connectWifiEx returned false. It rejects at once without a
                    // retry, unlike an SSID mismatch after message 1.
                    thread.quit();
                    promise.reject("fail", heartbeatMsg.toString() );
                    LogUtil.debugLog("30847 Wifi", "连接热点失败");
                }
            }
        };
        // connectHotWifi blocks for about 1 s, plus up to 100 × 30 ms of state polling, plus the
        // connect call, so it runs off the caller's thread and reports only through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectHotWifi(ssid, password, handler, false);
            }
        }).start();

    }

    /**
     * Enables Wi-Fi, and if the hotspot is already joined it binds and posts message 1. Otherwise
     * it records the previous SSID, drops the current Wi-Fi (first attempt only), waits for Wi-Fi
     * to be enabled, scans, looks up the cipher type and connects. It posts message 1 or 2 with
     * the Boolean result and also returns it.
     */
    public boolean connectHotWifi(final String ssid, String password, BaseHandler handler, boolean isReconnect) {
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }
        heartbeatMsg.add("调用connectHotWifi函数");
        // Both flags are reset at the start, so dispatchHotConnected can bind again in this
        // attempt and a stale connect result is not reused.
        mConnectResult = false;
        LogUtil.debugLog("30847sconnectDeviceHotWifi", "start" + mConnectResult);

        mBinding = false;
        mWifiUtil.openWifi();
        // 让wifi处于可用状态
        int state = mWifiUtil.checkState();
        LogUtil.errorLog("30847 Wifi", "手机wifi是否已使能===" + (state == WifiManager.WIFI_STATE_ENABLED));
        heartbeatMsg.add("手机wifi是否已使能-" + (state == WifiManager.WIFI_STATE_ENABLED));

        // Already on the hotspot: this binds once through dispatchHotConnected and reports success
        // without touching the saved previous SSID.
        if (isConnectedDevHot(ssid)) {
            LogUtil.errorLog("30847 Wifi", "连接热点success");
            dispatchHotConnected(ssid);
            handler.obtainMessage(1, true).sendToTarget();
            return true;
        }

        // 第一步  先保存当前的wifi,如果设备入网失败，需要把当前的wifi进行连接
        DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        // The target SSID and the SSID of the stored configuration that matches the current
        // network are saved in the cache. DeviceAddHelper.connectPreviousWifi can later rejoin it.
        // When no stored configuration matches, the previous SSID is not updated.
        deviceAddInfo.setSsid(ssid);
        WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
        if (wifiInfo != null) {
            WifiConfiguration wifiConfiguration = mWifiUtil.IsExsits(wifiInfo.getSSID());
            if (wifiConfiguration != null) {
                deviceAddInfo.setPreviousSsid(wifiConfiguration.SSID);
            }
        }

        //连接其它wifi
        if(!isReconnect){
            // Only the first attempt disconnects the current network. The reconnect keeps whatever
            // link the first attempt made.
            mWifiUtil.disconnectCurrentWifi(ssid);
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int netState = state;
        int count = 0;
        // Polls up to 100 times, 30 ms apart, which is about 3 s. It breaks as soon as Wi-Fi
        // reports WIFI_STATE_ENABLED. netState keeps the last polled value for the trail entry
        // below.
        do {
            netState = mWifiUtil.checkState();
            count++;
            LogUtil.errorLog("30847 Wifi", "手机wifi状态===" + netState);
            if (mWifiUtil.checkState() == WifiManager.WIFI_STATE_ENABLED) {
                break;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (count != 100);
        heartbeatMsg.add("手机wifi是否已使能-" + (netState == WifiManager.WIFI_STATE_ENABLED));
        // A scan is started so that getCipherType can find the hotspot in fresh scan results when
        // it picks the cipher type for the connect.
        mWifiUtil.startScan();
        // 查看当前wifi是否是加密的
        WifiUtil.WifiCipherType type = mWifiUtil.getCipherType(ssid);
        // 进行连接热点
        mConnectResult = mWifiUtil.connectWifiEx(ssid, password, type,heartbeatMsg);
        // The Boolean sent as the message object is not read by oldConnectWifi's handler. It
        // branches only on message.what.
        if (mConnectResult) {
            handler.obtainMessage(1, true).sendToTarget();
        } else {
            handler.obtainMessage(2, false).sendToTarget();
        }
        LogUtil.debugLog("30847sconnectDeviceHotWifi", "end" + mConnectResult);
        return mConnectResult;
    }

    /**
     * Resolves a map with SSID and frequency. It rejects when location is off or when there is no
     * current Wi-Fi info. On Q
     * and later the quotes are stripped from the SSID. Below Q the stored configuration's SSID is
     * used when one exists; otherwise the raw, possibly quoted, SSID is returned.
     */
    public void getCurrentWifiSSId(Promise promise) {
        // Wi-Fi is turned on first, so the current connection info can be read when the radio was
        // off.
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }
        mWifiUtil.openWifi();
        if (!gpsIsOpen(reactContext)) {
            promise.reject("-1", "location off");
            return;
        }
        WifiInfo w = mWifiUtil.getCurrentWifiInfo();
        if (w != null) {
            String ssid = w.getSSID();
            int frequency = w.getFrequency();
            DHTraceLogger.INSTANCE.debug("当前的Wi-Fi名称", ssid);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                Map<String,Object> map_0 = new HashMap<>();
                // On Q and later, every double quote is removed. For example, "\"Home\"" becomes
                // "Home".
                map_0.put("SSID",ssid.replaceAll("\"",""));
                map_0.put("frequency",frequency);
                promise.resolve(map_0);
            } else {
                // Below Q, the stored configuration found for this SSID supplies the name, with
                // quotes removed.
                WifiConfiguration wifiConfiguration = mWifiUtil.IsExsits(ssid);
                if (wifiConfiguration != null) {
                    Map<String,Object> map_0 = new HashMap<>();
                    map_0.put("SSID",wifiConfiguration.SSID.replaceAll("\"",""));
                    map_0.put("frequency",frequency);
                    promise.resolve(map_0);

                }else {
                    Map<String,Object> map_0 = new HashMap<>();
                    // With no stored configuration, the SSID goes back unchanged, so it may keep
                    // its quotes or be "<unknown ssid>".
                    map_0.put("SSID",ssid);
                    map_0.put("frequency",frequency);
                    promise.resolve(map_0);
                }
            }
        } else {
            promise.reject("-1", "fail");
        }
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled. A phone with
     * only network location counts as location on.
     */
    public boolean gpsIsOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 清理wifi连接，然后切换回到进入连接设备之前所连接的热点
     */
    @ReactMethod
    public void clearWifi(String reason) {
        // Only the specifier path registers mNetworkCallback, so the unbind and unregister run
        // only there and only while a callback is still held. The DeviceAddHelper cleanup and the
        // return to the previous Wi-Fi run on both paths.
        if (DeviceAddHelper.isMatchTargetSdk(reactContext)) {
            if (mConnectivityManager != null && mNetworkCallback != null) {
                mConnectivityManager.bindProcessToNetwork(null);
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                mNetworkCallback = null;
            }
        }
        DeviceAddHelper.clearNetWork(reactContext);
        DeviceAddHelper.connectPreviousWifi(reactContext);
    }

    /**
     * Returns without action when there is no Wi-Fi info or when the current SSID is not the
     * hotspot. Otherwise it asks DeviceAddHelper.bindNetwork once per connect attempt, guarded by
     * mBinding. Its listener does nothing.
     */
    public void dispatchHotConnected(String ssid) {
        WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
        if (wifiInfo == null) {
            return;
        }
        if (isConnectedDevHot(ssid)) {
            if (!mBinding) {
                mBinding = true;
                DeviceAddHelper.bindNetwork(reactContext, new DeviceAddHelper.BindNetworkListener() {
                    @Override
                    public void onBindWifiListener() {
                    }
                });
            }
        }
    }

    /**
     * Returns true only while the supplicant is ASSOCIATED or COMPLETED and the reported SSID
     * equals the quoted device SSID. Each call also appends to heartbeatMsg.
     */
    @ReactMethod
    public boolean isConnectedDevHot(String deviceSSID) {
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }
        heartbeatMsg.add("调用isConnectedDevHot函数判断是否已连接设备热点");
        WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
        DHTraceLogger.INSTANCE.debug(MODULE_NAME, " " + (wifiInfo == null?"wifiInfo == null":wifiInfo.getSupplicantState()));
        if (wifiInfo != null && (SupplicantState.ASSOCIATED == wifiInfo.getSupplicantState() ||
                SupplicantState.COMPLETED == wifiInfo.getSupplicantState())) {
            // WifiInfo.getSSID returns UTF-8 names in double quotes, so the target is quoted
            // before the exact compare. For example, "Cam-01" is compared as "\"Cam-01\"".
            String preSSID = "\"" + deviceSSID + "\""; // 设备热点的SSID
            if (!wifiInfo.getSSID().equals("<unknown ssid>")) {
                String wifiName = wifiInfo.getSSID().replace("\"", "").replace("\"", "");
                heartbeatMsg.add("手机当前连接热点-"+wifiName+"-设备热点-"+deviceSSID);
            }
            DHTraceLogger.INSTANCE.debug(MODULE_NAME, preSSID +" " + wifiInfo.getSSID()+" "  + wifiInfo.getSSID().equals(preSSID));
            return wifiInfo.getSSID().equals(preSSID);
        }
        return false;
    }

    /**
     * Turns scan results into maps with SSID, quality (the RSSI level) and frequency. It skips
     * empty SSIDs and keeps only the first result for each SSID in list order. For example,
     * [A@2412, A@5180, "", B] gives entries for A at 2412 and for B.
     */
    public void dealScanResult(List<ScanResult> scanResults, Promise promise) {
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }

        List<Map<String,Object>> wlanlist = new ArrayList<>();
        HashMap<String, ScanResult> is24GHzWifi = new HashMap<>();
        DHTraceLogger.INSTANCE.debug("30847", "dealScanResult end wifi列表" + scanResults.size());
        for (int i = 0; i < scanResults.size(); i++) {
            Gson json = new Gson();
            String ss = json.toJson(scanResults.get(i));
            ScanResult info = scanResults.get(i);
            int frequency = info.frequency;
            DHTraceLogger.INSTANCE.debug("30847", "dealScanResult wifi信息====== info.SSID====" + info.SSID + "----freq-----" + frequency
                    + "====is24GHz===" + true + "==rssi=" + info.level);
            if (!info.SSID.isEmpty() && !is24GHzWifi.containsKey(info.SSID)) {
                is24GHzWifi.put(info.SSID, info);
                Map<String,Object> item = new HashMap<>();
                item.put("SSID",info.SSID);
                item.put("quality",info.level);
                item.put("frequency",info.frequency);
                wlanlist.add(item);

            }
        }
        promise.resolve(wlanlist);
    }

    /**
     * A scan is started on a background thread. An empty list gets one more read after 5 s. A null
     * list from either read leaves the promise unsettled.
     */
    @ReactMethod
    public void getLocalWifiList(Promise promise) {
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mWifiUtil != null) {
                    mWifiUtil.startScan();
                    List<ScanResult> list = mWifiUtil.getLocalWifiList();
                    if (list != null) {
                        if (list.size() > 0) {
                            dealScanResult(list,promise);
                        } else {
                            try {
                                Thread.sleep(5000);
                                List<ScanResult> result = mWifiUtil.getLocalWifiList();
                                if (result != null) {
                                    dealScanResult(result,promise);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity, and
     * starting an activity from a non-Activity context needs a new task.
     */
    public void openSettingActivity(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(intent);
    }

    /**
     * Opens the system location settings in a new task, for the same reason as
     * openSettingActivity. The method gives no result back.
     */
    @ReactMethod
    public void gotoLocServiceSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(intent);
    }

    @ReactMethod
    public void openWifi(Callback callback) {
        try {
            // If Wi-Fi is off and the target-SDK check matches, the app cannot enable it directly.
            // The settings panel is opened instead and false is reported. Any exception is
            // reported as false.
            WifiManager mWifiManager = (WifiManager) reactContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE); //获取WifiManager
            if (!mWifiManager.isWifiEnabled()) {
                if (DeviceAddHelper.isMatchTargetSdk(reactContext)) {
                    Intent panelIntent =
                        new Intent(Settings.Panel.ACTION_WIFI);
                    panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    reactContext.startActivity(panelIntent);
                    callback.invoke(false);
                } else {
                    // On this path the app can switch Wi-Fi on itself, and the Boolean that
                    // setWifiEnabled returns is forwarded.
                    callback.invoke(mWifiManager.setWifiEnabled(true));
                }
            } else {
                callback.invoke(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.invoke(false);
        }
    }

    /**
     * Reports whether Wi-Fi is enabled. An exception while checking is reported as true, whereas
     * openWifi reports false in that case.
     */
    public void isWifiEnable(Callback callback) {
        WifiManager mWifiManager;
        try {
            mWifiManager = (WifiManager) reactContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE); //获取WifiManager
            if (!mWifiManager.isWifiEnabled()) {
                callback.invoke(false);
            } else {
                callback.invoke(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(true);
        }
    }

    /**
     * Checks only the GPS provider, unlike gpsIsOpen, which also accepts the network provider.
     */
    @ReactMethod
    public void getGpsStatus( Callback callback) {
        LocationManager mLocationManager = (LocationManager) reactContext.getSystemService(Context.LOCATION_SERVICE);
        callback.invoke( mLocationManager
            .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER));
    }

    /**
     * 系统WIFI获取wifi列表
     */
    @ReactMethod
    public void getWifiList(String devicePassword, Promise promise) {
        // Asks the device, through DeviceAddModel, for the Wi-Fi networks it can see. The SC
        // variant is used when the device supports it and is not yet initialized. The result comes
        // back on message 1 as a List of WlanInfo.
        DHTraceLogger.INSTANCE.debug("30847", "getWifiList start");
        String mIP = "";
        if(mDeviceNetInfoEx!=null){
            mIP =  (new String(mDeviceNetInfoEx.szIP));
        }
        DHTraceLogger.INSTANCE.debug("30847", "getWifiList start" + mIP);
        DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        String devicePass = deviceAddInfo.getDevicePwd();
        // Each message resolves. Message 1 maps every WlanInfo, and "encrAlgr" is filled from
        // getWlanEncry like "encry". Any other what resolves an empty list, so this promise is
        // never rejected by the handler.
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                List<Map<String,Object>> newlist = new ArrayList<>();
                if (msg.what == 1) {
                    List<WlanInfo> new_list = (List<WlanInfo>) msg.obj;
                    DHTraceLogger.INSTANCE.debug("30847", "getWifiList end wifi列表" + new_list.size());
                    for (int i = 0; i < new_list.size(); i++) {
                        Map<String,Object> item = new HashMap<>();
                        WlanInfo info = new_list.get(i);
                        item.put("SSID",info.getWlanSSID());
                        item.put("quality",info.getWlanQuality());
                        item.put("encry",info.getWlanEncry());
                        item.put("authMode",info.getWlanAuthMode());
                        item.put("encrAlgr",info.getWlanEncry());
                        item.put("password",info.getWlanPassword());
                        item.put("BSSID",info.getWlanBSSID());
                        newlist.add(item);
                    }
                    promise.resolve(newlist);
                } else if (msg.what == 3) {
                    promise.resolve(newlist);
                } else {
                    promise.resolve(newlist);
                }
            }
        };
        if (mDeviceNetInfoEx == null) {
            promise.resolve(new ArrayList<Map<String,Object>>());
            return;
        }
        // With no device known an empty list is resolved. The SC path is
        // used only when the device supports it and is not already initialized (init state != 2).
        int initMode = mDeviceNetInfoEx.byInitStatus & 0x03;
        if (DeviceAddHelper.isSupportAddBySc(deviceAddInfo) && initMode != 2) {
            DeviceAddModel.newInstance().getSoftApWifiList4Sc(mIP,handler);
        } else {
            DeviceAddModel.newInstance().getSoftApWifiList(mIP, devicePassword, handler);
        }
    }

    /**
     * Sends the chosen SSID and password to the device at its searched IP. The handler runs on a
     * dedicated HandlerThread. On message 1 it resolves, then returns the phone to its previous
     * Wi-Fi and stops searches. Any other message rejects.
     */
    @ReactMethod
    public void setDeviceWifiConfig(Map<String, String> wifiInfo, String password, Promise promise) {
        LogUtil.errorLog("30847startConnectWifi", "start");
        String mIP;
        if(mDeviceNetInfoEx!=null){
            mIP =  (new String(mDeviceNetInfoEx.szIP));
        } else {
            mIP = "";
        }
        if (wifiInfo == null) {
            promise.reject("-1","wifi info null");
            return;
        }
        mCurWlanInfo = new WlanInfo();
        if (wifiInfo.get("SSID") != null) {
            mCurWlanInfo.setWlanSSID(wifiInfo.get("SSID"));
        }
        // Every configuration is sent with encryption type 12 whatever the target network uses.
        // Only the SSID and password come from the caller.
        mCurWlanInfo.setWlanEncry(12);
        if (wifiInfo.get("password") != null) {
            mCurWlanInfo.setWlanPassword(wifiInfo.get("password"));
        }

        // The SSID and password are stored into mCurWlanInfo before this check, so a rejected call
        // still replaces the stored WlanInfo.
        if (mDeviceNetInfoEx == null) {
            promise.reject("-1", "fail");
            return;
        }
        HandlerThread thread = new HandlerThread("setDeviceWifiConfig");
        thread.start();
        LCBusinessHandler handler = new LCBusinessHandler(thread.getLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean success = ((boolean) msg.obj);
                    // Quitting first is safe because the looper finishes the message it is
                    // handling, so the resolve and dispatchConnectResult below still run.
                    thread.quit();
                    promise.resolve(success);
                    dispatchConnectResult(msg);
                    LogUtil.errorLog("30847startConnectWifi", "success"+ success);
                } else {
                    thread.quit();
                    promise.reject("-1", "设置设备Wi-Fi密码失败");
                    LogUtil.errorLog("30847startConnectWifi", "fail");
                }
            }
        };

        DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        int initMode = mDeviceNetInfoEx.byInitStatus & 0x03;
        if(deviceAddInfo!=null){
            DHTraceLogger.INSTANCE.debug("479207", deviceAddInfo.toString() + "----" + initMode);
        }
        // The same rule as getWifiList: SC transfer for SC-capable devices whose init bits are not
        // 2, otherwise the normal call that also passes the device password.
        if (DeviceAddHelper.isSupportAddBySc(deviceAddInfo) && initMode != 2) {
            DeviceAddModel.newInstance().connectWifi4Sc(mIP, mCurWlanInfo, mCurWlanInfo.getWlanPassword(), handler);
        } else {
            DeviceAddModel.newInstance().connectWifi(mIP, password, mCurWlanInfo, mCurWlanInfo.getWlanPassword(), handler);
        }
    }

    /**
     * 蓝牙设置设备wifi密码
     */
    public void setBluetoothDeviceWifiConfig(Map<String, String> wifiInfo, String password, Promise promise) {
        // Unlike setDeviceWifiConfig, it does not check mDeviceNetInfoEx, so an empty IP is passed
        // when no device was found. SC is chosen from capability alone, without the init-state
        // check, and success does not restore the previous Wi-Fi.
        LogUtil.errorLog("30847startConnectWifi", "start");
        String mIP;
        if(mDeviceNetInfoEx!=null){
            mIP =  (new String(mDeviceNetInfoEx.szIP));
        } else {
            mIP = "";
        }
        if (wifiInfo == null) {
            promise.reject("-1","wifi info null");
            return;
        }
        mCurWlanInfo = new WlanInfo();
        if (wifiInfo.get("SSID") != null) {
            mCurWlanInfo.setWlanSSID(wifiInfo.get("SSID"));
        }
        mCurWlanInfo.setWlanEncry(12);
        if (wifiInfo.get("password") != null) {
            mCurWlanInfo.setWlanPassword(wifiInfo.get("password"));
        }
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean success = ((boolean) msg.obj);
                    promise.resolve(success);
                    LogUtil.errorLog("30847startConnectWifi", "success"+ success);
                } else {
                    promise.reject("-1", "设置设备Wi-Fi密码失败");
                    LogUtil.errorLog("30847startConnectWifi", "fail");
                }
            }
        };

        DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        if (DeviceAddHelper.isSupportAddBySc(deviceAddInfo)) {
            DeviceAddModel.newInstance().connectWifi4Sc(mIP, mCurWlanInfo, mCurWlanInfo.getWlanPassword(), handler);
        } else {
            DeviceAddModel.newInstance().connectWifi(mIP, password, mCurWlanInfo, mCurWlanInfo.getWlanPassword(), handler);
        }
    }

    /**
     * Order matters: network state is cleared and the previous Wi-Fi restored first, then the
     * module search and any real SDK search handle are stopped. The message is not read.
     */
    private void dispatchConnectResult(Message msg) {
        DeviceAddHelper.clearNetWork(reactContext);
        DeviceAddHelper.connectPreviousWifi(reactContext);
        mDeviceSearchModule.stopSearchDevices();
        if(lDevSearchHandle!=0&&lDevSearchHandle!=-1){
            INetSDK.StopSearchDevices(lDevSearchHandle);
            lDevSearchHandle = 0;
        }
    }

    /**
     * Releases SDK resources through NetSDKLib. Later SDK calls in this class would run after that
     * cleanup.
     */
    public void onDestory(){
        //清理SDK遗留资源
        NetSDKLib.getInstance().cleanup();
    }

    /**
     * Logs in at the searched device IP with the given password. Message 1 carries an int error
     * code: 0 resolves true, one specific code is reported as failure "5" with the locked-account
     * text, and any other code or message is reported as a wrong password.
     */
    @ReactMethod
    public void isDevPasswordCorrect(String devPassword, PromiseCallBack<Boolean> promiseCallBack) {
        String mIP;
        if(mDeviceNetInfoEx!=null){
            mIP = (new String(mDeviceNetInfoEx.szIP));
        } else {
            mIP = "";
        }
        HandlerThread handlerThread = new HandlerThread("isDevPasswordCorrect");
        handlerThread.start();
        LCBusinessHandler handler = new LCBusinessHandler(handlerThread.getLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // The HandlerThread serves one reply, so it is quit before any branch settles the
                // promise.
                handlerThread.quit();
                if (msg.what == 1) {
                    int errCode = (int) msg.obj;
                    if (errCode == 0) {
                        promiseCallBack.onSuccess(true);
                        return;
                    }
                    // 账号被锁定的错误码
                    if (errCode == -2147483544) {
                        promiseCallBack.onFailure("5", "账号被锁定");
                        return;
                    }
                    promiseCallBack.onFailure("-1", "密码错误，请重新输入");
                } else {
                    promiseCallBack.onFailure("-1", "密码错误，请重新输入");
                }
            }
        };
        DeviceAddModel.newInstance().deviceIPLogin(mIP, devPassword, handler);
    }

    /**
     * Generates a pairing sound file with LCSmartConfig and plays it through DHMusicPlayer. The
     * security mode comes from DHWifiUtil's scan result, or is empty when there is none. If the
     * cache directory cannot be created, it returns without starting config.
     */
    @ReactMethod
    public void startSmartConfig(String userId, String ssid, String password) {
        if (mDHWifiUtil == null) {
            mDHWifiUtil = new DHWifiUtil(reactContext);
        }
        String securityMode = "";
        ScanResult scanResult = mDHWifiUtil.getScanResult();
        if (scanResult != null && scanResult.capabilities != null) {
            securityMode = scanResult.capabilities;
        }
        // The album path is rebuilt each call from the app-specific external "cloud" directory,
        // and the shared static ALBUM_PATH is overwritten.
        ALBUM_PATH = reactContext.getApplicationContext().getExternalFilesDir("cloud").getAbsolutePath() + File.separator;
        File path = new File(ALBUM_PATH + dirFolder[5] + File.separator);
        if (!path.exists() && !path.mkdirs()) {
            return;
        }
        File file = new File(path, VOICE_CONFIG_FILE_NAME);
        // A stale file is deleted first, so the exists check after startConfig only passes when
        // this call produced the audio.
        if (file.exists()) {
            file.delete();
        }

        LCSmartConfig.startConfig(userId, ssid, password, securityMode, LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, file.getAbsolutePath(), true, 11000, 1);
        if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
            // The previous player is stopped and released before a new one is created, so only one
            // pairing sound plays.
            if (mDHMusicPlayer != null) {
                mDHMusicPlayer.stopRing();
                mDHMusicPlayer.release();
            }
            mDHMusicPlayer = new DHMusicPlayer(reactContext, false, file.getAbsolutePath());
            if (mDHMusicPlayer != null) {
                mDHMusicPlayer.playRing(true);
            }
        }
    }

    /**
     * Stops the config and fully releases the player. stopAudio below only stops playback and
     * keeps the player.
     */
    @ReactMethod
    public void stopSmartConfig() {
        LCSmartConfig.stopConfig();
        if (mDHMusicPlayer != null) {
            mDHMusicPlayer.stopRing();
            mDHMusicPlayer.release();
            mDHMusicPlayer = null;
        }
    }
    @ReactMethod
    public void stopAudio() {
        if (mDHMusicPlayer != null) {
            mDHMusicPlayer.stopRing();
        }
    }

    /**
     * Clearing isSearch ends either searchUninitDevice loop at its next check. Because
     * searchUninitDeviceOld reports failure only while isSearch is true, a stopped loop reports
     * nothing. The handle is stopped only when it is a real one (not 0 or -1).
     */
    @ReactMethod
    public void stopSearchDevice() {
        isSearch = false;
        searchTime = 0;
        DHTraceLogger.INSTANCE.debug("StartSearchDevices", "stopSearchDevice lDevSearchHandle: " + lDevSearchHandle);
        if(lDevSearchHandle!=0&&lDevSearchHandle!=-1){
            INetSDK.StopSearchDevices(lDevSearchHandle);
            lDevSearchHandle = 0;
        }
        DHTraceLogger.INSTANCE.debug("StartSearchDevices", "stopSearchDevice end: " + lDevSearchHandle);
    }
    /**
     * Starts a broadcast search. Every non-null device reported becomes mDeviceNetInfoEx, whatever
     * its serial, and is passed to promise.resolve as a map of sn, deviceType, deviceMode, ip,
     * hasInited and enablePubNet.
     */
    @ReactMethod
    public void startSearchDevice(Promise promise) {
        DHTraceLogger.INSTANCE.debug("StartSearchDevices", "StartSearchDevices: start");
        lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {

            @Override
            public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                if (pDeviceNetInfoEx == null) {
                    DHTraceLogger.INSTANCE.debug("30847", "StartSearchDevices: null");
                    return;
                }
                // 设备初始化状态。
                {
                    mDeviceNetInfoEx = pDeviceNetInfoEx;
                    String sn = new String(pDeviceNetInfoEx.szSerialNo).trim();
                    String device = new String(pDeviceNetInfoEx.szDetailType).trim();
                    String deviceType = new String(pDeviceNetInfoEx.szDeviceType).trim();
                    String mip = new String(pDeviceNetInfoEx.szIP).trim();
                    int initState = pDeviceNetInfoEx.byInitStatus & 0x03;
                    boolean bRet = false;
                    if (initState == DEVICE_UNABLE_INIT) {
                        bRet = false;
                    } else if (initState == DEVICE_NOT_INIT) {
                        bRet = false;
                    } else if (initState == DEVICE_INITED) {
                        bRet = true;
                    }
                    // enablePubNet is true when bits 2–3 of byInitStatus are binary 10. For
                    // example, 0x0A gives 0x0A & 0x0C = 0x08, so it is true, and 0x0A & 0x03 = 2,
                    // so hasInited is true as well.
                    boolean bBoolean = ((pDeviceNetInfoEx.byInitStatus & 0x0C) == 0x08);
                    Map<String, Object> map = new HashMap<>();
                    map.put("sn", sn);
                    map.put("deviceType", device);
                    map.put("deviceMode", deviceType);
                    map.put("ip", mip);
                    map.put("hasInited", bRet);
                    map.put("enablePubNet", bBoolean);
                    DHTraceLogger.INSTANCE.debug("StartSearchDevices", "StartSearchDevices:" + sn);
                    promise.resolve(map);
                }


            }
        });
        DHTraceLogger.INSTANCE.debug("StartSearchDevices", "StartSearchDevices: end="+lDevSearchHandle);
    }

    /**
     * Runs four handlers in a chain on one HandlerThread. handler opens DHCP, then dhcpHandler
     * searches for the cached serial, then searchHandler calls setEnableLorreNo at the found IP,
     * then enablehandler settles the promise and quits the thread. They are declared in reverse
     * order because each one refers to the next.
     */
    @ReactMethod
    public void enableLCDevice( String devPassword,Promise promise) {
        if (mDeviceNetInfoEx == null) {
            promise.reject("-1","fail");
            return;
        }
        DHTraceLogger.INSTANCE.debug("27794", "isDevPasswordCorrect: ");
        HandlerThread handlerThread = new HandlerThread("enableLCDevice");
        handlerThread.start();
        LCBusinessHandler enablehandler = new LCBusinessHandler(handlerThread.getLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                DHTraceLogger.INSTANCE.debug("27794", "openDeviceDHCP enablehandler");
                handlerThread.quit();
                if (msg.what == 1) {
                    //成功
                    promise.resolve( true);
                } else {
                    //失败
                    promise.reject("-1","fail");
                }
            }
        };
        LCBusinessHandler searchHandler = new LCBusinessHandler(handlerThread.getLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                DHTraceLogger.INSTANCE.debug("27794", "openDeviceDHCP searchHandler");
                String ip = new String(mDeviceNetInfoEx != null ? mDeviceNetInfoEx.szIP : new byte[64]).trim();

                DeviceAddModel.newInstance().setEnableLorreNo(ip,  devPassword, "devaccess.example",
                    mDeviceNetInfoEx, enablehandler);
            }
        };
        LCBusinessHandler dhcpHandler = new LCBusinessHandler(handlerThread.getLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                DHTraceLogger.INSTANCE.debug("27794", "openDeviceDHCP dhcpHandler");
                DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
                startSearchDeviceById(deviceAddInfo.getDeviceSn(), searchHandler);
            }
        };
        LCBusinessHandler handler = new LCBusinessHandler(handlerThread.getLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                DHTraceLogger.INSTANCE.debug("27794", "openDeviceDHCP handler");
                DeviceAddModel.newInstance().openDeviceDHCP(devPassword, mDeviceNetInfoEx, dhcpHandler);
            }
        };
        // An empty message starts the chain. Each later step runs only when the previous SDK call
        // posts to the next handler.
        handler.sendEmptyMessage(0);
    }

    /**
     * Sets isFirst and hands the search to BaseRunnable with the caller's handler. A match needs
     * the exact serial and iIPVersion 4. Only the first match is stored and posted as message 1
     * with the device record.
     */
    public void startSearchDeviceById(String deviceSN, LCBusinessHandler handler) {
        if (mDHWifiUtil == null) {
            mDHWifiUtil = new DHWifiUtil(reactContext);
        }
        isFirst = true;
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
                    INetSDK.StopSearchDevices(lDevSearchHandle);
                    lDevSearchHandle = 0;
                }
                DHTraceLogger.INSTANCE.debug("startSearchDeviceById", "0");
                // With the target-SDK check matching, the gateway IP, which on a hotspot is
                // normally the device, is probed directly, and a broadcast search runs as well.
                // Whichever callback matches first wins through isFirst.
                if (DeviceAddHelper.isMatchTargetSdk(reactContext)) {
                    String ip = mDHWifiUtil.getGatewayIp();
                    DHTraceLogger.INSTANCE.debug("startSearchDeviceById", "6ip=" + ip);
                    mDeviceSearchModule.SearchDevicesByIPs(ip, new CB_fSearchDevicesCB() {

                        @Override
                        public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                            // The IP probe marks the handle as -1, so stop calls skip it. A later
                            // broadcast start overwrites the field with a real handle.
                            lDevSearchHandle = -1;
                            DHTraceLogger.INSTANCE.debug("startSearchDeviceById", "1");
                            if (pDeviceNetInfoEx == null) {
                                return;
                            }
                            String SN = new String(pDeviceNetInfoEx.szSerialNo).trim();
                            if (SN.equals(deviceSN) && pDeviceNetInfoEx.iIPVersion == 4) {
                                if (isFirst) {
                                    mDeviceNetInfoEx = pDeviceNetInfoEx;
                                    isFirst = false;
                                    DHTraceLogger.INSTANCE.debug("startSearchDeviceById", "2");
                                    handler.obtainMessage(1, mDeviceNetInfoEx).sendToTarget();
                                }
                            }
                        }
                    });
                    lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {
                        @Override
                        public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                            DHTraceLogger.INSTANCE.debug("startSearchDeviceById", "3");
                            if (pDeviceNetInfoEx == null) {
                                return;
                            }
                            String SN = new String(pDeviceNetInfoEx.szSerialNo).trim();
                            if (SN.equals(deviceSN) && pDeviceNetInfoEx.iIPVersion == 4) {
                                if (isFirst) {
                                    mDeviceNetInfoEx = pDeviceNetInfoEx;
                                    isFirst = false;
                                    DHTraceLogger.INSTANCE.debug("startSearchDeviceById", "4");
                                    handler.obtainMessage(1, mDeviceNetInfoEx).sendToTarget();
                                }
                            }
                        }
                    });
                } else {
                    lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {

                        @Override
                        public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                            if (pDeviceNetInfoEx == null) {
                                return;
                            }
                            String SN = new String(pDeviceNetInfoEx.szSerialNo).trim();
                            if (SN.equals(deviceSN) && pDeviceNetInfoEx.iIPVersion == 4) {
                                if (isFirst) {
                                    mDeviceNetInfoEx = pDeviceNetInfoEx;
                                    isFirst = false;
                                    handler.obtainMessage(1, mDeviceNetInfoEx).sendToTarget();
                                }
                            }
                        }
                    });
                }
            }
        };
    }



    /**
     * With -1 the process binding is cleared. Any other value is used as a NetworkCapabilities
     * transport type. The caller passes ConnectivityManager.TYPE_WIFI, whose value 1 equals
     * TRANSPORT_WIFI, so a Wi-Fi network is requested and bound when it becomes available.
     */
    private void bindToNetwork(final int netType) {
        ConnectivityManager connectivityManager = (ConnectivityManager) reactContext.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //当参数为-1的时候表示默认网络，即使用默认网络后请求会根据当前手机的网络状态进行请求；
            if (netType == -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(null);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(null);
                }
            } else {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addTransportType(netType);
                connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(null);
                            connectivityManager.bindProcessToNetwork(network);
                        }else{
                            ConnectivityManager.setProcessDefaultNetwork(null);
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                        // Unregistering inside onAvailable makes the bind happen once, so a later
                        // network change does not rebind the process.
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                });
            }
        }
    }

    /**
     * Probes the gateway IP every 2 s, up to 6 rounds (about 12 s), until the SN is found or
     * stopSearchDevice clears isSearch. It reports true for "unsupported" or "already initialized"
     * and false only for "not initialized".
     */
    public void searchUninitDeviceByIds(String deviceId, PromiseCallBack<Boolean> promiseBack){
        if (mWifiUtil == null) {
            mWifiUtil = new WifiUtil(reactContext);
        }
        heartbeatMsg.add("调用searchUninitDevice函数");
        DeviceAddModel.newInstance().getDeviceInfoCache().setDeviceSn(deviceId);
        searchTime = 0;
        isSearch = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each round stops any real broadcast handle, probes the current gateway IP, then
                // sleeps 2 s. For example, a match in round 3 clears isSearch, and the loop exits
                // after that round's sleep.
                while (isSearch && searchTime < 6) {
                    if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
                        DHTraceLogger.INSTANCE.debug(MODULE_NAME, "StartSearchDevices: stop");
                        INetSDK.StopSearchDevices(lDevSearchHandle);
                        lDevSearchHandle = 0;
                    }
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME, "StartSearchDevices: start,Thread:" + Thread.currentThread().getName());
                    String ip = mWifiUtil.getGatewayIp();
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME, "StartSearchDevices: start:ip" + ip);
                    mDeviceSearchModule.SearchDevicesByIPs(ip, new CB_fSearchDevicesCB() {
                        @Override
                        public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                            DHTraceLogger.INSTANCE.debug(MODULE_NAME, "SearchDevicesByIPs invoke");
                            // Written on every probe reply, even a null one. It records that the
                            // last search was an IP probe, which has no handle to stop.
                            lDevSearchHandle = -1;
                            if (pDeviceNetInfoEx == null) {
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME,  "StartSearchDevices: null");
                                return;
                            }

                            String SN = new String(pDeviceNetInfoEx.szSerialNo).trim();
                            DHTraceLogger.INSTANCE.debug(MODULE_NAME,  "StartSearchDevices:" + SN + ",Thread:" + Thread.currentThread().getName());
                            if (pDeviceNetInfoEx != null &&
                                SN.equals(deviceId)
                                && pDeviceNetInfoEx.iIPVersion == 4) {
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME,  "StartSearchDevices success:" + SN);
                                heartbeatMsg.add("搜索当前热点周围设备-" + SN + "成功");
                                mDeviceNetInfoEx = pDeviceNetInfoEx;
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME,  "SearchDevicesByIPs,ip=" + new String(mDeviceNetInfoEx.szIP).trim() +",port=" + pDeviceNetInfoEx.nPort);
                                // Init bits 0 (unsupported) and 2 (initialized) both report true,
                                // and 1 reports false. A value of 3 keeps the default, true.
                                int initMode = mDeviceNetInfoEx.byInitStatus & 0x03;
                                boolean isInit = true;
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME,  "StartSearchDevices initStatus:" +initMode);
                                if (initMode == 0) { // 不支持初始化
                                    isInit = true;
                                } else if (initMode == 1) { // 设备未初始化
                                    isInit = false;
                                } else if (initMode == 2) { // 设备已初始化
                                    isInit = true;
                                }
                                // Clearing isSearch and searchTime here ends the polling loop, so
                                // a later round cannot report the same device again.
                                isSearch = false;
                                searchTime = 0;
                                promiseBack.onSuccess(isInit);
                            }
                        }
                    });
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME, "StartSearchDevices: SearchDevicesByIPs end,Thread:" + Thread.currentThread().getName());
                    searchTime++;
                    try {
                        DHTraceLogger.INSTANCE.debug(MODULE_NAME, "sleep before:,Thread:" + Thread.currentThread().getName());
                        Thread.sleep(2000);
                        DHTraceLogger.INSTANCE.debug(MODULE_NAME, "sleep: after,Thread:" + Thread.currentThread().getName());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void searchUninitDeviceOld(String deviceId, PromiseCallBack<Boolean> promiseBack){
        heartbeatMsg.add("调用searchUninitDevice函数");
        DeviceAddModel.newInstance().getDeviceInfoCache().setDeviceSn(deviceId);
        searchTime = 0;
        isSearch = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Up to 60 rounds, 2 s apart, which is about 120 s. Each round restarts the
                // broadcast search with a fresh handle, and a matching callback stops the loop by
                // clearing isSearch.
                while (isSearch && searchTime < 60) {
                    if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
                        DHTraceLogger.INSTANCE.debug(MODULE_NAME+1, "StartSearchDevices: stop");
                        INetSDK.StopSearchDevices(lDevSearchHandle);
                        lDevSearchHandle = 0;
                    }
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME+1, "StartSearchDevices: start="+isSearch+",searchTime="+searchTime);
                    lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {
                        @Override
                        public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                            if (pDeviceNetInfoEx == null) {
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME+1,  "StartSearchDevices: null");
                                return;
                            }

                            String SN = new String(pDeviceNetInfoEx.szSerialNo).trim();
                            DHTraceLogger.INSTANCE.debug(MODULE_NAME+1,  "StartSearchDevices:" + SN + "THread="+Thread.currentThread());
                            if (pDeviceNetInfoEx != null && SN.equals(deviceId) && pDeviceNetInfoEx.iIPVersion == 4) {
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME,  "StartSearchDevices success:" + SN);
                                heartbeatMsg.add("搜索当前热点周围设备-" + SN + "成功");
                                mDeviceNetInfoEx = pDeviceNetInfoEx;
                                int initMode = mDeviceNetInfoEx.byInitStatus & 0x03;
                                Map<String, Object> map = new HashMap();
                                boolean isInit = true;
                                DHTraceLogger.INSTANCE.debug(MODULE_NAME+1,  "StartSearchDevices initStatus:" +initMode);
                                if (initMode == 0) { // 不支持初始化
                                    map.put("hasInited", true);
                                    isInit = true;
                                } else if (initMode == 1) { // 设备未初始化
                                    // The map is filled but not passed on. Only isInit reaches the
                                    // callback.
                                    map.put("hasInited", false);
                                    isInit = false;
                                } else if (initMode == 2) { // 设备已初始化
                                    map.put("hasInited", true);
                                    isInit = true;
                                }
                                isSearch = false;
                                searchTime = 0;
                                promiseBack.onSuccess(isInit);

                            }
                        }
                    });
                    searchTime++;
                    DHTraceLogger.INSTANCE.debug(MODULE_NAME+1, "StartSearchDevices: searchTime++" );
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        DHTraceLogger.INSTANCE.debug(MODULE_NAME+1, "StartSearchDevices: InterruptedException" );
                        // An interrupt during the sleep ends this worker thread with a
                        // RuntimeException, so the failure callback below is not reached.
                        throw new RuntimeException(e);
                    }
                }
                // Failure is reported only when the loop ran out of rounds with isSearch still
                // true. A match or stopSearchDevice clears the flag and suppresses it.
                if (isSearch) {
                    promiseBack.onFailure("-1", "fail");
                }
            }
        }).start();
    }
    /**
     * 复制字符串到数组缓冲区，不足部分填'\0'.
     *
     * @param str   源字符串.
     * @param bytes 要填充的缓冲区.
     */
    public static void copyString2ByteArray(String str, byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
        System.arraycopy(str.getBytes(), 0, bytes, 0, str.getBytes().length);
    }

    /**
     * Sends the phone's current epoch time in seconds to the searched device IP on a fixed port,
     * with a 5 s timeout. With no device, the IP is empty. The result is only logged.
     */
    public void SetCurrentTime(){
        NET_IN_SET_CURRENT_UTC stuIn = new NET_IN_SET_CURRENT_UTC();
        stuIn.nPort = 37777;
        String strIp ="";
        if(mDeviceNetInfoEx!=null){
            strIp = new String(mDeviceNetInfoEx.szIP).trim();
        }
        DHTraceLogger.INSTANCE.debug(MODULE_NAME, "SetCurrentTime,ip="+strIp+",port=37777");
        copyString2ByteArray(strIp, stuIn.szDevIP);
        Date date = new Date();
        // Dividing milliseconds by 1000 truncates to whole UTC seconds, which is the unit nUTC is
        // filled with.
        stuIn.nUTC = System.currentTimeMillis() / 1000;
        NET_OUT_SET_CURRENT_UTC stuOut = new NET_OUT_SET_CURRENT_UTC();
        boolean bRet = INetSDK.SetCurrentUTC(stuIn, stuOut, 5000);
        if (bRet) {
            ToolKits.writeLog("CALL INetSDK.SetCurrentUTC success");

        } else {
            ToolKits.writeLog("CALL INetSDK.SetCurrentUTC failed,error is:" + ToolKits.getLastError());
        }
    }

    /**
     * Writes data to the debug trace under the "searchWifi" tag.
     */
    public void log(String data){
        DHTraceLogger.INSTANCE.debug("searchWifi", data);
    }

    /**
     * Clearing isSearchDevice makes an in-flight callback from startSearchDevices stop the search.
     * The handle is stopped here only when it is real (not 0 or -1).
     */
    public void stopSearchDevices(){
        isSearchDevice = false;
        if(devSearchHandle!=0&&devSearchHandle!=-1){
            INetSDK.StopSearchDevices(devSearchHandle);
            devSearchHandle = 0L;
        }
    }

    /**
     * Starts a broadcast search directly with INetSDK and stores the handle in devSearchHandle,
     * not lDevSearchHandle. Every device reported while isSearchDevice is true is passed to
     * promiseBack.resolve as the same map that startSearchDevice builds, but mDeviceNetInfoEx is
     * not updated.
     */
    public long startSearchDevices(Promise promiseBack){
        DHTraceLogger.INSTANCE.debug("StartSearchDevices", "start"+",currentThread="+Thread.currentThread());
        isSearchDevice = true;
        devSearchHandle = INetSDK.StartSearchDevices(new CB_fSearchDevicesCB() {

            @Override
            public void invoke(DEVICE_NET_INFO_EX pDeviceNetInfoEx) {
                if (pDeviceNetInfoEx == null) {
                    DHTraceLogger.INSTANCE.debug("30847", "StartSearchDevices: null");
                    return;
                }
                // A callback that arrives after a stop request ends the search itself and drops
                // its device.
                if(!isSearchDevice){
                    stopSearchDevices();
                    return;
                }
                String SN = new String(pDeviceNetInfoEx.szSerialNo).trim();
                String device = new String(pDeviceNetInfoEx.szDetailType).trim();
                String deviceType = new String(pDeviceNetInfoEx.szDeviceType).trim();
                String mip = new String(pDeviceNetInfoEx.szIP).trim();
                int initState = pDeviceNetInfoEx.byInitStatus & 0x03;
                boolean bRet = false;
                if(initState == DEVICE_UNABLE_INIT){
                    bRet = false;
                } else if(initState == DEVICE_NOT_INIT){
                    bRet = false;
                } else if(initState == DEVICE_INITED){
                    bRet = true;
                }
                boolean bBoolean = ((pDeviceNetInfoEx.byInitStatus & 0x0C) == 0x08) ;
                Map<String, Object> map = new HashMap<>();
                map.put("sn",SN);
                map.put("deviceType",device);
                map.put("deviceMode",deviceType);
                map.put("ip",mip);
                map.put("hasInited",bRet);
                map.put("enablePubNet",bBoolean);
                DHTraceLogger.INSTANCE.debug("StartSearchDevices", "szSerialNo:" + SN+",thread="+Thread.currentThread());
                promiseBack.resolve(map);

            }

        });
        DHTraceLogger.INSTANCE.debug("StartSearchDevices", "end="+lDevSearchHandle+",thread="+Thread.currentThread());
        // Returns devSearchHandle, the handle this method just stored.
        return devSearchHandle;
    }

    private void sendEvent(Map<String, Object> event) {}

}
