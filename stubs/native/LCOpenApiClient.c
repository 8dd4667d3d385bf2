/* Stand-in for the device/stream SDK's native library libLCOpenApiClient.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("LCOpenApiClient") before onCreate; this host build only has to load. */
int LCOpenApiClient_stand_in_loaded = 1;
