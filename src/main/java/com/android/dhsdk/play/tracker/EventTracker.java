/*
 * Process-wide singleton that forwards every event to each registered ITracker, except performance
 * events, which it first merges per key and sends only once a record is finished or has failed.
 * Sinks are registered with addTracker, and the sink list and the per-key record map are the
 * shared state. A key usually receives start, resolution and end updates in separate calls. A
 * record that is sent, or that has an end but no start, is removed from the map.
 */
package com.android.dhsdk.play.tracker;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventTracker implements ITracker {

    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * addTracker keeps this list free of duplicates, compared by identity.
     */
    private final List<ITracker> trackers = new ArrayList<>();

    private final HashMap<String, LivePerformanceInfo> performanceInfoHashMap = new HashMap<>();

    private EventTracker() {

    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Compares with ==, so two distinct but equal trackers are both kept.
     */
    public void addTracker(ITracker tracker) {
        for (ITracker it : trackers) {
            if (tracker == it) {
                return;
            }
        }
        trackers.add(tracker);
    }

    public void removeTracker(ITracker tracker) {
        int index = -1;
        for (int i = 0; i < trackers.size(); i++) {
            if (tracker == trackers.get(i)) {
                index = i;
            }
        }
        if (index > -1) {
            // This is the int overload of List.remove, so it removes by position.
            trackers.remove(index);
        }
    }

    @Override
    public void track(EventID eventID) {
        for (ITracker it : trackers) {
            it.track(eventID);
        }
    }

    @Override
    public void track(EventID eventID, String params) {
        for (ITracker it : trackers) {
            it.track(eventID, params);
        }
    }

    @Override
    public void track(EventID eventID, String params, Object obj) {
        for (ITracker it : trackers) {
            it.track(eventID, params, obj);
        }
    }

    @Override
    public void track(EventID eventID, String key, String value) {
        for (ITracker it : trackers) {
            it.track(eventID, key, value);
        }
    }

    @Override
    public void track(EventID eventID, JsonObject param) {
        for (ITracker it : trackers) {
            it.track(eventID, param);
        }
    }

    @Override
    public void track(EventID eventID, String key, JsonObject param) {
        // Performance events are merged rather than forwarded. They are later sent through the
        // JsonObject-only overload, so sinks never receive their key.
        if(eventID == EventID.LIVE_PERFORMANCE_ANALYSE) {
            handleLivePerformanceEvent(eventID, key, param);
        }else {
            for (ITracker it : trackers) {
                it.track(eventID, key, param);
            }
        }
    }

    /**
     * Example: {startTime:T, encrypt:1, streamType:1} creates the entry and waits.
     * {resolution:{width:1920,height:1080}} still waits. {status:1, endTime:E} then makes every
     * checked field positive, so seven fields are sent and the entry is removed.
     */
    private void handleLivePerformanceEvent(EventID eventID, String key, JsonObject param) {
        LivePerformanceInfo existEntry = performanceInfoHashMap.get(key);
        if(existEntry == null) {
            existEntry = new LivePerformanceInfo();
            performanceInfoHashMap.put(key, existEntry);
        }
        if(param != null) {
            if(param.has("startTime")) {
                // A new startTime begins a fresh run, so fields left from an earlier run on this
                // key are cleared before the new values are applied.
                existEntry.reset();
                existEntry.setStartTime(param.get("startTime").getAsLong());
            }
            if(param.has("encrypt")) {
                existEntry.setEncrypt(param.get("encrypt").getAsInt());
            }
            if(param.has("streamType")) {
                existEntry.setStreamType(param.get("streamType").getAsInt());
            }
            if(param.has("resolution")) {
                JsonObject resolutionObject = param.getAsJsonObject("resolution");
                if(resolutionObject.has("width")) {
                    existEntry.setResolutionWidth(resolutionObject.get("width").getAsInt());
                }
                if(resolutionObject.has("height")) {
                    existEntry.setResolutionHeight(resolutionObject.get("height").getAsInt());
                }
            }
            if(param.has("status")) {
                existEntry.setStatus(param.get("status").getAsInt());
            }
            if(param.has("endTime")) {
                existEntry.setEndTime(param.get("endTime").getAsLong());
            }
        }
        // Encrypt is not among the checked fields, so it is sent with whatever value the entry
        // holds.
        if(existEntry.getStartTime() > 0 && existEntry.getEndTime() > 0 && existEntry.getStatus() > 0
                && existEntry.getResolutionWidth() > 0 && existEntry.getResolutionHeight() > 0
                && existEntry.getStreamType() > 0) {
            JsonObject newParams = new JsonObject();
            newParams.addProperty("status", existEntry.getStatus());
            newParams.addProperty("startTime", existEntry.getStartTime());
            newParams.addProperty("endTime", existEntry.getEndTime());
            newParams.addProperty("encrypt", existEntry.getEncrypt());
            newParams.addProperty("streamType", existEntry.getStreamType());
            newParams.addProperty("width", existEntry.getResolutionWidth());
            newParams.addProperty("height", existEntry.getResolutionHeight());
            for (ITracker it : trackers) {
                it.track(eventID, newParams);
            }
            performanceInfoHashMap.remove(key);
        }else if(existEntry.getStartTime() > 0 && existEntry.getStatus() == 2) {
            JsonObject newParams = new JsonObject();
            newParams.addProperty("status", existEntry.getStatus());
            newParams.addProperty("startTime", existEntry.getStartTime());
            newParams.addProperty("encrypt", existEntry.getEncrypt());
            newParams.addProperty("streamType", existEntry.getStreamType());
            for (ITracker it : trackers) {
                it.track(eventID, newParams);
            }
            performanceInfoHashMap.remove(key);
        }else if(existEntry.getStartTime() == 0 && existEntry.getEndTime() > 0){
            performanceInfoHashMap.remove(key);
        }
    }
}
