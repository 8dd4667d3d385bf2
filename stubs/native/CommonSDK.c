/* Stand-in for the device/stream SDK's native library libCommonSDK.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("CommonSDK") before onCreate; this host build only has to load. */
int CommonSDK_stand_in_loaded = 1;
