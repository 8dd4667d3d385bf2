/*
 * Base for talk parameter types, each of which serializes itself into the JSON that AudioTalker
 * hands to the SDK.
 */
package com.android.dhsdk.play.audiotalk.param;

import java.io.Serializable;

public abstract class AudioBaseTalk implements Serializable {
    protected String className;
    public abstract String toJsonString();
}
