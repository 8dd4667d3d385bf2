/* Stand-in for libc++_shared.so, which MMKV.initialize may load before libmmkv.so: the host's
 * own C++ runtime is used instead, so this only has to load. */
int cxx_shared_stand_in_loaded = 1;
