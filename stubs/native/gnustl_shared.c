/* Stand-in for the C++ runtime library the vendor SDK ships (libgnustl_shared.so): loaded first
 * by Loader and WifiCheck; it holds no JNI methods. */
void gnustl_shared_stand_in(void) {}
