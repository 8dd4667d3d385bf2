/*
 * Exposes the device-adding flow to JavaScript as the native module "RNReactNativeAdddevice". A
 * device is found on the local network by serial number, either by multicast search or by
 * searching the gateway IP. The matching record is kept in mDeviceNetInfoEx, and its IP, MAC and
 * init-status bits then drive account initialization, the password check, the device's Wi-Fi list,
 * Wi-Fi configuration and enabling. Alongside this it joins the phone to the device hotspot, with
 * one path per target SDK, binds the process to Wi-Fi networks, lists nearby 2.4 GHz networks and
 * plays a sound-pairing file. Results reach JavaScript through Promises, Callbacks or
 * "search_device" events, and heartbeatMsg carries a step trace back as a string. A search must
 * set mDeviceNetInfoEx before the methods that read it are called.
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
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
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
import com.talberel.rnadddevice.util.WifiUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.lorreno.common.configwifi.LCSmartConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per React context. Its fields are written from worker threads, SDK search callbacks
 * and handler messages, so a value read in one method may have been replaced by a callback started
 * from another.
 */
public class RNReactNativeAdddeviceModule extends ReactContextBaseJavaModule {
  /**
   * Compared after masking GetLastError with 0x7fffffff. Both init methods resolve true on this
   * code instead of retrying, because the device is already in the wanted state.
   */
  private static final int NET_ERROR_DEVICE_ALREADY_INIT = 1017;

  private final ReactApplicationContext reactContext;
  /**
   * Request code passed with the system Wi-Fi panel intent that openWifi starts on newer target
   * SDKs.
   */
  public static final int SYSTEM_WIFI = 3333;
  /**
   * 设备账号的用户名，自动填充，无需用户输入
   */
  private static String DEFAULT_USER_NAME = "admin";
  /**
   * Starting value only. startSmartConfig replaces it with the app-specific external "cloud"
   * directory before building any path from it.
   */
  private static String ALBUM_PATH = Environment.getExternalStorageDirectory()
          + File.separator + "cloud" + File.separator;
  /**
   * Of these names only index 5, "cache", is read here; it is the folder that holds the pairing
   * audio file.
   */
  private static String[] dirFolder = { "snapshot", "video", "mp4", "thumb", "facedetection", "cache", "temp" };
  private static final String VOICE_CONFIG_FILE_NAME = "Audiopair.wav";

  /**
   * Created once in the constructor, so every search method here shares the same search wrapper.
   */
  private DeviceSearchModule mDeviceSearchModule;
  private boolean mIsNotNeedLogin = false;
  /**
   * Last device record taken from a search callback. Each match overwrites it, and init,
   * getWifiList, setDeviceWifiConfig, isDevPasswordCorrect and enableLCDevice all read it.
   */
  DEVICE_NET_INFO_EX mDeviceNetInfoEx;
  /**
   * Handle of the running multicast search. 0 means none, and the gateway-IP callbacks write -1.
   * Every stop call here skips both values, so only a real handle is passed to StopSearchDevices.
   */
  public long lDevSearchHandle = 0;
  /**
   * These three values are matched against byInitStatus & 0x03 in startSearchDevice.
   */
  private final int DEVICE_UNABLE_INIT = 0; // 不可初始化
  private final int DEVICE_NOT_INIT = 1; // 未初始化
  private final int DEVICE_INITED = 2; // 已初始化
  /**
   * Loop guards shared by both search-by-serial loops. A match or stopSearchDevice sets isSearch
   * false, and searchTime counts rounds up to 6.
   */
  private boolean isSearch = true;
  private int searchTime = 0;
  /**
   * Helpers built lazily by whichever method first needs them; each such method checks for null
   * before use.
   */
  WifiUtil mWifiUtil;
  DHWifiUtil mDHWifiUtil;
  DHMusicPlayer mDHMusicPlayer;

  // 系统级网络请求管理相关参数
  boolean mConnectResult;
  /**
   * mBinding lets dispatchHotConnected bind at most once per connectHotWifi call; connectHotWifi
   * resets it to false at its start.
   */
  boolean mBinding;
  /**
   * Kept in fields so the next newConnectWifi call and clearWifi can unbind the process and
   * unregister the earlier request's callback.
   */
  private ConnectivityManager mConnectivityManager;
  private ConnectivityManager.NetworkCallback mNetworkCallback;
  /**
   * Step trace returned to JavaScript through toString. Each hotspot connect replaces the list.
   * isConnectedDevHot, connectHotWifi, connectWifiEx and the searches append to it.
   */
  private ArrayList<String> heartbeatMsg = new ArrayList<>();


  public RNReactNativeAdddeviceModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    // The search wrapper is tied to the same React context so its callbacks run against this
    // module's context.
    mDeviceSearchModule = new DeviceSearchModule(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript finds this module under this name in NativeModules.
    return "RNReactNativeAdddevice";
  }

  /**
   * 条形码信息入口，搜索未初始化设备
   */
  @ReactMethod
  public void searchUninitDevice(final String deviceId, final Promise promise) {
    // Runs the multicast search by serial. The promise resolves with a map holding hasInited once
    // a record with this serial and IPv4 arrives.
    searchUninitDeviceOld(deviceId, promise);
  }


  /**
   * Exported under this spelling. It runs the gateway-IP search rather than the multicast one.
   */
  @ReactMethod
  public void searchUniitDeviceByIds(final String deviceId, final Promise promise) {
    searchUninitDeviceByIds(deviceId, promise);
  }


  /**
   * Work runs on a new thread because each InitDevAccount call blocks for up to 5000 ms, so six
   * failed attempts take about 30 s.
   */
  @ReactMethod
  public void initDevice(final String sn, final String password, final Promise promise) {

    new Thread(new Runnable() {
      @Override
      public void run() {

        // The password goes into the shared DeviceAddInfo cache before the null check below, so it
        // is stored even when the call then rejects.
        DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        deviceAddInfo.setDevicePwd(password);
        String sc_user_name = DEFAULT_USER_NAME;
        boolean sc_result = false;
        NET_IN_INIT_DEVICE_ACCOUNT init_account = new NET_IN_INIT_DEVICE_ACCOUNT();
        // mDeviceNetInfoEx must have been set by a device search first. If it is null, the promise
        // is rejected.
        if (mDeviceNetInfoEx == null) {
          promise.reject("-1", "fail");
          return;
        }
        // Copies the reset way, init status and MAC from the search record. arraycopy needs the
        // password and user-name byte lengths (platform default charset) to fit the SDK struct's
        // fixed arrays.
        init_account.byPwdResetWay = mDeviceNetInfoEx.byPwdResetWay;
        init_account.byInitStatus = mDeviceNetInfoEx.byInitStatus;
        System.arraycopy(mDeviceNetInfoEx.szMac, 0, init_account.szMac, 0, mDeviceNetInfoEx.szMac.length);
        System.arraycopy(password.getBytes(), 0, init_account.szPwd, 0, password.getBytes().length);
        System.arraycopy(sc_user_name.getBytes(), 0, init_account.szUserName, 0, sc_user_name.getBytes().length);
        NET_OUT_INIT_DEVICE_ACCOUNT out_account = new NET_OUT_INIT_DEVICE_ACCOUNT();
        // Up to six attempts. A reject is sent only when the last attempt fails (i == 5).
        for (int i = 0; i < 6; i++) {
          // Uses the multicast form of the call, which needs no IP. The timeout argument is 5000
          // ms.
          sc_result = INetSDK.InitDevAccount(init_account, out_account, 5000, null);
          // Clearing bit 31 leaves a non-negative code. For example, if the SDK returned
          // 0x800003F9, the mask gives 0x3F9, which is 1017 and matches
          // NET_ERROR_DEVICE_ALREADY_INIT.
          int sc_err_code = INetSDK.GetLastError() & 0x7fffffff;
          DHTraceLogger.INSTANCE.debug("30847", "initDevice:" + sc_result);
          if (sc_result) {
            promise.resolve(sc_result);
            break;
          } else if (sc_err_code == NET_ERROR_DEVICE_ALREADY_INIT) {
            // 设备已经初始化成功不用继续尝试
            promise.resolve(true);
            break;
          } else {
            if (i == 5) {
              promise.reject("-1", "fail");
            }
          }
        }
      }
    }).start();

  }

  /**
   * Same contract as initDevice. Here the serial in the search record must equal sn, and each
   * attempt first tries the IP form of the call.
   */
  @ReactMethod
  public void initDeviceByIP(final String sn, final String password, final Promise promise) {
    new Thread(new Runnable() {
      @Override
      public void run() {

        DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
        deviceAddInfo.setDevicePwd(password);
        String sc_device_id = sn;
        String sc_user_name = DEFAULT_USER_NAME;
        boolean sc_result = false;
        NET_IN_INIT_DEVICE_ACCOUNT init_account = new NET_IN_INIT_DEVICE_ACCOUNT();

        // new String over a fixed byte array keeps trailing NUL padding; trim removes it because
        // NUL sorts below space, so the comparison with sn works.
        final String devices = new String(mDeviceNetInfoEx.szSerialNo).trim();
        if (!sc_device_id.equals(devices)) {
          promise.reject("-1", "fail");
          return;
        }

        // The trimmed IP of the searched device is the target of InitDevAccountByIP.
        final String szIp = new String(mDeviceNetInfoEx.szIP).trim();

        init_account.byPwdResetWay = mDeviceNetInfoEx.byPwdResetWay;
        init_account.byInitStatus = mDeviceNetInfoEx.byInitStatus;
        System.arraycopy(mDeviceNetInfoEx.szMac, 0, init_account.szMac, 0, mDeviceNetInfoEx.szMac.length);
        System.arraycopy(password.getBytes(), 0, init_account.szPwd, 0, password.getBytes().length);
        System.arraycopy(sc_user_name.getBytes(), 0, init_account.szUserName, 0, sc_user_name.getBytes().length);
        NET_OUT_INIT_DEVICE_ACCOUNT out_account = new NET_OUT_INIT_DEVICE_ACCOUNT();

        for (int i = 0; i < 6; i++) {
          sc_result = INetSDK.InitDevAccountByIP(init_account, out_account, 5000, null, szIp);
          // If the IP call fails, the multicast call is tried within the same attempt, so one
          // attempt can make two blocking calls of up to 5000 ms each.
          if(!sc_result) {
            sc_result = INetSDK.InitDevAccount(init_account, out_account, 5000, null);
          }

          // The error code reflects whichever call ran last in this attempt.
          int sc_err_code = INetSDK.GetLastError() & 0x7fffffff;
          DHTraceLogger.INSTANCE.debug("30847", "initDevice:" + sc_result);
          if (sc_result) {
            promise.resolve(sc_result);
            break;
          } else if (sc_err_code == NET_ERROR_DEVICE_ALREADY_INIT) {
            // 设备已经初始化成功不用继续尝试
            promise.resolve(true);
            break;
          } else {
            // Same retry rule as initDevice: one reject when the last of six attempts fails.
            if (i == 5) {
              promise.reject("-1", "fail");
            }
          }
        }
      }
    }).start();

  }

  @ReactMethod
  public void updataDeviceInfo(ReadableMap deviceInfo) {
    // Only keys present in the map are copied, so missing keys keep their cached values. Keys map
    // to setters as written; for example, deviceCodeModel goes to setDeviceModel and
    // deviceModelName goes to setDeviceCodeModel.
    DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();

    if (deviceInfo.hasKey("deviceCodeModel")) {
      deviceAddInfo.setDeviceModel(deviceInfo.getString("deviceCodeModel"));
    }
    if (deviceInfo.hasKey("catalog")) {
      deviceAddInfo.setCatalog(deviceInfo.getString("catalog"));
    }
    if (deviceInfo.hasKey("deviceModelName")) {
      deviceAddInfo.setDeviceCodeModel(deviceInfo.getString("deviceModelName"));
    }
    if (deviceInfo.hasKey("watchSetupVideoUrl")) {
      deviceAddInfo.setWatchSetupVideoUrl(deviceInfo.getString("watchSetupVideoUrl"));
    }
    if (deviceInfo.hasKey("type")) {
      deviceAddInfo.setType(deviceInfo.getString("type"));
    }
    if (deviceInfo.hasKey("wifiTransferMode")) {
      deviceAddInfo.setWifiTransferMode(deviceInfo.getString("wifiTransferMode"));
    }
    if (deviceInfo.hasKey("wifiConfigMode")) {
      deviceAddInfo.setConfigMode(deviceInfo.getString("wifiConfigMode"));
    }
    if (deviceInfo.hasKey("wifiConfigModeOptional")) {
      deviceAddInfo.setWifiConfigModeOptional(deviceInfo.getBoolean("wifiConfigModeOptional"));
    }
    // When both keys exist, ability is stored as "ability,wifiConfigMode"; for example, "A" and
    // "B" become "A,B".
    if (deviceInfo.hasKey("ability")) {
      if (deviceInfo.hasKey("wifiConfigMode")) {
        deviceAddInfo.setAbility(deviceInfo.getString("ability") + "," + deviceInfo.getString("wifiConfigMode"));
      } else {
        deviceAddInfo.setAbility(deviceInfo.getString("ability"));
      }
    }
    if (deviceInfo.hasKey("brand")) {
      deviceAddInfo.setBrand(deviceInfo.getString("brand"));
    }
    if (deviceInfo.hasKey("support")) {
      deviceAddInfo.setSupport(deviceInfo.getBoolean("support"));
    }
    // Only the string "exist", in any case, gives true; any other value stores false.
    if (deviceInfo.hasKey("deviceExist")) {
      deviceAddInfo.setDeviceExist(deviceInfo.getString("deviceExist").equalsIgnoreCase("exist"));
    }
    if (deviceInfo.hasKey("bindStatus")) {
      deviceAddInfo.setBindStatus(deviceInfo.getString("bindStatus"));
    }
    if (deviceInfo.hasKey("status")) {
      deviceAddInfo.setStatus(deviceInfo.getString("status"));
    }

    // Writes the edited object back through the same DeviceAddModel accessor used to read it.
    DeviceAddModel.newInstance().updateDeviceCache(deviceAddInfo);
  }

  @ReactMethod
  public void connectDeviceHotWifi(final String ssid, final String ssidPin, Promise promise) {
    // isMatchTargetSdk picks the path. The new path asks ConnectivityManager for a
    // WifiNetworkSpecifier network. The old path joins through WifiUtil on a worker thread with
    // one retry.
    if(DeviceAddHelper.isMatchTargetSdk(reactContext)) {
      // 新版
      newConnectWifi(ssid, ssidPin, promise);
    }else{
      // 老版
      oldConnectWifi(ssid, ssidPin, promise);
    }
  }


  /**
   * 新版重写连接热点api
   *
   * @param ssid
   * @param ssidPin
   */
  private void newConnectWifi(String ssid, String ssidPin, Promise promise) {
    // The promise resolves or rejects from the callback below, or at once when the phone is
    // already on the hotspot.
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    // A fresh list so the returned trace covers only this connect attempt.
    heartbeatMsg = new ArrayList<>();
    // 异步发起连接

    mConnectivityManager = (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    // 切换网络前先反注册之前的回调
    if (mNetworkCallback != null) {
      // Releasing the earlier callback first ends its network request, so two requests never
      // compete for the process binding.
      mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
      mNetworkCallback = null;
    }

    // Already on the hotspot: no request is made; the process is bound to Wi-Fi and the promise
    // resolves.
    if (isConnectedDevHot(ssid)) {
      bindNetwork();
      DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", ssid + "  热点已连接状态 ");
      promise.resolve(heartbeatMsg.toString());
    } else {
      // Each callback settles the promise. onUnavailable and onLost reject only if the phone is
      // not on the hotspot at that moment; otherwise they bind and resolve.
      mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
          super.onAvailable(network);

          if (!isConnectedDevHot(ssid)) {
            // Clears any earlier binding before binding to the granted network, so traffic goes to
            // the hotspot.
            mConnectivityManager.bindProcessToNetwork(null);
            mConnectivityManager.bindProcessToNetwork(network);


            WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
            // Some devices report "<unknown ssid>" when the SSID is hidden from the app; the trace
            // records a name only when a real one is known.
            if (wifiInfo != null && !wifiInfo.getSSID().equals("<unknown ssid>")) {
              String localWifiSSID = wifiInfo.getSSID().replace("\"", "").replace("\"", "");
              heartbeatMsg.add("newConnectWifi函数手机当前wifi信息-" + localWifiSSID + "--连接设备热点-SSID--" + ssid);
            }
            // The SSID is logged only when wifiInfo is known, as above.
            if (wifiInfo != null) {
              DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", wifiInfo.getSSID() + "  连接热点  ");
            }

          }
          // 将当前wifi网络绑定给应用程序，使应用的数据从该网络走
          bindNetwork();
          DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", ssid + "  连接热点成功  ");
          promise.resolve(heartbeatMsg.toString());

        }

        @Override
        public void onUnavailable() {
          super.onUnavailable();
          if (!isConnectedDevHot(ssid)) {
            heartbeatMsg.add("newConnectWifi函数连接热点失败onUnavailable-连接设备热点-SSID--" + ssid);
            mConnectivityManager.bindProcessToNetwork(null);
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            promise.reject("fail", heartbeatMsg.toString());
            DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "onUnavailable连接热点失败");
          } else {
            bindNetwork();
            DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", ssid + "  热点已连接onUnavailable  ");
            promise.resolve(heartbeatMsg.toString());
          }

        }

        @Override
        public void onLost(Network network) {
          super.onLost(network);
          if (!isConnectedDevHot(ssid)) {
            heartbeatMsg.add("newConnectWifi函数连接热点失败onLost-连接设备热点-SSID--" + ssid);
            mConnectivityManager.bindProcessToNetwork(null);
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            promise.reject("fail", heartbeatMsg.toString());
            DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "onLost连接热点失败");
          } else {
            bindNetwork();
            DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", ssid + "  热点已连接 onLost ");
            promise.resolve(heartbeatMsg.toString());
          }

        }
      };
      NetworkSpecifier networkSpecifier = null;

      // An empty pin requests an open network; otherwise a WPA2 passphrase is set.
      WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
      if (!TextUtils.isEmpty(ssidPin)) {
        builder.setWpa2Passphrase(ssidPin);
      }
      networkSpecifier = builder.build();

      // Removing the INTERNET capability lets a hotspot with no internet access satisfy the
      // request.
      NetworkRequest networkRequestBuilder = new NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .setNetworkSpecifier(networkSpecifier)
        .build();
      // Registers mNetworkCallback, which stays registered until a failure callback, clearWifi or
      // the next newConnectWifi call removes it.
      mConnectivityManager.requestNetwork(networkRequestBuilder, mNetworkCallback);
    }


  }

  /**
   * 请求非VPN的wifi网络，可用时将进程绑定到该网络
   */
  public void bindNetwork() {
    // Requests any non-VPN Wi-Fi network, with no internet need, and binds the whole process to
    // the first one offered. It does not target a specific SSID.
    ConnectivityManager connectivityManager = (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      NetworkRequest.Builder builder = new NetworkRequest.Builder();
      builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build();

      // The request is rebuilt from the same builder here; the build() result in the chain above
      // is not kept.
      connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {

          // From API 23 the instance method bindProcessToNetwork is used; earlier versions use the
          // static setProcessDefaultNetwork.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(null);
            connectivityManager.bindProcessToNetwork(network);
          } else {
            // 23 版本以下用法
            ConnectivityManager.setProcessDefaultNetwork(null);
            ConnectivityManager.setProcessDefaultNetwork(network);
          }
          // Unregistering after the first onAvailable keeps later network changes from moving the
          // binding again.
          connectivityManager.unregisterNetworkCallback(this);
        }
      });
    }
  }


  /**
   * 老版连接设备热点，失败时重试一次
   *
   * @param targetSsid    设备热点SSID
   * @param mPassword     设备热点密码
   * @param promise
   */
  private void oldConnectWifi(final String targetSsid, final String mPassword, Promise promise) {
    // Flow: a worker thread runs connectHotWifi, which posts message 1 (already connected or
    // connectWifiEx true) or message 2. On 1 the handler checks the SSID after 2 s. A mismatch
    // retries once with isRealy true, and a second mismatch clears the network and rejects.
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    // A fresh trace list for this attempt, as in newConnectWifi.
    heartbeatMsg = new ArrayList<>();
    // Gives each call one retry; the first mismatch sets it to 0.
    retryNum = 1;
    LCBusinessHandler connectHotWifiHandler = new LCBusinessHandler() {
      @Override
      public void handleBusiness(Message msg) {
        switch (msg.what) {
          case 1: {
            // Saved because inside the Runnable below, this refers to the Runnable, and the retry
            // needs the handler.
            final LCBusinessHandler handler = this;
            new Thread(new Runnable() {
              @Override
              public void run() {
                try {
                  // Waits 2 s before reading the Wi-Fi info so the join started by connectWifiEx
                  // has time to show in WifiInfo.
                  Thread.sleep(2000);
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
                // The SSID read here may still be quoted; the substring test further down
                // tolerates that.
                WifiInfo localWifiInfo = mWifiUtil.getCurrentWifiInfo();

                //获到wifi 名字
                if (localWifiInfo != null && !localWifiInfo.getSSID().equals("<unknown ssid>")) {

                  String localWifiSSID = localWifiInfo.getSSID().replace("\"", "").replace("\"", "");
                  heartbeatMsg.add("connectDeviceHotWifi函数手机当前wifi信息-"+localWifiSSID+"--连接设备热点-SSID--"+targetSsid);
                }else{
                  heartbeatMsg.add("connectDeviceHotWifi函数手机获取wifi信息失败-连接设备热点-SSID--"+targetSsid);
                }
                // A null localWifiInfo counts as not connected. The match is by
                // substring, so a quoted SSID such as "\"cam\"" matches "cam".
                String currentSsid = localWifiInfo != null ? localWifiInfo.getSSID() : null;
                if (currentSsid != null && currentSsid.contains(targetSsid)) {
                  //成功连接
                  LogUtil.debugLog("30847 Wifi", targetSsid + "  连接热点成功  " + localWifiInfo.getSSID());
                  promise.resolve(heartbeatMsg.toString());
                  bindToNetwork(NetworkCapabilities.TRANSPORT_WIFI);
                  return;
                } else {
                  // The retry calls connectHotWifi on this worker thread. It posts a new message
                  // that re-enters case 1, now with retryNum 0.
                  if(retryNum > 0) {
                    retryNum = 0;
                    //连接失败
                    LogUtil.debugLog("30847 Wifi", "重新连接设备热点--" + currentSsid);
                    // isRealy true skips disconnecting the current Wi-Fi, because the first
                    // attempt already did so.
                    connectHotWifi(targetSsid, mPassword, handler, true/*重连*/);

                  }else {
                    // Second mismatch: network state is cleared, then a 2 s pause runs before the
                    // reject.
                    DeviceAddHelper.clearNetWork(reactContext);
                    try {
                      Thread.sleep(2000);
                    } catch (InterruptedException e) {
                      e.printStackTrace();
                    }
                    LogUtil.debugLog("30847 Wifi", "连接热点失败--" + currentSsid);
                    promise.reject("fail", heartbeatMsg.toString());
                    return;
                  }

                }
              }
            }).start();

          }
          break;
          // Message 2 (connectWifiEx returned false) and any other code reject at once, without
          // the retry.
          case 2:
          default:
            promise.reject("fail", heartbeatMsg.toString());
            LogUtil.debugLog("30847 Wifi", "连接热点失败");
            break;
        }
      }
    };

    /* 在子线程中连接设备热点 */
    new Thread(new Runnable() {
      @Override
      public void run() {
        // connectHotWifi sleeps and polls, so it runs off the caller's thread.
        connectHotWifi(targetSsid, mPassword, connectHotWifiHandler, false);
      }
    }).start();


  }

  /**
   * Shared between the first attempt and the retry started from the handler; oldConnectWifi resets
   * it.
   */
  private int retryNum = 1;
  /**
   * 连接设备热点
   *
   * @return
   */
  public boolean connectHotWifi(String dSsid, String password, BaseHandler handler, boolean isRealy) {
    // Returns the connect result and also posts it to handler: message 1 carries true, message 2
    // carries false. Callers rely on the message rather than on the return value.
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    // Also adds to the trace list of whichever connect call is running, since the list is a shared
    // field.
    heartbeatMsg.add("调用connectHotWifi函数");
    mConnectResult = false;
    LogUtil.debugLog("30847sconnectDeviceHotWifi", "start" + mConnectResult);
    mBinding = false;
    mWifiUtil.openWifi();
    int wifiState = mWifiUtil.checkState();
    LogUtil.errorLog("30847 Wifi", "手机wifi是否已使能===" + (wifiState == WifiManager.WIFI_STATE_ENABLED));
    heartbeatMsg.add("手机wifi是否已使能-" + (wifiState == WifiManager.WIFI_STATE_ENABLED));
    // Already on the hotspot: dispatchHotConnected binds once, and message 1 reports success with
    // no disconnect or scan.
    if (isConnectedDevHot(dSsid)) {
      LogUtil.errorLog("30847 Wifi", "连接热点success");

      dispatchHotConnected(dSsid);
      Message msg = handler.obtainMessage(1, true);
      msg.sendToTarget();
      return true;
    }
    // Stores the target SSID and, when the current network has a saved configuration, its SSID as
    // previous SSID in the shared cache.
    DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
    deviceAddInfo.setSsid(dSsid);
    WifiInfo currentWifiInfo = mWifiUtil.getCurrentWifiInfo();
    if (currentWifiInfo != null) {
      WifiConfiguration isExsits = mWifiUtil.IsExsits(currentWifiInfo.getSSID());
      if (isExsits != null) {
        deviceAddInfo.setPreviousSsid(isExsits.SSID);
      }
    }
    /* 断开当前WIFI连接 */
    if(!isRealy) {
      // Only the first attempt drops the current Wi-Fi; a retry keeps the join in progress.
      mWifiUtil.disconnectCurrentWifi(dSsid);
    }
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    // Polls up to 100 times with a 30 ms sleep, about 3 s, until Wi-Fi reports enabled. checkState
    // keeps the last value read, for the trace below.
    int i = 0;
    int checkState = 0;
    do {
      checkState = mWifiUtil.checkState();
      i++;
      LogUtil.errorLog("30847 Wifi", "手机wifi状态===" + checkState);
      if (mWifiUtil.checkState() == WifiManager.WIFI_STATE_ENABLED) {
        break;
      } else {
        try {
          Thread.sleep(30);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

    } while (i != 100);

    // Logs the last polled state, so false here means Wi-Fi was still not enabled after the polls.
    heartbeatMsg.add("手机wifi是否已使能-" + (checkState == WifiManager.WIFI_STATE_ENABLED));
    /* 主动扫描 */
    mWifiUtil.startScan();
    // The cipher type for the target SSID is looked up after a scan has been started, then passed
    // to connectWifiEx.
    WifiUtil.WifiCipherType type = mWifiUtil.getCipherType(dSsid);
    /* 连接指定热点 */
    mConnectResult = mWifiUtil.connectWifiEx(dSsid, password, type, heartbeatMsg);
    // Posting happens on the calling thread, so the handler runs on its own thread after this
    // method returns.
    if (mConnectResult) {
      Message msg = handler.obtainMessage(1, true);
      msg.sendToTarget();
    } else {
      Message msg = handler.obtainMessage(2, false);
      msg.sendToTarget();
    }
    LogUtil.debugLog("30847sconnectDeviceHotWifi", "end" + mConnectResult);
    return mConnectResult;
  }

  @ReactMethod
  public void getCurrentWifiSSId(Promise promise) {
    // Turns Wi-Fi on before the location check, so the call can change Wi-Fi state even when it
    // then rejects.
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    mWifiUtil.openWifi();
    // Wi-Fi info needs location on. With both providers off, a toast is shown and the promise is
    // rejected. The promise is also rejected when WifiInfo is null.
    if (!gpsIsOpen(reactContext)) {
      Toast.makeText(reactContext, "请打开手机系统的GPS定位系统", Toast.LENGTH_SHORT).show();
      promise.reject("-1", "fail");
      return;
    }
    WifiInfo localWifiInfo = mWifiUtil.getCurrentWifiInfo();
    if (localWifiInfo != null) {
      // From API 29 the SSID comes straight from WifiInfo with quotes removed; for example,
      // "\"Home\"" becomes Home.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        WritableMap params = new WritableNativeMap();
        params.putString("SSID", localWifiInfo.getSSID().replaceAll("\"", ""));
        promise.resolve(params);
      } else {
        //获到wifi 名字
        WifiConfiguration configuration = mWifiUtil.IsExsits(localWifiInfo.getSSID());
        if (configuration != null) {
          WritableMap params = new WritableNativeMap();
          params.putString("SSID", configuration.SSID.replaceAll("\"", ""));
          promise.resolve(params);
        } else {
          WritableMap params = new WritableNativeMap();
          params.putString("SSID", localWifiInfo.getSSID());
          promise.resolve(params);
        }
      }
    } else {
      promise.reject("-1", "fail");
    }

  }

  /**
   * Only getCurrentWifiSSId calls this. Unlike getGpsStatus, it also counts the network provider.
   */
  public boolean gpsIsOpen(final Context context) {
    LocationManager lm = (LocationManager) (context
            .getApplicationContext().getSystemService(Context.LOCATION_SERVICE));

    boolean isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    // 无法定位：1、关闭了定位服务 2、没有给予应用定位权限
    boolean isNetworkProvider = lm
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    // GPS或网络定位任一开启即返回开启
    return isOpen || isNetworkProvider;
  }

  /**
   * On the new path this first releases the specifier request and the process binding, then clears
   * WifiManager state on both paths. Last, DeviceAddHelper reconnects the phone's earlier Wi-Fi.
   */
  @ReactMethod
  public void clearWifi(String ssid) {

    // 是否大于安卓版本
    if (DeviceAddHelper.isMatchTargetSdk(reactContext)) {
      // 清掉绑定的网络
      if (mConnectivityManager != null && mNetworkCallback != null) {
        mConnectivityManager.bindProcessToNetwork(null);
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mNetworkCallback = null;
      }
      // 清掉WifiManager.enableNetwork带来的影响
      DeviceAddHelper.clearNetWork(reactContext);


    } else {
      DeviceAddHelper.clearNetWork(reactContext);
    }
    // 清完成之后 再把外网搞回来
    DeviceAddHelper.connectPreviousWifi(reactContext);
  }


  /**
   * Binds only when the phone is on the device hotspot and no bind has run since connectHotWifi
   * reset mBinding. The listener passed to DeviceAddHelper does nothing.
   */
  public void dispatchHotConnected(String deviceSsid) {
    if (mWifiUtil.getCurrentWifiInfo() == null)
      return;
    if (isConnectedDevHot(deviceSsid) && mBinding == false) {
      mBinding = true;
      DeviceAddHelper.bindNetwork(reactContext, new DeviceAddHelper.BindNetworkListener() {
        @Override
        public void onBindWifiListener() {

        }
      });
    }
  }

  /**
   * Also exported to JavaScript. Each call appends to heartbeatMsg, so repeated checks lengthen
   * the trace returned by the connect methods.
   */
  @ReactMethod
  public boolean isConnectedDevHot(String deviceSsid) {
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    heartbeatMsg.add("调用isConnectedDevHot函数判断是否已连接设备热点");
    WifiInfo wifiInfo = mWifiUtil.getCurrentWifiInfo();
    DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", " " + (wifiInfo == null ? "wifiInfo == null" : wifiInfo.getSupplicantState()));
    // Only the ASSOCIATED and COMPLETED supplicant states count; any other state, or null info,
    // gives false without comparing SSIDs.
    if (wifiInfo != null && (SupplicantState.ASSOCIATED == wifiInfo.getSupplicantState()
            || SupplicantState.COMPLETED == wifiInfo.getSupplicantState())) {
      // WifiInfo reports known SSIDs in double quotes, so the target is quoted to match exactly;
      // for example, device SSID cam is compared with "\"cam\"".
      String targetSsid = "\"" + deviceSsid + "\"";

      if (!wifiInfo.getSSID().equals("<unknown ssid>")) {
        String localWifiSSID = wifiInfo.getSSID().replace("\"", "").replace("\"","");
        heartbeatMsg.add("手机当前连接热点-"+localWifiSSID+"-设备热点-"+deviceSsid);
      }
      DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule",
        targetSsid + " " + wifiInfo.getSSID() + " " + wifiInfo.getSSID().equals(targetSsid));
      // Exact match, unlike the substring test in oldConnectWifi; for example, "\"cam2\"" does not
      // match cam here.
      return wifiInfo.getSSID().equals(targetSsid);
    }
    return false;
  }


  /**
   * Resolves with an array of maps holding SSID and quality (the scan level). The map keyed by
   * SSID keeps the first entry for each name.
   */
  public void dealScanResult(List<ScanResult> scanResults, Promise promise) {
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    WritableNativeArray params = new WritableNativeArray();
    Map<String, ScanResult> listTemp = new HashMap<>();
    DHTraceLogger.INSTANCE.debug("30847", "dealScanResult end wifi列表" + scanResults.size());
    for (int i = 0; i < scanResults.size(); i++) {
      Gson gson = new Gson();
      gson.toJson(scanResults.get(i));
      ScanResult info = scanResults.get(i);

      // Example: results A at -40, A at -70 and an empty SSID, all 2.4 GHz, give one entry {SSID:
      // A, quality: -40}.
      boolean is24GHz = mWifiUtil.is24GHz(info.frequency);
      DHTraceLogger.INSTANCE.debug("30847", "dealScanResult wifi信息======"
              + " info.SSID====" + info.SSID + "----freq-----" + info.frequency + "====is24GHz===" + is24GHz + "==rssi=" + info.level);
      // 只保留非空、2.4G且未重复的wifi
      if (!info.SSID.isEmpty() && is24GHz && !listTemp.containsKey(info.SSID)) {
        listTemp.put(info.SSID, info);
        WritableMap param = new WritableNativeMap();
        param.putString("SSID", info.SSID);
        param.putInt("quality", info.level);
        params.pushMap(param);
      }
    }
    promise.resolve(params);
  }


  /**
   * The scan is started and the results read at once on a worker thread, so the list may still be
   * empty on the first read.
   */
  @ReactMethod
  public void getLocalWifiList(final Promise promise) {
    if (mWifiUtil == null) {
      mWifiUtil = new WifiUtil(reactContext);
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (mWifiUtil != null) {
          mWifiUtil.startScan();
          List<ScanResult> scanResults = mWifiUtil.getLocalWifiList();
          if (scanResults != null) {
            // An empty first read gets a single second read after 5 s; that list is passed on even
            // if it is still empty.
            if (scanResults.size() > 0) {
              dealScanResult(scanResults, promise);
            } else {
              try {
                Thread.sleep(5000);
                scanResults = mWifiUtil.getLocalWifiList();
                if (scanResults != null) {
                  dealScanResult(scanResults, promise);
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

  @ReactMethod
  public void gotoLocServiceSettings() {
    ReactApplicationContext context = getReactApplicationContext();
    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    // The flag is needed because the activity starts from the application context, not from an
    // Activity.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);
  }

  @ReactMethod
  public void openWifi(Callback callback) {
    try {
      ReactApplicationContext context = getReactApplicationContext();
      WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      // Wi-Fi already enabled invokes the callback with true and changes nothing.
      if (!wifiManager.isWifiEnabled()) {
        // On newer target SDKs the system Wi-Fi panel opens and the callback gets false, since the
        // user has not yet acted; older ones call setWifiEnabled and report its result.
        if (DeviceAddHelper.isMatchTargetSdk(context)) {
          Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
          context.startActivityForResult(panelIntent, SYSTEM_WIFI, null);
          callback.invoke(false);
        } else {
          // The return value of setWifiEnabled is passed straight to JavaScript.
          boolean isopen = wifiManager.setWifiEnabled(true);
          callback.invoke(isopen);
        }
      }else {
        callback.invoke(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
      callback.invoke(false);
    }

  }

  @ReactMethod
  public void getGpsStatus(Callback callback) {
    ReactApplicationContext context = getReactApplicationContext();
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Checks the GPS provider only; the network provider is ignored here.
    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      callback.invoke(true);
    } else {
      callback.invoke(false);
    }
  }

  @ReactMethod
  public void getWifiList(String devPassword, final Promise promise) {

    // The IP stays empty when there is no search record; the check further down then resolves an
    // empty list before any model call.
    String szIp = "";
    DHTraceLogger.INSTANCE.debug("30847", "getWifiList start");
    if (mDeviceNetInfoEx != null) {
      szIp = new String(mDeviceNetInfoEx.szIP);
    }

    DHTraceLogger.INSTANCE.debug("30847", "getWifiList start" + szIp);

    final String ip = szIp;

    DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
    deviceAddInfo.getDevicePwd();

    // The promise always resolves. Message 1 yields the mapped list, and message 3 or any other
    // code yields an empty array, so JavaScript cannot tell a failure from an empty list.
    LCBusinessHandler handler = new LCBusinessHandler() {

      @Override
      public void handleBusiness(Message msg) {
        WritableNativeArray params = new WritableNativeArray();

        if (msg.what == 1) {
          // msg.obj must be a List of WlanInfo for message 1.
          List<WlanInfo> dataList = (List) msg.obj;
          DHTraceLogger.INSTANCE.debug("30847", "getWifiList end wifi列表" + dataList.size());

          for (int i = 0; i < dataList.size(); i++) {
            WritableMap param = new WritableNativeMap();
            WlanInfo wlanInfo = dataList.get(i);
            param.putString("SSID", wlanInfo.getWlanSSID());
            param.putInt("quality", wlanInfo.getWlanQuality());
            param.putInt("encry", wlanInfo.getWlanEncry());
            param.putInt("authMode", wlanInfo.getWlanAuthMode());
            param.putInt("encrAlgr", wlanInfo.getWlanEncry());
            param.putString("password", wlanInfo.getWlanPassword());
            param.putString("BSSID", wlanInfo.getWlanBSSID());
            params.pushMap(param);
          }

          promise.resolve(params);

        } else if (msg.what == 3) {

          promise.resolve(params);

        } else {

          promise.resolve(params);

        }

      }
    };

    // Low two bits of the init state. 2 means initialized; in that case the SC path is skipped and
    // the device password is used instead. Without a search result an empty list is resolved.
    if (mDeviceNetInfoEx == null) {
      promise.resolve(new WritableNativeArray());
      return;
    }
    // Example: byInitStatus 0x09 gives 0x09 & 0x03 = 1, so a device that supports SC uses the SC
    // list call without a password.
    int initStatus = mDeviceNetInfoEx.byInitStatus & 0x03;

    if (DeviceAddHelper.isSupportAddBySc(deviceAddInfo) && initStatus != 2) {
      DeviceAddModel.newInstance().getSoftApWifiList4Sc(ip, handler);
    } else {
      DeviceAddModel.newInstance().getSoftApWifiList(ip, devPassword, handler);
    }

  }


  /**
   * Builds mCurWlanInfo from the map, sends it to the device at the searched IP and resolves with
   * the device's result. A null map resolves false.
   */
  @ReactMethod
  public void setDeviceWifiConfig(ReadableMap map, String wifiPassword, final Promise promise) {
    LogUtil.errorLog("30847startConnectWifi", "start");
    String szIp = "";
    if (mDeviceNetInfoEx != null) {
      szIp = new String(mDeviceNetInfoEx.szIP);
    }
    if (map == null) {

      promise.resolve(false);

      return;
    }
    // Keys missing from the map leave their WlanInfo defaults, except encry, which falls back to
    // 12.
    mCurWlanInfo = new WlanInfo();
    if (map.hasKey("SSID")) {
      mCurWlanInfo.setWlanSSID(map.getString("SSID"));
    }
    if (map.hasKey("authMode")) {
      mCurWlanInfo.setWlanAuthMode(map.getInt("authMode"));
    }
    if (map.hasKey("encry")) {
      mCurWlanInfo.setWlanEncry(map.getInt("encry"));
    } else {
      mCurWlanInfo.setWlanEncry(12);
    }
    if (map.hasKey("quality")) {
      mCurWlanInfo.setWlanQuality(map.getInt("quality"));
    }
    if (map.hasKey("encrAlgr")) {
      mCurWlanInfo.setWlanEncrAlgr(map.getInt("encrAlgr"));
    }
    if (map.hasKey("password")) {
      mCurWlanInfo.setWlanPassword(map.getString("password"));
    }
    final String ip = szIp;

    // Message 1 resolves with msg.obj as a boolean, then restores the phone's network and stops
    // searches. Any other code rejects.
    LCBusinessHandler handler = new LCBusinessHandler() {

      @Override
      public void handleBusiness(Message msg) {

        if (msg.what == 1) {
          boolean isSuccess = (boolean) msg.obj;
          promise.resolve(isSuccess);
          dispatchConnectResult(msg);
          LogUtil.errorLog("30847startConnectWifi", "success" + isSuccess);

        } else {

          promise.reject("设置设备Wi-Fi密码失败");

          LogUtil.errorLog("30847startConnectWifi", "fail");

        }

      }
    };


    // The rejection below keeps the model calls from reading a null record.
    DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
    if (mDeviceNetInfoEx == null) {
      promise.reject("设置设备Wi-Fi密码失败");
      return;
    }
    int initStatus = mDeviceNetInfoEx.byInitStatus & 0x03;

    // Same choice as in getWifiList. The SC call sends only the chosen network's password, while
    // the other call also sends wifiPassword for the device login.
    if (DeviceAddHelper.isSupportAddBySc(deviceAddInfo) && initStatus != 2) {

      DeviceAddModel.newInstance().connectWifi4Sc(ip, mCurWlanInfo, mCurWlanInfo.getWlanPassword(), handler);

    } else {
      DeviceAddModel.newInstance().connectWifi(ip, wifiPassword, mCurWlanInfo, mCurWlanInfo.getWlanPassword(), handler);
    }


  }


  /**
   * Replaced by each setDeviceWifiConfig call and read by the model call in that same method.
   */
  WlanInfo mCurWlanInfo;

  /**
   * Runs after the device has taken the Wi-Fi settings. It clears the hotspot binding, reconnects
   * the phone's earlier Wi-Fi and stops the wrapper search and any multicast handle.
   */
  private void dispatchConnectResult(Message msg) {
    DeviceAddHelper.clearNetWork(reactContext);
    DeviceAddHelper.connectPreviousWifi(reactContext);

    // 终止搜索设备
    mDeviceSearchModule.stopSearchDevices();
    // The same guard as the other stop calls, so 0 and -1 are never passed to StopSearchDevices.
    if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
      INetSDK.StopSearchDevices(lDevSearchHandle);
      lDevSearchHandle = 0;
    }
  }


  @Override
  public void onCatalystInstanceDestroy() {
    // Releases the SDK through NetSDKLib when the React instance is torn down; later SDK calls in
    // this module depend on it being set up again.
    super.onCatalystInstanceDestroy();
    NetSDKLib.getInstance().cleanup();
  }

  @ReactMethod
  public void isDevPasswordCorrect(String devPassword, final Promise promise) {

    String szIp = "";
    if (mDeviceNetInfoEx != null) {
      szIp = new String(mDeviceNetInfoEx.szIP);
    }

    final String ip = szIp;
    // For message 1, msg.obj must be an int: 0 resolves true, one specific code rejects with "5",
    // and any other value rejects with "-1". A message code other than 1 rejects with a fixed
    // text.
    LCBusinessHandler handler = new LCBusinessHandler() {
      @Override
      public void handleBusiness(Message msg) {
        if (msg.what == 1) {
          int result = (int) msg.obj;
          if (result == 0) {
            promise.resolve(true);
          } else if (result == -2147483544) {
            promise.reject("5", "");
          } else {
            promise.reject("-1", "");
          }
        } else {
          promise.reject("出错了");
        }

      }
    };

    // Logs in by IP with the given password. The IP is the untrimmed record IP, or empty when no
    // search has run.
    DeviceAddModel.newInstance().deviceIPLogin(ip, devPassword, handler);

  }

  @ReactMethod
  public void startSmartConfig(String sn, String mSsid, String ssidPin) {

    if (mDHWifiUtil == null) {
      mDHWifiUtil = new DHWifiUtil(reactContext);
    }
    // The encryption string is the capabilities of DHWifiUtil's scan result, or empty when that
    // result or its capabilities are null.
    ScanResult scanResult = mDHWifiUtil.getScanResult();
    String encryType = "";
    if (null != scanResult) {
      if (null != scanResult.capabilities) {
        encryType = scanResult.capabilities;
      }

    }

    // Replaces the static path with the app-specific external "cloud" directory, so later calls
    // build from this root.
    ALBUM_PATH = reactContext.getApplicationContext().getExternalFilesDir("cloud").getAbsolutePath() + File.separator;
    String pathString = ALBUM_PATH + dirFolder[5] + File.separator;
    File folder = new File(pathString);
    // If the cache folder cannot be created, the method returns before smart config starts.
    if (!folder.exists()) {
      if (!folder.mkdirs()) {
        return;
      }
    }
    // An old audio file is deleted first, so the existence check after startConfig sees only a
    // file written by this call.
    File voiceFile = new File(folder, VOICE_CONFIG_FILE_NAME);
    if (voiceFile.exists()) {
      voiceFile.delete();
    }


    LCSmartConfig.startConfig(sn, mSsid, ssidPin, encryType, LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, voiceFile.getAbsolutePath(), true, 11000, 1);

    // Playback starts only when a file exists at the path after startConfig.
    if (voiceFile.exists() && !TextUtils.isEmpty(voiceFile.getAbsolutePath())) {
      // Any earlier player is stopped and released before a new one takes its place.
      if (null != mDHMusicPlayer) {
        mDHMusicPlayer.stopRing();
        mDHMusicPlayer.release();
      }
      mDHMusicPlayer = new DHMusicPlayer(reactContext, false, voiceFile.getAbsolutePath());
      if (null != mDHMusicPlayer) {
        mDHMusicPlayer.playRing(true);
      }
    }


  }

  @ReactMethod
  public void stopSmartConfig() {
    // Stops the config first, then any playback.
    LCSmartConfig.stopConfig();
    // The player is released and the field is cleared.
    if (null != mDHMusicPlayer) {
      mDHMusicPlayer.stopRing();
      mDHMusicPlayer.release();
      mDHMusicPlayer = null;
    }
  }

  @ReactMethod
  public void stopAudio() {
    // Stops playback but keeps the player; stopSmartConfig or the next startSmartConfig releases
    // it.
    if (null != mDHMusicPlayer) {
      mDHMusicPlayer.stopRing();
    }
  }

  @ReactMethod
  public void stopSearchDevice() {
    // Clearing the flag ends either search loop at its next check, after its 2 s sleep at most.
    isSearch = false;
    searchTime = 0;
    // Stops a running multicast search; a search started by gateway IP leaves -1 here and is
    // skipped.
    if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
      DHTraceLogger.INSTANCE.debug("30847", "StartSearchDevices: stop");
      INetSDK.StopSearchDevices(lDevSearchHandle);
      lDevSearchHandle = 0;
    }
  }

  /**
   * Runs a multicast search that keeps reporting. Every non-null record replaces mDeviceNetInfoEx
   * and is sent to JavaScript as a "search_device" event, without filtering by serial.
   */
  @ReactMethod
  public void startSearchDevice() {
    DHTraceLogger.INSTANCE.debug("30847", "StartSearchDevices: start");
    // The returned handle is stored so stopSearchDevice and later searches can stop this search.
    lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {
      @Override
      public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {

        if (device_net_info_ex == null) {
          DHTraceLogger.INSTANCE.debug("30847", "StartSearchDevices: null");
          return;
        }
        // Any device found replaces the stored record, so methods run later use the most recently
        // reported device.
        mDeviceNetInfoEx = device_net_info_ex;
        final String devices = new String(device_net_info_ex.szSerialNo).trim();
        String sType = new String(device_net_info_ex.szDetailType).trim();
        String mDeviceMode = new String(device_net_info_ex.szDeviceType).trim();

        String ipv4 = new String(device_net_info_ex.szIP).trim();

        // A value of 3 matches no case, so hasInited stays false.
        int nDevInitStatus = device_net_info_ex.byInitStatus & 0x03; // 设备初始化状态
        boolean hasInited = false;
        switch (nDevInitStatus) {
          case DEVICE_UNABLE_INIT:
          case DEVICE_NOT_INIT:
            hasInited = false;
            break;
          case DEVICE_INITED:
            hasInited = true;
            break;
        }
        // Bits 2 and 3 of byInitStatus. For example, 0x0A & 0x0C = 0x08 gives enablePubNet true,
        // while 0x0A & 0x03 = 2 gives hasInited true.
        int enablepub = device_net_info_ex.byInitStatus & 0x0c;
        boolean enablePubNet = (enablepub == 0x08);

        WritableMap param = new WritableNativeMap();
        param.putString("sn", devices);
        param.putString("deviceType", sType);
        param.putString("deviceMode", mDeviceMode);
        param.putString("ip", ipv4);
        param.putBoolean("hasInited", hasInited);
        param.putBoolean("enablePubNet", enablePubNet);
        DHTraceLogger.INSTANCE.debug("30847", "StartSearchDevices:" + devices);
        sendEvent(param);
      }
    });
  }


  /**
   * Chains three steps: open DHCP on the device, search again by the cached serial, then call the
   * model's enable method. Only the last step's message settles the promise: 1 resolves true, any
   * other code rejects.
   */
  @ReactMethod
  public void enableLCDevice(final String devPassword, final Promise promise) {
    if (mDeviceNetInfoEx == null) {
      promise.reject("-1", "fail");
      return;
    }
    // The handlers are declared last step first, because each earlier step must reference the next
    // one.
    LCBusinessHandler enableHandler = new LCBusinessHandler() {
      @Override
      public void handleBusiness(Message msg) {
        if (msg.what == 1) {

          promise.resolve(true);
        } else {

          promise.reject("-1", "fail");
        }
      }
    };
    // Goes on to the enable call whatever message the search posts; it reads the record that the
    // search stored in mDeviceNetInfoEx.
    LCBusinessHandler searchHandler = new LCBusinessHandler() {
      @Override
      public void handleBusiness(Message msg) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            // The record's trimmed IP is passed as the first argument to the model's enable call.
            String adminName = new String(mDeviceNetInfoEx.szIP).trim();
            final String domainName = "devaccess.service.example";
            DeviceAddModel.newInstance().setEnableLorreNo(adminName, devPassword, domainName, mDeviceNetInfoEx, enableHandler);

          }
        }).start();
      }
    };
    // Starts the search whatever the DHCP step reported, so a DHCP failure does not stop the
    // chain.
    LCBusinessHandler dhcpHandler = new LCBusinessHandler() {
      @Override
      public void handleBusiness(Message msg) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
            startSearchDeviceById(deviceAddInfo.getDeviceSn(), searchHandler);
          }
        }).start();
      }
    };
    // openDeviceDHCP runs on its own thread and gets the record and password read at the time it
    // runs.
    new Thread(new Runnable() {
      @Override
      public void run() {
        DeviceAddModel.newInstance().openDeviceDHCP(devPassword, mDeviceNetInfoEx, dhcpHandler);
      }
    }).start();

  }

  /**
   * Lets only the first matching IPv4 record reach the handler in each startSearchDeviceById call.
   */
  boolean isFirst = true;

  public void startSearchDeviceById(final String deviceId, final LCBusinessHandler handler) {
    // Reset here, so one message per call; callbacks from an earlier call's searches can still
    // clear it.
    isFirst = true;
    if (mDHWifiUtil == null) {
      mDHWifiUtil = new DHWifiUtil(reactContext);
    }
    new BaseRunnable(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        // Any running multicast handle is stopped before new searches start.
        if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
          INetSDK.StopSearchDevices(lDevSearchHandle);
          lDevSearchHandle = 0;
        }
        // On newer target SDKs both a gateway-IP search and a multicast search run, and the first
        // matching IPv4 record wins. Otherwise only the multicast search runs.
        if (DeviceAddHelper.isMatchTargetSdk(reactContext)) {
          String gatewayIp = mDHWifiUtil.getGatewayIp();
          mDeviceSearchModule.SearchDevicesByIPs(gatewayIp, new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {
              // Marks the handle as belonging to an IP search, so stop calls skip it.
              lDevSearchHandle = -1;

              if (device_net_info_ex == null) {
                return;
              }
              String devices = new String(device_net_info_ex.szSerialNo).trim();
              // A record must match the serial and be IPv4 before it is stored and sent to the
              // handler as message 1 with the record as obj.
              if (devices.equals(deviceId)) {
                if(device_net_info_ex.iIPVersion == 4) {
                  if(isFirst){
                    mDeviceNetInfoEx = device_net_info_ex;
                    isFirst = false;
                    handler.obtainMessage(1, mDeviceNetInfoEx).sendToTarget();
                  }


                }
              }
            }
          });
          // The handle returned here is stored so the next call can stop this search.
          lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {


              if (device_net_info_ex == null) {
                return;
              }
              String devices = new String(device_net_info_ex.szSerialNo).trim();
              if (devices.equals(deviceId)) {
                if(device_net_info_ex.iIPVersion == 4){
                  if(isFirst){
                    mDeviceNetInfoEx = device_net_info_ex;
                    isFirst = false;
                    handler.obtainMessage(1, mDeviceNetInfoEx).sendToTarget();
                  }

                }

              }
            }
          });
        } else {
          // Same matching and message as in the branch above, with the multicast search only.
          lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {


              if (device_net_info_ex == null) {
                return;
              }
              String devices = new String(device_net_info_ex.szSerialNo).trim();
              if (devices.equals(deviceId)) {
                // 上层过滤ipv6
                if (device_net_info_ex.iIPVersion == 4) {
                  if(isFirst) {
                    mDeviceNetInfoEx = device_net_info_ex;
                    isFirst = false;
                    handler.obtainMessage(1, mDeviceNetInfoEx).sendToTarget();
                  }

                }

              }
            }
          });
        }

      }
    };
  }

  // 向JS发送搜索到的设备
  private void sendEvent(WritableMap param) {
    // JavaScript listens for "search_device" through DeviceEventEmitter to receive each record
    // map.
    this.reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
      .emit("search_device", param);
  }

  // 将进程绑定到指定传输类型的网络，-1 表示解除绑定
  private void bindToNetwork(int transportType) {
    // Unlike bindNetwork, the request filters only by transport type, so with TRANSPORT_WIFI any
    // Wi-Fi network can be bound, including one without internet.
    ConnectivityManager connectivityManager = (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (transportType == -1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          connectivityManager.bindProcessToNetwork(null);
        } else {
          // 23 版本以下用法
          ConnectivityManager.setProcessDefaultNetwork(null);
        }
      } else {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // Builds a request for the given transport alone; the callback binds the first network
        // offered and then unregisters itself.
        builder.addTransportType(transportType);
        NetworkRequest request = builder.build();

        connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
          @Override
          public void onAvailable(Network network) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              connectivityManager.bindProcessToNetwork(null);
              connectivityManager.bindProcessToNetwork(network);
            } else {
              // 23 版本以下用法
              ConnectivityManager.setProcessDefaultNetwork(null);
              ConnectivityManager.setProcessDefaultNetwork(network);
            }
            connectivityManager.unregisterNetworkCallback(this);
          }
        });
      }

    }
  }

  /**
   * 未初始化设备ids
   *
   * @param deviceId
   * @param promise
   */
  public void searchUninitDeviceByIds(final String deviceId, final Promise promise) {
    // Up to six rounds, each about 2 s apart, of searching the gateway IP for this serial. A match
    // stores the record and resolves with hasInited.
    heartbeatMsg.add("调用searchUninitDevice函数");
    if (mDHWifiUtil == null) {
      mDHWifiUtil = new DHWifiUtil(reactContext);
    }
    DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
    deviceAddInfo.setDeviceSn(deviceId);

    // Resetting these lets a new call run after an earlier one ended or was stopped.
    searchTime = 0;
    isSearch = true;

    new Thread(new Runnable() {
      @Override
      public void run() {

        while (isSearch && searchTime < 6) {
          // Stops any multicast search left running, so both kinds of search do not report at
          // once.
          if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
            DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices: stop");

            INetSDK.StopSearchDevices(lDevSearchHandle);
            lDevSearchHandle = 0;
          }
          DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices: start");

          // The gateway IP is read again each round, so a network change between rounds is picked
          // up.
          String gatewayIp = mDHWifiUtil.getGatewayIp();
          mDeviceSearchModule.SearchDevicesByIPs(gatewayIp, new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {
              lDevSearchHandle = -1;

              if (device_net_info_ex == null) {
                DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices: null");

                return;
              }
              String devices = new String(device_net_info_ex.szSerialNo).trim();
              DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices:" + devices);

              // A record must match the requested serial and be IPv4; IPv6 records of the same
              // device are ignored.
              if (device_net_info_ex != null && devices.equals(deviceId) && device_net_info_ex.iIPVersion == 4) {
                DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices success:" + devices);
                heartbeatMsg.add("搜索当前热点周围设备-"+devices+"成功");
                mDeviceNetInfoEx = device_net_info_ex;
                int initStatus = mDeviceNetInfoEx.byInitStatus & 0x03;
                WritableMap params = new WritableNativeMap();
                DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices initStatus:" + initStatus);
                // Low-bit values 0 and 2 set hasInited true and 1 sets it false. A value of 3 adds
                // no hasInited key to the resolved map.
                switch (initStatus) {
                  case 0:
                    params.putBoolean("hasInited", true);
                    break;
                  case 1:
                    params.putBoolean("hasInited", false);
                    break;
                  case 2:
                    params.putBoolean("hasInited", true);
                    break;
                }
                // Ends the loop at its next check, so no later round starts a new search.
                isSearch = false;
                searchTime = 0;
                promise.resolve(params);
              }

            }
          });
          // Rounds are counted whether or not a match came in, so the loop ends after six at most.
          searchTime++;
          try {
            Thread.sleep(2000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

        }

      }
    }).start();
  }

  /**
   * 未初始化设备条形码
   *
   * @param deviceId
   * @param promise
   */
  public void searchUninitDeviceOld(final String deviceId, final Promise promise) {
    // Same round structure as searchUninitDeviceByIds, but each round starts a multicast search
    // and keeps its handle so the next round can stop it.
    heartbeatMsg.add("调用searchUninitDevice函数");
    DeviceAddInfo deviceAddInfo = DeviceAddModel.newInstance().getDeviceInfoCache();
    deviceAddInfo.setDeviceSn(deviceId);

    searchTime = 0;
    isSearch = true;

    new Thread(new Runnable() {
      @Override
      public void run() {

        // Each round stops the previous round's handle before starting again; the search from the
        // last round keeps running until a later stop call.
        while (isSearch && searchTime < 6) {
          if (lDevSearchHandle != 0 && lDevSearchHandle != -1) {
            DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices: stop");

            INetSDK.StopSearchDevices(lDevSearchHandle);
            lDevSearchHandle = 0;
          }
          DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices: start");

          // The callback may fire after the loop has ended, and a match then still stores the
          // record and resolves.
          lDevSearchHandle = mDeviceSearchModule.startSearchDevices(new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {
              if (device_net_info_ex == null) {
                DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices: null");

                return;
              }
              String devices = new String(device_net_info_ex.szSerialNo).trim();
              DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices:" + devices);

              // The same serial and IPv4 test as in the gateway-IP search.
              if (device_net_info_ex != null && devices.equals(deviceId) && device_net_info_ex.iIPVersion == 4) {
                DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices success:" + devices);
                heartbeatMsg.add("搜索当前热点周围设备-"+devices+"成功");
                mDeviceNetInfoEx = device_net_info_ex;
                int initStatus = mDeviceNetInfoEx.byInitStatus & 0x03;
                WritableMap params = new WritableNativeMap();
                DHTraceLogger.INSTANCE.debug("NativeAdddeviceModule", "StartSearchDevices initStatus:" + initStatus);
                switch (initStatus) {
                  case 0:
                    params.putBoolean("hasInited", true);
                    break;
                  case 1:
                    params.putBoolean("hasInited", false);
                    break;
                  case 2:
                    params.putBoolean("hasInited", true);
                    break;
                }
                // Clearing the flag here ends the loop, and stopSearchDevice clears the handle.
                isSearch = false;
                searchTime = 0;
                promise.resolve(params);
              }

            }
          });
          // Counted before the 2 s sleep, so six rounds take about 12 s.
          searchTime++;
          try {
            Thread.sleep(2000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

        }

      }
    }).start();
  }
}
