package com.talberel.rnadddevice.module;

import android.content.Context;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;

/**
 * Runs the device SDK's LAN searches for the add flow and remembers their handles, so
 * stopSearchDevices ends all of them.
 */
public class DeviceSearchModule {
    private final Context mContext;
    private long mSearchHandle;
    private long mIpSearchHandle;

    public DeviceSearchModule(Context context) {
        mContext = context;
    }

    /** Broadcast search; every device found goes to callback. Returns the search handle. */
    public long startSearchDevices(CB_fSearchDevicesCB callback) {
        mSearchHandle = INetSDK.StartSearchDevices(callback);
        return mSearchHandle;
    }

    /** Search aimed at one address: only the device answering at ip is passed to callback. */
    public void SearchDevicesByIPs(String ip, CB_fSearchDevicesCB callback) {
        if (mIpSearchHandle != 0) {
            INetSDK.StopSearchDevices(mIpSearchHandle);
        }
        mIpSearchHandle = INetSDK.StartSearchDevices(new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX device) {
                if (device != null && ip != null && ip.equals(new String(device.szIP).trim())) {
                    callback.invoke(device);
                }
            }
        });
    }

    public void stopSearchDevices() {
        if (mSearchHandle != 0) {
            INetSDK.StopSearchDevices(mSearchHandle);
            mSearchHandle = 0;
        }
        if (mIpSearchHandle != 0) {
            INetSDK.StopSearchDevices(mIpSearchHandle);
            mIpSearchHandle = 0;
        }
    }
}
