/* Stand-in for the vendor's CommonSDK library (loaded by com.lorreno.opensdk.Loader): the JNI
 * side of com.lorreno.common.business.BusinessManager, com.lorreno.common.avcapture.AVCapture and
 * com.lorreno.common.mediastream.MediaStreamFactory. Plain: handles are real allocations, the
 * REST setup succeeds, no server configuration or device handle is known, the camera gives no
 * frames. */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>

typedef struct { jobject listener; int capturing; } capture_t;

#define BM(name) Java_com_lorreno_common_business_BusinessManager_##name
#define AV(name) Java_com_lorreno_common_avcapture_AVCapture_##name

JNIEXPORT jlong JNICALL BM(createObject)(JNIEnv *env, jclass c) { return (jlong)(intptr_t)calloc(1, 16); }
JNIEXPORT void JNICALL BM(destroyObject)(JNIEnv *env, jclass c, jlong h) { free((void *)(intptr_t)h); }
JNIEXPORT void JNICALL BM(createBusiness)(JNIEnv *env, jclass c, jstring id, jlong h) {}
JNIEXPORT jobject JNICALL BM(getServerConfig)(JNIEnv *env, jclass c, jint type, jstring id, jlong h) { return NULL; }
JNIEXPORT jstring JNICALL BM(prepare)(JNIEnv *env, jclass c, jstring id, jlong h) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jint JNICALL BM(hmacSha256Base64Encrypt)(JNIEnv *env, jclass c, jlong h, jbyteArray secret, jbyteArray src, jbyteArray out, jintArray len) { return -1; }
JNIEXPORT jint JNICALL BM(checkHeartBeat)(JNIEnv *env, jclass c, jlong h) { return 0; }
JNIEXPORT jboolean JNICALL BM(initRestApi)(JNIEnv *env, jclass c, jobject config, jlong h) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL BM(uninitRestApi)(JNIEnv *env, jclass c, jlong h) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL BM(initLongConnection)(JNIEnv *env, jclass c, jstring id, jlong h) { return JNI_TRUE; }
JNIEXPORT jlong JNICALL BM(getNetSDKHandler)(JNIEnv *env, jclass c, jstring id, jboolean immed, jlong msg, jlong h) { return 0; }

JNIEXPORT jlong JNICALL AV(create)(JNIEnv *env, jclass c) { return (jlong)(intptr_t)calloc(1, sizeof(capture_t)); }
JNIEXPORT void JNICALL AV(destroy)(JNIEnv *env, jclass c, jlong h) {
    capture_t *cap = (capture_t *)(intptr_t)h;
    if (!cap) return;
    if (cap->listener) (*env)->DeleteGlobalRef(env, cap->listener);
    free(cap);
}
JNIEXPORT void JNICALL AV(setListener)(JNIEnv *env, jclass c, jlong h, jobject listener) {
    capture_t *cap = (capture_t *)(intptr_t)h;
    if (!cap) return;
    if (cap->listener) (*env)->DeleteGlobalRef(env, cap->listener);
    cap->listener = listener ? (*env)->NewGlobalRef(env, listener) : NULL;
}
JNIEXPORT jint JNICALL AV(startCaptureVideo)(JNIEnv *env, jclass c, jlong h, jint src, jint vbps, jint w, jint hgt, jboolean voice) {
    capture_t *cap = (capture_t *)(intptr_t)h;
    if (!cap) return -1;
    cap->capturing = 1;
    return 0;
}
JNIEXPORT jint JNICALL AV(stopCaptureVideo)(JNIEnv *env, jclass c, jlong h) {
    capture_t *cap = (capture_t *)(intptr_t)h;
    if (!cap) return -1;
    cap->capturing = 0;
    return 0;
}

JNIEXPORT void JNICALL Java_com_lorreno_common_mediastream_MediaStreamFactory_setCustomDNS(JNIEnv *env, jclass c, jstring dns, jint retry) {}
