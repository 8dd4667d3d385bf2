/*
 * Fans tracking events out from one process-wide instance to every registered ITracker, in
 * registration order. Most events pass straight through. LIVE_PERFORMANCE_ANALYSE events are
 * instead merged per MD5 key into a LivePerformanceInfo held in a map. Each merged record is
 * forwarded only once its collected fields meet a report condition, after which the entry is
 * dropped. The tracker list and the map are shared by all callers of the singleton.
 */
package com.android.dahua.dhplaycomponent.tracker;

import com.android.dhsdk.play.tracker.LivePerformanceInfo;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventTracker implements ITracker {

    private static final EventTracker INSTANCE = new EventTracker();
    /**
     * Holds each tracker at most once, compared by reference, in the order added.
     */
    private final List<ITracker> trackers = new ArrayList<>();
    /**
     * Pending performance records keyed by the MD5 the caller supplies; an entry lives from its
     * first fragment until it is reported or discarded.
     */
    private final HashMap<String, LivePerformanceInfo> performanceInfoHashMap = new HashMap<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    private EventTracker() {
    }

    /**
     * Deduplicates by identity (==), not equals, so two distinct tracker objects that compare
     * equal are both kept.
     */
    public void addTracker(ITracker tracker) {
        for (ITracker aTracker : trackers) {
            if (tracker == aTracker) {
                return;
            }
        }
        trackers.add(tracker);
    }

    /**
     * Scans the whole list and keeps the last matching index; since addTracker prevents
     * duplicates, there is at most one. Trackers that were never added are ignored.
     */
    public void removeTracker(ITracker tracker) {
        int index = -1;
        for (int i = 0; i < trackers.size(); i++) {
            ITracker aTracker = trackers.get(i);
            if (tracker == aTracker) {
                index = i;
            }
        }
        if (index > -1) {
            // index is an int, so this calls List.remove(int) and removes by position, not by
            // object.
            trackers.remove(index);
        }
    }

    @Override
    public void track(EventID event) {
        for (ITracker tracker : trackers) {
            tracker.track(event);
        }
    }

    @Override
    public void track(EventID event, String key) {
        for (ITracker tracker : trackers) {
            tracker.track(event, key);
        }
    }

    @Override
    public void track(EventID event, String key, Object value) {
        for (ITracker tracker : trackers) {
            tracker.track(event, key, value);
        }
    }

    @Override
    public void track(EventID event, String key, String value) {
        for (ITracker tracker : trackers) {
            tracker.track(event, key, value);
        }
    }

    @Override
    public void track(EventID event, JsonObject jo) {
        for (ITracker tracker : trackers) {
            tracker.track(event, jo);
        }
    }

    /**
     * About the LIVE_PERFORMANCE_ANALYSE event, accumulate the data by MD5 and send it once it is complete.
     * Every time new data is entered, it is judged whether it reaches the report condition of the event.
     */
    @Override
    public void track(EventID event, String md5, JsonObject value) {
        // Only the performance event is diverted; any other event with an md5 is forwarded
        // unchanged to each tracker.
        if (event == EventID.LIVE_PERFORMANCE_ANALYSE) {
            handleLivePerformanceEvent(event, md5, value);
        }else {
            for (ITracker tracker : trackers) {
                tracker.track(event, md5, value);
            }
        }
    }

    /**
     * Merges one fragment into the record for md5, then checks three cases in order. A complete
     * record is reported in full. A record with a start time and status 2 is reported without end
     * time or resolution. A record with an end time but no start time is dropped. Anything else
     * stays pending for later fragments. Reports go through the two-argument track overload, so
     * trackers receive the fields but not the md5.
     */
    private void handleLivePerformanceEvent(EventID event, String md5, JsonObject value) {
        LivePerformanceInfo info = performanceInfoHashMap.get(md5);
        if (null == info) {
            // Entries are removed from the map once they are reported, so each record is reported
            // only once. Only a fresh startTime resets them.
            info = new LivePerformanceInfo();
            performanceInfoHashMap.put(md5, info);
        }
        if (null != value) {
            if (value.has("startTime")) {
                info.reset();
                info.setStartTime(value.get("startTime").getAsLong());
            }
            if (value.has("encrypt")) {
                info.setEncrypt(value.get("encrypt").getAsInt());
            }
            if (value.has("streamType")) {
                info.setStreamType(value.get("streamType").getAsInt());
            }
            if (value.has("resolution")) {
                JsonObject obj = value.getAsJsonObject("resolution");
                if (obj.has("width")) {
                    info.setResolutionWidth(obj.get("width").getAsInt());
                }
                if (obj.has("height")) {
                    info.setResolutionHeight(obj.get("height").getAsInt());
                }
            }
            if (value.has("status")) {
                info.setStatus(value.get("status").getAsInt());
            }
            if (value.has("endTime")) {
                info.setEndTime(value.get("endTime").getAsLong());
            }
        }

        // encrypt is not required here. Example: the fragments {startTime:1000, encrypt:2,
        // streamType:1}, then {resolution:{width:1920,height:1080}}, then {status:1, endTime:1800}
        // leave all six checked fields positive after the third call. That call sends status 1,
        // startTime 1000, endTime 1800, encrypt 2, streamType 1, width 1920 and height 1080, then
        // removes the entry.
        if (info.getStartTime() > 0 && info.getEndTime() > 0 && info.getStatus() > 0 && info.getResolutionWidth() > 0 && info.getResolutionHeight() > 0 && info.getStreamType() > 0) {
            JsonObject params = new JsonObject();
            params.addProperty("status", info.getStatus());
            params.addProperty("startTime", info.getStartTime());
            params.addProperty("endTime", info.getEndTime());
            params.addProperty("encrypt", info.getEncrypt());
            params.addProperty("streamType", info.getStreamType());
            params.addProperty("width", info.getResolutionWidth());
            params.addProperty("height", info.getResolutionHeight());
            for (ITracker tracker : trackers) {
                tracker.track(event, params);
            }
            performanceInfoHashMap.remove(md5);
        } else if (info.getStartTime() > 0 && info.getStatus() == 2) { //处理发生错误未收到分辨率的情况
            JsonObject params = new JsonObject();
            params.addProperty("status", info.getStatus());
            params.addProperty("startTime", info.getStartTime());
            params.addProperty("encrypt", info.getEncrypt());
            params.addProperty("streamType", info.getStreamType());
            for (ITracker tracker : trackers) {
                tracker.track(event, params);
            }
            performanceInfoHashMap.remove(md5);
        } else if (info.getStartTime() == 0 && info.getEndTime() > 0) { //只有结束时间没有开始时间，丢弃该记录
            performanceInfoHashMap.remove(md5);
        }
    }
}
