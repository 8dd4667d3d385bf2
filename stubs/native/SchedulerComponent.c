/* Stand-in for the device/stream SDK's native library libSchedulerComponent.so (Android-only, not served).
 * YLApplication loads it with System.loadLibrary("SchedulerComponent") before onCreate; this host build only has to load. */
int SchedulerComponent_stand_in_loaded = 1;
