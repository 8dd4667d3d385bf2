/* Stand-in for the device/stream SDK's native library libHlsStream.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("HlsStream") before onCreate; this host build only has to load. */
int HlsStream_stand_in_loaded = 1;
