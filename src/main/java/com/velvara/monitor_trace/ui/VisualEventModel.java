package com.velvara.monitor_trace.ui;

import java.io.Serializable;

/**
 * One visual (analytics) event of the Trace_GetVisualEvent page: its config id, name, id and the
 * button id it is bound to, if any.
 */
public class VisualEventModel implements Serializable {
    private String appEventConfigId;
    private String eventName;
    private String eventId;
    private String bindEventId;

    public String getAppEventConfigId() { return appEventConfigId; }
    public void setAppEventConfigId(String appEventConfigId) { this.appEventConfigId = appEventConfigId; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public String getBindEventId() { return bindEventId; }
    public void setBindEventId(String bindEventId) { this.bindEventId = bindEventId; }
}
