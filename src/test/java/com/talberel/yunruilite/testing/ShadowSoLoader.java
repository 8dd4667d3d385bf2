package com.talberel.yunruilite.testing;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for SoLoader's APK library folders: under Robolectric the application has no
 * nativeLibraryDir to scan, so init records nothing and libraries load from java.library.path
 * (target/native), where the build puts the C stand-ins.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {}

  @Implementation
  protected static boolean loadLibrary(String shortName) {
    System.loadLibrary(shortName);
    return true;
  }
}
