/*
 * Receiver of tracked events. The overloads carry no payload, a string, a string with an object, a
 * key-value pair, or JSON with or without a key.
 */
package com.android.dhsdk.play.tracker;

import com.google.gson.JsonObject;

public interface ITracker {

    void track(EventID eventID);

    void track(EventID eventID, String params);

    void track(EventID eventID, String params, Object obj);

    void track(EventID eventID, String key, String value);

    void track(EventID eventID, JsonObject param);

    void track(EventID eventID, String key, JsonObject param);

}
