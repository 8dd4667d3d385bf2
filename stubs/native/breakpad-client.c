/* Stand-in for libbreakpad-client.so (native crash capture, Android-only, not served).
 * BreakPadComponent.nativeInit(path) installs the crash handler that writes minidumps into path;
 * the host has no such handler: it only checks that the dump folder exists. */
#include <jni.h>
#include <sys/stat.h>

JNIEXPORT void JNICALL Java_com_velvara_monitornative_BreakPadComponent_nativeInit(JNIEnv *env, jclass cls, jstring path) {
  const char *p = (*env)->GetStringUTFChars(env, path, 0);
  struct stat st;
  if (stat(p, &st) != 0) mkdir(p, 0700);
  (*env)->ReleaseStringUTFChars(env, path, p);
}
