package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.DssUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.HlsUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.HttpUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.RtspUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;

/**
 * Index and result-code helpers of the play window.
 * <p>
 * A cell window holds a main stream (sub index 0) and a child stream (sub index 1); the player of
 * each reports with one flat inner index, winIndex * 2 + subIndex.
 * <p>
 * Player results come as (type, code): type 0 RTSP, 1 HLS, 5 DHHTTP; DPS cameras report DSS codes.
 */
public class PlayerUtil {
    private static final int SUB_COUNT = 2;
    private static final int TYPE_RTSP = 0;
    private static final int TYPE_HLS = 1;
    private static final int TYPE_DHHTTP = 5;

    public static int getParentIndexByWinIndex(int innerIndex) {
        return innerIndex / SUB_COUNT;
    }

    public static int getSubIndexByWinIndex(int innerIndex) {
        return innerIndex % SUB_COUNT;
    }

    /** Inner index of the child stream of the window that holds the given inner index. */
    public static int getInnerSubIndexByWinIndex(int innerIndex) {
        return getParentIndexByWinIndex(innerIndex) * SUB_COUNT + 1;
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

    public static PlayStatusType getPlayStatusByResult(WindowChannelInfo info, int type, int code) {
        boolean dps = info != null && info.cameraParam != null
                && info.cameraParam.getClass().getSimpleName().startsWith("DPS");
        return getPlayStatus(dps, type, code);
    }

    public static PlayStatusType getPlayStatusByCameraInfo(String cameraInfo, int type, int code) {
        return getPlayStatus(cameraInfo != null && cameraInfo.contains("\"DPS"), type, code);
    }

    private static PlayStatusType getPlayStatus(boolean dps, int type, int code) {
        if (dps) {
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
}
