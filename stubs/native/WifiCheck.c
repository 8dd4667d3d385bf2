/* Stand-in for the vendor's WifiCheck library (network speed test), the JNI side of
 * com.lorreno.common.WifiCheck. Plain: the delay test times a real TCP connect to the host:port
 * given at init; the download and upload tests have no speed-test server here and report -1. */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <stdio.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>

typedef struct { char host[256]; int port; int connect_timeout; jobject callback; } wifi_t;

#define FN(name) Java_com_lorreno_common_WifiCheck_##name

JNIEXPORT jlong JNICALL FN(createObject)(JNIEnv *env, jclass c, jstring host, jint port) {
    wifi_t *w = calloc(1, sizeof(wifi_t));
    if (host) {
        const char *h = (*env)->GetStringUTFChars(env, host, NULL);
        snprintf(w->host, sizeof w->host, "%s", h);
        (*env)->ReleaseStringUTFChars(env, host, h);
    }
    w->port = port;
    w->connect_timeout = 5000;
    return (jlong)(intptr_t)w;
}

JNIEXPORT void JNICALL FN(destroyObject)(JNIEnv *env, jclass c, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    if (!w) return;
    if (w->callback) (*env)->DeleteGlobalRef(env, w->callback);
    free(w);
}

JNIEXPORT void JNICALL FN(setAuth)(JNIEnv *env, jclass c, jstring user, jstring pass, jlong handle) {}

JNIEXPORT void JNICALL FN(setTimeout)(JNIEnv *env, jclass c, jint timeout, jint rwTimeout, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    if (w) w->connect_timeout = timeout;
}

JNIEXPORT void JNICALL FN(setResultCallBack)(JNIEnv *env, jclass c, jobject cb, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    if (!w) return;
    if (w->callback) (*env)->DeleteGlobalRef(env, w->callback);
    w->callback = cb ? (*env)->NewGlobalRef(env, cb) : NULL;
}

static void report(JNIEnv *env, wifi_t *w, int conn, int down, int up) {
    if (!w || !w->callback) return;
    jclass cc = (*env)->GetObjectClass(env, w->callback);
    jmethodID m = (*env)->GetMethodID(env, cc, "onResultCallBack", "(III)V");
    if (m) (*env)->CallVoidMethod(env, w->callback, m, conn, down, up);
    else (*env)->ExceptionClear(env);
}

JNIEXPORT jint JNICALL FN(getNetworkDelayTime)(JNIEnv *env, jclass c, jstring path, jstring body, jint type, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    if (!w || !w->host[0]) return -1;
    char ports[16];
    struct addrinfo hints = {0}, *res;
    snprintf(ports, sizeof ports, "%d", w->port);
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(w->host, ports, &hints, &res) != 0) return -1;
    struct timeval t0, t1, tv = { w->connect_timeout / 1000, (w->connect_timeout % 1000) * 1000 };
    int fd = socket(res->ai_family, res->ai_socktype, res->ai_protocol), ms = -1;
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    gettimeofday(&t0, NULL);
    if (fd >= 0 && connect(fd, res->ai_addr, res->ai_addrlen) == 0) {
        gettimeofday(&t1, NULL);
        ms = (int)((t1.tv_sec - t0.tv_sec) * 1000 + (t1.tv_usec - t0.tv_usec) / 1000);
    }
    if (fd >= 0) close(fd);
    freeaddrinfo(res);
    report(env, w, ms, -1, -1);
    return ms;
}

JNIEXPORT jint JNICALL FN(getDownloadSpeed)(JNIEnv *env, jclass c, jstring path, jstring body, jlong handle) {
    report(env, (wifi_t *)(intptr_t)handle, -1, -1, -1);
    return -1;
}

JNIEXPORT jint JNICALL FN(getUploadSpeed)(JNIEnv *env, jclass c, jstring path, jbyteArray body, jlong handle) {
    report(env, (wifi_t *)(intptr_t)handle, -1, -1, -1);
    return -1;
}
