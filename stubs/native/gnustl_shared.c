/* Stand-in for the device/stream SDK's native library libgnustl_shared.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("gnustl_shared") before onCreate; this host build only has to load. */
int gnustl_shared_stand_in_loaded = 1;
