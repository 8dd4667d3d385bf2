package com.android.dhsdk.play.windowcomponent.utils;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.playManagerInner.DssUtil;
import com.android.dhsdk.play.playManagerInner.HlsUtil;
import com.android.dhsdk.play.playManagerInner.HttpUtil;
import com.android.dhsdk.play.playManagerInner.RtspUtil;

/**
 * Index and result-code helpers of the play window.
 * <p>
 * A cell window holds a main stream (sub index 0) and a child stream (sub index 1). The SDK player
 * of each reports with one flat index, the inner sub index winIndex * 2 + subIndex. View-less
 * players (pre-buffering, seamless switching) use an external index winIndex * 10 + tag instead.
 * <p>
 * Player results come as (code, type): type 0 RTSP, 1 HLS, 5 DHHTTP; DPS cameras report DSS codes.
 */
public class PlayerUtil {
    private static final int SUB_COUNT = 2;
    private static final int EX_BASE = 10;
    private static final int TYPE_RTSP = 0;
    private static final int TYPE_HLS = 1;
    private static final int TYPE_DHHTTP = 5;

    public static int getInnerSubIndexBySubIndex(int winIndex, int subIndex) {
        return winIndex * SUB_COUNT + subIndex;
    }

    public static int getParentIndexByWinIndex(int innerIndex) {
        return innerIndex / SUB_COUNT;
    }

    public static int getSubIndexByWinIndex(int innerIndex) {
        return innerIndex % SUB_COUNT;
    }

    public static boolean isChildWindow(int subIndex) {
        return subIndex == 1;
    }

    public static int getExIndexByWinIndex(int winIndex) {
        return getExIndexByWinIndex(winIndex, 0);
    }

    public static int getExIndexByWinIndex(int winIndex, int tag) {
        return winIndex * EX_BASE + tag;
    }

    public static int getWinIndexByExIndex(int exIndex) {
        return exIndex / EX_BASE;
    }

    public static int getSubByExIndex(int exIndex) {
        return exIndex % EX_BASE;
    }

    public static boolean isAllDigits(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * RTSP "2" (describe ready) is a step on the way to a result, neither success nor failure.
     */
    public static boolean isCodeCanIgnore(int type, String code) {
        return type == TYPE_RTSP && "2".equals(code);
    }

    /**
     * The stream is ready for display: RTSP "4", HLS "1", DHHTTP "1000" or "3000".
     */
    public static boolean isStreamDataReady(int type, String code) {
        if (code == null) {
            return false;
        }
        switch (type) {
            case TYPE_RTSP:
                return "4".equals(code);
            case TYPE_HLS:
                return "1".equals(code);
            case TYPE_DHHTTP:
                return "1000".equals(code) || "3000".equals(code);
            default:
                return false;
        }
    }

    /**
     * Maps a player result to a play status by the stream type; DPS cameras (named in the camera
     * info) report DSS codes.
     */
    public static PlayStatusType getPlayStatusByCameraInfo(String cameraInfo, String code, int type) {
        if (cameraInfo != null && cameraInfo.contains("\"DPS")) {
            return DssUtil.changePlayStatus(code);
        }
        switch (type) {
            case TYPE_RTSP:
                return RtspUtil.changePlayStatus(code);
            case TYPE_HLS:
                return HlsUtil.changePlayStatus(code);
            case TYPE_DHHTTP:
                return HttpUtil.changePlayStatus(code);
            default:
                return PlayStatusType.eStatusUnknown;
        }
    }

    /**
     * File name of the child stream's record or snapshot: "a.jpg" gives "a_1.jpg".
     */
    public static String getNewFileNameBySubIndex(int subIndex, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        if (dot > slash) {
            return fileName.substring(0, dot) + "_" + subIndex + fileName.substring(dot);
        }
        return fileName + "_" + subIndex;
    }

    /**
     * Camera info for the log, with passwords, keys and tokens masked.
     */
    public static String sensitiveCameraFields(String cameraInfo) {
        if (TextUtils.isEmpty(cameraInfo)) {
            return cameraInfo;
        }
        return cameraInfo.replaceAll("(\"(?i:[a-z]*(?:psk|pwd|password|passwd|token|key))\"\\s*:\\s*)\"[^\"]*\"", "$1\"***\"");
    }
}
