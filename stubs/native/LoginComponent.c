/* Stand-in for the device/stream SDK's native library libLoginComponent.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("LoginComponent") before onCreate; this host build only has to load. */
int LoginComponent_stand_in_loaded = 1;
