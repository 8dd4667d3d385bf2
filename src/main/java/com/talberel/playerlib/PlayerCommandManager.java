/*
 * Singleton helper that forwards stop and snapshot requests to a player view's play manager,
 * builds snapshot file paths, and converts a React Native camera map into a CameraInfo. It keeps
 * no player state of its own; each call gets the RCTDHPlayer it works on.
 */
package com.talberel.playerlib;

import android.content.Context;

import com.talberel.playerlib.bean.CameraInfo;
import com.facebook.react.bridge.ReadableMap;

/**
 * 视频指令管理类
 */

public class PlayerCommandManager {

    private static PlayerCommandManager instance = null;

    /**
     * Success code, matching the snapshot rule that any non-zero return is an error.
     */
    public static final int ERR_OK = 0;

    private ReadableMap cameraMap = null;

    private PlayerCommandManager() {
    }

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static PlayerCommandManager getInstance() {
        if (instance == null)
            instance = new PlayerCommandManager();
        return instance;
    }

    public void stopRtspReal(RCTDHPlayer root, int windex) {
        // Stops the stream in window windex through the view's play manager, passing false as the
        // flag.
        root.getPlayManager().stop(windex, false);
    }

    /**
     * @param root
     * @param windex
     * @param fullfilename
     * @return 如果返回非0，表示调用错误
     */
    public int snapShot(RCTDHPlayer root, int windex, String fullfilename) {
        // Returns the play manager's result unchanged, so ERR_OK means success.
        return root.getPlayManager().snapShot(windex, fullfilename, false);
    }

    public String getSnapShotPath(Context context) {
        if (context != null) {
            // Joins the external cache directory, "/photos/", the current millisecond count and
            // ".jpg"; at count 12345 the name ends in "/photos/12345.jpg". A null context yields
            // an empty string.
            return context.getExternalCacheDir().getAbsolutePath() + "/photos/" + System.currentTimeMillis() + ".jpg";
        }
        return "";
    }

    public void setCameraMap(ReadableMap cameraMap) {
        this.cameraMap = cameraMap;
    }

    /**
     * Builds a fresh CameraInfo and copies only the keys present in the map, so an absent key
     * leaves that field at CameraInfo's default. Key names are matched exactly as written,
     * including "bateMode", "platForm" and "isSleeped".
     */
    public CameraInfo transFormCamera(ReadableMap map) {
        CameraInfo cameraInfo = new CameraInfo();
        if (map.hasKey("camera")) {
            cameraInfo.setCamera(map.getString("camera"));
        }
        if (map.hasKey("keepPlay")) {
            cameraInfo.setKeepPlay(map.getBoolean("keepPlay"));
        }
        if (map.hasKey("deviceId")) {
            cameraInfo.setDeviceId(map.getString("deviceId"));
        }
        if (map.hasKey("devLoginName")) {
            cameraInfo.setDevLoginName(map.getString("devLoginName"));
        }
        if (map.hasKey("devLoginPassword")) {
            cameraInfo.setDevLoginPassword(map.getString("devLoginPassword"));
        }
        if (map.hasKey("channelId")) {
            cameraInfo.setChannelId(map.getString("channelId"));
        }
        if (map.hasKey("bateMode")) {
            // bateMode, platForm, encryptMode and streamPort are read as ints; every other key
            // except keepPlay and isSleeped is read as a string.
            cameraInfo.setBateMode(map.getInt("bateMode"));
        }
        if (map.hasKey("encryptKey")) {
            cameraInfo.setEncryptKey(map.getString("encryptKey"));
        }
        if (map.hasKey("channelName")) {
            cameraInfo.setChannelName(map.getString("channelName"));
        }
        if (map.hasKey("ability")) {
            cameraInfo.setAbility(map.getString("ability"));
        }
        if (map.hasKey("platForm")) {
            cameraInfo.setPlatForm(map.getInt("platForm"));
        }
        if (map.hasKey("encryptMode")) {
            cameraInfo.setEncryptMode(map.getInt("encryptMode"));
        }
        if (map.hasKey("streamPort")) {
            cameraInfo.setStreamPort(map.getInt("streamPort"));
        }
        if (map.hasKey("token")) {
            cameraInfo.setToken(map.getString("token"));
        }
        if (map.hasKey("isSleeped")) {
            // The map key "isSleeped" feeds setSleeped.
            cameraInfo.setSleeped(map.getBoolean("isSleeped"));
        }
        if (map.hasKey("loadingImage")) {
            cameraInfo.setLoadingImage(map.getString("loadingImage"));
        }
        return cameraInfo;
    }
}
