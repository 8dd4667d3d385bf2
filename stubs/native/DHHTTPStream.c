/* Stand-in for the device/stream SDK's native library libDHHTTPStream.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("DHHTTPStream") before onCreate; this host build only has to load. */
int DHHTTPStream_stand_in_loaded = 1;
