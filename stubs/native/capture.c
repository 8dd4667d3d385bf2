/* Stand-in for the device/stream SDK's native library libcapture.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("capture") before onCreate; this host build only has to load. */
int capture_stand_in_loaded = 1;
