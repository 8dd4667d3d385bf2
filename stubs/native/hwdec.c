/* Stand-in for the device/stream SDK's native library libhwdec.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("hwdec") before onCreate; this host build only has to load. */
int hwdec_stand_in_loaded = 1;
