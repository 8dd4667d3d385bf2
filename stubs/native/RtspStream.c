/* Stand-in for the device/stream SDK's native library libRtspStream.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("RtspStream") before onCreate; this host build only has to load. */
int RtspStream_stand_in_loaded = 1;
