/*
 * Builds LIVE_PERFORMANCE_ANALYSE fragments for a live camera and hands each to EventTracker,
 * keyed by the MD5 of the camera info string. The start, resolution and end calls for the same
 * string therefore merge into one record there. Each method returns at once for an empty string or
 * one containing "PBCamera", and drops the fragment if MD5 is unavailable.
 */
package com.android.dahua.dhplaycomponent.tracker;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;

public class TrackUtil {

    /**
     * about LIVE_PERFORMANCE_ANALYSE tracking event, add Live Performance Start info
     */
    public static void trackLivePerformanceStart(String cameraInfo) {
        if(TextUtils.isEmpty(cameraInfo) || cameraInfo.contains("PBCamera")) return; // playback is not included
        JsonObject jo = new JsonObject();
        try {
            JsonParser parser = new JsonParser();
            // The camera info is expected to be a JSON object whose className member names another
            // member holding the camera fields.
            JsonElement element = parser.parse(cameraInfo);
            if (null != element && element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                if (null != obj && obj.has("className")) {
                    String className = obj.get("className").getAsString();
                    if (null != className) {
                        JsonObject camera = obj.getAsJsonObject(className);
                        if (null != camera) {
                            //encrypt: 1 加密, 2 不加密
                            if (camera.has("isEncrypt")) {
                                // isEncrypt true becomes 1 and false becomes 2, so encrypt is
                                // never 0 when the field is present.
                                jo.addProperty("encrypt", camera.get("isEncrypt").getAsBoolean() ? 1 : 2);
                            }
                            if (camera.has("streamType")) {
                                jo.addProperty("streamType", camera.get("streamType").getAsInt());
                            }
                        }
                    }
                }
            }
            //startTime
            jo.addProperty("startTime", System.currentTimeMillis());
        } catch (Exception e) {
            // Only IllegalStateException gets an error log line; every exception gets its stack
            // trace printed.
            if (e instanceof IllegalStateException) {
                DHPlayerLog.error("[trackLivePerformanceStart] parse cameraInfo error");
            }
            e.printStackTrace();
        }

        //报送事件
        try {
            EventTracker.getInstance().track(EventID.LIVE_PERFORMANCE_ANALYSE, MD5Utils.getMD5(cameraInfo), jo);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * about LIVE_PERFORMANCE_ANALYSE tracking event, add Live Performance End info
     */
    public static void trackLivePerformanceEnd(String cameraInfo, int winIndex, int position) {
        if(TextUtils.isEmpty(cameraInfo) || cameraInfo.contains("PBCamera")) return; // playback is not included
        // The current play status for this window and position decides which fields are sent.
        PlayStatusType status = PlayerUtil.getPlayStatusByCameraInfo(cameraInfo, position, winIndex);
        JsonObject jo = new JsonObject();
        // Success sends status 1 with an end time; the listed failures send status 2 without one,
        // which EventTracker reports through its error case. Any other status leaves the fragment
        // empty, so the record is only re-checked, not changed.
        if (status == PlayStatusType.eStatusPlayReady || status == PlayStatusType.ePlayFirstFrame) {//成功
            jo.addProperty("status", 1);
            //endTime
            jo.addProperty("endTime", System.currentTimeMillis());
        } else if(status == PlayStatusType.eStatusTimeOut || status == PlayStatusType.ePlayNoPermission
                || status == PlayStatusType.eBadFile || status == PlayStatusType.ePlayDhHttpKeyError
                || status == PlayStatusType.ePlayFailed || status == PlayStatusType.eplayRtspKeyMismatch
                || status == PlayStatusType.eplayHlsKeyError || status == PlayStatusType.ePlayOffline
                || status == PlayStatusType.eNetworkAbort) {//失败
            jo.addProperty("status", 2);
        }
        //报送事件
        try {
            EventTracker.getInstance().track(EventID.LIVE_PERFORMANCE_ANALYSE, MD5Utils.getMD5(cameraInfo), jo);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * about LIVE_PERFORMANCE_ANALYSE tracking event, add Live Performance Resolution info
     */
    public static void trackLivePerformanceResolution(String cameraInfo, int width, int height) {
        if(TextUtils.isEmpty(cameraInfo) || cameraInfo.contains("PBCamera")) return; // playback is not included
        // Width and height are nested under resolution, the shape EventTracker reads; a zero or
        // negative width or height keeps the full report from firing.
        JsonObject res = new JsonObject();
        res.addProperty("width", width);
        res.addProperty("height", height);
        JsonObject jo = new JsonObject();
        jo.add("resolution",res);
        //报送事件
        try {
            EventTracker.getInstance().track(EventID.LIVE_PERFORMANCE_ANALYSE, MD5Utils.getMD5(cameraInfo), jo);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
