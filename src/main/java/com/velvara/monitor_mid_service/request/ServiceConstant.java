/*
 * Holds the server addresses that the requests read in build(). Each endpoint has a fixed ORG_
 * path and a mutable field that starts out as the bare path. setServerAddrType rewrites every
 * mutable field as a base followed by its ORG_ path, so only requests built after that call pick
 * up the change.
 */
package com.velvara.monitor_mid_service.request;

import android.text.TextUtils;

public class ServiceConstant {
    /**
     * These are the server types that setServerAddrType accepts; any other value falls back to the
     * test base.
     */
    public static final int TYPE_TEST = 0;
    public static final int TYPE_ONLINE = 1;


    private static final String URL_TEST_BASE = "https://analytics-test.example";
    private static final String URL_ONLINE_BASE = "https://analytics.example";

    /**
     * The mutable copy is rebuilt from this constant rather than from its own current value, so
     * calling setServerAddrType twice replaces the base instead of stacking two bases.
     */
    private static final String ORG_JUMP_URI = "/events/viewGzip";
    public static String JUMP_URI = "/events/viewGzip";

    private static final String ORG_CRASH_URI = "/stat/datasink/events/crash";
    /**
     * Fields declared without public are package-private, so only classes in this package can read
     * or overwrite them.
     */
    static String CRASH_URI = "/stat/datasink/events/crash";

    private static final String ORG_GET_EVENTS = "/stat/dashboard/customEventManage/getAppVisualEventListByAppKey";
    public static String GET_EVENTS_URI = "/stat/dashboard/customEventManage/getAppVisualEventListByAppKey";

    private static final String ORG_POST_EVENTS = "/stat/dashboard/public/saveEventTrack";
    public static String POST_EVENTS_URI = "/stat/dashboard/public/saveEventTrack";

    private static final String ORG_BIND_VISUAL_EVENT = "/stat/dashboard/customEventManage/bindAppVisualEventConfig";
    public static String BIND_VISUAL_EVENT_URI = "/stat/dashboard/customEventManage/bindAppVisualEventConfig";

    private static final String ORG_START_URI = "/events/sessionGzip";
    public static String START_URI = "/events/sessionGzip";

    private static final String ORG_EVENT_URI = "/events/onEventGzip";
    public static String EVENT_URI = "/events/onEventGzip";

    private static final String ORG_EVENT_CLICK_URI = "/events/eventTrackGzip";
    public static String EVENT_CLICK_URI = "/events/eventTrackGzip";

    private static final String ORG_UPLOAD_FILE_URI = "/stat/loghub/loghub/uploadRunningLog";
    static String UPLOAD_FILE_URI = "/stat/loghub/loghub/uploadRunningLog";

    private static final String ORG_CHECK_VERSION = "/distribute/app/item/getLastVersion";
    static String CHECK_VERSION = "/distribute/app/item/getLastVersion";

    private static final String ORG_REPORT_MICRO_APPLICATION_DATA_URI = "/hot/microApp/externalReportMicro";
    static String REPORT_MICRO_APPLICATION_DATA_URI = "/hot/microApp/externalReportMicro";

    private static final String ORG_USER_DEVICE_REPORT_DEVICE = "/hot/userDevice/reportDevice";
    static String USER_DEVICE_REPORT_DEVICE_URI = "/hot/userDevice/reportDevice";

    private static final String ORG_EVENT_SCENE = "/events/eventScene";
    public static String EVENT_SCENE = "/events/eventScene";

    /**
     * Unlike USER_DEVICE_REPORT_DEVICE_URI, this path has no /hot prefix.
     */
    private static final String ORG_HOT_DEVICE_REPORT = "/userDevice/reportDevice";
    static String HOT_DEVICE_REPORT = "/userDevice/reportDevice";

    public static void setServerAddrType(int type, String url) {

        // A non-empty url becomes the base whatever the type is. TextUtils.isEmpty treats null and
        // "" alike, and only in that case does the type choose the base.
        if (TextUtils.isEmpty(url)) {
            // No explicit base address: pick one by server type, defaulting to the test server
            if (type == TYPE_TEST) {
                url = URL_TEST_BASE;
            } else if (type == TYPE_ONLINE) {
                url = URL_ONLINE_BASE;
            } else {
                url = URL_TEST_BASE;
            }
        }
        // Example: TYPE_ONLINE with a null url makes JUMP_URI the online base followed by
        // /events/viewGzip. A url ending in a slash gives a double slash, because nothing trims
        // the separator.
        JUMP_URI = url + ORG_JUMP_URI;
        CRASH_URI = url + ORG_CRASH_URI;
        GET_EVENTS_URI = url + ORG_GET_EVENTS;
        POST_EVENTS_URI = url + ORG_POST_EVENTS;
        BIND_VISUAL_EVENT_URI = url + ORG_BIND_VISUAL_EVENT;
        START_URI = url + ORG_START_URI;
        EVENT_URI = url + ORG_EVENT_URI;
        EVENT_CLICK_URI = url + ORG_EVENT_CLICK_URI;
        UPLOAD_FILE_URI = url + ORG_UPLOAD_FILE_URI;
        CHECK_VERSION = url + ORG_CHECK_VERSION;
        REPORT_MICRO_APPLICATION_DATA_URI = url + ORG_REPORT_MICRO_APPLICATION_DATA_URI;
        USER_DEVICE_REPORT_DEVICE_URI = url + ORG_USER_DEVICE_REPORT_DEVICE;
        EVENT_SCENE = url + ORG_EVENT_SCENE;
        HOT_DEVICE_REPORT = url + ORG_HOT_DEVICE_REPORT;
    }
}
