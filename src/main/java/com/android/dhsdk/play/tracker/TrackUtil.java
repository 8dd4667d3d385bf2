/*
 * Builds partial updates for the live performance event and sends them through EventTracker. Each
 * update is keyed by the MD5 of the raw cameraInfo string, so start, resolution and end calls for
 * the same string merge into one record. Every method returns early for empty input or for any
 * string containing PBCamera, so those cameras are never measured. If the MD5 cannot be computed,
 * the error is printed and the update is dropped.
 */
package com.android.dhsdk.play.tracker;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;

public class TrackUtil {

    /**
     * The className value names a nested object whose isEncrypt and streamType fields are copied,
     * with encrypt sent as 1 for true and 2 for false. Example:
     * {"className":"X","X":{"isEncrypt":false,"streamType":1}} yields encrypt 2 and streamType 1,
     * plus the current time as startTime.
     */
    public static void trackLivePerformanceStart(String cameraInfo) {
        if(TextUtils.isEmpty(cameraInfo) || cameraInfo.contains("PBCamera")) {
            return;
        }
        JsonObject params = new JsonObject();
        try {
            JsonElement json = new JsonParser().parse(cameraInfo);
            if (null != json && json.isJsonObject()) {
                JsonObject playInfo = json.getAsJsonObject();
                if (null != playInfo && playInfo.has("className")) {
                    String className = playInfo.get("className").getAsString();
                    if (className != null) {
                        JsonObject playInnerInfo = playInfo.getAsJsonObject(className);
                        if (playInnerInfo != null) {
                            if (playInnerInfo.has("isEncrypt")) {
                                params.addProperty("encrypt", playInnerInfo.get("isEncrypt").getAsBoolean() ? 1 : 2);
                            }
                            if (playInnerInfo.has("streamType")) {
                                params.addProperty("streamType", playInnerInfo.get("streamType").getAsInt());
                            }
                        }
                    }
                }
            }
            // This is set last inside the try. If parsing throws, the update is still sent but has
            // no startTime, so the tracker neither resets nor starts the record.
            params.addProperty("startTime", System.currentTimeMillis());
        } catch (Exception e) {
            // Only IllegalStateException is logged through DHPlayerLog, while every exception's
            // stack trace is printed.
            if (e instanceof IllegalStateException) {
                DHPlayerLog.error("[trackLivePerformanceStart] parse cameraInfo error");
            }
            e.printStackTrace();
        }
        try {
            EventTracker.getInstance().track(EventID.LIVE_PERFORMANCE_ANALYSE, MD5Utils.getMD5(cameraInfo), params);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ready or first frame give status 1 with the end time. The listed failures give status 2
     * without an end time, which the tracker reports through its failure branch. Any other status
     * sends an empty update, which only makes the tracker re-check the record.
     */
    public static void trackLivePerformanceEnd(String cameraInfo, PlayStatusType playStatusType) {
        if(TextUtils.isEmpty(cameraInfo) || cameraInfo.contains("PBCamera")) {
            return;
        }
        JsonObject params = new JsonObject();
        if(playStatusType == PlayStatusType.eStatusPlayReady || playStatusType == PlayStatusType.ePlayFirstFrame) {
            params.addProperty("status", 1);
            params.addProperty("endTime", System.currentTimeMillis());
        }else if(playStatusType == PlayStatusType.eStatusTimeOut
                || playStatusType == PlayStatusType.ePlayNoPermission
                || playStatusType == PlayStatusType.eBadFile
                 || playStatusType == PlayStatusType.ePlayDhHttpKeyError
                || playStatusType == PlayStatusType.ePlayFailed
                || playStatusType == PlayStatusType.eplayRtspKeyMismatch
                || playStatusType == PlayStatusType.eplayHlsKeyError
                || playStatusType == PlayStatusType.ePlayOffline
                || playStatusType == PlayStatusType.eNetworkAbort) {
            params.addProperty("status", 2);
        }
        try {
            EventTracker.getInstance().track(EventID.LIVE_PERFORMANCE_ANALYSE, MD5Utils.getMD5(cameraInfo), params);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Width and height are nested under resolution, the shape the tracker reads.
     */
    public static void trackLivePerformanceResolution(String cameraInfo, int width, int height) {
        if(TextUtils.isEmpty(cameraInfo) || cameraInfo.contains("PBCamera")) {
            return;
        }
        JsonObject resolution = new JsonObject();
        resolution.addProperty("width", width);
        resolution.addProperty("height", height);
        JsonObject params = new JsonObject();
        params.add("resolution", resolution);
        try {
            EventTracker.getInstance().track(EventID.LIVE_PERFORMANCE_ANALYSE, MD5Utils.getMD5(cameraInfo), params);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

}
