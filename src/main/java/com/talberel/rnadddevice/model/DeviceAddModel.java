/*
 * Holds the cached device for the add flow and runs each device step as a BaseRunnable whose
 * doBusiness does the SDK work. Every step except deviceIPLogin logs in through login, does one
 * SDK call, and logs out in a finally block, so the handle is released whether the call succeeds
 * or throws. A failed login or a failed SDK call becomes a BusinessException carrying
 * INetSDK.GetLastError, and success is posted to the handler with the step's result as obj.
 */
package com.talberel.rnadddevice.model;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_WLAN_INFO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device being added (cached between the steps) and the steps that talk to it through the
 * device SDK. Each step runs on the thread pool and reports to its handler: what 1 success (obj
 * the result), what 2 failure (arg1 the SDK error).
 */
public class DeviceAddModel {
    /**
     * Every login uses this fixed user name and port; only the address and the password vary per
     * call.
     */
    private static final String DEFAULT_USER = "admin";
    private static final int DEVICE_PORT = 37777;
    /**
     * Timeout, in milliseconds, handed to each SDK call that waits for the device.
     */
    private static final int WAIT_TIME = 5000;
    private static volatile DeviceAddModel instance;

    private DeviceAddInfo mDeviceInfoCache = new DeviceAddInfo();

    /**
     * Despite its name, returns the one shared instance, created on first call under
     * double-checked locking on the volatile field.
     */
    public static DeviceAddModel newInstance() {
        if (instance == null) {
            synchronized (DeviceAddModel.class) {
                if (instance == null) {
                    instance = new DeviceAddModel();
                }
            }
        }
        return instance;
    }

    public DeviceAddInfo getDeviceInfoCache() {
        return mDeviceInfoCache;
    }

    /**
     * Swaps the reference, so later reads see the new object and callers still holding the old one
     * no longer affect the cache.
     */
    public void updateDeviceCache(DeviceAddInfo info) {
        mDeviceInfoCache = info;
    }

    /**
     * The SDK returns a nonzero handle on success and 0 on failure. On failure its last error is
     * turned into an exception, so callers never see a 0 handle.
     */
    private static long login(String ip, String password) throws BusinessException {
        long handle = INetSDK.LoginEx2(ip, DEVICE_PORT, DEFAULT_USER, password, 0, null, null, 0);
        if (handle == 0) {
            throw new BusinessException(INetSDK.GetLastError());
        }
        return handle;
    }

    /** The SDK's answer: its last error when it failed. */
    private static void check(boolean done) throws BusinessException {
        if (!done) {
            throw new BusinessException(INetSDK.GetLastError());
        }
    }

    /**
     * String.trim removes every character up to U+0020. This also strips the zero bytes that pad
     * the SDK's fixed-size buffers, so "cam" in an 8-byte buffer reads back as "cam".
     */
    private static String text(byte[] bytes) {
        return new String(bytes).trim();
    }

    /**
     * Arrays.copyOf pads with zeros or cuts to size, and null becomes empty. For example, "abc"
     * with size 5 gives a, b, c, 0, 0, while a 7-byte text with size 5 keeps its first 5 bytes.
     */
    private static byte[] bytes(String text, int size) {
        return Arrays.copyOf((text == null ? "" : text).getBytes(), size);
    }

    /** Logs in to the device at ip and out again; obj is 0 on success, else the SDK error. */
    public void deviceIPLogin(String ip, String password, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // This step calls the SDK directly instead of login, so a failed login is reported
                // in the success message rather than thrown.
                long handle = INetSDK.LoginEx2(ip, DEVICE_PORT, DEFAULT_USER, password, 0, null, null, 0);
                if (handle != 0) {
                    INetSDK.Logout(handle);
                }
                // obj is a boxed number, 0 when the login worked and otherwise the SDK error code.
                handler.obtainMessage(1, handle != 0 ? 0 : INetSDK.GetLastError()).sendToTarget();
            }
        };
    }

    /** The Wi-Fi networks the device sees (obj a List of WlanInfo), asked with the device password. */
    public void getSoftApWifiList(String ip, String password, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The login happens before the try, so Logout runs only once a real handle exists.
                long handle = login(ip, password);
                NET_WLAN_INFO[] seen;
                try {
                    seen = INetSDK.GetDevWlanList(handle, WAIT_TIME);
                    // A null list throws inside the try, so the finally block still logs out
                    // before the exception leaves doBusiness.
                    check(seen != null);
                } finally {
                    INetSDK.Logout(handle);
                }
                List<WlanInfo> list = new ArrayList<>();
                // The entries were already returned before logout, so converting them after the
                // handle is released only reads local data.
                for (NET_WLAN_INFO wlan : seen) {
                    WlanInfo info = new WlanInfo();
                    info.setWlanSSID(text(wlan.szSSID));
                    info.setWlanBSSID(text(wlan.szBSSID));
                    info.setWlanQuality(wlan.nSignalQuality);
                    info.setWlanEncry(wlan.nEncryption);
                    info.setWlanAuthMode(wlan.nAuthMode);
                    info.setWlanEncrAlgr(wlan.nEncrAlgr);
                    list.add(info);
                }
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
    }

    /** As getSoftApWifiList, for a device that takes its settings through its security code. */
    public void getSoftApWifiList4Sc(String ip, BaseHandler handler) {
        getSoftApWifiList(ip, mDeviceInfoCache.getDevicePwd(), handler);
    }

    /** Tells the device to join wlanInfo with wifiPassword. */
    public void connectWifi(String ip, String password, WlanInfo wlanInfo, String wifiPassword, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                long handle = login(ip, password);
                // Writes the Wi-Fi password onto the caller's object as a side effect before
                // anything is sent.
                wlanInfo.setWlanPassword(wifiPassword);
                NET_WLAN_INFO wlan = new NET_WLAN_INFO();
                // Each buffer keeps the length that a new NET_WLAN_INFO already holds, so the text
                // is cut or zero-padded to fit the SDK structure.
                wlan.szSSID = bytes(wlanInfo.getWlanSSID(), wlan.szSSID.length);
                wlan.szBSSID = bytes(wlanInfo.getWlanBSSID(), wlan.szBSSID.length);
                wlan.nEncryption = wlanInfo.getWlanEncry();
                wlan.nAuthMode = wlanInfo.getWlanAuthMode();
                wlan.nEncrAlgr = wlanInfo.getWlanEncrAlgr();
                wlan.szPassword = bytes(wifiPassword, wlan.szPassword.length);
                try {
                    check(INetSDK.SetDevWlan(handle, wlan, WAIT_TIME));
                } finally {
                    INetSDK.Logout(handle);
                }
                // obj is a boxed true; any failure was already thrown by check, so no false is
                // ever posted here.
                handler.obtainMessage(1, true).sendToTarget();
            }
        };
    }

    public void connectWifi4Sc(String ip, WlanInfo wlanInfo, String wifiPassword, BaseHandler handler) {
        connectWifi(ip, mDeviceInfoCache.getDevicePwd(), wlanInfo, wifiPassword, handler);
    }

    /** Switches the device found in the search to DHCP. */
    public void openDeviceDHCP(String password, DEVICE_NET_INFO_EX device, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // With no device the address is empty, so login fails and its SDK error is thrown
                // like any other failed login.
                String ip = device == null ? "" : new String(device.szIP).trim();
                long handle = login(ip, password);
                try {
                    check(INetSDK.SetDevDHCP(handle, true, WAIT_TIME));
                } finally {
                    INetSDK.Logout(handle);
                }
                // The success message carries no obj; only its what value signals that DHCP was
                // set.
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /** Turns on the device's cloud access to host. */
    public void setEnableLorreNo(String ip, String password, String host, DEVICE_NET_INFO_EX device, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                long handle = login(ip, password);
                try {
                    check(INetSDK.SetDevCloudAccess(handle, host, WAIT_TIME));
                } finally {
                    INetSDK.Logout(handle);
                }
                // Posts back the host that was set, so the handler learns which address the device
                // now uses.
                handler.obtainMessage(1, host).sendToTarget();
            }
        };
    }
}
