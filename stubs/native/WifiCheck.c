/* Stand-in for the vendor's WifiCheck library (network speed test), the JNI side of
 * com.lorreno.common.WifiCheck. Plain: the delay test times a real TCP connect to the host:port
 * given at init; the download test posts its JSON body (the file size) to the path and times
 * reading the answer, the upload test times posting its bytes (HTTP/1.0, one connection each).
 * Each test reports its own figure (ms, bytes per second; -1 when it fails), the others as 0. */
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
    if (w) w->connect_timeout = timeout * 1000; /* the app gives seconds */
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

/* A TCP connection to the host:port of init (-1 when none); *ms: how long the connect took. */
static int dial(wifi_t *w, int *ms) {
    char ports[16];
    struct addrinfo hints = {0}, *res;
    if (!w || !w->host[0]) return -1;
    snprintf(ports, sizeof ports, "%d", w->port);
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(w->host, ports, &hints, &res) != 0) return -1;
    struct timeval t0, t1, tv = { w->connect_timeout / 1000, (w->connect_timeout % 1000) * 1000 };
    int fd = socket(res->ai_family, res->ai_socktype, res->ai_protocol);
    if (fd >= 0) {
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        gettimeofday(&t0, NULL);
        if (connect(fd, res->ai_addr, res->ai_addrlen) == 0) {
            gettimeofday(&t1, NULL);
            *ms = (int)((t1.tv_sec - t0.tv_sec) * 1000 + (t1.tv_usec - t0.tv_usec) / 1000);
        } else { close(fd); fd = -1; }
    }
    freeaddrinfo(res);
    return fd;
}

/* POSTs body to path and reads the whole answer: bytes per second moved (the larger of the two ways), -1 unless it is a 200. */
static int transfer(wifi_t *w, const char *path, const char *body, int len) {
    int ms, fd = dial(w, &ms);
    if (fd < 0) return -1;
    char head[1024], buf[65536];
    int n = snprintf(head, sizeof head, "POST %s HTTP/1.0\r\nHost: %s\r\nContent-Type: application/json\r\nContent-Length: %d\r\n\r\n",
                     path, w->host, len);
    struct timeval t0, t1;
    gettimeofday(&t0, NULL);
    long got = 0, sent = 0;
    int ok = send(fd, head, n, 0) == n;
    while (ok && sent < len) { ssize_t k = send(fd, body + sent, len - sent, 0); ok = k > 0; sent += k > 0 ? k : 0; }
    char status[16] = "";
    ssize_t k = 0;
    while (ok && (k = recv(fd, buf, sizeof buf, 0)) > 0) {
        if (got == 0) memcpy(status, buf, k < 15 ? k : 15);
        got += k;
    }
    gettimeofday(&t1, NULL);
    close(fd);
    if (!ok || k < 0 || strncmp(status + 8, " 200", 4) != 0) return -1;   /* "HTTP/1.x 200" */
    long spent = (t1.tv_sec - t0.tv_sec) * 1000 + (t1.tv_usec - t0.tv_usec) / 1000;
    return (int)((got > sent ? got : sent) * 1000 / (spent > 0 ? spent : 1));
}

JNIEXPORT jint JNICALL FN(getNetworkDelayTime)(JNIEnv *env, jclass c, jstring path, jstring body, jint type, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    int ms = -1, fd = dial(w, &ms);
    if (fd >= 0) close(fd); else ms = -1;
    report(env, w, ms, 0, 0);
    return ms;
}

JNIEXPORT jint JNICALL FN(getDownloadSpeed)(JNIEnv *env, jclass c, jstring path, jstring body, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL), *b = (*env)->GetStringUTFChars(env, body, NULL);
    int speed = transfer(w, p, b, (int) strlen(b));
    (*env)->ReleaseStringUTFChars(env, path, p);
    (*env)->ReleaseStringUTFChars(env, body, b);
    report(env, w, 0, speed, 0);
    return speed;
}

JNIEXPORT jint JNICALL FN(getUploadSpeed)(JNIEnv *env, jclass c, jstring path, jbyteArray body, jlong handle) {
    wifi_t *w = (wifi_t *)(intptr_t)handle;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    jsize n = body ? (*env)->GetArrayLength(env, body) : 0;
    jbyte *b = body ? (*env)->GetByteArrayElements(env, body, NULL) : NULL;
    int speed = transfer(w, p, (const char *) b, n);
    if (b) (*env)->ReleaseByteArrayElements(env, body, b, JNI_ABORT);
    (*env)->ReleaseStringUTFChars(env, path, p);
    report(env, w, 0, 0, speed);
    return speed;
}
