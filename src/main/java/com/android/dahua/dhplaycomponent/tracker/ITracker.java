/*
 * Receives tracking events in several shapes: bare, with a key, a key and value, a JSON object, or
 * an MD5-keyed JSON fragment.
 */
package com.android.dahua.dhplaycomponent.tracker;

import com.google.gson.JsonObject;

public interface ITracker {

    void track(EventID event);

    void track(EventID event, String key);

    void track(EventID event, String key, Object value);

    void track(EventID event, String key, String value);

    void track(EventID event, JsonObject value);

    void track(EventID event, String md5, JsonObject value);
}
