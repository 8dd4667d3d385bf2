/* Stand-in for the device/stream SDK's native library libLCBusiness.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("LCBusiness") before onCreate; this host build only has to load. */
int LCBusiness_stand_in_loaded = 1;
