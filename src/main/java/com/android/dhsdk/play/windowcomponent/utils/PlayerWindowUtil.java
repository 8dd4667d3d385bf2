/*
 * Builds the window info of a play window cell. It starts from an empty info for the camera's
 * window index, attaches the camera and its brother, then copies the camera's flags and
 * descriptions into it. Each description comes from toCameraInfo, which prefers the camera's own
 * resolved string and falls back to the camera serialized by Gson.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.common.GsonSingle;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.data.CameraInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

/**
 * Builds the window info of a play window cell from the camera it plays.
 */
public class PlayerWindowUtil {

    public static PlayerWindowInfo convertPlayerWindowInfoByCameraInfo(CameraInfo cameraInfo, IPlayGlobalConfigGet configGet) {
        // The window index is read first, so a null cameraInfo throws a NullPointerException here.
        PlayerWindowInfo playerWindowInfo = PlayerWindowInfo.EMPTY(cameraInfo.getWinIndex());
        Camera camera = cameraInfo.getCamera();
        playerWindowInfo.setCamera(camera);
        Camera brotherCamera = cameraInfo.getBrotherCamera();
        playerWindowInfo.setBrotherCamera(brotherCamera);
        // The brother's description is computed only when a brother exists. Otherwise the field
        // keeps whatever the empty info holds.
        if (brotherCamera != null) {
            playerWindowInfo.setBrotherCameraInfo(toCameraInfo(brotherCamera));
        }
        // With a null camera, only the index and the null cameras are set, and every flag keeps
        // the empty info's value.
        if (camera != null) {
            convertPlayerWindowInfoByCamera(playerWindowInfo, camera, configGet);
        }
        return playerWindowInfo;
    }

    /**
     * Copies the camera's play description (its JSON, and the child camera's) and flags into the
     * window info. A cell with a child camera takes the camera's cell mode or the configured
     * default.
     */
    public static void convertPlayerWindowInfoByCamera(PlayerWindowInfo playerWindowInfo, Camera camera, IPlayGlobalConfigGet configGet) {
        boolean empty = camera instanceof EmptyCamera;
        playerWindowInfo.setEmpty(empty);
        // An EmptyCamera gets a null description, but its flags and child camera are still copied
        // below.
        playerWindowInfo.setCameraInfo(empty ? null : toCameraInfo(camera));
        Camera childCamera = camera.getChildCamera();
        playerWindowInfo.setChildCameraInfo(childCamera == null ? null : toCameraInfo(childCamera));
        playerWindowInfo.setPlayback(camera.isPlayback());
        playerWindowInfo.setOfflineDevice(camera.isOffline());
        playerWindowInfo.setAutoPlay(camera.isAutoPlay());
        playerWindowInfo.setSleeping(camera.isSleeping());
        playerWindowInfo.setPrivacyMode(camera.isPrivacyMode());
        playerWindowInfo.setKeepPlay(camera.isKeepPlay());
        playerWindowInfo.setShowChildCellInSingleMode(camera.isShowChildCellInSingleMode());
        // An explicit cell window info wins over a mode. A mode is set only when there is no info
        // and a child camera exists, and with neither, nothing is set.
        if (camera.getCellWindowInfo() != null) {
            playerWindowInfo.setCellWindowInfo(camera.getCellWindowInfo());
        } else if (childCamera != null) {
            playerWindowInfo.setCellWindowMode(camera.getCellWindowMode() != null
                    ? camera.getCellWindowMode() : configGet.getDefaultCellWindowMode());
        }
    }

    private static String toCameraInfo(Camera camera) {
        String cameraInfo = camera.resolveCameraInfo();
        // A null or empty resolved string falls back to the Gson JSON of the camera object.
        return TextUtils.isEmpty(cameraInfo) ? GsonSingle.getGsonInstance().toJson(camera) : cameraInfo;
    }
}
