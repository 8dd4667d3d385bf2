package com.talberel.yunruilite.testing;

import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Host stand-in for React Native's JNI maps (libreactnativejni is built for devices only): the entries a
 * ReadableNativeMap imports from C++ live here in a Java map. Used with
 * instrumentedPackages = com.facebook.react.bridge (robolectric.properties), for code that builds WritableNativeMaps.
 */
@Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
public class ShadowNativeMap {
  final Map<String, Object> entries = new LinkedHashMap<>();

  @Implementation
  protected String[] importKeys() {
    return entries.keySet().toArray(new String[0]);
  }

  @Implementation
  protected Object[] importValues() {
    return entries.values().toArray();
  }

  @Implementation
  protected Object[] importTypes() {
    return entries.values().stream().map(ShadowNativeMap::typeOf).toArray();
  }

  private static ReadableType typeOf(Object v) {
    if (v == null) return ReadableType.Null;
    if (v instanceof Boolean) return ReadableType.Boolean;
    if (v instanceof Double) return ReadableType.Number;
    if (v instanceof String) return ReadableType.String;
    if (v instanceof ReadableMap) return ReadableType.Map;
    return ReadableType.Array;
  }

  /** The writable side: JS numbers are doubles, nested maps are kept as they are. */
  @Implements(value = WritableNativeMap.class, isInAndroidSdk = false)
  public static class Writable extends ShadowNativeMap {
    @Implementation protected void putBoolean(String key, boolean value) { entries.put(key, value); }
    @Implementation protected void putDouble(String key, double value) { entries.put(key, value); }
    @Implementation protected void putInt(String key, int value) { entries.put(key, (double) value); }
    @Implementation protected void putNull(String key) { entries.put(key, null); }
    @Implementation protected void putString(String key, String value) { entries.put(key, value); }
    @Implementation protected void putNativeMap(String key, WritableNativeMap value) { entries.put(key, value); }
    @Implementation protected void putNativeArray(String key, WritableNativeArray value) { entries.put(key, value); }

    @Implementation
    protected void mergeNativeMap(ReadableNativeMap source) {
      entries.putAll(((ShadowNativeMap) Shadow.extract(source)).entries);
    }
  }

  /** The bridge's library load: nothing to load on the host. */
  @Implements(value = ReactBridge.class, isInAndroidSdk = false)
  public static class Bridge {
    @Implementation protected static void staticInit() {}
  }
}
