package com.lorreno.common.login;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.login.ReportService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reporter of the open SDK: tells the report (PSS) server which devices the client watches and
 * when it pulls and stops streams. The server session is the vendor's native side; here the
 * reporter keeps its server and devices and logs each report it would send.
 */
public class ReportManager {
    private static final String TAG = "ReportManager";
    private static volatile ReportManager sInstance;

    private String mHost;
    private int mPort;
    private boolean mInit;
    private final Set<String> mDevices = ConcurrentHashMap.newKeySet();

    public static ReportManager getInstance() {
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(String host, char port, int type, int timeout) {
        mHost = host;
        mPort = port;
        mInit = true;
        Logger.d(TAG, "init " + host + ":" + (int) port + ",type:" + type + ",timeout:" + timeout);
    }

    public synchronized void unInit() {
        mInit = false;
        mDevices.clear();
    }

    /** @param devicesJson JSON array of serials, e.g. ["a","b"] */
    public void addDeviceInfo(String devicesJson) {
        if (devicesJson == null) {
            return;
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(devicesJson);
            for (int i = 0; i < array.length(); i++) {
                mDevices.add(array.optString(i));
            }
        } catch (org.json.JSONException e) {
            Logger.e(TAG, "addDeviceInfo: " + e.getMessage());
        }
    }

    /** The stream mode is decided by the report server; with none reachable it is unknown (-1). */
    public int getStreamMode(String devId, int channelId, int streamType, Integer code) {
        return -1;
    }

    public boolean reportPullStream(String devId, String sessionId, int status, int channelId, Integer streamType) {
        return report("pull", devId, sessionId, status, channelId);
    }

    public boolean reportStopPullStream(String devId, String sessionId, int status, int channelId) {
        return report("stop", devId, sessionId, status, channelId);
    }

    private synchronized boolean report(String what, String devId, String sessionId, int status, int channelId) {
        if (!mInit) {
            return false;
        }
        Logger.d(TAG, what + " " + devId + "/" + channelId + " session:" + sessionId + " status:" + status
                + " client:" + ReportService.getClientId() + " -> " + mHost + ":" + mPort);
        return true;
    }
}
